/*
 * Shows two tabs, a club card list and a coupon list, as pages of a ViewPager selected by a pair
 * of radio buttons. initData builds the pager and, one second later, sets a dark status bar font
 * through ImmersionBar. Tab clicks move the pager through onCheckedChanged, and swipes move the
 * radio selection through onPageSelected. Both paths paint the selected and unselected button
 * backgrounds. onDestroy releases the ImmersionBar and drops the pending delayed task.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.ClubCardListPresenter;
import com.welrania.qt.mvp.ui.fragment.ClubCardListFragment;
import com.welrania.qt.mvp.ui.fragment.ClubCouponFragment;
import com.welrania.qt.mvp.ui.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

public class ClubCardListActivity extends BaseActivity<ClubCardListPresenter> implements IView,RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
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

    private ImmersionBar immersionBar;
    /**
     * Handler tied to the activity's creating thread that carries the delayed status bar setup.
     * Its queue is cleared in onDestroy so the task cannot run after the activity is gone.
     */
    private Handler handler  = new Handler();
    /**
     * Page order in this list is the tab order: index 0 pairs with btn01 and index 1 with btn02.
     */
    private List<Fragment> fragments;

    private void initViewPager() {
        radioGroup.setOnCheckedChangeListener(this);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate either page.
        viewpager.setOffscreenPageLimit(2);
        viewpager.addOnPageChangeListener(this);
        fragments = new ArrayList<>();
        ClubCardListFragment clubCardListFragment = ClubCardListFragment.newInstance();
        ClubCouponFragment clubCouponFragment = ClubCouponFragment.newInstance();

        fragments.add(clubCardListFragment);
        fragments.add(clubCouponFragment);

        // The adapter reads the fragments list each time it is asked, so getCount and getItem
        // always reflect the list filled above.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

        };
        viewpager.setAdapter(pagerAdapter);
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void initData(Bundle bundle) {
        initViewPager();
        immersionBar = ImmersionBar.with(this);
        (handler).postDelayed(() -> {
            immersionBar.statusBarDarkFont(true, 0.2f).init();
        }, 1000);
    }

    @Override
    public int initView(Bundle bundle) {
        return R.layout.activity_club_card_list;
    }

    @Override
    public ClubCardListPresenter obtainPresenter() {
        return new ClubCardListPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                break;
            case 1:
                break;
            default:
                break;
        }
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
        if (immersionBar != null)
            immersionBar.destroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The case values are view ids, so i is the id of the newly checked button; any other id
        // is ignored.
        switch (i) {
            case R.id.btn01:
                viewpager.setCurrentItem(0);
                btn02.setChecked(false);
                btn01.setChecked(true);
                btn02.setBackgroundResource(R.drawable.shape_unselect_btn);
                btn01.setBackgroundResource(R.drawable.shape_select_btn);
                break;
            case R.id.btn02:
                viewpager.setCurrentItem(1);
                btn02.setChecked(true);
                btn01.setChecked(false);
                btn02.setBackgroundResource(R.drawable.shape_select_btn);
                btn01.setBackgroundResource(R.drawable.shape_unselect_btn);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // radioGroup.check fires onCheckedChanged only when the checked id changes, and that call
        // asks the pager for the page already showing, so the two listeners do not loop. Example:
        // swiping to page 1 checks btn02, onCheckedChanged calls setCurrentItem(1), and since 1 is
        // already current nothing further fires.
        switch (i) {
            case 0:
                radioGroup.check(R.id.btn01);
                btn02.setBackgroundResource(R.drawable.shape_unselect_btn);
                btn01.setBackgroundResource(R.drawable.shape_select_btn);
                break;
            case 1:
                radioGroup.check(R.id.btn02);
                btn02.setBackgroundResource(R.drawable.shape_select_btn);
                btn01.setBackgroundResource(R.drawable.shape_unselect_btn);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
