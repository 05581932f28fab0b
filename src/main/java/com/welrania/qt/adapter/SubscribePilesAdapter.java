/*
 * Fills the shared subscribe-car row layout for piles, showing name, address, free fast-space
 * count, service fee and price.
 */
package com.welrania.qt.adapter;

import android.content.Context;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.temp.SubscribePilesBean;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcViewHolder;

public class SubscribePilesAdapter extends BaseRecyclerAdapter<SubscribePilesBean> {

    public SubscribePilesAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(UcViewHolder holder, SubscribePilesBean item, int pos) {
        holder.setText(R.id.tv_name,item.getTitle());
        holder.setText(R.id.tv_adress,item.getAddress());
        // Unlike the berth adapter, counts and prices are set as returned and no unit suffixes are
        // appended here.
        holder.setText(R.id.tv_yes_num,item.getFastEmptyNum());
        holder.setText(R.id.tv_service_cost,item.getServicePrice());
        holder.setText(R.id.tv_stop_cost,item.getPrice());
    }

    @Override
    protected int getLayoutId(int viewType, SubscribePilesBean item) {
        return R.layout.item_subscribe_car_layout;
    }
}
