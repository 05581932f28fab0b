/*
 * Fills one row of item_record_list_layout per ParkingRecordDto, writing plate, colour name, entry
 * time and paid amount into its text views.
 */
package com.welrania.qt.adapter;

import android.content.Context;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.model.entity.ParkingRecordDto;
import com.welrania.qt.mvp.ui.utils.PlateColors;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcViewHolder;

/**
 * The parking records of a plate: plate, colour, entry time and amount.
 */
public class RecordListAdapter extends BaseRecyclerAdapter<ParkingRecordDto> {

    public RecordListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId(int viewType, ParkingRecordDto item) {
        return R.layout.item_record_list_layout;
    }

    @Override
    protected void convert(UcViewHolder holder, ParkingRecordDto item, int position) {
        holder.setText(R.id.tvPlate, item.getPlate());
        // The record holds a colour code, and PlateColors turns it into the name shown.
        holder.setText(R.id.tvColor, PlateColors.colorCodeToName(item.getPlateColor()));
        holder.setText(R.id.tvTime, "入场时间: " + item.getStartTime());
        // The amount gets a yuan sign in front, so 5 shows as ¥5.
        holder.setText(R.id.tvMoney, "¥" + item.getPayMoney());
    }
}
