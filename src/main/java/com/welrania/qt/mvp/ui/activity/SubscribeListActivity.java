/*
 * Lists bookable berths in a pull-to-refresh list and opens the detail screen for a tapped entry.
 * createPresenter builds the SubscribeBerthAdapter, and initData then attaches it to the
 * RecyclerView and registers this activity for item clicks. createPresenter must therefore run
 * before initData, or the adapter is still null there. A pull-down refresh reads the list from
 * BerthDataSource after a short delay and sets the LoadDataLayout status by whether any items came
 * back.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.adapter.SubscribeBerthAdapter;
import com.welrania.qt.core.list.data.BerthDataSource;
import com.welrania.qt.mvp.presenter.SubscribeListPresenter;
import com.welrania.qt.mvp.temp.SubscribeBerthBean;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class SubscribeListActivity extends BaseActivity<SubscribeListPresenter> implements IView, CommonTitleBar.OnTitleBarListener,
        OnRefreshListener, BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Created in createPresenter rather than at declaration; initData and onRefresh both rely on
     * it existing.
     */
    private SubscribeBerthAdapter adapter;
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    @Override
    public void initData(Bundle savedInstanceState) {

        titleBar.setListener(this);

        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        swipeRefreshLayout.setOnRefreshListener(this);

        // No data is given to the adapter here; the only setData call is in onRefresh.
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this);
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
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_subscribe_list;
    }

    @Override
    public SubscribeListPresenter createPresenter() {
        adapter = new SubscribeBerthAdapter(this);
        return new SubscribeListPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void onClicked(View view, int action, String s) {
        switch (action) {
            case 2:
                finish();
                break;
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The body runs 500 ms later on the refresh layout's view, so the UI thread is free in
        // between. Both branches call finishRefresh() on the refresh layout before setting the
        // load status.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadDataLayout == null) return; // closed before the delay ran: its views are unbound
                // When hasItems is true the list is shown, status 11 is set and a toast appears.
                // Otherwise status 12 is set and the adapter keeps whatever data it had before.
                if (CheckUtils.hasItems(BerthDataSource.getBerthList())) {
                    adapter.setData(BerthDataSource.getBerthList());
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

    @Override
    public void onItemClick(View view, Object o, int i) {
        // The item object must be a SubscribeBerthBean. It is passed on under "berthBean", the key
        // SubscribeDetailActivity reads.
        SubscribeBerthBean berthBean = (SubscribeBerthBean) o;
        Intent intent = new Intent(this, SubscribeDetailActivity.class);
        intent.putExtra("berthBean", berthBean);
        ArtUtils.startActivity(this, intent);

    }
}
