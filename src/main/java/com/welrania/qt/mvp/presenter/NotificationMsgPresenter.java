/*
 * Presenter without request methods; it only creates a NotificationMsgRepository through the
 * AppComponent's repository manager and defers destruction to BasePresenter.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.NotificationMsgRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

public class NotificationMsgPresenter extends BasePresenter<NotificationMsgRepository> {

    public NotificationMsgPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(NotificationMsgRepository.class));
        appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
