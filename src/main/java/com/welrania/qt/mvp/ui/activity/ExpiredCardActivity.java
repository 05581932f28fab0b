/*
 * Paged card list in a RecyclerView with pull-to-refresh and load-more, filled by
 * ClubPresenter.loadInvalidCardPage. Refresh resets offset to 0 and load-more advances it by 10.
 * Each request sends offset and offset + 10 as strings. The reply comes back in
 * handleMessage(Message): code 0 replaces the list, code 1 appends to it, and code 100 ends the
 * current refresh or load-more. The refreshing flag records which kind of request is in flight so
 * the code-100 case can tell them apart.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.adapter.MonthCardAdapter;
import com.welrania.qt.mvp.model.entity.UserCardDto;
import com.welrania.qt.mvp.presenter.ClubPresenter;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class ExpiredCardActivity extends BaseActivity<ClubPresenter> implements IView, CommonTitleBar.OnTitleBarListener,
        OnRefreshListener, OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    RefreshLayout refreshLayout;

    private List<UserCardDto> cards;
    private MonthCardAdapter adapter;
    private int offset = 0;
    private boolean refreshing = true;

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        cards = new ArrayList<>();
        ArtUtils.configRecyclerView(recyclerView,new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        onRefresh(refreshLayout);
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        switch (action) {
            case 2:
                finish();
                break;
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public ClubPresenter obtainPresenter() {
        // The adapter is built here, during presenter creation, because initData(Bundle) attaches it
        // to the RecyclerView and sets its click listener. obtainPresenter() must therefore run
        // before initData(Bundle), or those calls see null.
        adapter = new MonthCardAdapter(this, 1);
        return new ClubPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshing = false;
        // Example: after a refresh, offset is 0 and the request covers "0" to "10". The first
        // load-more moves offset to 10 and asks for "10" to "20".
        offset = offset + 10;
        presenter.loadInvalidCardPage(Message.obtain(this), refreshing, "" + offset, "" + (offset + 10));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshing = true;
        offset = 0;
        presenter.loadInvalidCardPage(Message.obtain(this), refreshing, "" + offset, "" + (offset + 10));
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                refreshLayout.finishRefresh();
                loadDataLayout.setStatus(11);
                cards.clear();
                // msg.obj is cast to the card list without a check, and the adapter then receives
                // the new list in place of the old one.
                cards = (List<UserCardDto>) msg.obj;
                adapter.setData(cards);
                break;
            case 1:
                refreshLayout.finishLoadMore();
                cards = (List<UserCardDto>) msg.obj;
                adapter.addData(cards);
                break;
            case 100:
                // On a refresh, the load layout gets status 12 and the "暂无数据" text. On a
                // load-more, the load ends, the offset steps back and the items already shown stay.
                if (refreshing) {
                    refreshLayout.finishRefresh();
                    loadDataLayout.setStatus(12);
                    loadDataLayout.setEmptyText("暂无数据");
                } else {
                    refreshLayout.finishLoadMore();
                    offset -= 10;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_expired_card;
    }
}
