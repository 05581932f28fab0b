/*
 * Lists parking payment records grouped by month. Each group reuses the invoice header layout for
 * a month plus 月 header, and each record gets a child row with name, pay time, a check icon and a
 * styled amount. Groups and their record lists are read from the constructor list on each call,
 * and no group has a footer. The check icon only mirrors each record's isCheck flag; this adapter
 * never changes it.
 */
package com.welrania.qt.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.model.entity.ParkingRecordHisDto;
import com.welrania.qt.mvp.model.entity.ParkingRecordListDto;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.SpanUtils;
import com.welrania.qt.mvp.ui.widget.groupadapter.adapter.GroupedRecyclerViewAdapter;
import com.welrania.qt.mvp.ui.widget.groupadapter.holder.BaseViewHolder;

import java.util.ArrayList;

import me.jessyan.art.utils.ArtUtils;

public class ParkingRecordHisAdapter extends GroupedRecyclerViewAdapter {

    private ArrayList<ParkingRecordHisDto> groups;
    /**
     * The same context given to the base adapter, kept for colour lookups and sp-to-px conversion
     * while binding.
     */
    private Context appContext;

    public ParkingRecordHisAdapter(Context context, ArrayList<ParkingRecordHisDto> groups) {
        super(context);
        this.groups=groups;
        this.appContext=context;
    }

    @Override
    public int getGroupCount() {
        // A null list yields no groups. A group with a null record list shows only its header.
        return groups == null? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ParkingRecordHisDto content = groups.get(groupPosition);
        ArrayList<ParkingRecordListDto> list = content.getList();
        return list == null? 0 : list.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_bill_apply_header_layout;
    }

    @Override
    public int getFooterLayout(int viewType) {
        // Returns 0 since hasFooter is false for every group.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_bill_apply_child_layout;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        ParkingRecordHisDto groupContent=groups.get(groupPosition);
        if(CheckUtils.isNotEmpty(groupContent.getDateTime())){
            // The header text is the group's dateTime with 月 appended, e.g. 3 gives 3月. An empty
            // value leaves the header blank.
            holder.setText(R.id.tvHeader,groupContent.getDateTime()+"月");

        }else {
            holder.setText(R.id.tvHeader,"");
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        ParkingRecordListDto childContent = groups.get(groupPosition).getList().get(childPosition);
        // Name and time are cleared when missing so a reused row does not keep another record's
        // text.
        if(CheckUtils.isNotEmpty(childContent.getOpmName())){
            holder.setText(R.id.tvName,childContent.getOpmName());
        }else {
            holder.setText(R.id.tvName,"");
        }
        if(CheckUtils.isNotEmpty(childContent.getPayTime())){
            holder.setText(R.id.tvTime,childContent.getPayTime());
        }else {
            holder.setText(R.id.tvTime,"");
        }

            // Both states set an image explicitly, since a reused row may hold the other one.
            if(childContent.isCheck()){
                holder.setImageResource(R.id.checkItem,R.drawable.img_xz);
            }else {
                holder.setImageResource(R.id.checkItem,R.drawable.img_wxz);
            }

        // Each style call applies to the text appended just before it. The amount is chocolate and
        // sized with ArtUtils.sp2px(appContext, 22), and the 元 suffix is gray.
        SpanUtils sb = new SpanUtils();
        sb.append(String.valueOf(childContent.getPayMoney()));
        sb.setForegroundColor(ContextCompat.getColor(appContext, R.color.chocolate));
        sb.setFontSize(ArtUtils.sp2px(appContext, 22));
        sb.append("元");
        sb.setForegroundColor(ContextCompat.getColor(appContext, R.color.gray_color));
        holder.setText(R.id.tvPrice, sb.create());
    }
}
