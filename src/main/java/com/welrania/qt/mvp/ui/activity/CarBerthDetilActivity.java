/*
 * Placeholder screen that inflates activity_parking_detail and creates its presenter. initView,
 * showLoading and hideLoading do nothing, and handleMessage ignores every message. Only
 * showMessage has an effect: it shows the text as a toast.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;

import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.CarBerthDetilPresenter;
import com.welrania.qt.mvp.ui.utils.ToastUtils;

import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.utils.ArtUtils;

public class CarBerthDetilActivity extends BaseActivity<CarBerthDetilPresenter> implements IView {
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_parking_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public CarBerthDetilPresenter createPresenter() {
        return new CarBerthDetilPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void handleMessage(Message message) {
        // The message code is read into a local variable, but nothing branches on it.
        int what = message.what;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
