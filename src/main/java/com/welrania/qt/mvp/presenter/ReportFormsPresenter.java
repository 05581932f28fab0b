/*
 * Binds BasePresenter to a ReportRepository made by the app component's repository manager, adding
 * nothing beyond its constructor.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.ReportRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

public class ReportFormsPresenter extends BasePresenter<ReportRepository> {

    public ReportFormsPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(ReportRepository.class));
    }
}
