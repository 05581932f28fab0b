/*
 * Hands the CarBerthDetilRepository from appComponent.repositoryManager() to BasePresenter and
 * keeps no state. The appComponent.rxErrorHandler() result is discarded, and onDestroy only
 * defers to the base.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.CarBerthDetilRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

public class CarBerthDetilPresenter extends BasePresenter<CarBerthDetilRepository> {

    public CarBerthDetilPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CarBerthDetilRepository.class));
        appComponent.rxErrorHandler();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
