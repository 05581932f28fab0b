/*
 * Two-tab screen that shows CreditFragment and UserIntegralFragment in a ViewPager, with two radio
 * buttons above it acting as the tabs. Checking a button moves the pager and swaps the button
 * backgrounds. Swiping the pager checks the matching button. Both listeners use the same mapping,
 * btn01 to page 0 and btn02 to page 1, and must be changed together. A Handler delays the status
 * bar setup by 500 ms, and its pending work is dropped in onDestroy.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.ClubCardListPresenter;
import com.welrania.qt.mvp.ui.fragment.CreditFragment;
import com.welrania.qt.mvp.ui.fragment.UserIntegralFragment;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class CreditListActivity extends BaseActivity<ClubCardListPresenter> implements IView,
        RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener,
        CommonTitleBar.OnTitleBarListener {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.btn01)
    RadioButton btn01;
    @BindView(R.id.btn02)
    RadioButton btn02;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.rlyTop)
    RelativeLayout rlyTop;

    private Handler handler = new Handler();
    /**
     * Pager pages in display order. The adapter reads its size and items straight from this list,
     * so the order must match the button-to-page mapping.
     */
    private List<Fragment> fragments;

    private void initViewPager() {
        radioGroup.setOnCheckedChangeListener(this);
        // With only two pages, a limit of 2 keeps both fragments attached, so switching tabs does
        // not recreate either one.
        viewpager.setOffscreenPageLimit(2);
        viewpager.addOnPageChangeListener(this);
        fragments = new ArrayList<>();
        CreditFragment mCreditFragment = CreditFragment.newInstance();
        UserIntegralFragment mUserIntegralFragment = UserIntegralFragment.newInstance();
        fragments.add(mCreditFragment);
        fragments.add(mUserIntegralFragment);
        // The overrides return the list size as the page count and the fragment at index i for
        // each page.
        FragmentPagerAdapter mFragmentAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }
        };
        viewpager.setAdapter(mFragmentAdapter);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.btn01:
                viewpager.setCurrentItem(0);
                btn02.setChecked(false);
                btn01.setChecked(true);
                btn02.setBackgroundResource(R.drawable.shape_unselect_credit_btn);
                btn01.setBackgroundResource(R.drawable.shape_select_credit_btn);
                break;
            case R.id.btn02:
                viewpager.setCurrentItem(1);
                btn02.setChecked(true);
                btn01.setChecked(false);
                btn02.setBackgroundResource(R.drawable.shape_select_credit_btn);
                btn01.setBackgroundResource(R.drawable.shape_unselect_credit_btn);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Action 2 from the title bar closes the screen; any other action is ignored.
        switch (action) {
            case 2:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, so the delayed status bar call
        // cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        switch (i) {
            case 0:
                // check() fires onCheckedChanged, which calls setCurrentItem for the page already
                // shown and repeats the background swap. The backgrounds are also set here
                // directly.
                radioGroup.check(R.id.btn01);
                btn02.setBackgroundResource(R.drawable.shape_unselect_credit_btn);
                btn01.setBackgroundResource(R.drawable.shape_select_credit_btn);
                break;
            case 1:
                radioGroup.check(R.id.btn02);
                btn02.setBackgroundResource(R.drawable.shape_select_credit_btn);
                btn01.setBackgroundResource(R.drawable.shape_unselect_credit_btn);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initViewPager();
        titleBar.setListener(this);
        //延时设置状态栏深色字体
        handler.postDelayed(() -> immersionBar.statusBarDarkFont(true).init(), 500);
    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public ClubCardListPresenter obtainPresenter() {
        return new ClubCardListPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_credit_list;
    }

}
