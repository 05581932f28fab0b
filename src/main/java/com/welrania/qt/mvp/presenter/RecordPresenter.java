/*
 * Binds BasePresenter to a RecordRepository from the app component's repository manager; it has no
 * methods of its own.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.RecordRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

public class RecordPresenter extends BasePresenter<RecordRepository> {

    public RecordPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(RecordRepository.class));
    }
}
