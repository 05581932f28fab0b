/*
 * Shows stored MessageBean notifications in a list whose row layout depends on the message type
 * code. getItemLayoutId maps types "0" to "4" onto item_notification_msg through
 * item_notification_msg4, falling back to the type-0 layout for any other code. convert then fills
 * the views of that layout: title and time are always set, and plate and content are shown only
 * when present. Each type branch then adds its own entry and exit times, amount and extra line.
 * Amounts are converted with MoneyUtils.toYuan, and a failure hides the amount instead of ending
 * the bind.
 */
package com.welrania.qt.adapter;

import android.content.Context;

import com.welrania.fuyang.R;
import com.welrania.qt.app.room.entity.MessageBean;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.MoneyUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcViewHolder;

public class NotificationMsgAdapter extends BaseRecyclerAdapter<MessageBean> {

    public NotificationMsgAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(UcViewHolder holder, MessageBean item, int position) {
        holder.setText(R.id.tv_title, item.title);
        holder.setText(R.id.tv_time, item.date);

        // Every optional field toggles visibility in both branches, so a row bound earlier with a
        // plate does not keep showing it for a message without one.
        if(CheckUtils.isNotEmpty(item.plate)){
            holder.setText(R.id.tvPlate, "车牌号：" + item.plate);
            holder.setVisible(R.id.tvPlate, true);
        }else {
            holder.setVisible(R.id.tvPlate, false);
        }
        if(CheckUtils.isNotEmpty(item.content)){
            holder.setText(R.id.tvContent, item.content);
            holder.setVisible(R.id.tvContent, true);
        }else {
            holder.setVisible(R.id.tvContent, false);
        }

        // This branch sets only the entry time and a fixed prompt in tvExaInfo, coloured with
        // R.color.chocolate.
        if("0".equals(item.type)){//推送信息

            if(CheckUtils.isNotEmpty(item.carInTime)){
                holder.setText(R.id.tvCarIn, "驶入时间：" + item.carInTime);
                holder.setVisible(R.id.tvCarIn, true);
            }else {
                holder.setVisible(R.id.tvCarIn, false);
            }
            holder.setText(R.id.tvExaInfo, "点击详情去缴费");
            holder.setVisible(R.id.tvExaInfo, true);
            holder.setTextColor(R.id.tvExaInfo, R.color.chocolate);
        }else if("1".equals(item.type)){//自动扣费(无款时成功)
            // Types "1", "2" and "3" repeat the same entry and exit time handling, so a change to
            // that display is needed in all three.
            if(CheckUtils.isNotEmpty(item.carInTime)){
                holder.setText(R.id.tvCarIn, "驶入时间：" + item.carInTime);
                holder.setVisible(R.id.tvCarIn, true);
            }else {
                holder.setVisible(R.id.tvCarIn, false);
            }
            if(CheckUtils.isNotEmpty(item.carOutTime)){
                holder.setText(R.id.tvCarOut, "驶出时间：" + item.carOutTime);
                holder.setVisible(R.id.tvCarOut, true);
            }else {
                holder.setVisible(R.id.tvCarOut, false);
            }
        }else if("2".equals(item.type)){//扣费成功（不在抬杆杆时-如长租）
            if(CheckUtils.isNotEmpty(item.carInTime)){
                holder.setText(R.id.tvCarIn, "驶入时间：" + item.carInTime);
                holder.setVisible(R.id.tvCarIn, true);
            }else {
                holder.setVisible(R.id.tvCarIn, false);
            }
            if(CheckUtils.isNotEmpty(item.carOutTime)){
                holder.setText(R.id.tvCarOut, "驶出时间：" + item.carOutTime);
                holder.setVisible(R.id.tvCarOut, true);
            }else {
                holder.setVisible(R.id.tvCarOut, false);
            }
            if(CheckUtils.isNotEmpty(item.money)){
                // If toYuan throws, the error is logged and the amount and confirmation views are
                // hidden.
                try {
                    // Both texts are set before either view is made visible, so a throw from
                    // toYuan in either call reaches the catch with neither view shown.
                    holder.setText(R.id.tvPayMoney, "缴费金额：" + MoneyUtils.toYuan(item.money) + "元");

                    holder.setText(R.id.tvExaInfo, "尊敬的用户，您已成功缴费" + MoneyUtils.toYuan(item.money) + "元。");
                    holder.setVisible(R.id.tvExaInfo, true);
                    holder.setVisible(R.id.tvPayMoney, true);
                } catch (Exception e) {
                  e.printStackTrace();
                  holder.setVisible(R.id.tvPayMoney, false);
                  holder.setVisible(R.id.tvExaInfo, false);
                }
            }else {
                holder.setVisible(R.id.tvPayMoney, false);
            }
        }else if("3".equals(item.type)){//扣费失败
            if(CheckUtils.isNotEmpty(item.carInTime)){
                holder.setText(R.id.tvCarIn, "驶入时间：" + item.carInTime);
                holder.setVisible(R.id.tvCarIn, true);
            }else {
                holder.setVisible(R.id.tvCarIn, false);
            }
            if(CheckUtils.isNotEmpty(item.carOutTime)){
                holder.setText(R.id.tvCarOut, "驶出时间：" + item.carOutTime);
                holder.setVisible(R.id.tvCarOut, true);
            }else {
                holder.setVisible(R.id.tvCarOut, false);
            }
            if(CheckUtils.isNotEmpty(item.money)){
                try {
                    // Same amount handling as type "2", but labelled as the amount due and with no
                    // extra line.
                    holder.setText(R.id.tvPayMoney, "应缴金额：" + MoneyUtils.toYuan(item.money) + "元");
                    holder.setVisible(R.id.tvPayMoney, true);
                }catch (Exception e){
                    e.printStackTrace();
                    holder.setVisible(R.id.tvPayMoney, false);
                }
            }else {
                holder.setVisible(R.id.tvPayMoney, false);
            }
        }else if("4".equals(item.type)){//欠费缴纳
            // Type "4" shows no times, only the arrears amount, which is hidden when money is
            // empty or toYuan throws.
            if(CheckUtils.isNotEmpty(item.money)){
                try {
                    holder.setText(R.id.tvPayMoney,   "欠费金额：" +  MoneyUtils.toYuan(item.money) + "元");
                    holder.setVisible(R.id.tvPayMoney, true);
                }catch (Exception e){
                    e.printStackTrace();
                    holder.setVisible(R.id.tvPayMoney, false);
                }
            }else {
                holder.setVisible(R.id.tvPayMoney, false);
            }
        }

    }
    @Override
    protected int getItemLayoutId(int position, MessageBean item) {
        // These codes must match the branches in convert, which write to the views of the layout
        // chosen here. For example, type "3" loads item_notification_msg3, and convert fills
        // tvCarIn, tvCarOut and tvPayMoney in it.
        if("0".equals(item.type)){//推送信息
            return R.layout.item_notification_msg;
        }else if("1".equals(item.type)){//自动扣费(无款时成功)
            return R.layout.item_notification_msg1;
        }else if("2".equals(item.type)){//扣费成功（不在抬杆杆时-如长租）
            return R.layout.item_notification_msg2;
        }else if("3".equals(item.type)){//扣费失败
            return R.layout.item_notification_msg3;
        }else if("4".equals(item.type)){//欠费缴纳
            return R.layout.item_notification_msg4;
        }

        // Null or unknown types land here, so those rows get the type-0 layout but only the common
        // fields, since convert has no branch for them.
        return R.layout.item_notification_msg;
    }

}
