/*
 * Holds only the SubscribeRepository given to BasePresenter; it defines no request methods, and
 * onDestroy adds nothing beyond the base cleanup.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.SubscribeRepository;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.BasePresenter;

public class SubscribePresenter extends BasePresenter<SubscribeRepository> {

    public SubscribePresenter(a_2 appComponent) {
        super(appComponent.h().c(SubscribeRepository.class));
        appComponent.c();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
