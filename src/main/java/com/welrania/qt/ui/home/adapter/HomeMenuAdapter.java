/*
 * Feeds a recycler list from the string array R.array.home_menu. The constructor loads the array
 * once as the adapter's data, every row uses one layout, and convert puts each string into that
 * row's tvMenu text.
 */
package com.welrania.qt.ui.home.adapter;

import android.content.Context;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcViewHolder;

import java.util.Arrays;

/**
 * The home page's service menu (R.array.home_menu); HomeFragment.onItemClick acts on the position.
 */
public class HomeMenuAdapter extends BaseRecyclerAdapter<String> {

    public HomeMenuAdapter(Context context) {
        super(context);
        setData(Arrays.asList(context.getResources().getStringArray(R.array.home_menu)));
    }

    @Override
    protected int getLayoutId(int viewType, String item) {
        return R.layout.item_home_menu;
    }

    @Override
    protected void convert(UcViewHolder holder, String item, int position) {
        holder.setText(R.id.tvMenu, item);
    }
}
