/*
 * Binds parking history entries into item_bill_apply_layout rows. The entry picture is loaded by
 * URL, and the lot name, plate and entry and exit times are written, with empty values replaced by
 * blanks or bare labels. The plate view is passed with the plate colour to
 * PlateColors.showPlateImage after its text is set. The berth selector and price views in that
 * layout are hidden on every bind.
 */
package com.welrania.qt.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.model.entity.ParklotRecordHisPageDto;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ImageLoader;
import com.welrania.qt.mvp.ui.utils.PlateColors;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcViewHolder;

public class ParkingRecordAdapter extends BaseRecyclerAdapter<ParklotRecordHisPageDto> {

    private Context context;

    public ParkingRecordAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void convert(UcViewHolder holder, ParklotRecordHisPageDto item, int position) {
        // These are hidden unconditionally because this adapter never fills them, so a row shows
        // only the picture, lot name, plate and times.
        holder.setVisible(R.id.checkBerth, false);
        holder.setVisible(R.id.price, false);
        holder.setVisible(R.id.priceTxt, false);

        ImageLoader.getInstance().loadUrl(context, item.getInPic(),(ImageView) holder.getView(R.id.carPic));
        if (CheckUtils.isNotEmpty(item.getParklotName())) {
            holder.setText(R.id.sectionName, item.getParklotName());
        }else {
            holder.setText(R.id.sectionName, "");
        }

        TextView tvCarPlate = (TextView) holder.getView(R.id.plate);
        if (CheckUtils.isNotEmpty(item.getPlate())) {
            tvCarPlate.setText(item.getPlate());
        }else {
            tvCarPlate.setText("");
        }
        PlateColors.showPlateImage(context, item.getPlateColor(), tvCarPlate);

        // An empty time leaves only the label, for example "驶入时间:" with no trailing space, while a
        // present time adds a space before the value.
        if (CheckUtils.isNotEmpty(item.getInTime())) {
            holder.setText(R.id.inTime, "驶入时间: " +item.getInTime());
        }else {
            holder.setText(R.id.inTime, "驶入时间:");
        }
        if (CheckUtils.isNotEmpty(item.getOutTime())) {
            holder.setText(R.id.outTime, "离开时间: " +item.getOutTime());
        }else {
            holder.setText(R.id.outTime, "离开时间:");
        }

    }

    @Override
    protected int getItemLayoutId(int position, ParklotRecordHisPageDto item) {
        return R.layout.item_bill_apply_layout;
    }

}
