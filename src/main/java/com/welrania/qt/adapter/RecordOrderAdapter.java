/*
 * Fills one row per OrderDto with nothing but the name of its order type.
 */
package com.welrania.qt.adapter;

import android.content.Context;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.model.entity.OrderDto;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcViewHolder;

/**
 * One row per order type: 1 road parking, 2 parking lot, any other monthly card.
 */
public class RecordOrderAdapter extends BaseRecyclerAdapter<OrderDto> {

    public RecordOrderAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId(int viewType, OrderDto item) {
        return R.layout.item_record_order_layout;
    }

    @Override
    protected void convert(UcViewHolder holder, OrderDto item, int position) {
        // Type 1 gives the road parking label, 2 the parking lot label, and any other value, such
        // as 0 or 3, the monthly card label.
        String name = item.getOrderType() == 1 ? "路内停车订单" : item.getOrderType() == 2 ? "停车场订单" : "月卡订单";
        holder.setText(R.id.tvName, name);
    }
}
