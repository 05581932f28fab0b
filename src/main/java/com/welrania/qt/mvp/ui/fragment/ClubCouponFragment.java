/*
 * Shows a tabbed coupon area: a TabLayout linked to a ViewPager whose pages come from a
 * TicketPagerAdapter. The adapter is built in obtainPresenter(), the two views are looked up in
 * initView(...), and initData(Bundle) joins them, so it relies on both earlier steps having run
 * first. Messages are shown as toasts, and the loading callbacks do nothing.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welrania.fuyang.R;
import com.welrania.qt.adapter.TicketPagerAdapter;
import com.welrania.qt.mvp.presenter.ClubCouponFragPresenter;
import com.welrania.qt.mvp.ui.utils.ToastUtils;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

public class ClubCouponFragment extends BaseFragment<ClubCouponFragPresenter> implements IView {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TicketPagerAdapter pagerAdapter;
    private View rootView;


    public static ClubCouponFragment newInstance() {
        return new ClubCouponFragment();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are found by hand here, so they exist before initData(Bundle) attaches the adapter.
        rootView = inflater.inflate(R.layout.fragment_club_coupon_layout, container,false);
        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.viewpager);
        return rootView;
    }

    @Override
    public ClubCouponFragPresenter obtainPresenter() {
        // Built on the child fragment manager, so the page fragments are nested inside this
        // fragment and go away with it, not with the activity.
        pagerAdapter = new TicketPagerAdapter(getChildFragmentManager());
        return new ClubCouponFragPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per adapter page, titled from the adapter's page
        // titles, and keeps tab selection and page swipes in step with each other.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void handleMessage(Message message) {
        int what = message.what;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }
}
