/*
 * Binds ConsultListDto entries into item_notice rows, copying the title and the getPubDate value
 * straight into their views with no empty checks, so whatever the getters return is what setText
 * receives.
 */
package com.welrania.qt.adapter;

import android.content.Context;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.model.entity.ConsultListDto;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcViewHolder;

public class NoticeAdapter extends BaseRecyclerAdapter<ConsultListDto> {


    public NoticeAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(UcViewHolder holder, ConsultListDto item, int position) {
        holder.setText(R.id.tvTitle, item.getTitle());
        holder.setText(R.id.tvTime, item.getPubDate());
    }

    @Override
    protected int getItemLayoutId(int position, ConsultListDto item) {
        return R.layout.item_notice;
    }

}
