/*
 * Shows order records as tabs over a ViewPager, whose adapter is built in obtainPresenter() and
 * attached in initData(Bundle). Half a second later it switches the status bar to a dark font
 * through a Handler, and onDestroy removes that pending work. Presenter messages and text
 * messages are ignored.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.adapter.RecordPagerAdapter;
import com.welrania.qt.mvp.presenter.RecordPresenter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

public class MyOrderActivity extends BaseActivity<RecordPresenter> implements IView, CommonTitleBar.OnTitleBarListener {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    private RecordPagerAdapter pagerAdapter;

    private Handler handler =new Handler();

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_order;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);

        // pagerAdapter comes from obtainPresenter(); if obtainPresenter() has not run first, the
        // pager gets a null adapter and the tabs have no pages.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // The status bar change is posted 500 ms later on the inherited immersionBar and is
        // dropped in onDestroy if the activity ends first.
        handler.postDelayed(() -> {
            immersionBar.statusBarDarkFont(true)
                    .init();
        }, 500);

    }

    @Override
    public void onClicked(View v, int action, String extra) {
        switch (action) {
            case 2:
                finish();
                break;
            default:
        }
    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every callback and message on this handler, including a status bar
        // update that is still pending.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public RecordPresenter obtainPresenter() {
        pagerAdapter = new RecordPagerAdapter(getSupportFragmentManager());

        return new RecordPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }
}
