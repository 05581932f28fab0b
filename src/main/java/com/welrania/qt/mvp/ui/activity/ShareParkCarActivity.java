/*
 * Lists shared parking spaces. initData(Bundle) wires the title bar, pull-to-refresh and adapter, and
 * starts an asynchronous AMap POI search whose results go to BerthDataSource.savePoiItems. A pull
 * waits 800 ms, then fills the adapter from BerthDataSource.getShareParkCarList() and switches
 * loadDataLayout between its data and empty states. Tapping a row opens ParkingDetailActivity with
 * that row's bean, and the add icon opens AddBerthActivity. The adapter is built in
 * obtainPresenter(), so obtainPresenter() must run before initData(Bundle).
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.adapter.ShareParkCarAdapter;
import com.welrania.qt.common.module.data.BerthDataSource;
import com.welrania.qt.mvp.presenter.ShareParkCarActivityPresenter;
import com.welrania.qt.mvp.temp.ShareParkCarBean;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;

import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class ShareParkCarActivity extends BaseActivity<ShareParkCarActivityPresenter> implements IView, CommonTitleBar.OnTitleBarListener, OnRefreshListener, BaseRecyclerAdapter.OnItemClickListener, PoiSearch.OnPoiSearchListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    RefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    private ShareParkCarAdapter adapter;
    private PoiSearch.Query query;
    private PoiSearch poiSearch;

    /**
     * 调用poi搜索，获取停车场信息
     */
    private void searchParkingLot() {
        query = new PoiSearch.Query("停车", "", "杭州");//第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(30);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);//设置查询页码

        // searchPOIAsyn returns at once; results arrive later through this activity's
        // onPoiSearched.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        if (action == 2) {
            finish();
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Only nullness decides the branch; a non-null result is saved whatever the code i is, and
        // a null one is just logged.
        if (CheckUtils.isNotNull(poiResult)) {
            BerthDataSource.savePoiItems(poiResult.getPois());
        } else {
            LogUtils.debugInfo("搜索返回结果--->");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
        
    }

    @OnClick(R.id.img_add)
    public void onViewClicked() {
        Intent intent = new Intent(this, AddBerthActivity.class);
        ArtUtils.startActivity(this, intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvSearch.setText("搜索车位");
        titlebar.setListener(this);
        // The search callback only writes to BerthDataSource and touches no views, so starting it
        // before the list is configured is harmless.
        searchParkingLot();
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        //给RecyclerView设置适配器
        swipeRefreshLayout.setOnRefreshListener(this);
        // adapter was created in obtainPresenter(); if obtainPresenter() had not run, this line
        // would throw NullPointerException.
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public ShareParkCarActivityPresenter obtainPresenter() {
        adapter = new ShareParkCarAdapter(this);
        return new ShareParkCarActivityPresenter(ArtUtils.obtainAppComponentFromContext(this));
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
        // The delay is posted on the refresh layout's own view, so run executes on the main thread
        // and may update the adapter and views. When data exists, getShareParkCarList() is called
        // twice: once for the check and once for setData.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadDataLayout == null) return; // closed before the delay ran: its views are unbound
                if (CheckUtils.hasData(BerthDataSource.getShareParkCarList())) {
                    //设置新数据
                    adapter.setData(BerthDataSource.getShareParkCarList());
                    // Both branches call refreshlayout.finishRefresh(). They differ in whether setData runs,
                    // the status set (11 with data, 12 without) and the success toast.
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
        }, 800);
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        // The cast assumes every row is a ShareParkCarBean; any other type throws
        // ClassCastException. The bean goes under "detail" and true under "flag", so the bean must
        // be Serializable or Parcelable for putExtra to accept it.
        ShareParkCarBean bean = (ShareParkCarBean) data;
        Intent intent = new Intent(this, ParkingDetailActivity.class);
        intent.putExtra("detail", bean);
        intent.putExtra("flag", true);
        ArtUtils.startActivity(this, intent);
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_share_park_car;
    }


}
