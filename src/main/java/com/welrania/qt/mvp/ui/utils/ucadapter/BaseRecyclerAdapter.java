/*
 * Rows live in one internal list that every setter changes in place before notifying the
 * RecyclerView. getItemViewType returns a row's layout id, so onCreateViewHolder inflates the view
 * type directly, and rows with the same layout share recycled holders. Tap handlers are attached
 * at bind time and read the listener fields only when a tap happens, so a listener set after
 * binding still takes effect.
 */
package com.welrania.qt.mvp.ui.utils.ucadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of the app's list adapters: it keeps the rows, inflates each row from the layout that
 * getItemLayoutId (by default getLayoutId) names, lets convert fill it, and reports taps and long
 * presses on a row with the row's item and position.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<UcViewHolder> {

    private final Context context;
    /**
     * Owned by the adapter: setData copies the caller's elements into it, so later changes to the
     * caller's list are not seen, while getData hands out this live list.
     */
    private final List<T> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    protected abstract void convert(UcViewHolder holder, T item, int position);

    /**
     * Defaults to 0; a subclass must return a real layout id here or in getItemLayoutId, because
     * the id is inflated directly. getItemLayoutId passes the row position as viewType.
     */
    protected int getLayoutId(int viewType, T item) {
        return 0;
    }

    protected int getItemLayoutId(int position, T item) {
        return getLayoutId(position, item);
    }

    @Override
    public int getItemViewType(int position) {
        // For example, two rows using item_select_point_layout get the same type and reuse each
        // other's holders.
        return getItemLayoutId(position, data.get(position));
    }

    @NonNull
    @Override
    public UcViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UcViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UcViewHolder holder, int position) {
        T item = data.get(position);
        // The item is captured at bind time, but the position is read at tap time, so it reflects
        // moves since binding and can be -1 while the row is being removed.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, item, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            // Without a listener the press is not consumed, so the view's normal long-press
            // handling goes on.
            if (onItemLongClickListener == null) {
                return false;
            }
            onItemLongClickListener.onItemLongClick(v, item, holder.getAdapterPosition());
            return true;
        });
        convert(holder, item, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Clears first, then addData appends and notifies once; a null list leaves the adapter empty.
     */
    public void setData(List<T> list) {
        data.clear();
        addData(list);
    }

    public void setNewData(List<T> list) {
        setData(list);
    }

    public void setItems(List<T> list) {
        setData(list);
    }

    public void replaceData(List<T> list) {
        setData(list);
    }

    public void addData(List<T> list) {
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // Rows after the removed one shift down, so the range change rebinds them with their new
        // positions: removing 2 of 5 rebinds positions 2 and 3.
        data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, data.size() - position);
    }

    public void removeItem(int position) {
        remove(position);
    }

    public void updateItem(int position, T item) {
        // An index out of range throws before any notification is sent.
        data.set(position, item);
        notifyItemChanged(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * data is the row's item typed as Object, so callers cast it themselves.
         */
        void onItemClick(View view, Object data, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, Object data, int position);
    }
}
