/*
 * Lists unpaid orders in a paged, pull-to-refresh list and lets the user delete or cancel an
 * order. Refreshes and load-more requests go through ParkRecordPresenter.loadUnpaidList in windows
 * of 10. Results come back to handleMessage by message.what: 0 replaces the rows, 1 appends a
 * page, 100 means no data, and 101 or 102 confirm a delete or a cancel. isRefreshing and
 * pageOffset are shared between the request methods and handleMessage, so the no-data case knows
 * which kind of request it answers. A refresh runs on every onResume and whenever the page becomes
 * visible after its view exists.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welrania.fuyang.R;
import com.welrania.qt.adapter.UnpaidOrderAdapter;
import com.welrania.qt.mvp.model.entity.OrderInfoDto;
import com.welrania.qt.mvp.presenter.ParkRecordPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

/**
 * 未缴费
 */
public class UnpaidFragment extends BaseFragment<ParkRecordPresenter> implements
        IView,OnRefreshListener, OnLoadMoreListener,
        BaseRecyclerAdapter.OnItemClickListener, UnpaidOrderAdapter.OrderActionListener {
    /**
     * Package-private so UnpaidFragment_ViewBinding, in the same package, can assign these three
     * views after inflation.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.swipeRefreshLayout)
    RefreshLayout refreshLayout;
    private UnpaidOrderAdapter orderAdapter;
    private List<OrderInfoDto> orderList;
    /**
     * Position of the row last sent for deletion, which case 101 removes; only the most recent
     * delete request is remembered.
     */
    private int selectedPosition;
    /**
     * Position of the row last sent for cancellation, which case 102 removes.
     */
    private int cancelPosition;
    /**
     * Start index of the window last requested: 0 after a refresh, and 10 higher after each
     * load-more.
     */
    private int pageOffset = 0;
    /**
     * Tells handleMessage whether the latest request was a refresh (true) or a load-more (false);
     * it starts true because the first load is a refresh.
     */
    private boolean isRefreshing = true;
    /**
     * Set in initView(...) once the layout is inflated. setUserVisibleHint skips refreshing until
     * then.
     */
    protected boolean isViewCreated = false;
    public static UnpaidFragment newInstance() {
        return new UnpaidFragment();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isViewCreated = true;
        return inflater.inflate(R.layout.fragment_unpaid_layout, container,false);
    }

    @Override
    public ParkRecordPresenter obtainPresenter() {
        // The adapter is built together with the presenter. initData(Bundle) then attaches it to
        // recyclerView and sets the item click listener.
        orderAdapter = new UnpaidOrderAdapter(activity, true);
        orderAdapter.setActionListener(this);
        return new ParkRecordPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(activity));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        orderList = new ArrayList<>();
        me.jessyan.art.utils.ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(activity));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        orderAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(orderAdapter);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground reloads from offset 0, which replaces any pages loaded
        // before.
        onRefresh(refreshLayout);
    }

    /**
     * 视图创建之前不刷新；视图已创建且页面可见时刷新数据
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(!isViewCreated){
            return;
        }

        if (isVisibleToUser) {
            me.jessyan.art.utils.LogUtils.debugInfo("显示了1");
            onRefresh(refreshLayout);
        }
    }
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // A load-more result is appended; after this, orderList holds only that page, not
                // every row shown.
                refreshLayout.finishLoadMore();
                orderList = (List<OrderInfoDto>) message.obj;
                orderAdapter.addData(orderList);
                break;
            case 100:
                // An empty refresh shows the empty image and text. An empty load-more calls
                // refreshLayout.finishLoadMore(), steps the offset back and keeps the rows
                // already shown.
                if (isRefreshing) {
                    refreshLayout.finishRefresh();
                    loadDataLayout.setStatus(12);
                    loadDataLayout.setEmptyImage(R.drawable.app_order_empty, me.jessyan.art.utils.ArtUtils.dip2px(activity, 180));
                    loadDataLayout.setEmptyText("暂无数据");
                } else {
                    refreshLayout.finishLoadMore();
                    pageOffset -= 10;
                }
                break;
            case 0:
                // A refresh result replaces all of the adapter's rows with the returned list.
                refreshLayout.finishRefresh();
                loadDataLayout.setStatus(11);
                if (CheckUtils.isEmpty(orderList)) {
                    orderList.clear();
                }
                orderList = (List<OrderInfoDto>) message.obj;
                orderAdapter.replaceData(orderList);
                break;
            case 101:
                showMessage("删除成功");
                // The row at the stored position is removed only after the delete is confirmed; if
                // the list is then empty, the same empty view as an empty refresh is shown.
                orderAdapter.remove(selectedPosition);
                if (orderAdapter.getItemCount() == 0) {
                    loadDataLayout.setStatus(12);
                    loadDataLayout.setEmptyImage(R.drawable.app_order_empty, me.jessyan.art.utils.ArtUtils.dip2px(activity, 180));
                    loadDataLayout.setEmptyText("暂无数据");
                }
                break;
            case 102:
                showMessage("取消业务订单成功");
                // Same as the delete case, but removes the row stored by onCancel.
                orderAdapter.remove(cancelPosition);
                if (orderAdapter.getItemCount() == 0) {
                    loadDataLayout.setStatus(12);
                    loadDataLayout.setEmptyImage(R.drawable.app_order_empty, me.jessyan.art.utils.ArtUtils.dip2px(activity, 180));
                    loadDataLayout.setEmptyText("暂无数据");
                }
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void hideLoading() {
        ResponseDialog.closeLoading();
    }

    @Override
    public void showLoading() {
        ResponseDialog.showLoading(activity);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {

    }

    @Override
    public void onDelete(OrderInfoDto item, int position) {
        // The position is saved before the request so that case 101 can remove that row when the
        // delete succeeds.
        selectedPosition = position;
        mPresenter.deleteOrder(Message.obtain(this), item);
    }

    @Override
    public void onCancel(OrderInfoDto item, int position) {
        cancelPosition = position;
        mPresenter.cancelOrder(Message.obtain(this), item);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefreshing = true;
        pageOffset = 0;
        // A refresh always asks for the window "0" to "10" and resets the offset, so the next
        // load-more continues from 10.
        mPresenter.loadUnpaidList(Message.obtain(this), isRefreshing, "0", "10");
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefreshing = false;
        pageOffset += 10;
        // The window is sent as start and start+10, both as strings: the first load-more sends
        // "10","20" and the next sends "20","30". An empty reply makes case 100 lower the offset
        // by 10, so the next try asks for the same window again.
        mPresenter.loadUnpaidList(Message.obtain(this), isRefreshing, pageOffset + "",
                pageOffset + 10 + "");
    }
}
