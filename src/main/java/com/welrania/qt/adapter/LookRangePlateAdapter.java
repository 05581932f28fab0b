/*
 * Binds a list of plain strings into item_look_range_layout rows, writing each string into the
 * plate view; every row uses the same layout whatever its position.
 */
package com.welrania.qt.adapter;

import android.content.Context;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcViewHolder;

public class LookRangePlateAdapter extends BaseRecyclerAdapter<String> {


    public LookRangePlateAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(UcViewHolder holder, String item, int position) {
        holder.setText(R.id.plate, item);
    }

    @Override
    protected int getItemLayoutId(int position, String item) {
        return R.layout.item_look_range_layout;
    }

}
