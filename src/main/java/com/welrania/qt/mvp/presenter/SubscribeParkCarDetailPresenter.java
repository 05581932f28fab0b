/*
 * Builds BasePresenter over a SubscribeRepository taken from the repository manager; like its
 * sibling presenters, it declares only a constructor.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.SubscribeRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

public class SubscribeParkCarDetailPresenter extends BasePresenter<SubscribeRepository> {

    public SubscribeParkCarDetailPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(SubscribeRepository.class));
    }
}
