/*
 * Asks for camera permission and reports the outcome to the view by setting what on the given
 * Message and delivering it. The repository and RxErrorHandler come from the AppComponent passed
 * to the constructor.
 */
package com.welrania.qt.mvp.presenter;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.qt.mvp.model.AddBerthRepository;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class AddBerthPresenter extends BasePresenter<AddBerthRepository>{

    /**
     * This is handed to PermissionUtil so errors in the permission stream go through the app-wide
     * handler. onDestroy sets it to null.
     */
    private RxErrorHandler errorHandler ;

    public AddBerthPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(AddBerthRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, requestPermissions would pass a null handler, so it should not be called
        // once the presenter is destroyed.
        this.errorHandler = null;
    }

    /**
     * 申请权限
     */
    public void requestPermissions(Message msg , RxPermissions rxPermissions){
        // Each of the three callbacks sets a different code: 4 when permission is granted, 5 when
        // it is denied with "never ask again", and 6 for a plain denial. The view branches on
        // these codes.
        PermissionUtil.launchCamera(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                msg.what = 4;
                msg.handleMessageToTarget();
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {
                //告诉 view  去提示用户
                msg.what = 5;
                msg.handleMessageToTarget();
            }

            @Override
            public void onRequestPermissionFailure(List<String> deniedPermissions) {
                //告诉 view  去提示用户
                msg.what = 6;
                msg.handleMessageToTarget();
            }
        }, rxPermissions, errorHandler);
    }
}
