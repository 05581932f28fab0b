/*
 * Shows invoice history grouped by month. Every group gets a header with its month plus 月 and one
 * child row per invoice, and no group has a footer. Group and child counts are read from the list
 * passed at construction each time they are asked for, so the caller must notify the adapter after
 * changing that list. Each child shows title, time, amount and a status text looked up in the
 * INVOICE_STATUS dictionary. Two status codes also show a status image.
 */
package com.welrania.qt.adapter;

import android.content.Context;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.model.entity.InvoiceHisDto;
import com.welrania.qt.mvp.model.entity.InvoiceHisListDto;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.DictionaryUtils;
import com.welrania.qt.mvp.ui.widget.groupadapter.adapter.GroupedRecyclerViewAdapter;
import com.welrania.qt.mvp.ui.widget.groupadapter.holder.BaseViewHolder;

import java.util.ArrayList;

import me.jessyan.art.utils.LogUtils;

public class InvoiceHisAdapter extends GroupedRecyclerViewAdapter {

    private ArrayList<InvoiceHisDto> groups;

    public InvoiceHisAdapter(Context context, ArrayList<InvoiceHisDto> groups) {
        super(context);
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        // A null group list yields an empty adapter. A null child list yields a header with no
        // children.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        InvoiceHisDto groupContent = groups.get(groupPosition);
        ArrayList<InvoiceHisListDto> listDtos = groupContent.getListDtos();
        return listDtos == null ? 0 : listDtos.size();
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
        return R.layout.item_bill_apply_header_layout;
    }

    @Override
    public int getFooterLayout(int viewType) {
        // Returns 0 since hasFooter is false for every group.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_bill_apply_his_layout;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        InvoiceHisDto groupContent = groups.get(groupPosition);
        if (CheckUtils.isNotEmpty(groupContent.getOpMonth())) {
            holder.setText(R.id.tvHeader, groupContent.getOpMonth() + "月");
        } else {
            holder.setText(R.id.tvHeader, "");
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        // Relies on getChildrenCount: a group whose child list is null reports 0 children.
        InvoiceHisListDto childContent = groups.get(groupPosition).getListDtos().get(childPosition);

        if (CheckUtils.isNotEmpty(childContent.getInvoiceTitle())) {
            holder.setText(R.id.tvName, childContent.getInvoiceTitle());
        } else {
            holder.setText(R.id.tvName, "");
        }
        if (CheckUtils.isNotEmpty(childContent.getOpTime())) {
            holder.setText(R.id.tvTime, childContent.getOpTime());
        } else {
            holder.setText(R.id.tvTime, "");
        }
        holder.setText(R.id.tvPrice, childContent.getInvoiceMoney() + "元");
        // Maps the raw status code to display text, with 失败 passed as the fallback value.
        String invoiceStatus = DictionaryUtils.getDmValue("INVOICE_STATUS", childContent.getInvoiceStatus(), "失败");
        LogUtils.debugLongInfo("------------------->" + invoiceStatus);
        holder.setText(R.id.tvStatus, invoiceStatus);

        // Only statuses 20 and 21 show the image, with the success and fail drawables. Every other
        // code, including 1, 2, 22 and unknown ones, hides it so a reused row drops an earlier
        // image.
        if ("2".equals(childContent.getInvoiceStatus())) {
            holder.setVisible(R.id.imgStatus, false);
        } else if ("20".equals(childContent.getInvoiceStatus())) {
            holder.setVisible(R.id.imgStatus, true);
            holder.setImageResource(R.id.imgStatus, R.drawable.user_bill_success);
        } else if ("21".equals(childContent.getInvoiceStatus())) {
            holder.setVisible(R.id.imgStatus, true);
            holder.setImageResource(R.id.imgStatus, R.drawable.user_bill_fail);
        } else if ("22".equals(childContent.getInvoiceStatus())) {
            holder.setVisible(R.id.imgStatus, false);
        } else if ("1".equals(childContent.getInvoiceStatus())) {
            holder.setVisible(R.id.imgStatus, false);
        } else {
            holder.setVisible(R.id.imgStatus, false);
        }
    }

}
