/*
 * Renders the member's registered vehicles: photo, plate, formatted registration time, owner name
 * and an approval-status badge. Status 0 shows an authentication button instead of a badge, 1 to 3
 * show a pending, passed or rejected image, and anything else hides both. The authentication
 * button opens CarAuthenticationActivity with the vehicle and its status, which requires the
 * adapter's context to be an Activity.
 */
package com.welrania.qt.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.model.entity.MebVehicleDto;
import com.welrania.qt.mvp.ui.activity.CarAuthenticationActivity;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.DateUtils;
import com.welrania.qt.mvp.ui.utils.ImageLoader;
import com.welrania.qt.mvp.ui.utils.PlateColors;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcViewHolder;

import me.jessyan.art.utils.ArtUtils;

public class CarManagerAdapter extends BaseRecyclerAdapter<MebVehicleDto> {

    /**
     * Used for image loading, plate colouring and starting activities; it is cast to Activity on
     * click.
     */
    private Context context;

    public CarManagerAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void convert(UcViewHolder holder, MebVehicleDto item, int pos) {
        // Loaded on every bind, so a recycled row's ImageView is re-pointed at this vehicle's
        // panorama.
        ImageLoader.getInstance().loadUrl(context, item.getPanorama(), (ImageView) holder.getView(R.id.img_car));
        if (CheckUtils.isNotEmpty(item.getPlate())) {
            holder.setText(R.id.tv_car_plate, item.getPlate());
        } else {
            holder.setText(R.id.tv_car_plate, "");
        }
        // sysTime is parsed with Long.parseLong before formatting; a non-numeric value throws
        // NumberFormatException during binding.
        if (CheckUtils.isNotEmpty(item.getSysTime())) {
            holder.setText(R.id.tv_time, DateUtils.formatDateMinute(Long.parseLong(item.getSysTime())));
        } else {
            holder.setText(R.id.tv_time, "");
        }
        // The owner line is hidden rather than emptied when there is no name.
        if (CheckUtils.isNotEmpty(item.getOwenerName())) {
            holder.setText(R.id.tv_name, "车主姓名: "+item.getOwenerName());
            holder.setVisible(R.id.tv_name,true);
        } else {
            holder.setVisible(R.id.tv_name,false);
        }
        //待审核 通过 不通过 未申请
        if("0".equals(item.getApprovalStatus())){//未申请
            // Each status branch sets both views' visibility explicitly, because a recycled row
            // may carry the other state; e.g. status "2" hides the button and shows the passed
            // image.
            holder.setVisible(R.id.toAuthentication,true);
            holder.setVisible(R.id.tv_status,false);
        }else if("1".equals(item.getApprovalStatus())){//待审核
            holder.setImageResource(R.id.tv_status,R.drawable.img_checking);
            holder.setVisible(R.id.toAuthentication,false);
            holder.setVisible(R.id.tv_status,true);
        }else if("2".equals(item.getApprovalStatus())){//通过
            holder.setImageResource(R.id.tv_status,R.drawable.img_haspass);
            holder.setVisible(R.id.toAuthentication,false);
            holder.setVisible(R.id.tv_status,true);
        }else if("3".equals(item.getApprovalStatus())){//不通过
            holder.setImageResource(R.id.tv_status,R.drawable.img_nopass);
            holder.setVisible(R.id.toAuthentication,false);
            holder.setVisible(R.id.tv_status,true);
        }else{
            holder.setVisible(R.id.toAuthentication,false);
            holder.setVisible(R.id.tv_status,false);
        }
        // Plate colour is applied to the same TextView after its plate text is set.
        TextView tvCarPlate = (TextView) holder.getView(R.id.tv_car_plate);
        PlateColors.showPlateImage(context, item.getPlateColor(), tvCarPlate);

        holder.setOnClickListener(R.id.toAuthentication, v->{
            Intent intent = new Intent(context, CarAuthenticationActivity.class);
            intent.putExtra("MebVehicleDto", item);
            intent.putExtra("approvalStatus", item.getApprovalStatus());
            // The cast fails with ClassCastException if the adapter was built with a non-Activity
            // context.
            ArtUtils.startActivity((Activity)context, intent);
        });
    }

    @Override
    protected int getLayoutId(int viewType, MebVehicleDto item) {
        return R.layout.item_car_manager_layout;
    }
}
