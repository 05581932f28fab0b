/*
 * Binds OrderInfoDto entries into item_unpaid_layout rows and wires their actions. Rows with
 * orderType "1" show parking duration and coupon details, and other rows show the card code.
 * orderStatus then sets the status label and whether the row offers pay and cancel or only delete.
 * Pay opens UserPayActivity or CardPayActivity directly, while cancel and a confirmed delete go to
 * the OrderActionListener set through setActionListener.
 */
package com.welrania.qt.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.model.entity.BoCardDto;
import com.welrania.qt.mvp.model.entity.OrderInfoDto;
import com.welrania.qt.mvp.model.entity.payreq.BoPostpaidDto;
import com.welrania.qt.mvp.ui.activity.CardPayActivity;
import com.welrania.qt.mvp.ui.activity.UserPayActivity;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.PlateColors;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcViewHolder;
import com.welrania.qt.mvp.ui.widget.dialog.AlertDialogCustom;

import me.jessyan.art.utils.LogUtils;

/**
 * 未支付适配器
 */
public class UnpaidOrderAdapter extends BaseRecyclerAdapter<OrderInfoDto> {
    private Context context;
    /**
     * Fixed at construction; it only switches the amount line between the 待支付 and 实付 wording and
     * rules, not which actions a row gets.
     */
    private boolean unpaid;
    private OrderActionListener actionListener;
    /**
     * Holds the most recently shown delete dialog so its button lambdas can dismiss it.
     */
    private AlertDialogCustom cancelDialog;
    /**
     * Callbacks receive the item and the position it was bound at; with no listener set, cancel
     * and confirmed delete do nothing.
     */
    public interface OrderActionListener{
        void onDelete(OrderInfoDto dto,int pos);
        void onCancel(OrderInfoDto dto,int pos);
    }

    public UnpaidOrderAdapter(Context context, boolean unpaid) {
        super(context);
        this.context = context;
        this.unpaid = unpaid;

    }

    @Override
    protected void convert(UcViewHolder holder, final OrderInfoDto dto, final int position) {
        if (CheckUtils.isNotEmpty(dto.getPlate())){
            holder.setText(R.id.tv_car_plate,dto.getPlate());
        }else {
            holder.setText(R.id.tv_car_plate,"");
        }
        TextView tv_car_plate = holder.getView(R.id.tv_car_plate);
        PlateColors.showPlateImage(context,dto.getPlateColor(),tv_car_plate);


        if (CheckUtils.isNotEmpty(dto.getAddress())){
            holder.setText(R.id.tvName,dto.getAddress());
        }else {
            holder.setText(R.id.tvName,"");
        }
        if (CheckUtils.isNotEmpty(dto.getCreateTime())){
            holder.setText(R.id.tv_create_time,dto.getCreateTime());
        }else {
            holder.setText(R.id.tv_create_time,"");
        }


        if (CheckUtils.isNotEmpty(dto.getCode())){
            holder.setText(R.id.tv_order_num,dto.getCode());
        }else {
            holder.setText(R.id.tv_order_num,"");
        }

        // orderType "1" is a parking order; any other value, including null, takes the card path
        // both here and at pay time.
        if("1".equals(dto.getOrderType())){
            holder.setText(R.id.temp_time,"停车时长");

            if (CheckUtils.isNotEmpty(dto.getActualParkTm())){
                // actualParkTm must be an integer string or parseInt throws. Values above 60 split
                // into hours and minutes, so 135 gives 2小时15分钟, while exactly 60 stays 60分钟
                // because the test is strict.
                int time = Integer.parseInt(dto.getActualParkTm());
                String my_time = null;
                if (time>60){
                    my_time = time/60+"小时"+time%60+"分钟";
                    holder.setText(R.id.tv_time,my_time);

                }else {
                    my_time = time+"分钟";
                    holder.setText(R.id.tv_time,my_time);

                }
            }else {
                holder.setText(R.id.tv_time,"0");
            }
            holder.setVisible(R.id.lly02,false);
            holder.setVisible(R.id.tv_charge_recode,false);
            holder.setVisible(R.id.tv_consumption_price,false);
            // Coupon rows appear only when couponMoney is non-empty and parses above zero; a
            // non-numeric value throws here.
            if (CheckUtils.isNotEmpty(dto.getCouponMoney())&&Double.parseDouble(dto.getCouponMoney())>0){
                holder.setVisible(R.id.lly03,true);
                holder.setVisible(R.id.tv_coupon_recode,true);
                holder.setVisible(R.id.tv_coupon_price,true);
            }else {
                holder.setVisible(R.id.lly03,false);
                holder.setVisible(R.id.tv_coupon_recode,false);
                holder.setVisible(R.id.tv_coupon_price,false);

            }

        }else {
            holder.setText(R.id.tvName,dto.getAddress());
            holder.setText(R.id.temp_time,"月卡编号");
            if (CheckUtils.isNotEmpty(dto.getCode())){
                holder.setText(R.id.tv_time,dto.getCode());
            }else {
                holder.setText(R.id.tv_time,"");
            }
            holder.setVisible(R.id.tv_charge_recode,false);
            holder.setVisible(R.id.tv_consumption_price,false);
            holder.setVisible(R.id.tv_coupon_recode,false);
            holder.setVisible(R.id.tv_coupon_price,false);
        }
        if (CheckUtils.isNotEmpty(dto.getPayableFee())){
            holder.setText(R.id.tv_price,"¥"+dto.getPayableFee());
        }else {
            holder.setText(R.id.tv_price,"¥"+"0");
        }
        // With payMoney 12, in unpaid mode status 0 or 12 shows 待支付: 12 and any other status shows
        // 待支付: 0.0; in the other mode only status 10 shows 实付: 12. An empty payMoney shows 实付: 0.0
        // in both modes.
        if (CheckUtils.isNotEmpty(dto.getPayMoney())){
            if (unpaid) {
                if ("0".equals(dto.getOrderStatus())||"12".equals(dto.getOrderStatus())){
                    holder.setText(R.id.tv_call_phone, "待支付: "+dto.getPayMoney());
                }else {
                    holder.setText(R.id.tv_call_phone, "待支付: "+"0.0");
                }
            } else {
                if ("10".equals(dto.getOrderStatus())) {
                    holder.setText(R.id.tv_call_phone, "实付: " + dto.getPayMoney());
                }else {
                    holder.setText(R.id.tv_call_phone, "实付: " +"0.0");
                }
            }
        }else {
            holder.setText(R.id.tv_call_phone, "实付: " +"0.0");
        }
        // A present coupon is shown as a deduction with -¥, and an empty one as ¥0.0.
        if (CheckUtils.isNotEmpty(dto.getCouponMoney())){
            holder.setText(R.id.tv_coupon_price,"-¥"+dto.getCouponMoney());
        }else {
            holder.setText(R.id.tv_coupon_price,"¥"+"0.0");
        }
        /**
         * 0：未支付 10：已支付 11：已取消 12：已关闭
         */
         if ("0".equals(dto.getOrderStatus())) {
        // Only status 0 gets pay and cancel, and 10, 11 and 12 get delete; any other status sets
        // no status text and leaves the action views and listeners as they were.
        LogUtils.debugInfo("00000");
            holder.setText(R.id.tvStatus, "待支付");
            bindActions(true, holder, dto, position);
        } else if("10".equals(dto.getOrderStatus())) {
             LogUtils.debugInfo("101010");
             holder.setText(R.id.tvStatus, "已成功");
             bindActions(false, holder, dto, position);
         }else if ("12".equals(dto.getOrderStatus())){
             LogUtils.debugInfo("121212");
             holder.setText(R.id.tvStatus, "已关闭");
             bindActions(false, holder, dto, position);
         }else if("11".equals(dto.getOrderStatus())){
             LogUtils.debugInfo("1111");
             holder.setText(R.id.tvStatus, "已取消");
             bindActions(false, holder, dto, position);
         }
    }

    /**
     * The unpaid parameter shadows the field of the same name and comes from orderStatus, not from
     * the constructor flag. Each branch sets listeners on the views it shows, so a recycled row
     * acts on the current dto and position.
     */
    private void bindActions(boolean unpaid, UcViewHolder holder, final OrderInfoDto dto, final int pos) {
        if (unpaid) {
            holder.setVisible(R.id.tv_btn, true);
            holder.setVisible(R.id.tv_delete, false);
            holder.setOnClickListener(R.id.tv_btn, v -> {
                // Parking orders pay through UserPayActivity with a BoPostpaidDto: recordSrc "0"
                // sends the order code as the postpaid code with type 0, "1" sends it as the
                // park-in code with type 1, and other values set neither. recordCode is sent in
                // every case.
                if("1".equals(dto.getOrderType())) {
                    Intent intent = new Intent(context, UserPayActivity.class);
                    BoPostpaidDto dto1 = new BoPostpaidDto();
                    dto1.setPayMoney((dto.getPayMoney()));
                    if("0".equals(dto.getRecordSrc())){
                        dto1.setBoPostpaidCode(dto.getCode());
                        dto1.setType(0);
                    }else if("1".equals(dto.getRecordSrc())){
                        dto1.setBoPkinCode(dto.getCode());
                        dto1.setType(1);
                    }
                    dto1.setRecordCode(dto.getRecordCode());
                    intent.putExtra("boPostpaidDto", dto1);
                    context.startActivity(intent);
                }else {
                    // Non-parking orders pay through CardPayActivity, with the order code and
                    // amount carried in a BoCardDto.
                    BoCardDto boCardDto = new BoCardDto();
                    boCardDto.setPayMoney(dto.getPayMoney());
                    boCardDto.setBoCardCode(dto.getCode());
                    Intent intent = new Intent(context, CardPayActivity.class);
                    intent.putExtra("boCardDto", boCardDto);
                    context.startActivity(intent);
                }
            });
            holder.setVisible(R.id.tv_cancel, true);
            // Cancel goes straight to the listener with no confirmation, unlike delete.
            holder.setOnClickListener(R.id.tv_cancel, c -> {
                if (actionListener != null) {
                    actionListener.onCancel(dto, pos);
                }
            });
        } else {
            holder.setVisible(R.id.tv_cancel, false);
            holder.setVisible(R.id.tv_delete, true);
            holder.setVisible(R.id.tv_btn, false);
            holder.setOnClickListener(R.id.tv_delete, c -> {
                showCancelDialog(dto, pos);
            });
        }
    }

    /**
     * Builds and shows a new dialog on every delete click and restyles the shared cancel layout: a
     * white top background, a title color, the 删除订单 title and a message naming the order code.
     */
    private void showCancelDialog(final OrderInfoDto dto, final int pos) {
      cancelDialog = new AlertDialogCustom.Builder(context)
                .setContentView(R.layout.dialog_cancle_subscribe_layout)
                .show();
        cancelDialog.getView(R.id.temp_lly).setBackgroundResource(R.drawable.shape_dialog_top_white);
        TextView tv_title = (TextView)cancelDialog.getView(R.id.tv_title);
        tv_title.setTextColor(ContextCompat.getColor(context,R.color.back));
        tv_title.setText("删除订单");
        cancelDialog.setText(R.id.textView4, "确定删除订单号:" + dto.getCode() + "?");
        // onDelete runs before dismissal, so the listener sees the dialog still open; the dialog's
        // own tv_cancel only dismisses it.
        cancelDialog.setOnClickListener(R.id.tv_sure, v -> {
            if (actionListener != null) {
                actionListener.onDelete(dto, pos);
            }
            cancelDialog.dismiss();
        });
        cancelDialog.setOnClickListener(R.id.tv_cancel, v -> cancelDialog.dismiss());
    }

    public void setActionListener(OrderActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    protected int getLayoutId(int viewType, OrderInfoDto dto) {
        return R.layout.item_unpaid_layout;
    }
}
