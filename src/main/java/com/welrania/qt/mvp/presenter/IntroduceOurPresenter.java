/*
 * Asks for the phone-call permission and fetches the customer-service telephone number, reporting
 * results as codes on the given Message. Both methods pass the errorHandler taken from
 * appComponent in the constructor. getServiceTelephone2 also builds a UserService from
 * appComponent's repository manager. onDestroy nulls both fields.
 */
package com.welrania.qt.mvp.presenter;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.qt.app.utils.RxLifecycleUtils;
import com.welrania.qt.mvp.model.MeRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.UserService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.RequestUtils;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class IntroduceOurPresenter extends BasePresenter<MeRepository> {
    /**
     * Passed to PermissionUtil.callPhone and to the RxSubscriber of the telephone request. It is
     * cleared in onDestroy.
     */
    private RxErrorHandler errorHandler;
    /**
     * Used only by getServiceTelephone2, for the repository manager and application context. That
     * method dereferences it first, so it must run before onDestroy.
     */
    private AppComponent appComponent;

    public IntroduceOurPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(MeRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
        this.appComponent = appComponent;
    }


    /**
     * 权限请求
     * @param msg
     * @param rxPermissions
     */
    public void requestPermissions(Message msg, RxPermissions rxPermissions) {
        // Each callback reports only a code; the permission lists passed to the two refusal
        // callbacks are not forwarded in msg.obj.
        PermissionUtil.callPhone(new PermissionUtil.RequestPermission() {
            // Codes 7, 8 and 9 report granted, refused, and refused with never-ask-again. The
            // storage and location requests in the other presenters use 4, 5 and 6 instead.
            @Override
            public void onRequestPermissionSuccess() {
                msg.what = 7;
                msg.handleMessageToTargetUnrecycle();
            }

            @Override
            public void onRequestPermissionFailure(List<String> noRequestPermissionList) {
                msg.what = 8;
                msg.handleMessageToTargetUnrecycle();
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> noPermissionList) {
                msg.what = 9;
                msg.handleMessageToTargetUnrecycle();
            }
        }, rxPermissions,errorHandler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appComponent = null;
    }

    /**
     * 获取客服系统电话号码
     * @param message
     */
    public void getServiceTelephone2(Message message) {
        // The request sends only the common headers from RequestUtils.buildHeader, with no user id
        // or other argument.
        Observable<BaseJson<String>> stringObservable = appComponent.repositoryManager().createRetrofitService(UserService.class).getServiceTelephone(RequestUtils.buildHeader(appComponent.application()));
        // There is no onError override, so a request error sends no code either. The receiver
        // hears back only on success, as code 0.
        stringObservable.compose(RxLifecycleUtils.bindToLifecycleWithProgress(this,message))
                .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler) {

                    @Override
                    public void onResponse(@NonNull BaseJson<String> stringBaseJson) {
                        if(CheckUtils.isNotNull(stringBaseJson)){
                            if(stringBaseJson.isSuccess()){
                                // Only a successful response is reported, with the returned string
                                // in msg.obj. A failed response sends no message.
                                message.what = 0;
                                message.obj = stringBaseJson.getData();
                                message.handleMessageToTargetUnrecycle();
                            }
                        }
                    }
                });
    }


}
