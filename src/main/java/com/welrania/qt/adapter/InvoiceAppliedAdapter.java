/*
 * Binds each payment of an applied invoice to a row with a type-and-name title, the pay time and
 * the amount followed by 元.
 */
package com.welrania.qt.adapter;

import android.content.Context;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.model.entity.InvoiceHisDetaiPayListDto;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcViewHolder;

public class InvoiceAppliedAdapter extends BaseRecyclerAdapter<InvoiceHisDetaiPayListDto>  {


    public InvoiceAppliedAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId(int position, InvoiceHisDetaiPayListDto bean) {
        return R.layout.item_bill_already_apply_layout;
    }

    @Override
    protected void convert(UcViewHolder holder, InvoiceHisDetaiPayListDto childContent, int position) {
        // The title appears only when both parts are present, e.g. A and B give A-B. If either
        // part is missing, the row gets an empty title rather than half of it.
        if (CheckUtils.isNotEmpty(childContent.getOrderTypeName()) && CheckUtils.isNotEmpty(childContent.getOpmName())) {
            holder.setText(R.id.tvName, childContent.getOrderTypeName() + "-" + childContent.getOpmName());
        } else {
            holder.setText(R.id.tvName, "");
        }
        holder.setText(R.id.tvTime, childContent.getPayTime());
        holder.setText(R.id.tvPrice, childContent.getPayMoney() + "元");
    }
}
