package com.welrania.qt.holder;

import android.view.View;

import com.welrania.qt.mvp.model.entity.User;

import me.jessyan.art.base.c_2;

public class ActivityLauncher extends c_2<User> {
    private me.jessyan.art.a.a.a_2 imageLoader;
    public ActivityLauncher(View itemView) {

        super(itemView);
        imageLoader = me.jessyan.art.c.a_2.a(itemView.getContext());
        imageLoader.d();
    }

    @Override
    protected void a() {

    }

    @Override
    public void a(User item, int position) {

    }


}
