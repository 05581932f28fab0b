/*
 * A list-item holder for User rows that, when built, gets the app component from the item view's
 * context and calls its image loader.
 */
package com.welrania.qt.holder;

import android.view.View;

import com.welrania.qt.mvp.model.entity.User;

import me.jessyan.art.base.BaseHolder;

public class ActivityLauncher extends BaseHolder<User> {
    private me.jessyan.art.di.component.AppComponent imageLoader;
    public ActivityLauncher(View itemView) {

        super(itemView);
        imageLoader = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(itemView.getContext());
        imageLoader.imageLoader();
    }

    @Override
    protected void onRelease() {

    }

    /**
     * Binding does nothing, so rows show only what the layout itself holds.
     */
    @Override
    public void setData(User item, int position) {

    }


}
