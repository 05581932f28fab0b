/*
 * Binds a list of plain strings to rows of item_buy_card_search_layout, writing each string into
 * tvName.
 */
package com.welrania.qt.adapter;

import android.content.Context;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcViewHolder;

public class BuyCardSearchAdapter extends BaseRecyclerAdapter<String> {

    public BuyCardSearchAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(UcViewHolder holder, String item, int pos) {
        // Empty items still set an empty string, so a recycled row never keeps an earlier row's
        // name.
        if (CheckUtils.isNotEmpty(item)) {
            holder.setText(R.id.tvName, item);
        } else {
            holder.setText(R.id.tvName, "");
        }
    }

    @Override
    protected int getLayoutId(int viewType, String item) {
        return R.layout.item_buy_card_search_layout;
    }
}
