/*
 * Presenter with no requests of its own: it builds a ShareParkCarActivityRepository through the
 * app's repository manager for BasePresenter, and destroying it runs only the base cleanup.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.ShareParkCarActivityRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

public class HireParkCarPresenter extends BasePresenter<ShareParkCarActivityRepository> {

  public HireParkCarPresenter(AppComponent appComponent) {
    super(appComponent.repositoryManager().createRepository(ShareParkCarActivityRepository.class));
    appComponent.rxErrorHandler();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

  }
}
