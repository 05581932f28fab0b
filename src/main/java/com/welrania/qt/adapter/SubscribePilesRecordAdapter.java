/*
 * Shows pile records in the hire-record row layout by reusing its fields: the title slot holds the
 * name, the plate slot the address and the price slot the fee.
 */
package com.welrania.qt.adapter;

import android.content.Context;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.temp.SubscribePilesBean;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcViewHolder;

public class SubscribePilesRecordAdapter extends BaseRecyclerAdapter<SubscribePilesBean> {

    public SubscribePilesRecordAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(UcViewHolder holder, SubscribePilesBean item, int pos) {
        holder.setText(R.id.tv_adress,item.getTitle());
        holder.setText(R.id.tv_car_num,"详细地址: "+item.getAddress());
        // The price gets a label prefix and a yuan suffix, e.g. 12 gives "停车费用: 12元".
        holder.setText(R.id.tv_hire_price,"停车费用: "+item.getPrice()+"元");
        holder.setText(R.id.tv_time,item.getOpenTime());
    }

    @Override
    protected int getLayoutId(int viewType, SubscribePilesBean item) {
        return R.layout.item_hire_record_layout;
    }
}
