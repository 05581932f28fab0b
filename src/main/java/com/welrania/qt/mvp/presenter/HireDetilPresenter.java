package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.RecordRepository;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.BasePresenter;

public class HireDetilPresenter extends BasePresenter<RecordRepository> {

  public HireDetilPresenter(a_2 appComponent) {
    super(appComponent.h().c(RecordRepository.class));
    appComponent.c();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

  }
}
