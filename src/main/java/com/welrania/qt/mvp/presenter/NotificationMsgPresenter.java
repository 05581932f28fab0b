package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.NotificationMsgRepository;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.BasePresenter;

public class NotificationMsgPresenter extends BasePresenter<NotificationMsgRepository> {

    /**
     * This presenter keeps no fields, so onDestroy has nothing to release beyond the base class.
     */
    public NotificationMsgPresenter(a_2 appComponent) {
        super(appComponent.h().c(NotificationMsgRepository.class));
        appComponent.c();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
