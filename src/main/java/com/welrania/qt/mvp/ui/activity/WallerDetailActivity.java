/*
 * Shows the user's wallet transaction records in pages of 10, grouped by month for
 * MonthlyBillAdapter. onRefresh and onLoadMore ask MyWallerPresenter for a page at offset
 * pageIndex, and handleMessage receives the result. what 0 rebuilds groupedRecords and groups from
 * scratch, what 1 merges the new page into the existing groups, and what 100 undoes the state left
 * by a failed request. The groups list is shared with the adapter, so it is always changed in
 * place and followed by changeDataSet.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.adapter.MonthlyBillAdapter;
import com.welrania.qt.mvp.model.entity.ChildBean;
import com.welrania.qt.mvp.model.entity.GroupBean;
import com.welrania.qt.mvp.model.entity.UserRecordPageDto;
import com.welrania.qt.mvp.presenter.MyWallerPresenter;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

public class WallerDetailActivity extends BaseActivity<MyWallerPresenter> implements IView, CommonTitleBar.OnTitleBarListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, BaseRecyclerAdapter.OnItemClickListener {
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    /**
     * Offset of the next page, stepped by the page size of 10 (0, 10, 20, ...); reset on refresh
     * and stepped back on a failed load-more.
     */
    private int pageIndex = 0;
    /**
     * Records which kind of request was started last, so a failure reply knows whether to stop the
     * refresh or the load-more animation.
     */
    private boolean isRefreshing = true;

    private List<UserRecordPageDto> records;    //记录数据

    /**
     * LinkedHashMap keeps months in the order they first appear in the records, and that becomes
     * the order of the groups.
     */
    private Map<String, ArrayList<ChildBean>> groupedRecords = new LinkedHashMap<>();//分组对象

    /**
     * Handed to the adapter in initData, so it must not be replaced, only cleared and refilled.
     */
    private ArrayList<GroupBean> groups = new ArrayList<>();     //组数据，包含摘要和详细数据

    private MonthlyBillAdapter adapter;

    /**
     * Turns opTime, read as epoch milliseconds, into a year-month key in the device's default time
     * zone.
     */
    private SimpleDateFormat monthFormat;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_waller_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        records = new ArrayList<>();
        titleBar.setListener(this);

        me.jessyan.art.utils.ArtUtils.configRecycleView(recyclerView, new LinearLayoutManager(this));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        monthFormat = new SimpleDateFormat("yyyy-MM");
        LayoutInflater.from(this);
        adapter = new MonthlyBillAdapter(this, groups);
        recyclerView.setAdapter(adapter);
        // Loads the first page right away, through the same path as pull-to-refresh.
        onRefresh(refreshLayout);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Only title bar position 2 acts, and it closes the screen.
     */
    @Override
    public void onClicked(View v, int position, String tag) {
        if (position == 2) {
            finish();
        }
    }

    @Override
    public MyWallerPresenter createPresenter() {
        return new MyWallerPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefreshing = false;
        // The offset moves before the request; if the request fails, handleMessage subtracts 10
        // again so the next attempt asks for the same page.
        pageIndex += 10;
        presenter.loadWallerDetailList(Message.obtain(WallerDetailActivity.this), isRefreshing, pageIndex + "", 10 + "");
        LogUtils.debugInfo(pageIndex + "");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefreshing = true;
        pageIndex = 0;
        // A refresh always restarts at offset 0 with the same page size.
        presenter.loadWallerDetailList(Message.obtain(WallerDetailActivity.this), isRefreshing, "0", 10 + "");
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:            //下拉刷新
                refreshLayout.finishRefresh();
                loadDataLayout.setStatus(11);
                records.clear();
                records = (List<UserRecordPageDto>) msg.obj;
                // A refresh replaces everything: the month map and the groups are emptied before
                // the new page is grouped.
                groupedRecords.clear();
                groups.clear();
                UserRecordPageDto oldRecord;
                String timeTemp;
                for (int i = 0; i < records.size(); i++) {
                    oldRecord = records.get(i);
                    // opTime must be a numeric string, or parseLong throws NumberFormatException.
                    // Records from the same month end up in one list, in record order.
                    timeTemp = monthFormat.format(Long.valueOf(Long.parseLong(oldRecord.getOpTime())));
                    if (groupedRecords.containsKey(timeTemp)) {     //有date
                        groupedRecords.get(timeTemp).add(new ChildBean(oldRecord.getOrderType(), oldRecord.getOpTime(), oldRecord.getChangeMoney()));
                    } else {            //没有date
                        groupedRecords.put(timeTemp, new ArrayList<>());
                        groupedRecords.get(timeTemp).add(new ChildBean(oldRecord.getOrderType(), oldRecord.getOpTime(), oldRecord.getChangeMoney()));
                    }
                }

                // Key order follows insertion, so groups appear in the order their month first
                // occurs in this page.
                Set<String> keys = groupedRecords.keySet();

                for (String key : keys) {
                    groups.add(new GroupBean(key, groupedRecords.get(key)));
                }
                adapter.changeDataSet();
                break;
            case 1:           //加载更多
                refreshLayout.finishLoadMore();
                records = (List<UserRecordPageDto>) msg.obj;
                LogUtils.debugInfo("上拉加载---数量--->" + records.size());
                // Load-more groups the page in its own map first and then merges it, so months
                // already shown keep their position.
                Map<String, ArrayList<ChildBean>> temp
                        = new LinkedHashMap<>();
                //遍历方式1
                UserRecordPageDto item;
                String time;
                for (int i = 0; i < records.size(); i++) {
                    item = records.get(i);
                    time = monthFormat.format(Long.valueOf(Long.parseLong(item.getOpTime())));
                    if (temp.containsKey(time)) {     //有date
                        temp.get(time).add(new ChildBean(item.getOrderType(), item.getOpTime(), item.getChangeMoney()));
                    } else {            //没有date
                        temp.put(time, new ArrayList<>());
                        temp.get(time).add(new ChildBean(item.getOrderType(), item.getOpTime(), item.getChangeMoney()));
                    }
                }

                Set<String> tempKeys = temp.keySet();
                GroupBean groupBean;
                //遍历方式2
                for (String tempKey : tempKeys) {
                    LogUtils.debugInfo(tempKey + "");
                    // Merge rule: a month already in groups gets the new children appended, and a
                    // month not found by the time the scan reaches the last group is added at the
                    // end. Example: groups [A, B] and page months [B, C] give an extended B and
                    // groups [A, B, C]. An empty groups list takes the month directly, because the
                    // scan loop would not run.
                    if (groups.isEmpty()) { groups.add(new GroupBean(tempKey, temp.get(tempKey))); continue; }
                    for (int i = 0; i < groups.size(); i++) {
                        groupBean = groups.get(i);
                        if (tempKey.equals(groupBean.getTeam())) {
                            groupBean.getChildren().addAll(temp.get(tempKey));
                            break;
                        } else if (i == groups.size() - 1) {
                            groups.add(new GroupBean(tempKey, temp.get(tempKey)));
                            break;
                        }
                    }
                }
                adapter.changeDataSet();
                break;
            case 100:
                // A failed refresh stops the refresh animation, sets loadDataLayout to status 12
                // and clears its empty text. A failed load-more stops its animation and takes back
                // the 10 that onLoadMore added to pageIndex.
                if (isRefreshing) {
                    refreshLayout.finishRefresh();
                    loadDataLayout.setStatus(12);
                    loadDataLayout.setEmptyText("");
                } else {
                    refreshLayout.finishLoadMore();
                    pageIndex -= 10;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View v, Object data, int position) {

    }



}
