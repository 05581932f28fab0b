/*
 * Shows a pageable list of invoice-eligible parking records grouped by month, lets the user tick
 * records one by one or all at once, and passes the ticked ids and their total to the next screen.
 * The presenter answers loadApplyList through handleMessage, which buckets records by month,
 * builds one group per month with a count and a summed amount, and either replaces or extends
 * historyGroups depending on isRefreshing. The adapter holds the same historyGroups list, so the
 * check flags set on child DTOs are what both the list and the next-step button read.
 * selectedCount and selectedMoney are running totals that updateSelection moves by one record and
 * updateSummary overwrites.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.ParkingRecordHisDto;
import com.welrania.qt.mvp.model.entity.ParkingRecordListDto;
import com.welrania.qt.mvp.model.event.FinishActMsg;
import com.welrania.qt.mvp.presenter.BillApplyPresenter;
import com.welrania.qt.mvp.ui.utils.AmountUtils;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.NumberFormats;
import com.welrania.qt.mvp.ui.utils.SpanUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.qt.mvp.ui.widget.WrapContentLinearLayoutManager;
import com.welrania.qt.adapter.ParkingRecordHisAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

import org.simple.eventbus.Subscriber;

/**
 * 发票申请
 */
public class BillApplyActivity extends BaseActivity<BillApplyPresenter> implements IView, CommonTitleBar.OnTitleBarListener, OnRefreshListener, OnLoadMoreListener {

    /**
     * Filled by BillApplyActivity_ViewBinding from the layout; every lookup there is required, so
     * a missing id fails when binding rather than later.
     */
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.tv_all_select)
    CheckBox tvAllSelect;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.bt_play)
    SuperButton btPlay;
    @BindView(R.id.rlyBottom)
    RelativeLayout rlyBottom;

    private ParkingRecordHisAdapter groupAdapter;
    /**
     * Row offset sent with each page request; it moves in steps of 10 to match the page size "10".
     */
    private int pageOffset = 0;
    /**
     * Tells handleMessage whether a reply answers a refresh (replace the list and reset totals) or
     * a load-more (append).
     */
    private boolean isRefreshing = true;
    /**
     * Running number of checked records; together with selectedMoney it is adjusted per tap by
     * updateSelection and replaced outright by updateSummary.
     */
    private int selectedCount;
    private double selectedMoney;
    /**
     * Shared by reference with the adapter, so it is cleared and refilled in place rather than
     * reassigned.
     */
    private ArrayList<ParkingRecordHisDto> historyGroups = new ArrayList<>();

    /**
     * EventBus subscriber on tag "bill_finish": a non-null FinishActMsg posted with that tag
     * closes this screen.
     */
    @Subscriber(tag = "bill_finish")
    private void finishAct(FinishActMsg msg) {
        if (msg != null) {
            finish();
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_bill_apply;
    }

    /**
     * setupAdapter runs before onRefresh because handleMessage calls
     * groupAdapter.notifyDataSetChanged when the first page arrives.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        ArtUtils.configRecyclerView(recyclerView, new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(this);
        loadDataLayout.setStatus(11);
        // This replaces the WrapContentLinearLayoutManager passed to configRecyclerView above, so
        // the plain LinearLayoutManager is the one in effect.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setupAdapter();
        onRefresh(refreshLayout);
    }

    /**
     * Action 2 closes the screen and action 3 opens BillHistoryActivity; other actions are
     * ignored.
     */
    @Override
    public void onClicked(View v, int action, String msg) {
        if (action == 2) {
            finish();
        } else if (action == 3) {
            //记录
            startActivity(new Intent(this, BillHistoryActivity.class));
        }
    }

    @OnClick({R.id.bt_play, R.id.tv_all_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_play:
                //下一步
                if (CheckUtils.isNotEmpty(historyGroups)) {
                    ArrayList<String> idList = new ArrayList<>();
                    for (ParkingRecordHisDto dto : historyGroups) {
                        for (ParkingRecordListDto child : dto.getList()) {
                            if (child.isCheck()) {
                                idList.add(child.getPreInvoiceId() + "");
                            }
                        }
                    }
                    if (selectedCount > 0) {
                        Intent intent = new Intent(BillApplyActivity.this, BillApplyGoActivity.class);
                        // The running selectedMoney travels as a double under "totalMoney" next to
                        // the id list.
                        intent.putExtra("totalMoney", selectedMoney);
                        intent.putExtra("idList", idList);
                        ArtUtils.startActivity(BillApplyActivity.this, intent);
                    } else {
                        showMessage("发票申领不能为0元");
                    }
                }
                break;
            case R.id.tv_all_select:
                //全选
                if (CheckUtils.isNotEmpty(historyGroups)) {
                    int count = 0;
                    double total = 0.0;
                    // The CheckBox has already toggled when the click arrives, so isChecked is the
                    // new state: checked marks every child and sums each group's totalCount and
                    // totalMoney, unchecked clears every child and leaves count and total at 0.
                    if (tvAllSelect.isChecked()) {
                        for (ParkingRecordHisDto dto : historyGroups) {
                            count = count + dto.getTotalCount();
                            total = total + dto.getTotalMoney();
                            for (ParkingRecordListDto child : dto.getList()) {
                                child.setCheck(true);
                            }
                        }
                    } else {
                        for (ParkingRecordHisDto dto : historyGroups) {
                            for (ParkingRecordListDto child : dto.getList()) {
                                child.setCheck(false);
                            }
                        }
                    }
                    groupAdapter.notifyDataSetChanged();
                    // updateSummary stores these as the new running totals, replacing whatever
                    // updateSelection had accumulated.
                    updateSummary(count, total);
                }
                break;
        }
    }

    /**
     * A child tap flips that record's check flag and moves the running totals by its payMoney in
     * the same direction, e.g. 2 records / 10.00 plus a 5.50 record gives 3 / 15.50; only the
     * tapped group is redrawn.
     */
    public void setupAdapter() {
        groupAdapter = new ParkingRecordHisAdapter(this, historyGroups);
        recyclerView.setAdapter(groupAdapter);
        groupAdapter.setOnChildClickListener((adapter, holder, groupPosition, childPosition) -> {
            ParkingRecordListDto childAt = historyGroups.get(groupPosition).getList().get(childPosition);
            if (childAt.isCheck()) {
                childAt.setCheck(false);
                updateSelection(false, childAt.getPayMoney());
            } else {
                childAt.setCheck(true);
                updateSelection(true, childAt.getPayMoney());
            }
            adapter.changeGroup(groupPosition);
        });
    }

    /**
     * Advances the offset before requesting, e.g. 0 to 10 on the first load-more; if that page
     * comes back as case 100, handleMessage steps it back by 10 so the next attempt asks for the
     * same offset.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefreshing = false;
        pageOffset = pageOffset + 10;
        mPresenter.loadApplyList(Message.obtain(this), String.valueOf(pageOffset), "10");
    }

    @Override
    public BillApplyPresenter createPresenter() {
        return new BillApplyPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Resets to the first page; the shown list is only replaced once the reply reaches
     * handleMessage.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefreshing = true;
        pageOffset = 0;
        mPresenter.loadApplyList(Message.obtain(this), "0", "10");
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 3:
                // Case 3 carries one page of records; they are bucketed by getMonth in a HashMap,
                // so group order comes from sortByDateTime, not from map iteration.
                ArrayList<ParkingRecordListDto> list = (ArrayList<ParkingRecordListDto>) message.obj;
                Map<String, ArrayList<ParkingRecordListDto>> map = new HashMap<>();
                for (ParkingRecordListDto dto : list) {
                    if (map.containsKey(dto.getMonth())) {
                        map.get(dto.getMonth()).add(dto);
                    } else {
                        ArrayList<ParkingRecordListDto> tempList = new ArrayList<>();
                        tempList.add(dto);
                        map.put(dto.getMonth(), tempList);
                    }
                }
                ArrayList<ParkingRecordHisDto> dateList = new ArrayList<>();
                Set<String> date = map.keySet();
                for (String dat : date) {
                    ParkingRecordHisDto recordHisDto = new ParkingRecordHisDto();
                    recordHisDto.setDateTime(dat);
                    for (ParkingRecordListDto dto : map.get(dat)) {
                        // A group's count is its bucket size and its amount the sum of every
                        // payMoney, added as BigDecimal through AmountUtils.add2.
                        recordHisDto.setTotalCount(map.get(dat).size());
                        recordHisDto.setTotalMoney(AmountUtils.add2(BigDecimal.valueOf(recordHisDto.getTotalMoney()), BigDecimal.valueOf(dto.getPayMoney())).doubleValue());
                    }
                    recordHisDto.setList(map.get(dat));
                    dateList.add(recordHisDto);
                }
                AmountUtils.sortByDateTime(dateList);
                // A refresh replaces the groups and resets the summary to 0; a load-more appends
                // the new month groups after the existing ones and keeps the current totals.
                if (isRefreshing) {
                    refreshLayout.finishRefresh();
                    loadDataLayout.setStatus(11);
                    historyGroups.clear();
                    historyGroups.addAll(dateList);
                } else {
                    refreshLayout.finishLoadMore();
                    historyGroups.addAll(dateList);
                }
                groupAdapter.notifyDataSetChanged();
                if (isRefreshing) {
                    updateSummary(0, 0.00);
                }
                break;
            // Case 100: on a refresh the list is emptied and the empty text shown; on a load-more
            // only the offset is stepped back.
            case 100:
                if (isRefreshing) {
                    refreshLayout.finishRefresh();
                    loadDataLayout.setStatus(12);
                    loadDataLayout.setEmptyText("暂无可申领发票");
                    historyGroups.clear();
                    groupAdapter.notifyDataSetChanged();
                    updateSummary(0, 0.00);
                } else {
                    refreshLayout.finishLoadMore();
                    pageOffset -= 10;
                }
                break;
        }
    }

    public void updateSelection(boolean isSelect, double amount) {
        if (isSelect) {
            //加1
            selectedCount++;
            selectedMoney += amount;
        } else {
            //减1
            selectedCount--;
            selectedMoney -= amount;
        }
        updateSummary(selectedCount, selectedMoney);
    }

    /**
     * Renders count and amount in price colour at 22sp between gray labels, then saves both as the
     * running totals so later taps build on them.
     */
    private void updateSummary(int count, double total) {
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append(String.valueOf(count));
        spanUtils.setForegroundColor(ContextCompat.getColor(this, R.color.price_color));
        spanUtils.setFontSize(ArtUtils.sp2px(this, 22));
        spanUtils.append("个停车记录,共计:");
        spanUtils.setForegroundColor(ContextCompat.getColor(this, R.color.gray_color));
        spanUtils.append(NumberFormats.formatAmount(total + ""));
        spanUtils.setForegroundColor(ContextCompat.getColor(this, R.color.price_color));
        spanUtils.setFontSize(ArtUtils.sp2px(this, 22));
        spanUtils.append("元");
        spanUtils.setForegroundColor(ContextCompat.getColor(this, R.color.gray_color));
        SpannableStringBuilder spannableStringBuilder = spanUtils.create();
        tvNum.setText(spannableStringBuilder);
        selectedCount = count;
        selectedMoney = total;
        // The box shows checked with "反选" only when count equals the sum of every group's
        // totalCount, e.g. 3 of 3 records; any other count gives unchecked with "全选".
        int totalCount = 0;
        for (ParkingRecordHisDto dto : historyGroups) {
            totalCount = totalCount + dto.getTotalCount();
        }
        if (count == totalCount) {
            tvAllSelect.setChecked(true);
            tvAllSelect.setText("反选");
        } else {
            tvAllSelect.setChecked(false);
            tvAllSelect.setText("全选");
        }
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
}
