/*
 * Shows the login screen as tabs over a pager whose pages come from LoginPagerAdapter, and passes
 * on a phone number received in the launching intent. The status bar switches to dark text after a
 * half-second delay, and that pending task is removed when the screen is destroyed. A presenter is
 * created, but handleMessage handles no result codes.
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
import com.welrania.qt.adapter.LoginPagerAdapter;
import com.welrania.qt.mvp.presenter.CommonPresenter;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

/**
 * 登录页
 */

public class LoginActivity extends BaseActivity<CommonPresenter> implements IView, CommonTitleBar.OnTitleBarListener {


    /**
     * Runs the delayed status bar update. onDestroy empties it so the task cannot run on a
     * destroyed screen.
     */
    private Handler handler = new Handler();
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.titleBar1)
    CommonTitleBar titleBar1;
    private String phone;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 500 ms after setup, switches the status bar to dark text through the immersionBar
        // provided by the base class.
        handler.postDelayed(() -> {
            immersionBar.statusBarDarkFont(true).init();
        },500);
        titleBar1.setListener(this);
        if (getIntent() != null) {
            // Stays null when the launching intent carries no phone extra; it is still handed to
            // the adapter.
            phone = getIntent().getStringExtra("phone");
        }
        LoginPagerAdapter loginPagerAdapter = new LoginPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(loginPagerAdapter);
        loginPagerAdapter.setPhone(phone);
        // Called after the adapter is set so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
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
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public CommonPresenter createPresenter() {
        return new CommonPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public void showMessage(String message) {
        // Shows presenter messages as a toast.
        ToastUtils.show(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
