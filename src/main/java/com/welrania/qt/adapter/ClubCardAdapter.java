/*
 * Shows club cards in one of two modes fixed at construction: owned cards with dates, an archive
 * toggle and a renewal link, or cards for sale with range, price and a buy button. The flag picks
 * a yearly, quarterly or monthly label, and isEnd decides whether each flag gets its own header
 * background or all share one. Toggling the archive checkbox opens a confirm dialog whose confirm
 * button only relabels the toggle. Both the renewal and the buy actions open SubscribePayActivity
 * with the card price.
 */
package com.welrania.qt.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.temp.ClubCardBean;
import com.welrania.qt.mvp.ui.activity.SubscribePayActivity;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcViewHolder;
import com.welrania.qt.mvp.ui.widget.dialog.AlertDialogCustom;

import me.jessyan.art.utils.ArtUtils;

public class ClubCardAdapter  extends BaseRecyclerAdapter<ClubCardBean> {

    /**
     * Only set in the constructor, so an adapter instance never moves rows between the two
     * branches of convert.
     */
    private boolean ownedMode = true;
    private Context context;

    public ClubCardAdapter(Context context, boolean ownedMode) {
        super(context);
        this.context = context;
        this.ownedMode = ownedMode;
    }
    /**
     * Opened when the toggle is unchecked; confirming relabels the row's toggle to the unarchive
     * text, and cancel just closes the dialog.
     */
    private void showArchiveDialog(UcViewHolder holder){
        AlertDialogCustom alertDialogCustom = new AlertDialogCustom.Builder(context).setContentView(R.layout.dialog_cancle_subscribe_layout).show();
        alertDialogCustom.setText(R.id.tv_title, "封存");
        alertDialogCustom.setText(R.id.textView4, context.getString(R.string.show_archive_content));

        alertDialogCustom.setOnClickListener(R.id.tv_cancel,  v->{
            alertDialogCustom.dismiss();
        });
        alertDialogCustom.setOnClickListener(R.id.tv_sure, v->{
            alertDialogCustom.dismiss();
            holder.setText(R.id.tv_card_flag, "解封");
        });

    }

    /**
     * Counterpart opened when the toggle is checked; confirming relabels the toggle back to the
     * archive text.
     */
    private void showUnarchiveDialog(UcViewHolder holder){
        AlertDialogCustom alertDialogCustom = new AlertDialogCustom.Builder(context).setContentView(R.layout.dialog_cancle_subscribe_layout).show();
        alertDialogCustom.setText(R.id.tv_title, "解封");
        alertDialogCustom.setText(R.id.textView4, context.getString(R.string.show_unarchive_content));

        alertDialogCustom.setOnClickListener(R.id.tv_cancel, v-> {
            alertDialogCustom.dismiss();
        });
        alertDialogCustom.setOnClickListener(R.id.tv_sure, v->{
            alertDialogCustom.dismiss();
            holder.setText(R.id.tv_card_flag, "封存");
        });

    }


    @Override
    protected void convert(UcViewHolder holder, ClubCardBean item, int pos) {
        holder.setText(R.id.tv_adress,item.getTitle());
        // With isEnd true, flag 0 is yearly, 1 quarterly and anything else monthly, each with its
        // own background; with isEnd false the labels are the same but every flag uses
        // shape_club_top_club4.
        if(item.getIsEnd()){
            /* flag: 0-年卡 1-季卡 其余-月卡 */
            if("0".equals(item.getFlag())){
                holder.setText(R.id.tv_type,"年卡");
                holder.getView(R.id.rly_bg).setBackgroundResource(R.drawable.shape_club_top_yellow);
            }else if("1".equals(item.getFlag())){
                holder.setText(R.id.tv_type,"季卡");
                holder.getView(R.id.rly_bg).setBackgroundResource(R.drawable.shape_club_top_club2);
            }else{
                holder.setText(R.id.tv_type,"月卡");
                holder.getView(R.id.rly_bg).setBackgroundResource(R.drawable.shape_club_top_club3);
            }

        }else{
            if("0".equals(item.getFlag())){
                holder.setText(R.id.tv_type,"年卡");
                holder.getView(R.id.rly_bg).setBackgroundResource(R.drawable.shape_club_top_club4);

            }else if("1".equals(item.getFlag())){
                holder.setText(R.id.tv_type,"季卡");
                holder.getView(R.id.rly_bg).setBackgroundResource(R.drawable.shape_club_top_club4);
            }else{
                holder.setText(R.id.tv_type,"月卡");
                holder.getView(R.id.rly_bg).setBackgroundResource(R.drawable.shape_club_top_club4);
            }
        }

        if(ownedMode){
            //已购买
            holder.setText(R.id.tv_plate,item.getCarPlate());
            holder.setText(R.id.start_time,item.getBuyTime());
            holder.setText(R.id.end_time,item.getEndTime());
            // The archive-time row is shown only when a value exists.
            if(CheckUtils.isNotEmpty(item.getFencunTime())){
                holder.setText(R.id.fencun_time,item.getFencunTime());
                holder.setVisible(R.id.fencun_time,true);
            }else{
                holder.setVisible(R.id.fencun_time,false);
            }


            CheckBox checkBox = (CheckBox) holder.getView(R.id.tv_card_flag);
            // Cleared before setChecked, so binding a recycled row doesn't fire the previous
            // item's listener and open a dialog.
            checkBox.setOnCheckedChangeListener(null);
            // An archived card shows an unchecked toggle labelled to unarchive; an active card
            // shows a checked toggle labelled to archive.
            if(item.isFenCun()){
                holder.setText(R.id.tv_card_flag, "解封");
                checkBox.setChecked(false);
            } else{
                holder.setText(R.id.tv_card_flag, "封存");
                checkBox.setChecked(true);
            }
            // Attached after the state is set, so only user taps reach the dialogs.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    showUnarchiveDialog(holder);
                } else {
                    showArchiveDialog(holder);
                }
            });

            holder.setOnClickListener(R.id.lly_xufei, v->{
                Intent intent = new Intent(context, SubscribePayActivity.class);
                intent.putExtra("from", "1");
                intent.putExtra("price", item.getPrice());
                ArtUtils.startActivity((Activity)context, intent);
            });


        }else{
            //购买
            holder.setVisible(R.id.lly_frag,false);
            holder.setVisible(R.id.end_time,false);
            holder.setVisible(R.id.btn_pay,true);
            holder.setVisible(R.id.tv_buy_person,true);
            // Sale mode reuses the owned layout: start_time carries the usage range and tv_plate
            // the price, e.g. price 300 shows "价格:300".
            holder.setText(R.id.start_time,"使用范围:"+item.getInfo());
            holder.setText(R.id.tv_plate,"价格:"+item.getPrice()+"");
            // This line names the plate that has already bought the card.
            holder.setText(R.id.tv_buy_person,item.getCarPlate()+"已经购买该卡");

            holder.setOnClickListener(R.id.btn_pay, v->{
                Intent intent = new Intent(context, SubscribePayActivity.class);
                intent.putExtra("from", 1);
                intent.putExtra("price", item.getPrice());
                ArtUtils.startActivity((Activity)context, intent);
            });

        }

    }

    @Override
    protected int getLayoutId(int viewType, ClubCardBean item) {
        return R.layout.item_club_card_layout;
    }
}
