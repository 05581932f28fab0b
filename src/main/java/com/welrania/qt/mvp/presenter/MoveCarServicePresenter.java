package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.MoveCarServiceRepository;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.BasePresenter;

public class MoveCarServicePresenter extends BasePresenter<MoveCarServiceRepository> {

    /**
     * This presenter keeps no fields, so onDestroy has nothing to release beyond the base class.
     */
    public MoveCarServicePresenter(a_2 appComponent) {
        super(appComponent.h().c(MoveCarServiceRepository.class));
        appComponent.c();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
