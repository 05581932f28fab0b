/*
 * Shows arrears grouped per plate: each group has a header with its total and record count,
 * followed by its arrear records while it is expanded. Expansion is stored in each
 * ExpandableGroupEntity's expand flag, and getChildrenCount reads that flag, so a collapsed group
 * reports zero children. Check state is also stored in the entities. The two click listeners keep
 * each group's clickAll flag in step with its children's check flags, then refresh the group with
 * changeGroup and notify the optional GroupChangeListener. The constructor keeps the caller's list
 * itself, so both sides work on the same entities.
 */
package com.welrania.qt.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.model.entity.ChildEntity;
import com.welrania.qt.mvp.model.entity.ExpandableGroupEntity;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.MoneyUtils;
import com.welrania.qt.mvp.ui.utils.PlateColors;
import com.welrania.qt.mvp.ui.utils.SpanUtils;
import com.welrania.qt.mvp.ui.widget.groupadapter.adapter.GroupedRecyclerViewAdapter;
import com.welrania.qt.mvp.ui.widget.groupadapter.holder.BaseViewHolder;

import java.util.ArrayList;

public class ExpandableArrearsAdapter extends GroupedRecyclerViewAdapter {

    /**
     * Shared with the caller; the positions passed to the methods below index straight into it.
     */
    private ArrayList<ExpandableGroupEntity> groups;
    private Context context;
    public ExpandableArrearsAdapter(Context context, ArrayList<ExpandableGroupEntity> groups) {
        super(context);
        this.context = context;
        this.groups = groups;
    }

    /**
     * Shortcut that expands without animation, which means the whole data set is refreshed.
     */
    public void expandGroup(int groupPosition){
        expandGroup(groupPosition,false);
    }


    /**
     * Read from the entity, so the state survives rebinding and view reuse.
     */
    public boolean isGroupExpanded(int groupPosition) {
        return groups.get(groupPosition).isExpand();
    }




    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A collapsed group reports no children, so only its header is laid out.
        if(!isGroupExpanded(groupPosition)){
            return 0;
        }
        ArrayList<ChildEntity> childEntities = groups.get(groupPosition).getChildren();
        return childEntities == null ? 0 : childEntities.size();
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
        return R.layout.item_expandable_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_collapse_child;
    }



    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, final int groupPosition) {
        // Declared final so the checkbox listener below can capture it.
        final ExpandableGroupEntity group = groups.get(groupPosition);
        // If formatting the sum throws, the exception is printed and tvTotalMoney keeps whatever
        // text it already had.
        try {
            String s = MoneyUtils.formatMoney(String.valueOf(group.getArrearageSum()));
            SpanUtils spanUtils = new SpanUtils();
            spanUtils.append("欠费:");
            spanUtils.setForegroundColor(ContextCompat.getColor(context, R.color.tv_gary2));
            spanUtils.append(s);
            spanUtils.setForegroundColor(ContextCompat.getColor(context,R.color.price_color));
            spanUtils.append("元");
            spanUtils.setForegroundColor( ContextCompat.getColor(context, R.color.tv_gary2));
            holder.setText(R.id.tvTotalMoney, spanUtils.build());
        }catch (Exception  e){
            e.printStackTrace();
        }
        SpanUtils spanUtils1 = new SpanUtils();
        spanUtils1.append(group.getPlate());
        spanUtils1.setForegroundColor( ContextCompat.getColor(context, R.color.tv_gary2));
        // For example, plate "X" with a recordNum of 3 reads "X(3)条".
        spanUtils1.append("("+group.getRecordNum()+")条");
        spanUtils1.setForegroundColor(ContextCompat.getColor(context,R.color.price_color));
        holder.setText(R.id.tvGroupPlate, spanUtils1.build());
        ImageView iv = (ImageView) holder.get(R.id.ivState);
        // The arrow is turned 180 degrees when expanded. The _top background pairs with the
        // _center and _bottom shapes used by the child rows.
        if (group.isExpand()) {
            iv.setRotation(180);
            holder.setBackgroundRes(R.id.rlyGroup,R.drawable.shape_expandable_top);
        } else {
            iv.setRotation(0);
            holder.setBackgroundRes(R.id.rlyGroup,R.drawable.shape_expandable);
        }
        TextView view = (TextView) holder.get(R.id.tvGroupPlate);
        // Applies the plate colour to the plate text view after its text has been set.
        PlateColors.showPlateImage(context,group.getPlateColor(),view);
        // Captured at bind time; the click listener flips the state starting from this captured
        // value.
        final boolean clickAll = group.isClickAll();
        if (clickAll) {
            holder.setImageResource(R.id.checkGroup, R.drawable.img_xz);
        } else {
            holder.setImageResource(R.id.checkGroup, R.drawable.img_wxz);
        }
        // Toggling the group checkbox applies the new state to every child
        holder.setOnClickListener(R.id.checkGroup, v -> {
            // With no children, only the group flag changes.
            ArrayList<ChildEntity> children = group.getChildren();
            if (clickAll) {
                group.setClickAll(false);
                if (CheckUtils.isNotEmpty(children)) {
                    for (ChildEntity child : children) {
                        child.setCheck(false);
                    }
                }
            } else {
                group.setClickAll(true);
                if (CheckUtils.isNotEmpty(children)) {
                    for (ChildEntity child : children) {
                        child.setCheck(true);
                    }
                }
            }
            // Runs after the flags change, so the refreshed group shows the new state.
            changeGroup(groupPosition);
            if (listener != null){
                listener.onGroupChanged();
            }
        });

    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {}

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, final int groupPosition, final int childPosition) {
        // The same list is used for the last-row test and for the count in the click listener.
        final ArrayList<ChildEntity> children = groups.get(groupPosition).getChildren();
        ExpandableGroupEntity expandableGroupEntity = groups.get(groupPosition);
        final ChildEntity child = groups.get(groupPosition).getChildren().get(childPosition);
        // The last child gets the bottom shape and every other child gets the center shape. With 3
        // children, positions 0 and 1 get center and position 2 gets bottom.
        if (childPosition == children.size() - 1) {
            holder.setBackgroundRes(R.id.rlyRoot, R.drawable.shape_expandable_bottom);
        } else {
            holder.setBackgroundRes(R.id.rlyRoot, R.drawable.shape_expandable_center);
        }
        // As in the header, a formatting failure is printed and itemMoney keeps its previous text.
        try {
            String s = MoneyUtils.formatMoney(String.valueOf(child.getArrearMoney()));
            SpanUtils spanUtils = new SpanUtils();
            spanUtils.append(s);
            spanUtils.setForegroundColor(ContextCompat.getColor(context,R.color.price_color));
            spanUtils.append("元");
            spanUtils.setForegroundColor( ContextCompat.getColor(context, R.color.tv_gary2));
            holder.setText(R.id.itemMoney,spanUtils.build());
        }catch (Exception e){
            e.printStackTrace();
        }
        if(CheckUtils.isNotEmpty(child.getAddress())){
            holder.setText(R.id.sectionName, child.getAddress());
        }else {
            holder.setText(R.id.sectionName,"");
        }
        holder.setText(R.id.inTime,"驶入时间:"+child.getStartTime());
        holder.setText(R.id.outTime,"离开时间:"+child.getEndTime());
        // Captured like the group flag; the click flips the state starting from this value.
        final boolean check = child.isCheck();
        if (check){
            holder.setImageResource(R.id.checkGroupItem,R.drawable.img_xz);
        }else {
            holder.setImageResource(R.id.checkGroupItem,R.drawable.img_wxz);
        }
        // Toggle this child, then mark the group as fully checked only if all children are checked
        holder.setOnClickListener(R.id.checkGroupItem, v -> {
            if (check){
                child.setCheck(false);
            }else {
                child.setCheck(true);
            }
            // Example: 3 children with 2 checked. Checking the third makes count 3, which equals
            // the size, so clickAll becomes true. Unchecking any one of them sets it back to
            // false.
            int count = 0;
            for (ChildEntity childEntity : children) {
                if (childEntity.isCheck()){
                    ++count;
                }
            }
            if (children.size() != count){
                expandableGroupEntity.setClickAll(false);
            }else {
                expandableGroupEntity.setClickAll(true);
            }
            changeGroup(groupPosition);
            if (listener != null){
                listener.onGroupChanged();
            }
        });
    }

    /**
     * The expand flag is set first because getChildrenCount reads it. The animate argument chooses
     * insertChildren for this group instead of changeDataSet.
     */
    public void expandGroup(int groupPosition, boolean animate) {
        groups.get(groupPosition).setExpand(true);
        if (animate) {
            insertChildren(groupPosition);
        } else {
            changeDataSet();
        }
    }


    public void collapseGroup(int groupPosition) {
        collapseGroup(groupPosition,false);
    }


    /**
     * Mirrors expandGroup: the flag is cleared before removeChildren or changeDataSet runs.
     */
    public void collapseGroup(int groupPosition, boolean animate) {
        groups.get(groupPosition).setExpand(false);
        if (animate) {
            removeChildren(groupPosition);
        } else {
            changeDataSet();
        }

    }

    /**
     * Optional. Both checkbox listeners call it after each change, and a null listener is skipped.
     */
    public GroupChangeListener listener;

    public void setGroupChangeListener(GroupChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Only signals that some check state changed; the receiver reads the entities for the details.
     */
    public interface GroupChangeListener{
        void onGroupChanged();
    }

}
