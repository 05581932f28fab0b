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

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.c.f_2;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Permission codes 7, 8 and 9 are kept apart from code 0, which getServiceTelephone2 uses for its
 * result.
 */
public class IntroduceOurPresenter extends BasePresenter<MeRepository> {
    private RxErrorHandler errorHandler;
    private a_2 appComponent;

    public IntroduceOurPresenter(a_2 appComponent) {
        super(appComponent.h().c(MeRepository.class));
        this.errorHandler = appComponent.c();
        this.appComponent = appComponent;
    }


    /**
     * 权限请求
     * @param msg
     * @param rxPermissions
     */
    public void requestPermissions(Message msg, RxPermissions rxPermissions) {
        // Each callback reports only a code; the permission lists passed to the two refusal
        // callbacks are not forwarded in msg.f.
        f_2.a(new f_2.b_2() {
            @Override
            public void a() {
                msg.a = 7;
                msg.c();
            }

            @Override
            public void b(List<String> noRequestPermissionList) {
                msg.a = 8;
                msg.c();
            }

            @Override
            public void a(List<String> noPermissionList) {
                msg.a = 9;
                msg.c();
            }
        }, rxPermissions,errorHandler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, appComponent is null and getServiceTelephone2 would throw.
        this.errorHandler = null;
        this.appComponent = null;
    }

    /**
     * 获取客服系统电话号码
     * @param message
     */
    public void getServiceTelephone2(Message message) {
        Observable<BaseJson<String>> stringObservable = appComponent.h().a(UserService.class).getServiceTelephone(RequestUtils.buildHeader(appComponent.a()));
        stringObservable.compose(RxLifecycleUtils.bindToLifecycleWithProgress(this,message))
                .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler) {

                    @Override
                    public void onResponse(@NonNull BaseJson<String> stringBaseJson) {
                        if(CheckUtils.isNotNull(stringBaseJson)){
                            if(stringBaseJson.isSuccess()){
                                // Only a successful response is reported, with the returned string
                                // in msg.f. A failed response sends no message.
                                message.a = 0;
                                message.f = stringBaseJson.getData();
                                message.c();
                            }
                        }
                    }
                });
    }


}
