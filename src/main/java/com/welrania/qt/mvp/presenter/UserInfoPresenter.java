/*
 * Updates a member's nickname, sex and avatar on the server and relays permission results,
 * reporting every outcome to the view by setting an integer code in msg.what and then calling
 * msg.handleMessageToTargetUnrecycle(). Each update builds a request object with the user id
 * from DataHelper.getStringSF(appComponent.application(), "id"), turns it into a JSON body with
 * appComponent.gson().toJson(req), and posts it with an auth header
 * through UserService.setUserNameApi. The codes are 0 for a saved nickname, 1 for sex, 2 for
 * avatar, and 100 for any failure or non-success reply; 4, 5 and 6 come from the three permission
 * callbacks. Every method uses the appComponent and errorHandler fields, and onDestroy clears
 * them, so no method may be called after it.
 */
package com.welrania.qt.mvp.presenter;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.qt.app.utils.RxLifecycleUtils;
import com.welrania.qt.mvp.model.CommonRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.UserService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.req.MemberUpdateImgReq;
import com.welrania.qt.mvp.model.entity.req.MemberUpdateReq;
import com.welrania.qt.mvp.model.entity.req.MemberUpdateSexReq;
import com.welrania.qt.mvp.ui.utils.RequestUtils;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class UserInfoPresenter extends BasePresenter<CommonRepository> {

    /**
     * Handed to PermissionUtil.launchCamera and to every RxSubscriber below; nulled in onDestroy.
     */
    private RxErrorHandler errorHandler;
    private AppComponent appComponent;

    /**
     * Passes appComponent.repositoryManager().createRepository(CommonRepository.class) to
     * BasePresenter and keeps appComponent, because each update reads it again for the user id,
     * the header, the serializer and the service.
     */
    public UserInfoPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
        this.appComponent = appComponent;
    }

    /**
     * 请求用户权限
     */
    public void requestPermission(Message msg, RxPermissions rxPermissions) {
        // Each of the three callbacks only writes a distinct code (4, 5 or 6) and calls
        // msg.handleMessageToTargetUnrecycle(). The denied-permission lists are ignored, so the view
        // learns which callback fired but not which permissions were involved.
        PermissionUtil.launchCamera(new PermissionUtil.RequestPermission() {

            @Override
            public void onRequestPermissionSuccess() {
                msg.what = 4;
                msg.handleMessageToTargetUnrecycle();
            }

            @Override
            public void onRequestPermissionFailure(List<String> deniedPermission) {
                msg.what = 5;
                msg.handleMessageToTargetUnrecycle();
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermission) {
                msg.what = 6;
                msg.handleMessageToTargetUnrecycle();
            }

        }, rxPermissions, errorHandler);
    }

    /**
     * 性别
     */
    public void updateSex(final Message msg, String sex) {
        MemberUpdateSexReq req = new MemberUpdateSexReq();
        // The id is looked up through DataHelper.getStringSF with the key "id" on every call rather
        // than kept in a field.
        req.setUserId(DataHelper.getStringSF(appComponent.application(), "id"));
        req.setSex(sex);
        // The same setUserNameApi call serves all three updates; only the JSON body differs, built
        // here from MemberUpdateSexReq.
        appComponent.repositoryManager().createRetrofitService(UserService.class)
                .setUserNameApi(RequestUtils.buildAuthHeader(appComponent.application()), RequestUtils.createJsonBody(appComponent.gson().toJson(req)))
                .compose(RxLifecycleUtils.bindToLifecycle(this,msg))
                .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler){
                    @Override
                    public void onError(Throwable t) {
                        // super.onError runs first, so the base subscriber's handling with
                        // errorHandler happens before code 100 is posted.
                        super.onError(t);
                        msg.what = 100;
                        msg.handleMessageToTargetUnrecycle();
                    }

                    @Override
                    public void onResponse(@NonNull BaseJson<String> data) {
                        // A reply that arrives but is not isSuccess() also yields 100, exactly
                        // like a transport error, so the view cannot tell the two apart.
                        if (data.isSuccess()) {
                            msg.what = 1;
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.what = 100;
                            msg.handleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    /**
     * 头像
     */
    public void updateAvatar(final Message msg, String picUrl) {
        MemberUpdateImgReq req = new MemberUpdateImgReq();
        req.setUserId(DataHelper.getStringSF(appComponent.application(), "id"));
        // Only the file name is sent, not the path or the file contents. For picUrl
        // "/sdcard/DCIM/a.jpg" the body carries userPic "a.jpg".
        req.setUserPic(new File(picUrl).getName());
        appComponent.repositoryManager().createRetrofitService(UserService.class)
                .setUserNameApi(RequestUtils.buildAuthHeader(appComponent.application()), RequestUtils.createJsonBody(appComponent.gson().toJson(req)))
                .compose(RxLifecycleUtils.bindToLifecycle(this,msg))
                .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler){
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 100;
                        msg.handleMessageToTargetUnrecycle();
                    }

                    @Override
                    public void onResponse(@NonNull BaseJson<String> data) {
                        if (data.isSuccess()) {
                            // Code 2 marks a saved avatar and is distinct from 0 (nickname) and 1
                            // (sex), so one view can handle all three results.
                            msg.what = 2;
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.what = 100;
                            msg.handleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once these references are dropped, any update or permission call after destruction fails
        // with a NullPointerException.
        this.errorHandler = null;
        this.appComponent = null;
    }

    /**
     * 昵称
     */
    public void updateNickName(final Message msg, String nickName) {
        MemberUpdateReq req = new MemberUpdateReq();
        req.setUserId(DataHelper.getStringSF(appComponent.application(), "id"));
        req.setNickName(nickName);
        appComponent.repositoryManager().createRetrofitService(UserService.class)
                .setUserNameApi(RequestUtils.buildAuthHeader(appComponent.application()), RequestUtils.createJsonBody(appComponent.gson().toJson(req)))
                .compose(RxLifecycleUtils.bindToLifecycle(this,msg))
                .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler){
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 100;
                        msg.handleMessageToTargetUnrecycle();
                    }

                    @Override
                    public void onResponse(@NonNull BaseJson<String> data) {
                        if (data.isSuccess()) {
                            // A saved nickname reports 0; failures share 100 with the other two
                            // updates.
                            msg.what = 0;
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.what = 100;
                            msg.handleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

}
