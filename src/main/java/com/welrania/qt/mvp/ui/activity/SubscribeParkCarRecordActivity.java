/*
 * Shows stop-car records in a pull-to-refresh list and opens a detail screen when a row is tapped.
 * The adapter is built in createPresenter, and initData then attaches the item listener and
 * installs the adapter, so initData relies on createPresenter having run first; otherwise adapter
 * is null and setOnItemClickListener throws. Records do not come through the presenter: the
 * refresh callback waits and then reads them from BerthDataSource. Presenter messages reach
 * handleMessage(Message) but no case acts on them.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.adapter.StopCarRecordAdapter;
import com.welrania.qt.common.ui.data.BerthDataSource;
import com.welrania.qt.mvp.presenter.SubscribeParkCarRecordPresenter;
import com.welrania.qt.mvp.temp.StopCarRecordBean;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

/**
 * ================================================
 * 预约停车记录
 *
 */
public class SubscribeParkCarRecordActivity extends BaseActivity<SubscribeParkCarRecordPresenter> implements IView, CommonTitleBar.OnTitleBarListener, OnRefreshListener, BaseRecyclerAdapter.OnItemClickListener {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    RefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    /**
     * Created in createPresenter and used in initData, the refresh callback and row taps; the same
     * instance is kept for the life of the activity.
     */
    private StopCarRecordAdapter adapter;
    @Override
    public void onClicked(View v, int what, String tag) {
        if (what == 2) {
            finish();
        }
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setListener(this);
        ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        // The activity itself is handed over, so refresh events end up in the
        // onRefresh(RefreshLayout) override below.
        swipeRefreshLayout.setOnRefreshListener(SubscribeParkCarRecordActivity.this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_subscribe_park_car_record;
    }

    @Override
    public SubscribeParkCarRecordPresenter createPresenter() {
        // The adapter is built here, alongside the presenter, so that it already exists when
        // initData wires it up.
        adapter = new StopCarRecordAdapter(this);
        return new SubscribeParkCarRecordPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:

                break;
            case 1:

                break;
        }
    }
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Posting on the layout's view runs the runnable on the UI thread after 1500 ms. Each
        // refresh replaces the adapter's whole data set with BerthDataSource.getStopCarRecords(),
        // so repeated pulls do not append duplicates.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadDataLayout == null) return; // closed before the delay ran: its views are unbound
                adapter.setData(BerthDataSource.getStopCarRecords());
                refreshlayout.finishRefresh();
                loadDataLayout.setStatus(11);
                ToastUtils.show(getString(R.string.load_ok));
            }
        }, 1500);
    }

    @Override
    public void onItemClick(View itemView, Object data, int position) {
        StopCarRecordBean bean = (StopCarRecordBean) data;
        Intent intent = new Intent(this,SubscribeParkCarDetailActivity.class);
        // The key is spelled "postion" and the value is always 1; the detail screen must read
        // exactly this key to get it.
        intent.putExtra("postion",1);
        // putExtra with an object only compiles if StopCarRecordBean is Serializable or
        // Parcelable, so the bean must stay one of them.
        intent.putExtra("detail",bean);
        ArtUtils.startActivity(this,intent);
    }
}
