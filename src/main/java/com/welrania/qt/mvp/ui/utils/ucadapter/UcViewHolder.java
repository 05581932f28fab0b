/*
 * Holds one inflated list row and lets adapter code update its child views by id through chainable
 * setters. Every setter goes through getView, which searches the row once per id and then serves
 * the view from a cache kept by this holder, so a recycled row reuses its earlier lookups.
 */
package com.welrania.qt.mvp.ui.utils.ucadapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A list row: finds its views by id once and offers setters for the usual row updates. */
public class UcViewHolder extends RecyclerView.ViewHolder {

    /**
     * Maps view id to child view, one cache per holder; an id whose search found nothing is stored
     * as null and so is searched again on the next call.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public UcViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong type fails with ClassCastException where the caller
        // uses the result, e.g. setText on an id that belongs to an ImageView.
        return (T) view;
    }

    public UcViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public UcViewHolder setVisible(int viewId, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view gives up its space in the row's layout.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public UcViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public UcViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public UcViewHolder setBackgroundResource(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
        return this;
    }

    public UcViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    /**
     * The float goes to TextView.setTextSize, which reads it in sp.
     */
    public UcViewHolder setTextSize(int viewId, float size) {
        TextView view = getView(viewId);
        view.setTextSize(size);
        return this;
    }
}
