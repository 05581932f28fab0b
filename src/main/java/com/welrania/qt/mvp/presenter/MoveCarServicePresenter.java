/*
 * Presenter with no request methods: it only builds its MoveCarServiceRepository from the
 * AppComponent, and onDestroy just runs BasePresenter's cleanup.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.MoveCarServiceRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

public class MoveCarServicePresenter extends BasePresenter<MoveCarServiceRepository> {

    public MoveCarServicePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(MoveCarServiceRepository.class));
        appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
