/*
 * Lists the entries from BerthDataSource.getWebsiteServiceList in a refreshable RecyclerView.
 * createPresenter builds the adapter and the CommonPresenter, and initData wires the title bar,
 * the layout manager, the divider and the refresh callback around that adapter. Each refresh loads
 * the list after a delay. Text messages are shown as toasts, and the title bar's back action
 * closes the screen.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.fuyang.R;
import com.welrania.qt.adapter.WebsiteServiceAdapter;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.common.ui.data.BerthDataSource;
import com.welrania.qt.mvp.presenter.CommonPresenter;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;

import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

/**
 * 网点服务
 */
public class WebsiteServiceActivity extends BaseActivity<CommonPresenter> implements IView, CommonTitleBar.OnTitleBarListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    RefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    private WebsiteServiceAdapter adapter;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_website_service;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setListener(this);
        me.jessyan.art.utils.ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        swipeRefreshLayout.setOnRefreshListener(this);
        // adapter is assigned only in createPresenter, so that method must have run before this
        // line or the list gets a null adapter.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public CommonPresenter createPresenter() {
        adapter = new WebsiteServiceAdapter(this);
        return new CommonPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {

            default:
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The list is filled 1.5 seconds after the refresh starts, through the layout view's
        // postDelayed, and the same fixed list replaces the data on every refresh.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadDataLayout == null) return; // closed before the delay ran: its views are unbound
                adapter.setData(BerthDataSource.getWebsiteServiceList());
                refreshLayout.finishRefresh();
                // Status 11 is set after every refresh, whatever the list holds.
                loadDataLayout.setStatus(11);
                ToastUtils.show(getString(R.string.load_ok));
            }
        }, 1500);
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Only action 2 is handled; other title bar actions do nothing.
        if (action == 2) {
            finish();

        }
    }
}
