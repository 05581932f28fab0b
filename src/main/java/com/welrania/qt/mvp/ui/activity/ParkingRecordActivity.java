/*
 * Hosts a tabbed ViewPager of record pages, using RecordPagerAdapter2 with the support fragment
 * manager, and a title bar that can close the screen. The adapter is built in createPresenter and
 * attached in initData. A delayed task switches the status bar to dark text half a second after
 * setup.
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
import com.welrania.qt.mvp.presenter.RecordPresenter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.adapter.RecordPagerAdapter2;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class ParkingRecordActivity extends BaseActivity<RecordPresenter> implements IView, CommonTitleBar.OnTitleBarListener {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;

    /**
     * Holds the delayed status-bar task so that onDestroy can cancel it.
     */
    private Handler handler = new Handler();
    private RecordPagerAdapter2 pagerAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager takes the tab titles from the adapter, so the adapter must be set
        // first.
        tabLayout.setupWithViewPager(viewPager);
        handler.postDelayed(() -> {
            immersionBar.statusBarDarkFont(true).init();
        }, 500);
        titleBar.setListener(this);
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        switch (action) {
            case 2:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback, so the delayed immersionBar call cannot run
        // after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public RecordPresenter createPresenter() {
        // pagerAdapter is only assigned here, so the setAdapter call in initData depends on
        // createPresenter having run before it.
        pagerAdapter = new RecordPagerAdapter2(getSupportFragmentManager());
        return new RecordPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_parking_record;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
