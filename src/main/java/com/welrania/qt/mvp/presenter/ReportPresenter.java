/*
 * Turns the three callbacks of an f_2.b_2 listener into numeric codes on a Message, so a
 * permission request reports its outcome through message.a and message.c().
 */
package com.welrania.qt.mvp.presenter;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.qt.mvp.model.ReportRepository;

import java.util.List;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.c.f_2;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ReportPresenter extends BasePresenter<ReportRepository> {

    /**
     * Unlike the other presenters, this one keeps no appComponent; errorHandler is its only state.
     * It is handed to f_2.c with each request and nulled in onDestroy.
     */
    private RxErrorHandler errorHandler;

    public ReportPresenter(a_2 appComponent) {
        super(appComponent.h().c(ReportRepository.class));
        errorHandler = appComponent.c();
    }

    /**
     * 申请权限
     *
     * @param rxPermissions
     */
    public void requestPermission(Message message, RxPermissions rxPermissions) {
        // The no-argument a() yields code 4, b(list) yields 5 and a(list) yields 6; the list
        // arguments are never read, so only the code shows which callback fired.
        f_2.c(new f_2.b_2() {
            @Override
            public void a() {
                message.a = 4;
                message.c();
            }

            @Override
            public void b(List<String> deniedPermission) {
                message.a = 5;
                message.c();
            }

            @Override
            public void a(List<String> grantedPermission) {
                message.a = 6;
                message.c();
            }
        }, rxPermissions, errorHandler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }
}
