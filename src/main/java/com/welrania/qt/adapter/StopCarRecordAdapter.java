/*
 * Binds parking reservation records into the hire-record row layout: title, plate, reservation
 * time and a status label.
 */
package com.welrania.qt.adapter;

import android.content.Context;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.temp.StopCarRecordBean;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcViewHolder;

public class StopCarRecordAdapter extends BaseRecyclerAdapter<StopCarRecordBean> {

    public StopCarRecordAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(UcViewHolder holder, StopCarRecordBean item, int pos) {
        holder.setText(R.id.tv_adress,item.getTitle());
        holder.setText(R.id.tv_car_num,"车牌号:"+item.getPlate());
        holder.setText(R.id.tv_time,"预约时间:"+item.getTime());
        // Hidden because this list reuses the hire-record layout without a price.
        holder.setVisible(R.id.tv_hire_price,false);

        // A true status reads as driven in and false as cancelled, so every bind overwrites the
        // label.
        if(item.getStatus()){
           holder.setText(R.id.tv_status,"已驶入");
        }else{
            holder.setText(R.id.tv_status,"已取消");
        }

    }

    @Override
    protected int getLayoutId(int viewType, StopCarRecordBean item) {
        return R.layout.item_hire_record_layout;
    }
}
