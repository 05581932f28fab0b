/*
 * Lists entries from BerthDataSource in a RecyclerView with pull-to-refresh. The adapter is
 * created in createPresenter and attached in initView, so createPresenter must run first or
 * initView would work with a null adapter. A pull waits 500 ms, then puts the data into the
 * adapter and sets LoadDataLayout status 11 when the list has entries, or 12 when it is empty.
 * Item clicks and presenter messages are received but not acted on.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.adapter.ReportFormsAdapter;
import com.welrania.qt.core.list.data.BerthDataSource;
import com.welrania.qt.mvp.presenter.ReportFormsPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class ReportFormsActivity extends BaseActivity<ReportFormsPresenter> implements IView, CommonTitleBar.OnTitleBarListener, OnRefreshListener, BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    /**
     * Created in createPresenter; initView attaches it and registers this activity for its item
     * clicks.
     */
    private ReportFormsAdapter adapter;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_report_forms;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleBar.setListener(this);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        swipeRefreshLayout.setOnRefreshListener(this);
        // Depends on createPresenter having already built the adapter.
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public ReportFormsPresenter createPresenter() {
        adapter = new ReportFormsAdapter(this);
        return new ReportFormsPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void handleMessage(Message msg) {
        // There are no message codes to handle, so every message is ignored.
        switch (msg.what){
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    /**
     * Title bar callback; view type 2 closes the list and other types do nothing.
     */
    @Override
    public void onClicked(View v, int viewType, String data) {
        switch (viewType) {
            case 2:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Posting to the refresh layout's own view runs the update on the main thread 500 ms
        // later, after the pull gesture has finished.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadDataLayout == null) return; // closed before the delay ran: its views are unbound
                // Only a non-empty list replaces the adapter's data. An empty result leaves the
                // earlier rows in place and switches the status to 12.
                if (CheckUtils.isListNotEmpty(BerthDataSource.getData())) {
                    adapter.setData(BerthDataSource.getData());
                    refreshLayout.finishRefresh();
                    loadDataLayout.setStatus(11);
                    ToastUtils.show(getString(R.string.load_ok));
                } else {
                    refreshLayout.finishRefresh();
                    loadDataLayout.setStatus(12);
                }
            }
        }, 500);

    }


    /**
     * Required by the adapter listener; a tap on a row currently does nothing.
     */
    @Override
    public void onItemClick(View v, Object data, int position) {

    }
}
