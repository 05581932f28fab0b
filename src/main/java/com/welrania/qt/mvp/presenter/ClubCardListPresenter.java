/*
 * Hands the ClubCardRepository from appComponent.repositoryManager() to BasePresenter and keeps
 * no state. The appComponent.rxErrorHandler() result is discarded, and onDestroy only defers
 * to the base.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.ClubCardRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

public class ClubCardListPresenter extends BasePresenter<ClubCardRepository> {

    public ClubCardListPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(ClubCardRepository.class));
        appComponent.rxErrorHandler();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
