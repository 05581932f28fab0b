/*
 * Shows the user's invoice history grouped by month, loaded in pages. initData sets up the list
 * and the refresh and load-more listeners, then calls onRefresh to load page one. onRefresh and
 * onLoadMore set isRefreshing and pageOffset and ask BillApplyPresenter for ten records, and the
 * reply comes back through handleMessage. There the records are regrouped by month into
 * invoiceHisList, the list the adapter was built on, so that list is cleared and refilled in place
 * rather than reassigned. Tapping a child row opens BillDetailActivity with that invoice's id,
 * status and amount.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.adapter.InvoiceHisAdapter;
import com.welrania.qt.mvp.model.entity.InvoiceHisDto;
import com.welrania.qt.mvp.model.entity.InvoiceHisListDto;
import com.welrania.qt.mvp.presenter.BillApplyPresenter;
import com.welrania.qt.mvp.ui.utils.AmountUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.qt.mvp.ui.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

/**
 * 历史开票记录
 */
public class BillHistoryActivity extends BaseActivity<BillApplyPresenter> implements IView, CommonTitleBar.OnTitleBarListener,
        com.scwang.smartrefresh.layout.listener.OnRefreshListener, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    /**
     * Offset of the last requested page, moving in steps of 10 to match the page size "10" sent to
     * the presenter.
     */
    private int pageOffset = 0;
    /**
     * True for the first load or a pull-to-refresh, false for a load-more; handleMessage reads it
     * to decide whether to keep the records already shown and which indicator to stop.
     */
    private boolean isRefreshing = true;

    private InvoiceHisAdapter adapter;
    /**
     * Shared with the adapter created in setupAdapter, so handleMessage must change this same
     * instance and then notify the adapter.
     */
    private ArrayList<InvoiceHisDto> invoiceHisList = new ArrayList<>();

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    /**
     * Only action 2 is handled; it closes the screen, and every other action is ignored.
     */
    @Override
    public void onClicked(View v, int action, String extra) {
        switch (action) {
            case 2:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_bill_history;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        me.jessyan.art.utils.ArtUtils.configRecyclerView(recyclerView, new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        androidx.recyclerview.widget.DividerItemDecoration dividerItemDecoration = new androidx.recyclerview.widget.DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        loadDataLayout.setStatus(11);

        // Replaces the layout manager that configRecyclerView installed above; the divider
        // decoration stays attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setupAdapter(); //二级树列表，日期分组
        // Starts the first page load, so a request goes out as soon as the views are set up.
        onRefresh(refreshLayout);
    }

    public void setupAdapter(){
        adapter = new InvoiceHisAdapter(this,invoiceHisList);
        recyclerView.setAdapter(adapter);

        // groupPosition indexes invoiceHisList in its sorted month order and childPosition the
        // record within that month, so the list must match what the adapter shows when the click
        // arrives.
        adapter.setOnChildClickListener((adapter, holder, groupPosition, childPosition) -> {
            InvoiceHisListDto listDto = invoiceHisList.get(groupPosition).getListDtos().get(childPosition);
            Intent intent = new Intent(BillHistoryActivity.this, BillDetailActivity.class);
            intent.putExtra("invoiceId", listDto.getId());
            intent.putExtra("invoiceStatus", listDto.getInvoiceStatus());
            intent.putExtra("money", listDto.getInvoiceMoney());
            startActivity(intent);
        });
    }

    @Override
    public BillApplyPresenter obtainPresenter() {
        return new BillApplyPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }


    /**
     * what 1 carries one page as an ArrayList of InvoiceHisListDto; what 100 is handled as an
     * empty result on refresh, or by stepping pageOffset back on load-more.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                refreshLayout.finishRefresh();
                loadDataLayout.setStatus(11);

                ArrayList<InvoiceHisListDto> dtos = (ArrayList<InvoiceHisListDto>) message.obj;

                // 按月份分组
                Map<String, ArrayList<InvoiceHisListDto>> map = new HashMap<>();
                ArrayList<InvoiceHisDto> list = new ArrayList<>();

                // Records are grouped by getMonth(). Records with the same month share one list,
                // in the order they arrived. On load-more the records already shown come first.
                ArrayList<InvoiceHisListDto> allDtos = new ArrayList<>();
                // Example: two month groups are shown and a load-more page of 10 arrives; every
                // shown record plus the 10 new ones are regrouped, so a new record for an existing
                // month joins that month's group.
                if (!isRefreshing) {
                    for (InvoiceHisDto group : invoiceHisList) {
                        allDtos.addAll(group.getListDtos());
                    }
                }
                allDtos.addAll(dtos);
                for (InvoiceHisListDto his : allDtos) {
                    if (map.containsKey(his.getMonth())) {
                        map.get(his.getMonth()).add(his);
                    } else {
                        ArrayList<InvoiceHisListDto> temp = new ArrayList<>();
                        temp.add(his);
                        map.put(his.getMonth(), temp);
                    }
                }

                // HashMap iteration order is not defined, so the groups come out unordered here
                // and are put in month order by sortByOpMonth below.
                for (String month : map.keySet()){
                    InvoiceHisDto hisDtos = new InvoiceHisDto();
                    hisDtos.setOpMonth(month);
                    hisDtos.setListDtos(map.get(month));
                    list.add(hisDtos);
                }

                AmountUtils.sortByOpMonth(list); //按月份排序

                // A refresh replaces all groups, while a load-more replaces them with the existing
                // records regrouped together with this page's records.
                if (isRefreshing) {
                    refreshLayout.finishRefresh();
                    loadDataLayout.setStatus(11);
                    invoiceHisList.clear();
                    invoiceHisList.addAll(list);
                }else {
                    refreshLayout.finishLoadMore(); //结束加载
                    invoiceHisList.clear();
                    invoiceHisList.addAll(list);
                }

                // A full reload is needed because groups may have been merged, added or reordered.
                adapter.notifyDataSetChanged();
                break;
            case 100:
                if (isRefreshing) {
                    refreshLayout.finishRefresh();
                    loadDataLayout.setStatus(12);
                    loadDataLayout.setEmptyText("暂无历史记录");
                }else {
                    refreshLayout.finishLoadMore(); //结束加载
                    // Undoes the step made by onLoadMore so the next load-more asks for the same
                    // page again: e.g. offset 20 drops back to 10, and the next load-more requests
                    // 20 again.
                    pageOffset -= 10;
                }
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefreshing = false;
        pageOffset = pageOffset + 10;
        mPresenter.requestInvoiceHistory(Message.obtain(this), String.valueOf(pageOffset), "10");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // With isRefreshing true and offset 0, the reply replaces every group shown.
        isRefreshing = true;
        pageOffset = 0;
        mPresenter.requestInvoiceHistory(Message.obtain(this), "0", "10");
    }
}
