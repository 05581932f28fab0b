/*
 * Binds each AddressDto search result to a list row showing its name, its address and, when both
 * the result point and the origin given at construction are known, the distance between them in
 * km. A missing name or address falls back to a fixed failure text. A missing point or origin
 * leaves the distance blank.
 */
package com.welrania.qt.adapter;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.welrania.fuyang.R;
import com.welrania.qt.mvp.model.entity.AddressDto;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.GeoUtils;
import com.welrania.qt.mvp.ui.utils.NumberFormats;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcViewHolder;

public class AddressSearchAdapter extends BaseRecyclerAdapter<AddressDto> {

    /**
     * Reference point for every distance in the list. When it is null, every row's distance is
     * blank.
     */
    private LatLonPoint origin;

    public AddressSearchAdapter(Context context,LatLonPoint origin) {
        super(context);
        this.origin=origin;
    }

    @Override
    protected int getLayoutId(int position, AddressDto bean) {
        return R.layout.item_seach_list;
    }

    @Override
    protected void convert(UcViewHolder holder,AddressDto bean, int position) {
        if(CheckUtils.isNotEmpty(bean.getName())){
            holder.setText(R.id.address,bean.getName());
        }else {
            holder.setText(R.id.address,"获取位置失败");
        }
        if(CheckUtils.isNotEmpty(bean.getAddr())){
            holder.setText(R.id.city,bean.getAddr());
        }else{
            holder.setText(R.id.city,"获取详细地址失败");
        }


        if(CheckUtils.isNotNull(bean.getLatLonPoint()) && CheckUtils.isNotNull(origin)){
            // The distance is turned into a string and passed to formatMoney. Each branch below
            // computes the same formatted value again for the text it shows.
            String format = NumberFormats.formatMoney(""+GeoUtils.calculateDistance(origin, bean.getLatLonPoint()));
            // formatMoney keeps the leading zero below 1 km; a value without one gets it here
            if(format.startsWith(".")){
                holder.setText(R.id.tvDistance,"0"+NumberFormats.formatMoney(""+GeoUtils.calculateDistance(origin, bean.getLatLonPoint()))+"km");

            }else {
                holder.setText(R.id.tvDistance,NumberFormats.formatMoney(""+GeoUtils.calculateDistance(origin, bean.getLatLonPoint()))+"km");

            }
        }else {
            // Set explicitly because RecyclerView reuses holders, so a recycled row would
            // otherwise keep an earlier distance.
            holder.setText(R.id.tvDistance,"");
        }
    }

}
