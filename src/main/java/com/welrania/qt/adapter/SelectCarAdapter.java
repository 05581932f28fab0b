/*
 * Binds each cached parking record to a row showing its plate, styled by plate colour.
 */
package com.welrania.qt.adapter;

import android.content.Context;
import android.widget.TextView;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.model.entity.ParkingRecordCacheDto;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.PlateColors;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcViewHolder;

public class SelectCarAdapter  extends BaseRecyclerAdapter<ParkingRecordCacheDto> {

    private Context viewContext;

    public SelectCarAdapter(Context context) {
        super(context);
        this.viewContext=context;
    }

    @Override
    protected int getLayoutId(int position, ParkingRecordCacheDto bean) {
        return R.layout.item_select_car_layout;
    }

    @Override
    protected void convert(UcViewHolder holder, ParkingRecordCacheDto bean, int position) {
        // When the plate is empty no text is set, so the view keeps what it showed before. The
        // colour styling below runs either way.
        if(CheckUtils.isNotEmpty(bean.getPlate())){
            holder.setText(R.id.plate, bean.getPlate());
        }
        TextView tvPlance =holder.getView(R.id.plate);
        PlateColors.showPlateImage(viewContext,bean.getPlateColor(),tvPlance);
    }
}
