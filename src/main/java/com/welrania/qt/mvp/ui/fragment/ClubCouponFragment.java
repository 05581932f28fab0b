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

import me.jessyan.art.base.b_2;
import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/**
 * Hosts a tab strip over a pager of ticket pages. Presenter messages are not acted on.
 */
public class ClubCouponFragment extends b_2<ClubCouponFragPresenter> implements d_2 {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TicketPagerAdapter pagerAdapter;
    private View rootView;


    public static ClubCouponFragment newInstance() {
        return new ClubCouponFragment();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are found by hand here, so they exist before a(Bundle) attaches the adapter.
        rootView = inflater.inflate(R.layout.fragment_club_coupon_layout, container,false);
        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.viewpager);
        return rootView;
    }

    @Override
    public ClubCouponFragPresenter b() {
        // Uses the child fragment manager because the pager's pages are nested inside this
        // fragment.
        pagerAdapter = new TicketPagerAdapter(getChildFragmentManager());
        return new ClubCouponFragPresenter(a_2.a(getActivity()));
    }

    @Override
    public void a(Bundle savedInstanceState) {
        viewPager.setAdapter(pagerAdapter);
        // Must follow setAdapter, since the tabs are built from the pager's adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void a(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void a(Message message) {
        int what = message.a;
    }

    @Override
    public void e() {

    }

    @Override
    public void f() {

    }
}
