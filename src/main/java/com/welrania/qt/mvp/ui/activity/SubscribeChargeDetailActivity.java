/*
 * Shows the activity_subscribe_charge_detail layout with a SubscribeChargeDetailPresenter built
 * from the application component. Setup, message handling and the hideLoading() and
 * showLoading() callbacks are empty; showMessage(String) only shows a toast.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;

import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.SubscribeChargeDetailPresenter;
import com.welrania.qt.mvp.ui.utils.ToastUtils;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class SubscribeChargeDetailActivity extends BaseActivity<SubscribeChargeDetailPresenter> implements IView {



    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void showMessage(String message) {
        // Any text passed in is shown to the user as a toast.
        ToastUtils.show(message);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void handleMessage(Message message) {

        // Every message falls through to default, so all messages are ignored.
        switch (message.what) {

            default:
                break;
        }

    }

    @Override
    public SubscribeChargeDetailPresenter obtainPresenter() {
        return new SubscribeChargeDetailPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_subscribe_charge_detail;
    }


}
