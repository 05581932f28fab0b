/*
 * Binds each SectionRecordHisPageDto to a row as a read-only record: the check box and price views
 * are hidden and a payment status text is shown instead. Each row loads the car picture and shows
 * the section, the plate with its plate-colour styling, and the entry and exit times. The status
 * text and its colour are chosen from the payment status code.
 */
package com.welrania.qt.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.model.entity.SectionRecordHisPageDto;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.DictionaryUtils;
import com.welrania.qt.mvp.ui.utils.ImageLoader;
import com.welrania.qt.mvp.ui.utils.PlateColors;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcViewHolder;

import me.jessyan.art.utils.LogUtils;

public class SectionRecordAdapter extends BaseRecyclerAdapter<SectionRecordHisPageDto> {


    /**
     * Kept for image loading, plate styling and colour lookup during binding.
     */
    private Context viewContext;

    public SectionRecordAdapter(Context context) {
        super(context);
        this.viewContext=context;
    }

    @Override
    protected int getLayoutId(int position, SectionRecordHisPageDto bean) {
        return R.layout.item_bill_apply_layout;
    }

    @Override
    protected void convert(UcViewHolder holder, SectionRecordHisPageDto groupContent, int position) {
        // The layout also has check box and price views; this list hides them and shows tvStatus.
        holder.setVisible(R.id.checkBerth,false);
        holder.setVisible(R.id.price,false);
        holder.setVisible(R.id.priceTxt,false);
        holder.setVisible(R.id.tvStatus,true);
        ImageLoader.getInstance().loadUrl(viewContext, groupContent.getPic1(), (ImageView) holder.getView(R.id.carPic));
        if (CheckUtils.isNotEmpty(groupContent.getSectionName())) {
            holder.setText(R.id.sectionName, groupContent.getSectionName());
        } else {
            holder.setText(R.id.sectionName, "");
        }
        if (CheckUtils.isNotEmpty(groupContent.getPlate())) {
            holder.setText(R.id.plate, groupContent.getPlate());
        } else {
            holder.setText(R.id.plate, "");
        }
        TextView tvPlance =holder.getView(R.id.plate);
        // Styling is applied from the plate colour even when the plate text is empty.
        PlateColors.showPlateImage(viewContext,groupContent.getPlateColor(),tvPlance);

        if (CheckUtils.isNotEmpty(groupContent.getChargeStartTime())) {
            holder.setText(R.id.inTime, "驶入时间: " + groupContent.getChargeStartTime());
        } else {
            // The label stays, with an empty value, when the time is missing.
            holder.setText(R.id.inTime, "驶入时间: ");
        }
        if (CheckUtils.isNotEmpty(groupContent.getChargeEndTime())) {

            holder.setText(R.id.outTime, "离开时间: " + groupContent.getChargeEndTime());
        } else {
            holder.setText(R.id.outTime, "离开时间:");
        }
        // The status text comes from the PAYMENT_STATUS dictionary with an empty default.
        String payStatus=DictionaryUtils.getDrValue("PAYMENT_STATUS",groupContent.getPaymentStatus(),"");
        LogUtils.debugLongInfo("**",payStatus+"<-----------取值");
        holder.setText(R.id.tvStatus,payStatus);
        // Codes 0 and 1 get the chocolate and accent colours, and 2 and 3 share gray. Any other
        // code clears the text and keeps the previous colour, e.g. code 5 shows nothing.
        if("0".equals(groupContent.getPaymentStatus())){
            holder.setTextColor(R.id.tvStatus, ContextCompat.getColor(viewContext,R.color.chocolate));
        }else if("1".equals(groupContent.getPaymentStatus())){
            holder.setTextColor(R.id.tvStatus, ContextCompat.getColor(viewContext,R.color.colorAccent));
        }else if("2".equals(groupContent.getPaymentStatus())){
            holder.setTextColor(R.id.tvStatus, ContextCompat.getColor(viewContext,R.color.tv_gary2));
        }else if("3".equals(groupContent.getPaymentStatus())){
            holder.setTextColor(R.id.tvStatus, ContextCompat.getColor(viewContext,R.color.tv_gary2));
        }else {
            holder.setText(R.id.tvStatus,"");
        }
    }
}
