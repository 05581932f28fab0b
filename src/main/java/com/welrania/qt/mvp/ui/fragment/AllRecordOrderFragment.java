/*
 * Lists one category of orders, chosen by the fromPage argument, in pages of ten with
 * pull-to-refresh and load-more, and lets the user cancel or delete single orders. Refresh and
 * load-more pass the presenter a page window and a refreshMode flag. The presenter replies through
 * handleMessage: what 0 replaces the list, 1 appends a page, 100 reports no data, 101 confirms a
 * delete and 102 confirms a cancel. Cancel and delete save the affected row in fields before
 * calling the presenter, so the reply updates or removes only that row without a reload.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.welrania.qt.mvp.ui.widget.WrapContentLinearLayoutManager;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

public class AllRecordOrderFragment extends BaseFragment<ParkRecordPresenter> implements IView,
        OnRefreshListener, OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener, UnpaidOrderAdapter.OrderActionListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    /**
     * Only 1 and 2 select a loader; any other value, including the default 0 when no arguments
     * were set, makes refresh and load-more send no request.
     */
    private int fromPage;
    private List<OrderInfoDto> orders;
    private UnpaidOrderAdapter adapter;
    /**
     * Start offset of the last requested page; refresh resets it to 0 and each load-more adds 10.
     */
    private int pageStart = 0;
    /**
     * Tells the what 100 reply whether it ends a refresh or a load-more.
     */
    private boolean refreshMode = true;
    /**
     * Holds one position at a time; a second delete before the first reply arrives overwrites it.
     */
    private int deletePosition; //删除时只局部刷新列表

    private OrderInfoDto orderInfo;
    private int adapterPosition; //取消业务时只局部刷新列表

    public static AllRecordOrderFragment newInstance(int fromPage) {
        AllRecordOrderFragment fragment = new AllRecordOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fromPage", fromPage);
        // fromPage travels in the arguments bundle and is read back in initData.
        fragment.setArguments(bundle);
        return fragment;
    }

    protected boolean viewCreated = false;

    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        viewCreated = true;
        return layoutInflater.inflate(R.layout.fragment_all_record_order_layout, viewGroup, false);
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
    public void onResume() {
        super.onResume();
        onRefresh(refreshLayout);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Skipped until initView has run; onResume handles the first load.
        if (!viewCreated) {
            return;
        }
        if (isVisibleToUser) {
            LogUtils.debugInfo("\u663e\u793a\u4e862");
            onRefresh(refreshLayout);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            fromPage = getArguments().getInt("fromPage");
        }

        orders = new ArrayList<>();
        me.jessyan.art.utils.ArtUtils.configRecyclerView(recyclerView, new WrapContentLinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public ParkRecordPresenter obtainPresenter() {
        // The fragment registers itself to receive the adapter's cancel and delete actions.
        adapter = new UnpaidOrderAdapter(activity, false);
        adapter.setActionListener(this);
        return new ParkRecordPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(activity));
    }

    @Override
    public void onCancel(OrderInfoDto orderInfo, int adapterPosition) {
        // The order and position are saved for the what 102 reply, which redraws only this row.
        this.adapterPosition = adapterPosition;
        this.orderInfo = orderInfo;
        mPresenter.cancelOrder(Message.obtain(this), orderInfo);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshMode = false;
        // Example: after a refresh pageStart is 0, so the first load-more asks for "10" to "20"
        // and the next for "20" to "30"; the bounds are sent as strings.
        pageStart += 10;
        if (fromPage == 1) {
            mPresenter.loadAllRoadRecords(Message.obtain(this), refreshMode, "" + pageStart, "" + (pageStart + 10));
        } else if (fromPage == 2) {
            mPresenter.loadAllLotRecords(Message.obtain(this), refreshMode, "" + pageStart, "" + (pageStart + 10));
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshMode = true;
        pageStart = 0;
        if (fromPage == 1) {
            // A refresh always asks for the first window, "0" to "10".
            mPresenter.loadAllRoadRecords(Message.obtain(this), refreshMode, "0", "10");
        } else if (fromPage == 2) {
            mPresenter.loadAllLotRecords(Message.obtain(this), refreshMode, "0", "10");
        }
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                refreshLayout.finishRefresh();
                loadDataLayout.setStatus(11);
                if (CheckUtils.isNotEmpty(orders)) {
                    orders.clear();
                }
                this.orders = (List<OrderInfoDto>) message.obj;
                adapter.setData(orders);
                break;
            // what 1 is a load-more page: it is appended to the adapter, and orders then refers to
            // that page alone.
            case 1:
                refreshLayout.finishLoadMore();
                this.orders = (List<OrderInfoDto>) message.obj;
                adapter.addData(orders);
                break;
            case 100:
                // On a refresh the empty state replaces the list; on a load-more only the footer
                // stops and the rows already shown stay.
                if (refreshMode) {
                    refreshLayout.finishRefresh();
                    loadDataLayout.setStatus(12);
                    loadDataLayout.setEmptyImage(R.drawable.app_order_empty, me.jessyan.art.utils.ArtUtils.dip2px(activity, 180));
                    loadDataLayout.setEmptyText("\u6682\u65e0\u6570\u636e");
                } else {
                    refreshLayout.finishLoadMore();
                }
                break;
            // what 102 confirms the cancel: the saved order is marked with status "11" and only
            // its row is redrawn.
            case 102:
                showMessage("\u53d6\u6d88\u4e1a\u52a1\u8ba2\u5355\u6210\u529f");
                orderInfo.setOrderStatus("11");
                adapter.updateItem(adapterPosition, orderInfo);
                break;
            // what 101 confirms the delete: only the saved row is removed, and the empty state
            // appears once the adapter holds no items.
            case 101:
                showMessage("\u5220\u9664\u6210\u529f");
                adapter.removeItem(deletePosition);
                if (adapter.getItemCount() == 0) {
                    loadDataLayout.setStatus(12);
                    loadDataLayout.setEmptyImage(R.drawable.app_order_empty, me.jessyan.art.utils.ArtUtils.dip2px(activity, 180));
                    loadDataLayout.setEmptyText("\u6682\u65e0\u6570\u636e");
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, Object item, int position) {

    }

    @Override
    public void onDelete(OrderInfoDto orderInfo, int i) {
        deletePosition = i;
        mPresenter.deleteOrder(Message.obtain(this), orderInfo);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }
}
