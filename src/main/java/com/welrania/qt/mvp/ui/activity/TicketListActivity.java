/*
 * Lists the user's coupons with pull-to-refresh and load-more, driven by messages that come back
 * from ClubPresenter. Refresh resets the offset to 0 and load-more advances it by 10; both call
 * loadValidCouponPage. handleMessage replaces the adapter data on case 0 and appends on case 1. On
 * case 100 it either shows the empty state or only ends the load. Cases 3 and 101 show or hide the
 * bottom bar, which opens TicketOverdueListActivity.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.adapter.CouponAdapter;
import com.welrania.qt.mvp.model.entity.UserCouponDto;
import com.welrania.qt.mvp.presenter.ClubPresenter;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

/**
 * @describe 优惠券列表
 */
public class TicketListActivity extends BaseActivity<ClubPresenter> implements IView, CommonTitleBar.OnTitleBarListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, CouponAdapter.CouponListener {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlyBottom)
    RelativeLayout rlyBottom;
    @BindView(R.id.tv_coupon)
    LinearLayout tvCoupon;

    /**
     * Built in createPresenter with false as its third argument; TicketOverdueListActivity passes
     * true.
     */
    private CouponAdapter adapter;
    private List<UserCouponDto> coupons;

    /**
     * Records whether the last request was a refresh, so case 100 knows whether to show the empty
     * page or just end a load-more.
     */
    private boolean isRefresh = true;
    /**
     * Start index of the last page requested. It is reset to 0 on refresh and grows by 10 per
     * load-more.
     */
    private int pageOffset = 0;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_ticket_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        titleBar.getCenterTextView().setText("优惠券");
        coupons = new ArrayList<>();

        me.jessyan.art.utils.ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableLoadMore(true);

        // adapter must already exist here. It is set in createPresenter, so initView depends on
        // that having run first.
        recyclerView.setAdapter(adapter);
        adapter.setCouponListener(this);
        // Startup requests loadOverdueCouponList and, through onRefresh, the first page of valid
        // coupons. Later pages come from the refresh and load-more callbacks.
        mPresenter.loadOverdueCouponList(Message.obtain(this));
        onRefresh(refreshLayout);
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
            //获取优惠券列表
            case 0:
                refreshLayout.finishRefresh();
                loadDataLayout.setStatus(11);
                coupons.clear();
                // The field now points at the received list rather than a copy, so coupons holds
                // only the latest page.
                coupons = (List<UserCouponDto>) message.obj;
                adapter.setNewData(coupons);
                break;
            case 1:
                refreshLayout.finishLoadMore();
                // Only this page is passed to addData. Rows from earlier pages stay in the
                // adapter, not in coupons.
                coupons = (List<UserCouponDto>) message.obj;
                adapter.addData(coupons);
                break;
            case 3:
                rlyBottom.setVisibility(View.VISIBLE);
                break;
            case 100:
                // An empty reply after a refresh swaps in the empty layout with its image and
                // text. After a load-more, it only ends the load, so the rows already shown stay.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                    loadDataLayout.setStatus(12);
                    loadDataLayout.setEmptyImage(R.drawable.app_coupon_empty, me.jessyan.art.utils.ArtUtils.dip2px(this, 220));
                    loadDataLayout.setEmptyText("暂无优惠卷");
                } else {
                    refreshLayout.finishLoadMore();
                    pageOffset -= 10;
                }
                break;
            case 101:
                rlyBottom.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        pageOffset = 0;
        // Refresh asks for offset "0" with "10" as the last argument.
        mPresenter.loadValidCouponPage(Message.obtain(this), isRefresh, pageOffset + "", "10");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefresh = false;
        pageOffset += 10;
        // Load-more sends the new offset and the offset plus 10. The first load-more sends "10"
        // and "20"; the second sends "20" and "30".
        mPresenter.loadValidCouponPage(Message.obtain(this), isRefresh, pageOffset + "", (pageOffset + 10) + "");
    }

    @OnClick({R.id.rlyBottom, R.id.tv_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlyBottom:
                // rlyBottom opens the expired-coupon screen, while tv_coupon only shows a toast.
                startActivity(new Intent(this, TicketOverdueListActivity.class));
                break;
            case R.id.tv_coupon:
                showMessage("该功能暂未开放");
                break;
            default:
                break;
        }
    }

    @Override
    public void onClicked(View v, int directionType, String viewText) {
        if (2 == directionType) {
            finish();
        }
    }

    @Override
    public ClubPresenter createPresenter() {
        // initView uses this adapter, so it must be created before initView runs.
        adapter = new CouponAdapter(this, getSupportFragmentManager(), false);
        return new ClubPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }
}
