/*
 * Presenter that only builds its RecordRepository through the app's repository manager and defines
 * no requests; destroying it runs only the base cleanup.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.RecordRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

public class HireDetilPresenter extends BasePresenter<RecordRepository> {

  public HireDetilPresenter(AppComponent appComponent) {
    super(appComponent.repositoryManager().createRepository(RecordRepository.class));
    appComponent.rxErrorHandler();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

  }
}
