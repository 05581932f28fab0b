/*
 * Binds BasePresenter to a CarBerthDetilRepository obtained from the app component's repository
 * manager; it declares nothing beyond this constructor.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.CarBerthDetilRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

public class ParkingDetailPresenter extends BasePresenter<CarBerthDetilRepository> {

    public ParkingDetailPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CarBerthDetilRepository.class));
    }
}
