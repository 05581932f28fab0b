package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.ShareParkCarActivityRepository;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.BasePresenter;

public class HireParkCarPresenter extends BasePresenter<ShareParkCarActivityRepository> {

  public HireParkCarPresenter(a_2 appComponent) {
    super(appComponent.h().c(ShareParkCarActivityRepository.class));
    appComponent.c();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

  }
}
