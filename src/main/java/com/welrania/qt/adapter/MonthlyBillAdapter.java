/*
 * Lists account records grouped by month: each group has a header with a month label and two
 * totals, followed by all of its records, because getChildrenCount ignores any expanded state.
 * Records are sorted by their orderType string in both places. Types 0, 3 and 5 add money and
 * types 1, 2 and 4 subtract it, so the header totals and the signs on the rows agree. A record of
 * any other type is left out of the totals, and its row is bound with no type label or amount.
 */
package com.welrania.qt.adapter;

import android.content.Context;
import android.graphics.Color;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.model.entity.ChildBean;
import com.welrania.qt.mvp.model.entity.GroupBean;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.DateUtils;
import com.welrania.qt.mvp.ui.utils.NumberFormats;
import com.welrania.qt.mvp.ui.utils.SpanUtils;
import com.welrania.qt.mvp.ui.widget.groupadapter.adapter.GroupedRecyclerViewAdapter;
import com.welrania.qt.mvp.ui.widget.groupadapter.holder.BaseViewHolder;

import java.util.ArrayList;

public class MonthlyBillAdapter extends GroupedRecyclerViewAdapter {

    /**
     * The caller's list, kept as is. A null list gives zero groups, and a group with null children
     * gives zero rows.
     */
    private ArrayList<GroupBean> groups;

    public MonthlyBillAdapter(Context context, ArrayList<GroupBean> groups) {
        super(context);
        this.groups = groups;
    }





    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // There is no expand check, so every group always shows all of its children.
        ArrayList<ChildBean> childEntities = groups.get(groupPosition).getChildren();
        return childEntities == null ? 0 : childEntities.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_report_forms_layout;
    }



    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, final int groupPosition) {
        GroupBean group = groups.get(groupPosition);
        // The getTeam value becomes the label; for example, 5 reads "5月账单".
        holder.setText(R.id.tv_header, group.getTeam() + "月账单");
        // p collects spending and c collects recharges.
        double p = 0;
        double c = 0;
        // Types 0, 3 and 5 count towards the recharge total, types 1, 2 and 4 towards spending
        for (int i = 0; group.getChildren() != null && i < group.getChildren().size(); i++) {
             ChildBean child = group.getChildren().get(i);
            if ("0".equals(child.getOrderType())) {
                // changeMoney has to parse as a double; any other value makes parseDouble throw,
                // and nothing here catches it. Example: children of type 0 "50", type 1 "3.5" and
                // type 4 "2" give c 50.0 and p 5.5.
                double change_mon = Double.parseDouble(child.getChangeMoney());
                c = c + change_mon;
            } else if ("1".equals(child.getOrderType())) {
                double change_mon = Double.parseDouble(child.getChangeMoney());
                p = p + change_mon;
            } else if ("2".equals(child.getOrderType())) {
                double change_mon = Double.parseDouble(child.getChangeMoney());
                p = p + change_mon;
            } else if ("3".equals(child.getOrderType())) {
                double change_mon = Double.parseDouble(child.getChangeMoney());
                c = c + change_mon;
            } else if ("4".equals(child.getOrderType())) {
                double change_mon = Double.parseDouble(child.getChangeMoney());
                p = p + change_mon;
            } else if ("5".equals(child.getOrderType())) {
                double change_mon = Double.parseDouble(child.getChangeMoney());
                c = c + change_mon;
            }
        }
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("本月消费总金额:");
        // The totals go through String.valueOf before formatting, so 5.5 is passed as "5.5".
        spanUtils.append("¥"+ NumberFormats.formatAmount(String.valueOf(p)));
        spanUtils.setForegroundColor(Color.parseColor("#F8B551"));
        spanUtils.append("充值总金额:");
        spanUtils.append("￥"+ NumberFormats.formatAmount(String.valueOf(c)));
        spanUtils.setForegroundColor(Color.parseColor("#F8B551"));
        holder.setText(R.id.tv_child,spanUtils.build().toString());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {}

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, final int groupPosition, final int childPosition) {
        ChildBean child = groups.get(groupPosition).getChildren().get(childPosition);
        // Uses the same type codes as the header. The sign is put in front of the raw changeMoney;
        // for example, type 1 with "3.5" shows "-3.5".
        if("0".equals(child.getOrderType())){
            holder.setText(R.id.tv_inactive,"充值");
            holder.setText(R.id.tv_price,"+"+child.getChangeMoney());
        }else if("1".equals(child.getOrderType())){
            holder.setText(R.id.tv_inactive,"道路-付费");
            holder.setText(R.id.tv_price,"-"+child.getChangeMoney());
        }else if("2".equals(child.getOrderType())){
            holder.setText(R.id.tv_inactive,"停车场--付费");
            holder.setText(R.id.tv_price,"-"+child.getChangeMoney());
        }else if("3".equals(child.getOrderType())){
            holder.setText(R.id.tv_inactive,"退费");
            holder.setText(R.id.tv_price,"+"+child.getChangeMoney());
        }else if("4".equals(child.getOrderType())){
            holder.setText(R.id.tv_inactive,"补缴");
            holder.setText(R.id.tv_price,"-"+child.getChangeMoney());
        }else if("5".equals(child.getOrderType())){
            holder.setText(R.id.tv_inactive,"注册送");
            holder.setText(R.id.tv_price,"+"+child.getChangeMoney());
        }
        // opTime has to be a whole-number string because it is parsed as a long before formatting.
        // An empty value shows the fallback text instead.
        if(CheckUtils.isNotEmpty(child.getOpTime())){
            holder.setText(R.id.tv_time,DateUtils.formatTimestamp(Long.parseLong(child.getOpTime())));
        }else {
            holder.setText(R.id.tv_time,"时间获取失败");
        }

    }



}
