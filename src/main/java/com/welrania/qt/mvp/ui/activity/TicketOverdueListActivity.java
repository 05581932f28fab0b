/*
 * Lists used or expired coupons page by page with pull-to-refresh and load-more. It works like
 * TicketListActivity but calls loadOverdueCouponPage and has no bottom bar. initData starts a
 * refresh, so rows appear after onRefresh or onLoadMore fires. Replies come back through
 * handleMessage: case 0 replaces the adapter data, case 1 appends, and case 100 shows the empty
 * state or ends a load-more.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
 * @describe 过期优惠券
 */
public class TicketOverdueListActivity extends BaseActivity<ClubPresenter> implements IView, CommonTitleBar.OnTitleBarListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, CouponAdapter.CouponListener {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in createPresenter with true as the third argument, unlike the valid-coupon list.
     */
    private CouponAdapter adapter;
    private List<UserCouponDto> coupons;

    /**
     * Tells case 100 whether the empty reply answered a refresh or a load-more.
     */
    private boolean isRefresh = true;
    /**
     * Offset of the last requested page. It is 0 after a refresh and goes up by 10 per load-more.
     */
    private int pageOffset = 0;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_ticket_overdue_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        titleBar.getCenterTextView().setText("优惠券");
        coupons = new ArrayList<>();

        me.jessyan.art.utils.ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableLoadMore(false);

        // Relies on createPresenter having built the adapter before initView runs.
        recyclerView.setAdapter(adapter);
        adapter.setCouponListener(this);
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
            case 0:
                refreshLayout.finishRefresh();
                loadDataLayout.setStatus(11);
                coupons.clear();
                // Keeps a reference to the received page rather than a copy.
                coupons = (List<UserCouponDto>) message.obj;
                adapter.setNewData(coupons);
                break;
            case 1:
                refreshLayout.finishLoadMore();
                coupons = (List<UserCouponDto>) message.obj;
                adapter.addData(coupons);
                break;
            case 100:
                // An empty reply after a refresh shows the empty layout and its message. After a
                // load-more, it only ends the load and keeps the rows already shown.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                    loadDataLayout.setStatus(12);
                    loadDataLayout.setEmptyImage(R.drawable.app_coupon_empty, me.jessyan.art.utils.ArtUtils.dip2px(this, 220));
                    loadDataLayout.setEmptyText("您还没有已经使用过的优惠券");
                } else {
                    refreshLayout.finishLoadMore();
                    pageOffset -= 10;
                }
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
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        pageOffset = 0;
        // Refresh starts over with offset "0" and "10" as the last argument.
        mPresenter.loadOverdueCouponPage(Message.obtain(this), isRefresh, pageOffset + "", "10");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefresh = false;
        pageOffset += 10;
        // After two load-mores the offset is 20, so the request sends "20" and "30".
        mPresenter.loadOverdueCouponPage(Message.obtain(this), isRefresh, pageOffset + "", (pageOffset + 10) + "");
    }

    @Override
    public ClubPresenter createPresenter() {
        // Passing true here is the only difference from TicketListActivity's adapter setup.
        adapter = new CouponAdapter(this, getSupportFragmentManager(), true);
        return new ClubPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }
}
