/*
 * A screen backed by SubscribePresenter whose only startup action is to show a custom dialog built
 * from dialog_cancle_subscribe_layout. Message handling and the hideLoading() and showLoading()
 * callbacks do nothing, and showMessage(String) shows its text as a toast.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.SubscribePresenter;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CircleProgressView;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.dialog.AlertDialogCustom;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class SubscribeActivity extends BaseActivity<SubscribePresenter> implements IView {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.circle_progress_normal)
    CircleProgressView circleProgressNormal;

    private void showCancelDialog() {
        // Each call builds a new dialog. initData(Bundle) is the only caller here, so one dialog
        // appears each time initData(Bundle) runs.
        new AlertDialogCustom.Builder(this)
                .setContentView(R.layout.dialog_cancle_subscribe_layout)
                .show();
    }

    @Override
    public void showMessage(String message) {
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

        switch (message.what) {

            default:
                break;
        }

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_subscribe;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        showCancelDialog();
    }

    @Override
    public SubscribePresenter obtainPresenter() {
        // The presenter receives the application component obtained from this activity's context.
        return new SubscribePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }
}
