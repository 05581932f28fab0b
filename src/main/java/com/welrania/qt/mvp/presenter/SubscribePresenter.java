/*
 * Holds only the SubscribeRepository given to BasePresenter; it defines no request methods, and
 * onDestroy adds nothing beyond the base cleanup.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.SubscribeRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

public class SubscribePresenter extends BasePresenter<SubscribeRepository> {

    public SubscribePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(SubscribeRepository.class));
        appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
