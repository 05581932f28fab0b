/*
 * Shows unpaid parking arrears as expandable groups, lets the user select whole groups or single
 * bills, and starts payment for the selection. Loads run through the presenter: for the plate and
 * plateColor passed in the intent when both have text, otherwise for the general list. Replies
 * arrive in handleMessage: what 2 rebuilds the groups, what 100 shows the empty state, and what 4
 * fills in a group's detail rows after it is expanded. Selection lives on the entities as clickAll
 * and check flags; totals are summed from them into updateSummary, which stores payMoney for the
 * pay branch.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welrania.fuyang.R;
import com.welrania.qt.adapter.ExpandableArrearsAdapter;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.ChildEntity;
import com.welrania.qt.mvp.model.entity.ExpandableGroupEntity;
import com.welrania.qt.mvp.model.entity.ParkingArrearRecordDto;
import com.welrania.qt.mvp.model.entity.payreq.BoPostpaidDto;
import com.welrania.qt.mvp.model.event.FinishActMsg;
import com.welrania.qt.mvp.presenter.ArrearsPayPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.MoneyUtils;
import com.welrania.qt.mvp.ui.utils.SpanUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.qt.mvp.ui.widget.WrapContentLinearLayoutManager;
import com.welrania.qt.mvp.ui.widget.groupadapter.adapter.GroupedRecyclerViewAdapter;
import com.welrania.qt.mvp.ui.widget.groupadapter.holder.BaseViewHolder;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

import org.simple.eventbus.Subscriber;

/**
 * Acts as its own title bar, refresh, item click and group change listener; the adapter calls
 * onGroupChanged when selection flags change.
 */
public class ArrearsPayActivity extends BaseActivity<ArrearsPayPresenter> implements IView, CommonTitleBar.OnTitleBarListener, OnRefreshListener, BaseRecyclerAdapter.OnItemClickListener, ExpandableArrearsAdapter.GroupChangeListener {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.swipeRefreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.llySearch)
    RelativeLayout llySearch;
    @BindView(R.id.checkAll)
    CheckBox checkAll;
    /**
     * Holds the last record list delivered with what 2; it is only read while the groups are
     * rebuilt.
     */
    private List<ParkingArrearRecordDto> records;
    @BindView(R.id.llyPay)
    LinearLayout llyPay;
    @BindView(R.id.tvTotalNum)
    TextView tvTotalNum;
    @BindView(R.id.btArrearsPay)
    SuperButton btArrearsPay;
    /**
     * When both plate and plateColor have text, loads are narrowed to that vehicle; otherwise the
     * general arrears list is loaded.
     */
    private String plate;
    private Map<Integer, String> typeMap = new LinkedHashMap<>();
    private String plateColor;
    private ExpandableArrearsAdapter adapter2;
    /**
     * Backs adapter2 and holds all selection state; every change made to it here is followed by an
     * adapter notify call or an insert.
     */
    private ArrayList<ExpandableGroupEntity> groups = new ArrayList<>();
    /**
     * Closes the screen when a non-null FinishActMsg is posted on the "pay_finish" tag.
     */
    @Subscriber(tag = "pay_finish")
    private void finishAct(FinishActMsg data) {
        if (data != null) {
            finish();
        }
    }
    /**
     * Formatted total of the current selection, written only by updateSummary; the pay branch
     * parses it as a float and stops unless it is above 0.
     */
    String payMoney = "0.0";

    /**
     * A header click toggles its group: an expanded group collapses, and a collapsed one expands
     * and asks for its detail rows by arrears code.
     */
    private void initAdapter2() {
        adapter2 = new ExpandableArrearsAdapter(this,groups);
        adapter2.setGroupChangeListener(this);
        adapter2.setOnHeaderClickListener((adapter, holder, groupPosition) -> {
            ExpandableArrearsAdapter adapter3 = (ExpandableArrearsAdapter) adapter;
            if (adapter3.isGroupExpanded(groupPosition)) {
                adapter3.collapseGroup(groupPosition);
            } else {
                adapter3.expandGroup(groupPosition);
                ExpandableGroupEntity expandableGroupEntity =  groups.get(groupPosition);
                ArrayList<ChildEntity> children = expandableGroupEntity.getChildren();
                // Drops rows from an earlier expansion and recounts at once, so checked rows stop
                // counting until the reload arrives; a fully selected group still counts through
                // its own totals.
                if (CheckUtils.isNotEmpty(children)){
                    children.clear();
                    onGroupChanged();
                }
                // The reply comes back through handleMessage with what 4, carrying the group it
                // was asked for.
                Message detail = Message.obtain(this);
                // The group entity travels in objs so the reply can find its position in groups
                // with indexOf.
                detail.objs = new Object[]{expandableGroupEntity};
                presenter.loadArrearsDetail(detail,expandableGroupEntity.getArrearsCode());
            }
        });
        adapter2.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
               //子节点点击回调

            }
        });
        recyclerView.setAdapter(adapter2);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_arrears_pay;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        if (getIntent() != null) {
            plate = getIntent().getStringExtra("plate");
            plateColor = getIntent().getStringExtra("plateColor");
        }
        ArtUtils.configRecyclerView(recyclerView, new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        refreshLayout.setOnRefreshListener(this);
        // The whole list comes back in one reply, so only pull-to-refresh is enabled.
        refreshLayout.setEnableLoadMore(false);
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("共计:");
        spanUtils.setForegroundColor(Color.parseColor("#555555"));
        spanUtils.append("0.0");
        spanUtils.setForegroundColor(ContextCompat.getColor(this, R.color.price_color));
        spanUtils.append("元");
        spanUtils.setForegroundColor(Color.parseColor("#555555"));
        price.setText(spanUtils.build());

        // Status 11 is set again after a successful load and 12 after an empty one.
        loadDataLayout.setStatus(11);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter2();
        onRefresh(refreshLayout);
    }

    @Override
    public void hideLoading() {
        ResponseDialog.closeLoading();
    }

    @Override
    public void showLoading() {
        ResponseDialog.showLoading(this, "获取数据中...", false);
    }


    @Override
    public void onGroupChanged() {
        if (CheckUtils.isNotEmpty(groups)){
            //统计选中的欠费条数和金额
            int totalNum = 0;
            int totalPrice = 0;
            for (ExpandableGroupEntity group : groups) {
                if (group.isClickAll()){
                    // recordNum is a string and is parsed as an integer here.
                    totalNum = totalNum + Integer.valueOf(group.getRecordNum());
                    totalPrice = totalPrice + group.getArrearageSum();
                }else {
                    ArrayList<ChildEntity> children = group.getChildren();
                    for (ChildEntity childEntity : children) {
                        if (childEntity.isCheck()){
                            totalNum++;
                            totalPrice = totalPrice + childEntity.getArrearMoney();
                        }
                    }
                }
            }
            updateSummary(totalNum, totalPrice);
        }
    }

    @Override
    public void onClicked(View v, int action, String title) {
        switch (action) {
            case 2:
                finish();
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            plate = intent.getStringExtra("plate");
            plateColor = intent.getStringExtra("plateColor");
        }
        if (CheckUtils.hasText(plate) && CheckUtils.hasText(plateColor)) {
            presenter.loadArrearsForPlate(Message.obtain(this),plate, plateColor);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (CheckUtils.hasText(plate) && CheckUtils.hasText(plateColor)) {
            presenter.loadArrearsForPlate(Message.obtain(this),plate, plateColor);
        }else {
            presenter.loadArrearsList(Message.obtain(this));
        }
    }

    @OnClick({R.id.btArrearsPay,R.id.checkAll, R.id.llyPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens PaymentOthersActivity with fromPage set to 1.
            case R.id.btArrearsPay:
                Intent intent = new Intent(this, PaymentOthersActivity.class);
                intent.putExtra("fromPage", 1);
                ArtUtils.startActivity(intent);
                break;
            case R.id.checkAll:
                if (CheckUtils.isNotEmpty(groups)){
                    // isChecked already holds the state after the click. Selecting all flags every
                    // group and any detail rows already loaded, and takes totals from the group
                    // figures: groups of 2 and 3 records with sums 400 and 900 give 5 and 1300.
                    if (checkAll.isChecked()) {
                        //全选
                        int totalNum = 0;
                        int totalPrice = 0;
                        for (ExpandableGroupEntity group : groups) {
                            group.setClickAll(true);
                            totalNum = totalNum + Integer.valueOf(group.getRecordNum());
                            totalPrice = totalPrice + group.getArrearageSum();
                            ArrayList<ChildEntity> children = group.getChildren();
                            for (ChildEntity child : children) {
                                child.setCheck(true);
                            }
                        }
                        adapter2.notifyDataSetChanged();
                        updateSummary(totalNum,totalPrice);
                    } else {
                        // Clearing all unflags every group and row and redraws zeros.
                        int totalNum = 0;
                        int totalPrice = 0;
                        //取消全选
                        for (ExpandableGroupEntity group : groups) {
                            group.setClickAll(false);
                            ArrayList<ChildEntity> children = group.getChildren();
                            for (ChildEntity child : children) {
                                child.setCheck(false);
                            }
                        }
                        adapter2.notifyDataSetChanged();
                        updateSummary(totalNum,totalPrice);
                    }
                }
                break;
            case R.id.llyPay://去缴费

                // Builds a comma-ended id list: a fully selected group adds its arrearsCode, any
                // other group adds the code of each checked row, e.g. "G1,R7,R9,".
                if (CheckUtils.isNotEmpty(groups)) {
                    StringBuilder sb = new StringBuilder();
                    for (ExpandableGroupEntity group : groups) {
                        if (group.isClickAll()){
                            sb.append(group.getArrearsCode()).append(",");
                        }else {
                            ArrayList<ChildEntity> children = group.getChildren();
                            for (ChildEntity child : children) {
                                if (child.isCheck()){
                                    sb.append(child.getCode()).append(",");
                                }
                            }
                        }
                    }
                    LogUtils.debugInfo("补缴订单号----------->"+sb.toString());
                    String arrearsIds = sb.toString();
                    // Nothing is selected or the sum is zero when payMoney is not above 0, so only
                    // a toast is shown.
                    if (Float.parseFloat(payMoney) > 0) {
                        Intent intentPay = new Intent(this, UserPayActivity.class);
                        intentPay.putExtra("arrearsIds", arrearsIds);
                        BoPostpaidDto boPostpaidDto = new BoPostpaidDto();
                        boPostpaidDto.setPayMoney(payMoney);
                        // The payment screen receives the ids and a BoPostpaidDto carrying the
                        // amount and type 4.
                        boPostpaidDto.setType(4);
                        intentPay.putExtra("boPostpaidDto", boPostpaidDto);
                        ArtUtils.startActivity(this,intentPay);
                    } else {
                        showMessage("补缴金额不能为0元");
                    }
                }
            default:
                break;
        }
    }

    @Override
    public ArrearsPayPresenter createPresenter() {
        return new ArrearsPayPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void onItemClick(View v, Object data, int position) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (CheckUtils.hasText(plate) && CheckUtils.hasText(plateColor)) {
            presenter.loadArrearsForPlate(Message.obtain(this),plate, plateColor);
        }else {
            presenter.loadArrearsList(Message.obtain(this));
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Stops the refresh animation and shows the empty state; the groups and their
            // selection are left as they were.
            case 100: {
                this.refreshLayout.finishRefresh();
                loadDataLayout.setStatus(12);
                loadDataLayout.setEmptyText("暂无数据");
                break;
            }
            // Rebuilds every group from the new records, with empty children and fresh entities,
            // so earlier selections are discarded and the summary is reset.
            case 2:
                this.refreshLayout.finishRefresh();
                loadDataLayout.setStatus(11);
                records = (List<ParkingArrearRecordDto>) msg.obj;
                groups.clear();
                for (ParkingArrearRecordDto record : records) {
                    ExpandableGroupEntity groupEntity = new ExpandableGroupEntity();
                    groupEntity.setPlate(record.getPlate());
                    groupEntity.setPlateColor(record.getPlateColor());
                    if (CheckUtils.hasText(record.getArrearageSum())){
                        // A blank sum is left unset on the entity rather than parsed.
                        groupEntity.setArrearageSum(Integer.parseInt(record.getArrearageSum()));
                    }
                    groupEntity.setChildren(new ArrayList<>());
                    groupEntity.setArrearsCode(record.getArrearsCode());
                    groupEntity.setRecordNum(record.getRecordNum());
                    groups.add(groupEntity);
                }
                adapter2.notifyDataSetChanged();
                updateSummary(0, 0);
                break;
            // What 3 is received but nothing is done.
            case 3:
                break;
            case 4://加载车辆下账单详情
                // obj carries the detail rows and objs[0] the group they were requested for.
                ArrayList<ChildEntity> list = (ArrayList<ChildEntity>) msg.obj;
                int position = groups.indexOf(msg.objs[0]);
                if (position >= 0) {
                    ExpandableGroupEntity expandableGroupEntity = groups.get(position);
                    // Rows for a group that was fully selected before they arrived are shown
                    // checked to match.
                    if (expandableGroupEntity.isClickAll()){
                        for (ChildEntity arrearageRecordDto : list) {
                            arrearageRecordDto.setCheck(true);
                        }
                    }
                    expandableGroupEntity.setChildren(list);
                    // The rows are inserted under the group they were asked for, while it is
                    // still listed.
                    adapter2.insertChildren(position); //增加
                }
                break;
            default:
                break;
        }
    }

    /**
     * Redraws the count and amount labels. The integer total is formatted as a string by
     * MoneyUtils. If formatting throws, payMoney keeps its previous value and the label shows
     * that. "Select all" is checked only when the count is above 0 and every group is fully
     * selected.
     */
    private void updateSummary(int totalNum, int totalPrice) {
        //更新选中的明细显示
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("共");
        spanUtils.setForegroundColor(Color.parseColor("#555555"));
        spanUtils.append(String.valueOf(totalNum));
        spanUtils.setForegroundColor(ContextCompat.getColor(this, R.color.price_color));
        spanUtils.append("条");
        spanUtils.setForegroundColor(Color.parseColor("#555555"));
        SpannableStringBuilder spannableStringBuilder = spanUtils.build();
        tvTotalNum.setText(spannableStringBuilder);
        try {
            payMoney = MoneyUtils.formatMoney(String.valueOf(totalPrice));
        } catch (Exception e) {
            e.printStackTrace();
        }
        SpanUtils spanUtils1 = new SpanUtils();
        spanUtils1.append("共计:");
        spanUtils1.setForegroundColor(Color.parseColor("#555555"));
        spanUtils1.append(payMoney);
        spanUtils1.setForegroundColor(ContextCompat.getColor(this, R.color.price_color));
        spanUtils1.append("元");
        spanUtils1.setForegroundColor(Color.parseColor("#555555"));
        SpannableStringBuilder spannableStringBuilder1 = spanUtils1.build();
        price.setText(spannableStringBuilder1);
        // Only the clickAll flags count here: a group whose rows were all checked one by one, but
        // never flagged, leaves "select all" unchecked. With no groups the count is 0, so it stays
        // unchecked.
        boolean allSelected = totalNum > 0;
        for (ExpandableGroupEntity group : groups) {
            if (!group.isClickAll()) {
                allSelected = false;
            }
        }
        checkAll.setChecked(allSelected);
    }

    @Override
    public void showMessage(String s) {
        ToastUtils.show(s);
    }

}
