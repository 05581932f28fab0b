/*
 * Fills one list row per BerthManageBean: BaseRecyclerAdapter takes each row's layout from
 * getLayoutId and hands the holder and item to convert, which writes the five text views.
 */
package com.welrania.qt.adapter;

import android.content.Context;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.temp.BerthManageBean;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcViewHolder;

/**
 * The owner's shared berths: name, address, berth number, how many have rented it and the total
 * rent taken.
 */
public class BerthAdapter extends BaseRecyclerAdapter<BerthManageBean> {

    public BerthAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(UcViewHolder holder, BerthManageBean item, int position) {
        holder.setText(R.id.tv_name, item.getTitle());
        holder.setText(R.id.tv_adress, item.getAdress());
        // Each value follows a fixed label, and the count and income also get a unit, so a hire
        // number of 3 shows as 租用人数:3人.
        holder.setText(R.id.tv_berth_code, "车位编号:" + item.getBerthCode());
        holder.setText(R.id.tv_hire_num, "租用人数:" + item.getHireNum() + "人");
        holder.setText(R.id.tv_total_price, "累计收入:" + item.getTotlePrice() + "元");
    }

    @Override
    protected int getLayoutId(int viewType, BerthManageBean item) {
        // Every row uses the same layout, whatever the item.
        return R.layout.item_berth_manage_layout;
    }
}
