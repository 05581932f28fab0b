/*
 * Fills the shared subscribe-car row layout for bookable parking berths: name, address, free
 * slow-space count, service fee, hourly parking price and distance.
 */
package com.welrania.qt.adapter;

import android.content.Context;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.temp.SubscribeBerthBean;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcViewHolder;

public class SubscribeBerthAdapter extends BaseRecyclerAdapter<SubscribeBerthBean> {

    public SubscribeBerthAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(UcViewHolder holder, SubscribeBerthBean item, int pos) {
        holder.setText(R.id.tv_name,item.getTitle());
        holder.setText(R.id.tv_adress,item.getAddress());
        // The count and distance are shown as returned by the bean; only the two prices get units,
        // e.g. stop price 5 shows "5元/小时".
        holder.setText(R.id.tv_yes_num,item.getSlowEmptyNum());
        holder.setText(R.id.tv_service_cost,item.getServicePrice()+"元");
        holder.setText(R.id.tv_stop_cost,item.getStopPrice()+"元/小时");
        holder.setText(R.id.distance,item.getDistance());
    }

    @Override
    protected int getLayoutId(int viewType, SubscribeBerthBean item) {
        return R.layout.item_subscribe_car_layout;
    }
}
