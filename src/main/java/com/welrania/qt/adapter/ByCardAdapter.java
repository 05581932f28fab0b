/*
 * Shows buyable cards as rows: convert fills the code, price and range, sets a type label with a
 * matching background, and wires two clicks. Tapping the range text opens a dialog that explains
 * the validity period for that type. Tapping the buy button starts BuyCardSelectActivity with the
 * CardDto as the "item" extra. The dialog field holds only the most recently opened dialog.
 */
package com.welrania.qt.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.model.entity.CardDto;
import com.welrania.qt.mvp.ui.activity.BuyCardSelectActivity;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcViewHolder;
import com.welrania.qt.mvp.ui.widget.dialog.AlertDialogCustom;

/*type: 1-月卡 2-季卡 3-半年卡  4-年卡*/
public class ByCardAdapter extends BaseRecyclerAdapter<CardDto> {

    /**
     * Kept for building dialogs and starting activities from click handlers.
     */
    private Context context;
    private AlertDialogCustom dialog;

    public ByCardAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void convert(UcViewHolder holder, CardDto item, int pos) {
        // Each text field falls back to its bare prefix when the value is empty, so recycled rows
        // are always overwritten; e.g. code "A12" gives "NO: A12" and no code gives "NO:".
        if (CheckUtils.isNotEmpty(item.getCode())) {
            holder.setText(R.id.tvNum, "NO: "+item.getCode());
        } else {
            holder.setText(R.id.tvNum, "NO:");
        }
        if(CheckUtils.isNotEmpty(item.getPrice())){
            holder.setText(R.id.tv_price, "￥"+item.getPrice());
        } else {
            holder.setText(R.id.tv_price, "￥");
        }
        if(CheckUtils.isNotEmpty(item.getRange())){
            holder.setText(R.id.tv_range, "适用范围: "+item.getRange());
        }else{
            holder.setText(R.id.tv_range, "适用范围: ");
        }
        // Types 1 to 4 are monthly, quarterly, half-year and yearly cards; any other type leaves
        // tv_type and the background as they were.
        if("1".equals(item.getType())){
            holder.setText(R.id.tv_type,"月卡");
            holder.setBackgroundResource(R.id.rly_root,R.drawable.me_card_blue);
        }else if("2".equals(item.getType())){
            holder.setText(R.id.tv_type,"季卡");
            holder.setBackgroundResource(R.id.rly_root,R.drawable.me_card_yellow);
        }else if("3".equals(item.getType())){
            holder.setText(R.id.tv_type,"半年卡");
            holder.setBackgroundResource(R.id.rly_root,R.drawable.me_card_green);
        }else if("4".equals(item.getType())){
            holder.setText(R.id.tv_type,"年卡");
            holder.setBackgroundResource(R.id.rly_root,R.drawable.me_card_back);
        }
        holder.setOnClickListener(R.id.tv_range, v-> showRangeDialog(item));
        holder.setOnClickListener(R.id.tvBuy, v->{
            Intent intent = new Intent(context, BuyCardSelectActivity.class);
            // Passes the whole CardDto, so CardDto must be Serializable or Parcelable for putExtra
            // to accept it.
            intent.putExtra("item", item);
            context.startActivity(intent);
        });

    }

    private void showRangeDialog(CardDto item) {
        // The dialog text says the card runs from the purchase date to the same date one, three,
        // six or twelve months later, moving one day later when that date doesn't exist.
        dialog = new AlertDialogCustom.Builder(context).setContentView(R.layout.dialog_look_range_layout).show();
        TextView  tv_info = (TextView) dialog.getView(R.id.tv_info);
        if("1".equals(item.getType())){
            tv_info.setText("自购买日起至下月该日期，若下月无该日期，则顺延一天");
        }else if("2".equals(item.getType())){
            tv_info.setText("自购买日起至3个月后的该日期，若3个月后无该日期，则顺延一天");
        }else if("3".equals(item.getType())){
            tv_info.setText("自购买日起至6个月后的该日期，若6个月后无该日期，则顺延一天");
        }else if("4".equals(item.getType())){
            tv_info.setText("自购买日起至12个月后的该日期，若12个月后无该日期，则顺延一天");
        }
        dialog.setText(R.id.tv_range, item.getRange());
        dialog.setOnClickListener(R.id.img_dismiss, v->{
            dialog.dismiss();
        });

    }

    @Override
    protected int getLayoutId(int viewType, CardDto item) {
        return R.layout.item_by_card_layout;
    }
}
