/*
 * Lists reservable parking spots in a pull-to-refresh list and opens a detail screen on tap. At
 * start it fires an asynchronous keyword POI search whose results are stored in BerthDataSource.
 * The list itself is filled on refresh from BerthDataSource.getSubscribePiles after a 500 ms
 * delay. As with the other list screens, createPresenter builds the adapter that initData
 * installs. Presenter messages are received but no case acts on them.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.adapter.SubscribePilesAdapter;
import com.welrania.qt.common.ui.data.BerthDataSource;
import com.welrania.qt.mvp.presenter.SubscribePilesPresenter;
import com.welrania.qt.mvp.temp.SubscribePilesBean;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

/**
 * ================================================
 *  预约车位
 *
 */
public class SubscribePilesActivity extends BaseActivity<SubscribePilesPresenter> implements IView, CommonTitleBar.OnTitleBarListener, OnRefreshListener, BaseRecyclerAdapter.OnItemClickListener, PoiSearch.OnPoiSearchListener {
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
    private SubscribePilesAdapter adapter;
    /**
     * Both are kept as fields so the search and its listener registration stay reachable while the
     * asynchronous request runs.
     */
    private PoiSearch poiSearch;
    private PoiSearch.Query searchQuery;
    @Override
    public void onClicked(View v, int what, String tag) {
        if (what == 2) {
            finish();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setListener(this);
        // The search starts before the list is set up. Because it is asynchronous, its result can
        // arrive before or after any refresh.
        startPoiSearch();
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        swipeRefreshLayout.setOnRefreshListener(SubscribePilesActivity.this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    private void startPoiSearch() {
        // The arguments are the keyword, an empty type and a city. Page size 30 and page number 1
        // mean only the first 30 matches are requested, and no later page is ever fetched.
        searchQuery = new PoiSearch.Query("停车", "","杭州");
        searchQuery.setPageSize(30);
        searchQuery.setPageNum(1);
        poiSearch = new PoiSearch(this, searchQuery);
        poiSearch.setOnPoiSearchListener(this);
        // This returns at once; the result arrives in onPoiSearched.
        poiSearch.searchPOIAsyn();

    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_subscribe_piles;
    }

    @Override
    public SubscribePilesPresenter createPresenter() {
        adapter = new SubscribePilesAdapter(this);
       return new SubscribePilesPresenter(ArtUtils.obtainAppComponentFromContext(this));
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
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadDataLayout == null) return; // closed before the delay ran: its views are unbound
                // With items, the list is refilled, status 11 is set and a toast is shown. With
                // none, status 12 is set and there is no toast. Both branches call
                // refreshlayout.finishRefresh().
                if (CheckUtils.hasItems(BerthDataSource.getSubscribePiles())) {
                    adapter.setData(BerthDataSource.getSubscribePiles());
                    refreshlayout.finishRefresh();
                    loadDataLayout.setStatus(11);
                    ToastUtils.show(getString(R.string.load_ok));
                }else {
                    refreshlayout.finishRefresh();
                    loadDataLayout.setStatus(12);
                }
            }
        }, 500);
    }

    @Override
    public void onItemClick(View itemView, Object data, int position) {

        SubscribePilesBean bean = (SubscribePilesBean) data;
        Intent intent = new Intent(this,SubscribePilesDetailActivity.class);
        // SubscribePilesBean must be Serializable or Parcelable for this putExtra to compile.
        intent.putExtra("detail",bean);
        ArtUtils.startActivity(this,intent);
    }
    @Override
    public void onPoiSearched(PoiResult result, int i) {
        // A null result only logs, and leaves whatever POI items BerthDataSource already held.
        if (CheckUtils.isNotNull(result)) {
            BerthDataSource.setPoiItems(result.getPois());
        }else {
            LogUtils.debugInfo("搜索返回结果--->");
        }
    }
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
