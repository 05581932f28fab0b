/*
 * Lists berths in a pull-to-refresh list and opens ParkingDetailActivity for a tapped entry. Data
 * comes only from BerthDataSource.getBerthList, and only when the user pulls to refresh. The
 * adapter is created in createPresenter and attached in initView, so createPresenter must run
 * first. The title bar's action 2 closes the screen.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welrania.fuyang.R;
import com.welrania.qt.adapter.BerthAdapter;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.module.berth.data.BerthDataSource;
import com.welrania.qt.mvp.presenter.CarBerthManagerPresenter;
import com.welrania.qt.mvp.temp.BerthManageBean;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;

import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.utils.ArtUtils;

public class CarBerthManagerActivity extends BaseActivity<CarBerthManagerPresenter> implements IView,
        CommonTitleBar.OnTitleBarListener, OnRefreshListener, BaseRecyclerAdapter.OnItemClickListener {
    private BerthAdapter berthAdapter;
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_car_berth_manager;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        ArtUtils.configRecyclerView(recyclerView,new LinearLayoutManager(this));
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setAdapter(berthAdapter);
        berthAdapter.setOnItemClickListener(this);
    }

    @Override
    public CarBerthManagerPresenter createPresenter() {
        // The adapter is built here rather than in initView. initView calls setAdapter and
        // setOnItemClickListener on it, and both would fail on a null adapter.
        berthAdapter = new BerthAdapter(this);
        return new CarBerthManagerPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void handleMessage(Message message) {
        int what = message.what;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Only title-bar action 2 closes the screen; all other actions are ignored.
        if (action == 2){
            finish();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The reload is posted on the layout 500 ms later. A non-empty list replaces the adapter
        // data, sets the load status to 11 and shows a success toast. Otherwise the adapter keeps
        // its old data and the status is set to 12.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadDataLayout == null) return; // closed before the delay ran: its views are unbound
                if (CheckUtils.isListNotEmpty(BerthDataSource.getBerthList())) {
                    berthAdapter.setData(BerthDataSource.getBerthList());
                    refreshLayout.finishRefresh();
                    loadDataLayout.setStatus(11);
                    ToastUtils.show(getString(R.string.load_ok));
                } else {
                    refreshLayout.finishRefresh();
                    loadDataLayout.setStatus(12);
                }
            }
        }, 500L);
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        // The item must be a BerthManageBean, or the cast throws ClassCastException. It is passed
        // on as the manageBean extra, with flag set to false.
        BerthManageBean manageBean = (BerthManageBean) data;
        Intent intent = new Intent(this, ParkingDetailActivity.class);
        intent.putExtra("manageBean",manageBean);
        intent.putExtra("flag",false);
        ArtUtils.startActivity(this,intent);
    }
}
