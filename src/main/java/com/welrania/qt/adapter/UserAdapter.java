/*
 * Wraps a list of User items in a DefaultAdapter whose row holders are ActivityLauncher instances
 * built from the given view; getLayoutId returns 0 for every position.
 */
package com.welrania.qt.adapter;

import android.view.View;

import com.welrania.qt.holder.ActivityLauncher;
import com.welrania.qt.mvp.model.entity.User;

import java.util.List;

import me.jessyan.art.base.BaseHolder;
import me.jessyan.art.base.DefaultAdapter;

public class UserAdapter extends DefaultAdapter<User> {
    public UserAdapter(List<User> infos){
        super(infos);
    }
    @Override
    public int getLayoutId(int position) {
        return 0;
    }

    @Override
    public BaseHolder<User> getHolder(View view, int viewType) {
        return new ActivityLauncher(view);
    }
}
