/*
 * Shows the records from BerthDataSource.getSubscribeChargeRecords() in a pull-to-refresh list.
 * initData(Bundle) attaches the title-bar listener, a linear layout manager, the refresh listener
 * and the adapter. Each pull waits 500 ms, then loads the records into the adapter and sets
 * loadDataLayout to its data or empty state. Nothing loads until the user pulls, and row taps are
 * ignored. Title-bar action 2 closes the screen.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.adapter.SubscribePilesRecordAdapter;
import com.welrania.qt.common.module.data.BerthDataSource;
import com.welrania.qt.mvp.presenter.RecordPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class SubscribeChargeRecordActivity extends BaseActivity<RecordPresenter> implements IView, CommonTitleBar.OnTitleBarListener, OnRefreshListener, BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    RefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    private SubscribePilesRecordAdapter adapter;

    @Override
    public void onClicked(View v, int action, String extra) {
        if (action==2){
            finish();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        //给RecyclerView设置适配器
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setAdapter(adapter);
        // adapter is created in obtainPresenter(), so obtainPresenter() must have run before this
        // line, or it throws NullPointerException.
        adapter.setOnItemClickListener(this);
    }

    @Override
    public RecordPresenter obtainPresenter() {
        // Creating the adapter here lets initData(Bundle) attach it; the returned presenter receives
        // the application component.
        adapter = new SubscribePilesRecordAdapter(this);
        return new RecordPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void handleMessage(Message message) {

        switch (message.what) {

            default:
                break;
        }

    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The delay is posted on the refresh layout's own view, so run executes on the main
        // thread, where the adapter and views can change. With no data, the adapter keeps whatever
        // it showed before and only the empty status is set.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadDataLayout == null) return; // closed before the delay ran: its views are unbound
                if (CheckUtils.hasData(BerthDataSource.getSubscribeChargeRecords())) {
                    //设置新数据
                    adapter.setData(BerthDataSource.getSubscribeChargeRecords());
                    // Both branches call refreshlayout.finishRefresh(). With data the status is 11 and a
                    // load_ok toast follows; without data the status is 12.
                    refreshlayout.finishRefresh();
                    // 有数据
                    loadDataLayout.setStatus(11);
                    ToastUtils.show(getString(R.string.load_ok));
                } else {
                    refreshlayout.finishRefresh();
                    // 无数据
                    loadDataLayout.setStatus(12);
                }
            }
        }, 500);
    }

    @Override
    public void onItemClick(View view, Object data, int position) {

    }
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_subscribe_charge_record;
    }


}
