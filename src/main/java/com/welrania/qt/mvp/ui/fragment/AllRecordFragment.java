/*
 * Shows the user's full order list with pull-to-refresh and opens a detail screen when an order is
 * tapped. Every refresh, whether from a pull, onResume or the fragment becoming visible, asks the
 * presenter to load all records with a Message that targets this fragment. The presenter answers
 * through handleMessage: what 0 carries the list, and what 100 switches the layout to its empty
 * state. The adapter is created in obtainPresenter, and initData relies on it already existing
 * when it attaches it and registers the click listener.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welrania.fuyang.R;
import com.welrania.qt.adapter.RecordOrderAdapter;
import com.welrania.qt.mvp.model.entity.OrderDto;
import com.welrania.qt.mvp.presenter.ParkRecordPresenter;
import com.welrania.qt.mvp.ui.activity.OrderRecordActivity;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.qt.mvp.ui.widget.WrapContentLinearLayoutManager;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

public class AllRecordFragment extends BaseFragment<ParkRecordPresenter> implements IView, OnRefreshListener, BaseRecyclerAdapter.OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    private List<OrderDto> orders;
    private RecordOrderAdapter adapter;

    public static AllRecordFragment newInstance() {
        AllRecordFragment fragment = new AllRecordFragment();
        return fragment;
    }

    /**
     * Guards setUserVisibleHint, which can be called before initView has inflated the layout and
     * the bound views exist.
     */
    protected boolean viewCreated = false;

    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        viewCreated = true;
        return layoutInflater.inflate(R.layout.fragment_all_record_layout, viewGroup, false);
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
        // Reloads on every resume, so coming back from the detail screen shows fresh data.
        onRefresh(refreshLayout);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists no refresh is attempted; onResume covers the first load.
        if (!viewCreated) {
            return;
        }
        if (isVisibleToUser) {
            LogUtils.debugInfo("\u663e\u793a\u4e862");
            onRefresh(refreshLayout);
        }
    }


    @Override
    public ParkRecordPresenter obtainPresenter() {
        // The adapter is made here rather than in initData, which attaches it to the RecyclerView.
        adapter = new RecordOrderAdapter(activity);
        return new ParkRecordPresenter(ArtUtils.obtainAppComponentFromContext(activity));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        orders = new ArrayList<>();
        ArtUtils.configRecyclerView(recyclerView, new WrapContentLinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The records come back asynchronously through handleMessage, not from this call.
        mPresenter.loadUserAllRecords(Message.obtain(this));
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // what 0 is a successful load: it stops the spinner, sets layout status 11 and
                // takes message.obj as the new list.
                refreshLayout.finishRefresh();
                loadDataLayout.setStatus(11);
                // Empties the previous list object before the field is pointed at the new one.
                if (CheckUtils.isNotEmpty(orders)) {
                    orders.clear();
                }
                this.orders = (List<OrderDto>) message.obj;
                adapter.setData(orders);
                break;
            // what 100 stops the spinner and shows the empty image, sized 180 dp, and text in
            // place of the list.
            case 100:
                refreshLayout.finishRefresh();
                loadDataLayout.setStatus(12);
                loadDataLayout.setEmptyImage(R.drawable.app_order_empty, ArtUtils.dip2px(activity, 180));
                loadDataLayout.setEmptyText("\u6682\u65e0\u6570\u636e");
                break;
        }
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        OrderDto orderDto = (OrderDto) item;
        Intent intent = new Intent(activity, OrderRecordActivity.class);
        // Type 1 passes fromPage 1, type 2 passes 2, and every other type passes 3 to the detail
        // activity.
        if (orderDto.getOrderType() == 1) {
            intent.putExtra("fromPage", 1);
        } else if (orderDto.getOrderType() == 2) {
            intent.putExtra("fromPage", 2);
        } else {
            intent.putExtra("fromPage", 3);
        }
        ArtUtils.startActivity(intent);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }
}
