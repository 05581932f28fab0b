/*
 * Binds BasePresenter to a ShareParkCarActivityRepository made by the app component's repository
 * manager; it adds no methods beyond the constructor.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.ShareParkCarActivityRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

public class ShareParkCarActivityPresenter extends BasePresenter<ShareParkCarActivityRepository> {

    public ShareParkCarActivityPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(ShareParkCarActivityRepository.class));
    }
}
