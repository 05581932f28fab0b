/*
 * Binds each service-outlet row of include_info_layout from a WebsiteServiceBean: title, address
 * and distance text, with fixed text sizes for the title and address.
 */
package com.welrania.qt.adapter;

import android.content.Context;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.temp.WebsiteServiceBean;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcViewHolder;

/**
 * Describe:服务网点
 */

public class WebsiteServiceAdapter extends BaseRecyclerAdapter<WebsiteServiceBean> {

    public WebsiteServiceAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(UcViewHolder holder, WebsiteServiceBean websiteServiceBean, int position) {

        holder.setText(R.id.car_name, websiteServiceBean.getTitle());
        holder.setText(R.id.tv_adress,websiteServiceBean.getAddress());
        holder.setText(R.id.distance, websiteServiceBean.getDistance());
        // The sizes are set on every bind rather than once, so every recycled row gets 16 for the
        // title and 14 for the address.
        holder.setTextSize(R.id.car_name,16);
        holder.setTextSize(R.id.tv_adress,14);
    }

    @Override
    protected int getLayoutId(int viewType, WebsiteServiceBean websiteServiceBean) {
        return R.layout.include_info_layout;
    }
}
