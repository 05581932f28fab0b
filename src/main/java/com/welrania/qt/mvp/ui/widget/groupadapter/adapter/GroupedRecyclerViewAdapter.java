/*
 * Flattens groups into one RecyclerView list: each group gives an optional header row, its child
 * rows, then an optional footer row. Every adapter position is mapped back to kind, group and
 * child by walking the groups from the start. The subclass count and has-header/footer answers are
 * read again on every lookup, so they must match the data the list was last told about. Tap
 * handlers resolve the holder's current position at tap time. Every change is announced as a full
 * notifyDataSetChanged.
 */
package com.welrania.qt.mvp.ui.widget.groupadapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrania.qt.mvp.ui.widget.groupadapter.holder.BaseViewHolder;

/**
 * A list of groups, each shown as an optional header, its children and an optional footer, one
 * after another. Subclasses say how many groups and children there are and fill each row; taps on
 * headers and children are reported with their group (and child) position.
 */
public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * These kinds are also the view types. The subclass layout getters receive only these
     * constants, so one layout serves every header, one every footer and one every child.
     */
    private static final int HEADER = 1;
    private static final int FOOTER = 2;
    private static final int CHILD = 3;

    private final Context context;
    private OnHeaderClickListener onHeaderClickListener;
    private OnChildClickListener onChildClickListener;

    public GroupedRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    /**
     * The number of rows a group takes. For example, a header, 3 children and no footer give 4.
     */
    private int groupSize(int group) {
        return (hasHeader(group) ? 1 : 0) + getChildrenCount(group) + (hasFooter(group) ? 1 : 0);
    }

    /** {kind, group, child} of an adapter position. */
    private int[] locate(int position) {
        // Subtracts each group's size until the position falls inside a group. For example, with
        // group sizes 4 (a header and 3 children) and 3 (a header, 1 child and a footer), position
        // 6 becomes 6−4=2 in group 1. Past the header it becomes 1, which is not below 1 child, so
        // the row is the footer.
        for (int group = 0; group < getGroupCount(); group++) {
            int size = groupSize(group);
            if (position < size) {
                if (hasHeader(group)) {
                    if (position == 0) {
                        return new int[]{HEADER, group, -1};
                    }
                    position--;
                }
                if (position < getChildrenCount(group)) {
                    return new int[]{CHILD, group, position};
                }
                return new int[]{FOOTER, group, -1};
            }
            position -= size;
        }
        // Reached only when the position is at or past getItemCount(). The message shows what is
        // left after subtracting all group sizes, not the position that was asked for.
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public int getItemCount() {
        // Recounted on every call by summing groupSize over all groups.
        int count = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            count += groupSize(group);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[0];
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than HEADER or FOOTER is inflated as a child.
        int layout = viewType == HEADER ? getHeaderLayout(viewType)
                : viewType == FOOTER ? getFooterLayout(viewType) : getChildLayout(viewType);
        return new BaseViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[0] == HEADER) {
            // Set again on each bind, which replaces the listener left from an earlier use of this
            // recycled holder. The group is looked up from getAdapterPosition at tap time because
            // rows may have moved since the bind. NO_POSITION, for a row being removed or right
            // after a reset, drops the tap.
            holder.itemView.setOnClickListener(v -> {
                int adapterPosition = holder.getAdapterPosition();
                if (onHeaderClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    onHeaderClickListener.onHeaderClick(this, holder, locate(adapterPosition)[1]);
                }
            });
            onBindHeaderViewHolder(holder, at[1]);
        } else if (at[0] == FOOTER) {
            // Footers get no tap listener. Holders are pooled by view type, so a footer holder
            // never carries a header or child listener.
            onBindFooterViewHolder(holder, at[1]);
        } else {
            holder.itemView.setOnClickListener(v -> {
                int adapterPosition = holder.getAdapterPosition();
                if (onChildClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    int[] now = locate(adapterPosition);
                    onChildClickListener.onChildClick(this, holder, now[1], now[2]);
                }
            });
            onBindChildViewHolder(holder, at[1], at[2]);
        }
    }

    /**
     * Rebinds every row after any change to the subclass data.
     */
    public void changeDataSet() {
        notifyDataSetChanged();
    }

    /** The children of a group were added (a group expanded): the list is shown again. */
    public void insertChildren(int groupPosition) {
        // A full refresh instead of a ranged notify, so the positions locate computes cannot
        // disagree with the data. No insert animation runs.
        notifyDataSetChanged();
    }

    /** The children of a group were removed (a group collapsed): the list is shown again. */
    public void removeChildren(int groupPosition) {
        notifyDataSetChanged();
    }

    /** A group's header or children changed (e.g. their check marks): the list is shown again. */
    public void changeGroup(int groupPosition) {
        notifyDataSetChanged();
    }

    /**
     * Can be set at any time, because the tap handlers read the field when the tap happens.
     */
    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        this.onHeaderClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.onChildClickListener = listener;
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
    }

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition);
    }
}
