package com.welrania.qt.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.h_2;
import com.scwang.smartrefresh.layout.d.c_2;
import com.welrania.fuyang.R;
import com.welrania.qt.adapter.ClubCardAdapter;
import com.welrania.qt.common.app.data.DataProvider;
import com.welrania.qt.mvp.presenter.ClubCardFragPresenter;
import com.welrania.qt.mvp.ui.activity.BuyClubCardActivity;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;

import me.jessyan.art.base.b_2;
import me.jessyan.art.c.a_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/**
 * 会员卡
 */
public class ClubCardListFragment extends b_2<ClubCardFragPresenter> implements d_2, c_2 {
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    private ClubCardAdapter adapter;

    //购买会员卡
    private void openBuyClubCard() {
        a_2.a(getActivity(), new Intent(getActivity(), BuyClubCardActivity.class));
    }

    public static ClubCardListFragment newInstance() {
        ClubCardListFragment fragment = new ClubCardListFragment();
        return fragment;
    }

    @Override
    public View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_club_card_layout, viewGroup, false);
    }

    @Override
    public ClubCardFragPresenter b() {
        adapter = new ClubCardAdapter(getActivity(), true);
        // The adapter must exist before a(Bundle) attaches it to the RecyclerView.
        return new ClubCardFragPresenter(a_2.a(getActivity()));
    }

    @Override
    public void e() {

    }

    @Override
    public void f() {

    }

    @Override
    public void a(Bundle savedInstanceState) {
        tvSearch.setText("\u8d2d\u4e70\u4f1a\u5458\u5361");
        tvSearch.setTextColor(androidx.core.content.b_2.a(getActivity(), R.color.chocolate));
        // The search bar is reused as the entry to buy a club card.
        tvSearch.setOnClickListener(view -> openBuyClubCard());

        a_2.b(recyclerView, new LinearLayoutManager(getActivity()));
        refreshLayout.a((c_2) this);
        refreshLayout.a(false);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void a(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void a(Message message) {
        switch (message.a) {

        }
    }

    @Override
    public void a(h_2 refreshLayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.setData(DataProvider.getClubCards());
                refreshLayout.j();
                loadDataLayout.setStatus(11);
                ToastUtils.show(getString(R.string.load_ok));
            }
        }, 1500);
    }
}
