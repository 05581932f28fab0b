/*
 * Hands the ClubRepository from appComponent.repositoryManager() to BasePresenter and keeps no
 * state. The appComponent.rxErrorHandler() result is discarded, and onDestroy only defers to the base.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.ClubRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

public class ClubCardFragPresenter extends BasePresenter<ClubRepository> {

    public ClubCardFragPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(ClubRepository.class));
        appComponent.rxErrorHandler();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
