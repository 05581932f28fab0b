/*
 * Fills each lease-record row of item_hire_record_layout from a HireRecordBean: address, space
 * number, fee with a yuan suffix and start time, then a status label chosen from hireStatus.
 */
package com.welrania.qt.adapter;

import android.content.Context;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.temp.HireRecordBean;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcViewHolder;

/**
 * Describe:租赁记录
 */

public class HireRecordAdapter extends BaseRecyclerAdapter<HireRecordBean> {

    public HireRecordAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(UcViewHolder holder, HireRecordBean hireRecordBean, int position) {
        holder.setText(R.id.tv_adress, hireRecordBean.address);
        holder.setText(R.id.tv_car_num, "车位编号:"+hireRecordBean.carNum);
        holder.setText(R.id.tv_hire_price,"租赁费用:"+hireRecordBean.hirePrice+"元");
        holder.setText(R.id.tv_time,hireRecordBean.startTime);

        // hireStatus is compared as a string: "0" shows 租用中, "1" 待使用 and "2" 已结束; any other value,
        // including null, sets no status text on this bind.
        if("0".equals(hireRecordBean.hireStatus)){
            holder.setText(R.id.tv_status,"租用中");
        }else if("1".equals(hireRecordBean.hireStatus)){
            holder.setText(R.id.tv_status,"待使用");
        }else if("2".equals(hireRecordBean.hireStatus)){
            holder.setText(R.id.tv_status,"已结束");
        }
    }

    @Override
    protected int getLayoutId(int viewType, HireRecordBean hireRecordBean) {
        return R.layout.item_hire_record_layout;
    }
}
