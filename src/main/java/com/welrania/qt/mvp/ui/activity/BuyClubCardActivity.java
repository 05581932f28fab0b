/*
 * Shows club cards in a pull-to-refresh list. obtainPresenter creates the ClubCardAdapter, and
 * initData attaches it to the RecyclerView, so obtainPresenter must run first for the list to get
 * an adapter. Data arrives only through onRefresh, which after a delay fills the adapter from
 * BerthDataSource and updates the refresh and load-state views. Presenter messages are ignored,
 * and the loading hooks do nothing.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welrania.fuyang.R;
import com.welrania.qt.adapter.ClubCardAdapter;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.common.list.data.BerthDataSource;
import com.welrania.qt.mvp.presenter.ClubPresenter;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

public class BuyClubCardActivity extends BaseActivity<ClubPresenter> implements IView, CommonTitleBar.OnTitleBarListener, OnRefreshListener {


    @Override
    public void onClicked(View v, int action, String extra) {
        // Title bar action 2 closes the screen; other actions are ignored.
        if (action == 2) {
            finish();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setListener(this);
        ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        // This screen receives the pull callbacks, and setEnableLoadMore(false) is then applied to the
        // same layout.
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setEnableLoadMore(false);
        recyclerView.setAdapter(clubCardAdapter);
    }


    /**
     * Created in obtainPresenter and shared by initData and onRefresh; it stays null until
     * obtainPresenter has run.
     */
    private ClubCardAdapter clubCardAdapter;

    @Override
    public ClubPresenter obtainPresenter() {
        clubCardAdapter = new ClubCardAdapter(this, false);
        return new ClubPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_buy_club_card;
    }

    @Override
    public void handleMessage(Message message) {
        // No message is acted on; every what value falls through to default.
        switch (message.what) {
            default:
                break;
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    RefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        // Fills the list from local data after a short delay
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadDataLayout == null) return; // closed before the delay ran: its views are unbound
                clubCardAdapter.setData(BerthDataSource.getBerthList());
                refreshLayout.finishRefresh();
                loadDataLayout.setStatus(11);
                ToastUtils.show(getString(R.string.load_ok));
            }
        }, 1500);
    }
}
