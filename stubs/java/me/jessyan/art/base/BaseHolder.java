// Stand-in for MVPArt (me.jessyan:art): the library is not served by any Maven registry here,
// so only the members the app calls are written, from those calls.
package me.jessyan.art.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/** ViewHolder for DefaultAdapter; binds its @BindView fields to the item view. */
public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {
    public BaseHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /** Shows data at this position. */
    public abstract void setData(T data, int position);

    /** Called when the adapter recycles this holder. */
    protected void onRelease() {
    }
}
