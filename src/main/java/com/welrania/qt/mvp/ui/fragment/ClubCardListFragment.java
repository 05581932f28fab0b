/*
 * Shows membership cards with pull-to-refresh and a header link that opens the card purchase
 * screen. The cards come from DataProvider.getClubCards(), not from the presenter. A refresh waits
 * 1.5 seconds on the refresh layout's view, then fills the adapter, stops the spinner and shows a
 * toast. Load-more is turned off, the loading hooks do nothing and handleMessage acts on no codes.
 */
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welrania.fuyang.R;
import com.welrania.qt.adapter.ClubCardAdapter;
import com.welrania.qt.common.app.data.DataProvider;
import com.welrania.qt.mvp.presenter.ClubCardFragPresenter;
import com.welrania.qt.mvp.ui.activity.BuyClubCardActivity;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

/**
 * 会员卡
 */
public class ClubCardListFragment extends BaseFragment<ClubCardFragPresenter> implements IView, OnRefreshListener {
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
        // Starts the purchase activity from the host activity; initData wires it to the header
        // text.
        ArtUtils.startActivity(getActivity(), new Intent(getActivity(), BuyClubCardActivity.class));
    }

    public static ClubCardListFragment newInstance() {
        ClubCardListFragment fragment = new ClubCardListFragment();
        return fragment;
    }

    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_club_card_layout, viewGroup, false);
    }

    @Override
    public ClubCardFragPresenter obtainPresenter() {
        adapter = new ClubCardAdapter(getActivity(), true);
        // The adapter must exist before initData(Bundle) attaches it to the RecyclerView.
        return new ClubCardFragPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The header's search text is reused as the buy-card link, with its own label and colour.
        tvSearch.setText("\u8d2d\u4e70\u4f1a\u5458\u5361");
        tvSearch.setTextColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.chocolate));
        tvSearch.setOnClickListener(view -> openBuyClubCard());

        ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(getActivity()));
        refreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is enabled, since the whole card list is set in one call.
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {

        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The 1500 ms delay is posted on the layout's view; inside the runnable, refreshLayout is
        // the method parameter, not the field.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadDataLayout == null) return; // closed before the delay ran: its views are unbound
                // Replaces the adapter's contents with the full card list on every refresh.
                adapter.setData(DataProvider.getClubCards());
                refreshLayout.finishRefresh();
                loadDataLayout.setStatus(11);
                // Shows the load-complete toast after each finished refresh.
                ToastUtils.show(getString(R.string.load_ok));
            }
        }, 1500);
    }
}
