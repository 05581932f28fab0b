/*
 * Invoice application screen whose behaviour is tied to the title bar: its action 2 closes the
 * page, and presenter messages are shown as toasts. The layout is activity_bill_apply2. The bound
 * containers and the button are set by BillApply2Activity_ViewBinding, whose click handler calls
 * onViewClicked.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.BillApplyPresenter;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

/**
 * 申请发票
 */
public class BillApply2Activity extends BaseActivity<BillApplyPresenter> implements IView, CommonTitleBar.OnTitleBarListener {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.lly_bill)
    LinearLayout llyBill;
    @BindView(R.id.lly_pay_items)
    LinearLayout llyPayItems;
    @BindView(R.id.lly_price)
    LinearLayout llyPrice;
    /**
     * Clicks reach onViewClicked through the debouncing listener set in
     * BillApply2Activity_ViewBinding.
     */
    @BindView(R.id.superButton)
    SuperButton superButton;

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setListener(this);
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // title bar action 2 closes the page
        if (action == 2) {
            finish();
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_bill_apply2;
    }

    @Override
    public BillApplyPresenter obtainPresenter() {
        // Built the same way as in BillAlreadyApplyActivity, so both screens work through
        // BillApplyPresenter.
        return new BillApplyPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }



    @OnClick(R.id.superButton)
    public void onViewClicked() {

    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {

        }
    }
}
