/*
 * Backs a RecyclerView with a list of items and tracks which rows the user has checked. Subclasses
 * supply the row layout and fill each row in convert. The adapter gives every bound row a click
 * listener that feeds toggle. toggle applies the choice mode and hands each change to setChecked,
 * which keeps the checked-positions array, any Checkable items and the drawn rows in step. VH
 * caches child lookups so convert can call getView by id on every bind without searching the row
 * again.
 */
package com.welrania.qt.mvp.ui.widget;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter with a choice mode: 1 single, 2 multiple (any other value: none). A row tap
 * checks or unchecks the row; getCheckedItemPositions holds only the checked positions, and an
 * item that is Checkable follows its row's state.
 */
public abstract class AbsRecycleAdapter<T> extends RecyclerView.Adapter<AbsRecycleAdapter.VH> {
    private final List<T> data = new ArrayList<>();
    private final SparseBooleanArray checked = new SparseBooleanArray();
    /**
     * Zero until setChoiceMode is called, so by default taps check nothing.
     */
    private int choiceMode;

    public abstract int getLayoutId(int viewType);

    public abstract void convert(VH viewHolder, T data, int position);

    public void setChoiceMode(int choiceMode) {
        this.choiceMode = choiceMode;
    }

    /**
     * Copies the list into the adapter's own list and forgets every checked position, so positions
     * checked for the old items do not carry over to the new ones.
     */
    public void setData(List<T> list) {
        data.clear();
        data.addAll(list);
        checked.clear();
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Returns the live array, not a copy: it changes as rows are tapped and is emptied by setData.
     */
    public SparseBooleanArray getCheckedItemPositions() {
        return checked;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // The position is read at click time through the holder, not captured from this bind, so a
        // row that moved since binding toggles its current position. Each bind replaces the
        // listener.
        holder.itemView.setOnClickListener(v -> toggle(holder.getAdapterPosition()));
        convert(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private void toggle(int position) {
        // Any mode other than 1 or 2 leaves taps without effect.
        if (choiceMode != 1 && choiceMode != 2) {
            return;
        }
        // The new state is the opposite of the row's state before the tap; a key that is absent
        // reads as false.
        boolean check = !checked.get(position);
        if (choiceMode == 1) {
            // Single mode unchecks every checked row first; walking from the end keeps keyAt valid
            // while setChecked deletes entries. Trace: row 3 is checked and row 5 is tapped, so 3
            // is unchecked and then 5 is checked; tapping 5 again unchecks it and leaves nothing
            // checked.
            for (int i = checked.size() - 1; i >= 0; i--) {
                setChecked(checked.keyAt(i), false);
            }
        }
        setChecked(position, check);
    }

    private void setChecked(int position, boolean check) {
        if (check) {
            checked.put(position, true);
        } else {
            checked.delete(position);
        }
        // Items implementing Checkable mirror the row state, so convert can read it from the item.
        if (data.get(position) instanceof Checkable) {
            ((Checkable) data.get(position)).setChecked(check);
        }
        // Rebinds only this row so that its look follows the new state.
        notifyItemChanged(position);
    }

    public static class VH extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public VH(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (V) view;
        }

        public void setText(int viewId, CharSequence text) {
            ((TextView) getView(viewId)).setText(text);
        }

        public void setImageResid(int viewId, int resId) {
            ((ImageView) getView(viewId)).setImageResource(resId);
        }
    }
}
