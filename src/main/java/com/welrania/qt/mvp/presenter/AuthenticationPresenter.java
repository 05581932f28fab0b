/*
 * Submits a user's identity verification and loads any existing one, reporting results to the view
 * through the given Message. Both calls build a CommonService from the shared AppComponent with
 * the auth header and the user id stored under "id". The codes are 0 for a successful submit and 3
 * with the DTO for loaded data. Code 102 means a successful reply carried no data. Camera
 * permission outcomes reuse the pattern of 4, 5 and 6. Both fields are cleared in onDestroy, so no
 * method may be called after it.
 */
package com.welrania.qt.mvp.presenter;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.qt.app.utils.RxLifecycleUtils;
import com.welrania.qt.mvp.model.CommonRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.CommonService;
import com.welrania.qt.mvp.model.entity.AuthenticationDto;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.req.AuthenticationApprovalReq;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.RequestUtils;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 详细实名认证
 */
public class AuthenticationPresenter extends BasePresenter<CommonRepository> {
    private RxErrorHandler errorHandler;
    private AppComponent appComponent;

    public AuthenticationPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
        this.appComponent = appComponent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appComponent = null;
    }

//  实名认证提交
    public void submitAuthentication(Message msg, String realName, int sex, String tel, String IdNum, String front, String side) {
        AuthenticationApprovalReq authenticationApprovalReq = new AuthenticationApprovalReq();
        // The user id is the string stored under key "id", read through DataHelper.getStringSF.
        authenticationApprovalReq.setUserId(DataHelper.getStringSF(appComponent.application(), "id"));
        authenticationApprovalReq.setRealName(realName);
        // Sex is sent as text: for example, the int 1 becomes "1" through string concatenation.
        authenticationApprovalReq.setSex(sex + "");
        authenticationApprovalReq.setTel(tel);
        authenticationApprovalReq.setIdNum(IdNum);
        // Only the file names are set, not the image contents. For example, a front path of
        // "/storage/pics/front.jpg" sends "front.jpg" and the directory is dropped.
        authenticationApprovalReq.setFrontPic(new File(front).getName());
        authenticationApprovalReq.setSidePic(new File(side).getName());
        // The request object is serialized with the app's Gson, then wrapped as a JSON body by
        // RequestUtils.createJsonBody.
        appComponent.repositoryManager().createRetrofitService(CommonService.class)
                .insertAuthenticationPay(RequestUtils.buildAuthHeader(appComponent.application()), RequestUtils.createJsonBody(appComponent.gson().toJson(authenticationApprovalReq)))
                .compose(RxLifecycleUtils.applySchedulers(this, msg))
                .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler) {
                    @Override
                    public void onResponse(@NonNull BaseJson<String> baseJson) {
                        if (CheckUtils.isNotNull(baseJson)) {
                            if (baseJson.isSuccess()) {
                                    msg.what = 0;
                                    msg.handleMessageToTarget();
                            } else { //外界 toast
                                // On an unsuccessful reply, the server's message is shown directly
                                // and no what code is delivered. The view therefore gets only the
                                // text, not a failure code.
                                msg.getTarget().showMessage(baseJson.getMsg());
                            }
                        }
                    }
                });
    }

//    加载实名认证信息
    public void loadAuthentication(Message msg) {
        // The stored user id is sent, so the result is the verification record of the current
        // user.
        appComponent.repositoryManager().createRetrofitService(CommonService.class)
                .getAuthentication(RequestUtils.buildAuthHeader(appComponent.application()), DataHelper.getStringSF(appComponent.application(), "id"))
                .compose(RxLifecycleUtils.applySchedulers(this, msg))
                .subscribe(new RxSubscriber<BaseJson<AuthenticationDto>>(errorHandler) {
                    @Override
                    public void onResponse(@NonNull BaseJson<AuthenticationDto> baseJson) {
                        if (CheckUtils.isNotNull(baseJson)) {
                            // When isSuccess is false, nothing is sent. Only a successful reply
                            // reaches code 3 or 102.
                            if (baseJson.isSuccess()) {
                                if (CheckUtils.isNotNull(baseJson.getData())){
                                        msg.what = 3;
                                        msg.obj = baseJson.getData();
                                        msg.handleMessageToTarget();
                                } else { //数据是空 --- 代表 未实名  去提交资料
                                    // A successful reply with null data means the user has no
                                    // verification record yet. Code 102 tells the view to show the
                                    // submit form.
                                    msg.what = 102;
                                    msg.handleMessageToTarget();
                                }
                            }
                        }
                    }
                });
    }

    //申请权限
    public void requestPermissions(Message msg, RxPermissions rxPermissions) {
        // The codes are 4 for granted, 5 for denied with "never ask again", and 6 for denied. They
        // do not overlap the 0, 3 and 102 that this presenter's requests use.
        PermissionUtil.launchCamera(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                msg.what = 4;
                msg.handleMessageToTarget();
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {
                msg.what = 5;
                msg.handleMessageToTarget();
            }

            @Override
            public void onRequestPermissionFailure(List<String> deniedPermissions) {
                msg.what = 6;
                msg.handleMessageToTarget();
            }
        }, rxPermissions, errorHandler);
    }
}
