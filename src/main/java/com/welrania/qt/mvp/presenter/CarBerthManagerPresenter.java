/*
 * Hands the CarBerthManagerRepository from appComponent.h() to BasePresenter and keeps no state.
 * The appComponent.c() result is discarded, and onDestroy only defers to the base.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.CarBerthManagerRepository;

import me.jessyan.art.a.a.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

public class CarBerthManagerPresenter extends BasePresenter<CarBerthManagerRepository> {

    public CarBerthManagerPresenter(AppComponent appComponent) {
        super(appComponent.h().c(CarBerthManagerRepository.class));
        appComponent.c();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
