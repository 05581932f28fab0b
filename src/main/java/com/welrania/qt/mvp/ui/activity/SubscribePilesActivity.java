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
import com.scwang.smartrefresh.layout.a.h_2;
import com.scwang.smartrefresh.layout.d.c_2;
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

import me.jessyan.art.c.a_2;
import me.jessyan.art.c.e_2;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;

/**
 * ================================================
 *  预约车位
 *
 */
public class SubscribePilesActivity extends BaseActivity<SubscribePilesPresenter> implements d_2, CommonTitleBar.OnTitleBarListener, c_2, BaseRecyclerAdapter.OnItemClickListener, PoiSearch.OnPoiSearchListener {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    h_2 swipeRefreshLayout;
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
        recyclerView.a(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        a_2.b(recyclerView, new LinearLayoutManager(this));
        swipeRefreshLayout.a(SubscribePilesActivity.this);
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
       return new SubscribePilesPresenter(a_2.a(this));
    }
    @Override
    public void f() {

    }
    @Override
    public void e() {

    }

    @Override
    public void a(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void a(Message message) {
        switch (message.a) {
            case 0:

                break;
            case 1:

                break;
        }
    }

    @Override
    public void a(h_2 refreshlayout) {
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // With items, the list is refilled, status 11 is set and a toast is shown. With
                // none, status 12 is set and there is no toast. Both branches call
                // refreshlayout.j().
                if (CheckUtils.hasItems(BerthDataSource.getSubscribePiles())) {
                    adapter.setData(BerthDataSource.getSubscribePiles());
                    refreshlayout.j();
                    loadDataLayout.setStatus(11);
                    ToastUtils.show(getString(R.string.load_ok));
                }else {
                    refreshlayout.j();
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
        a_2.a(this,intent);
    }
    @Override
    public void onPoiSearched(PoiResult result, int i) {
        // A null result only logs, and leaves whatever POI items BerthDataSource already held.
        if (CheckUtils.isNotNull(result)) {
            BerthDataSource.setPoiItems(result.getPois());
        }else {
            e_2.a("搜索返回结果--->");
        }
    }
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
