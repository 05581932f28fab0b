/*
 * Turns the three callbacks of a PermissionUtil.RequestPermission listener into numeric codes
 * on a Message, so a permission request reports its outcome through message.what and
 * message.handleMessageToTargetUnrecycle().
 */
package com.welrania.qt.mvp.presenter;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.qt.mvp.model.ReportRepository;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ReportPresenter extends BasePresenter<ReportRepository> {

    /**
     * Unlike the other presenters, this one keeps no appComponent; errorHandler is its only state.
     * It is handed to PermissionUtil.launchCamera with each request and nulled in onDestroy.
     */
    private RxErrorHandler errorHandler;

    public ReportPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(ReportRepository.class));
        errorHandler = appComponent.rxErrorHandler();
    }

    /**
     * 申请权限
     *
     * @param rxPermissions
     */
    public void requestPermission(Message message, RxPermissions rxPermissions) {
        // The no-argument onRequestPermissionSuccess() yields code 4, onRequestPermissionFailure(list)
        // yields 5 and onRequestPermissionFailureWithAskNeverAgain(list) yields 6; the list
        // arguments are never read, so only the code shows which callback fired.
        PermissionUtil.launchCamera(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                message.what = 4;
                message.handleMessageToTargetUnrecycle();
            }

            @Override
            public void onRequestPermissionFailure(List<String> deniedPermission) {
                message.what = 5;
                message.handleMessageToTargetUnrecycle();
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> grantedPermission) {
                message.what = 6;
                message.handleMessageToTargetUnrecycle();
            }
        }, rxPermissions, errorHandler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }
}
