/*
 * Lists hire records in a RecyclerView with pull-to-refresh, and opens HireDetilActivity for a
 * tapped record. The adapter is created in obtainPresenter(), the presenter factory, and
 * initData(Bundle) then attaches it. The framework must therefore call obtainPresenter() before
 * initData(Bundle), or the adapter is still null. On refresh, onRefresh(RefreshLayout) waits
 * 500 ms, loads sample records into the adapter, ends the refresh, updates the load layout and
 * shows a toast.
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
import com.welrania.qt.adapter.HireRecordAdapter;
import com.welrania.qt.common.ui.data.SampleData;
import com.welrania.qt.mvp.presenter.RecordPresenter;
import com.welrania.qt.mvp.temp.HireRecordBean;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

public class HireRecordActivity extends BaseActivity<RecordPresenter> implements IView, CommonTitleBar.OnTitleBarListener, OnRefreshListener, BaseRecyclerAdapter.OnItemClickListener {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    RefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    private HireRecordAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setListener(this);
        ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        // Registers this activity as the refresh listener, so pulling down calls
        // onRefresh(RefreshLayout).
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_hire_record;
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

        }
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        if (action == 2) {
            finish();
        }
    }

    @Override
    public RecordPresenter obtainPresenter() {
        // The adapter is built here because initData(Bundle) relies on it already existing when it
        // sets the RecyclerView's adapter.
        adapter = new HireRecordAdapter(this);
        return new RecordPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // postDelayed on the layout's view runs the load on the main thread after 500 ms, so the
        // adapter and views are touched from the UI thread.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadDataLayout == null) return; // closed before the delay ran: its views are unbound
                adapter.setData(SampleData.getHireRecords());
                // Ends the refresh animation once the data has been set.
                refreshlayout.finishRefresh();
                loadDataLayout.setStatus(11);
                ToastUtils.show(getString(R.string.load_ok));
            }
        }, 500);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // The adapter must supply HireRecordBean items. The bean is sent under "detail", the key
        // HireDetilActivity reads.
        HireRecordBean hireRecordBean = (HireRecordBean) item;
        Intent intent = new Intent(HireRecordActivity.this, HireDetilActivity.class);
        intent.putExtra("detail", hireRecordBean);
        ArtUtils.startActivity(this, intent);
    }
}
