/*
 * Serves the account screen: it loads the logged-in user's profile, the overage total and the
 * service telephone through UserService, and asks for permission to place phone calls. Each
 * network method builds a UserService from the shared AppComponent and sends the stored token,
 * plus the user id saved under the "id" key where needed. On a successful BaseJson it writes a
 * code and the payload into the caller's Message and hands that Message back to its target view.
 * The AppComponent and error handler kept at construction are cleared in onDestroy, so no request
 * may start after it.
 */
package com.welrania.qt.mvp.presenter;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.qt.app.utils.RxLifecycleUtils;
import com.welrania.qt.mvp.model.MeRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.UserService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.MineDto;
import com.welrania.qt.mvp.model.entity.OverageDto;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.RequestUtils;

import io.reactivex.annotations.NonNull;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Each request reports through the Message it is given, with its own code in msg.what: 9 for user
 * info, 2 for the overage total, 0 for the service telephone, and 4 to 6 for permission results.
 */
public class MePresenter extends BasePresenter<MeRepository> {

    /**
     * Passed to every RxSubscriber and to PermissionUtil.callPhone; cleared in onDestroy.
     */
    private RxErrorHandler errorHandler;
    /**
     * Supplies the repository manager and application for each call; each method dereferences it,
     * so any call made after onDestroy fails with a NullPointerException.
     */
    private AppComponent appComponent;

    public MePresenter(AppComponent appComponent) {
        // BasePresenter holds the MeRepository built here, but the request methods below do not
        // use it and create Retrofit services directly.
        super(appComponent.repositoryManager().createRepository(MeRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
        this.appComponent = appComponent;
    }

    /**
     * 查询登录用户信息
     * @param msg
     */
    public void loadMeUserInfo(Message msg){
        // The token and user id are read each time the request is built, so the values stored at
        // call time are the ones sent.
        appComponent.repositoryManager().createRetrofitService(UserService.class).getMeUserInfoApi(
                RequestUtils.getToken(appComponent.application()),
                DataHelper.getStringSF(appComponent.application(), "id"))
                .compose(RxLifecycleUtils.applyLoadSchedulers(this,msg))
                .subscribe(new RxSubscriber<BaseJson<MineDto>>(errorHandler){

                    @Override
                    public void onResponse(@NonNull BaseJson<MineDto> tBaseJson) {
                        // Only a non-null, successful response reaches the view; a failed response
                        // sends no message at all, so the view never gets code 9 for it.
                        if (CheckUtils.isNotNull(tBaseJson) && tBaseJson.isSuccess()) {
                            if (CheckUtils.isNotNull(tBaseJson)) {
                                msg.what = 9;
                                msg.obj = tBaseJson.getData();
                                // Sends msg to its target without recycling it, so msg.obj is
                                // still readable when the view handles it.
                                msg.handleMessageToTargetUnrecycle();
                            }
                        }
                    }
                });
    }


    /**
     * The outcome arrives later through one of the three callbacks below, never as a return value;
     * errors raised while requesting go to errorHandler.
     */
    public void requestPermission(Message msg ,RxPermissions rxPermissions){
        // Each callback maps to its own code: onRequestPermissionSuccess() gives 4,
        // onRequestPermissionFailure(List) gives 5 and
        // onRequestPermissionFailureWithAskNeverAgain(List) gives 6.
        // The permission lists are not forwarded.
        PermissionUtil.callPhone(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                msg.what = 4;
                msg.handleMessageToTargetUnrecycle();
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                msg.what = 5;
                msg.handleMessageToTargetUnrecycle();
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                msg.what = 6;
                msg.handleMessageToTargetUnrecycle();
            }
        },rxPermissions,errorHandler);
    }

    public void loadOverageTotal(Message msg){
        // Built the same way as loadMeUserInfo, with the token and stored user id; a success
        // carries an OverageDto in msg.obj.
        appComponent.repositoryManager().createRetrofitService(UserService.class).getOverageTotal(
                RequestUtils.getToken(appComponent.application()),
                DataHelper.getStringSF(appComponent.application(), "id"))
        .compose(RxLifecycleUtils.applyLoadSchedulers(this,msg))
        .subscribe(new RxSubscriber<BaseJson<OverageDto>>(errorHandler){

            @Override
            public void onResponse(@NonNull BaseJson<OverageDto> tBaseJson) {
                if (CheckUtils.isNotNull(tBaseJson) && tBaseJson.isSuccess()) {
                    if (CheckUtils.isNotNull(tBaseJson)) {
                        msg.what = 2;
                        msg.obj = tBaseJson.getData();
                        msg.handleMessageToTargetUnrecycle();
                    }
                }
            }
        });
    }

    public void loadServiceTelephone(Message msg){
        // Only the token is sent here, and the chain uses applySchedulers instead of the
        // applyLoadSchedulers used by the other two requests.
        appComponent.repositoryManager().createRetrofitService(UserService.class).getServiceTelephone(RequestUtils.getToken(appComponent.application()))
                .compose(RxLifecycleUtils.applySchedulers(this,msg))
                .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler){

                    @Override
                    public void onResponse(@NonNull BaseJson<String> stringBaseJson) {
                        // The phone number string goes out in msg.obj with code 0. A non-successful
                        // response sends nothing.
                        if (CheckUtils.isNotNull(stringBaseJson) && stringBaseJson.isSuccess()) {
                            msg.what = 0;
                            msg.obj = stringBaseJson.getData();
                            msg.handleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With both fields null, every request method fails on appComponent, so the view must stop
        // calling the presenter after destruction.
        this.errorHandler = null;
        this.appComponent = null;
    }
}
