/*
 * Fills the shared subscribe-car row layout with a shared parking lot's title, address and start
 * and end time, and hides the parking-price and free-space sections.
 */
package com.welrania.qt.adapter;

import android.content.Context;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.temp.ShareParkCarBean;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcViewHolder;

public class ShareParkCarAdapter extends BaseRecyclerAdapter<ShareParkCarBean>{

    public ShareParkCarAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(UcViewHolder holder, ShareParkCarBean item, int pos) {
        holder.setText(R.id.tv_name,item.getTitle());
        holder.setText(R.id.tv_adress,item.getAddress());
        // Joins start and end with a hyphen, e.g. 08:00 and 20:00 give "时间:08:00-20:00".
        holder.setText(R.id.tv_service,"时间:"+item.getStartTime()+"-"+item.getEndTime());
        holder.setVisible(R.id.lly_stop_price,false);
        holder.setVisible(R.id.lly_yes,false);

    }

    @Override
    protected int getLayoutId(int viewType, ShareParkCarBean item) {
        return R.layout.item_subscribe_car_layout;
    }
}
