package com.welrania.qt.adapter;

import android.view.View;

import com.welrania.qt.app.ui.holder.ActivityLauncher;
import com.welrania.qt.mvp.model.entity.User;

import java.util.List;

import me.jessyan.art.base.c_2;
import me.jessyan.art.base.d_2;

public class UserAdapter extends d_2<User> {
    public UserAdapter(List<User> infos){
        super(infos);
    }
    @Override
    public int getLayoutId(int position) {
        // Every position reports layout id 0.
        return 0;
    }

    @Override
    public c_2<User> a(View view, int viewType) {
        // Every view type gets an ActivityLauncher holder.
        return new ActivityLauncher(view);
    }
}
