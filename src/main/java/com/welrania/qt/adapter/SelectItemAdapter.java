/*
 * Binds each SelectItemBeam to a row with its name and a checked or unchecked icon.
 */
package com.welrania.qt.adapter;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.temp.SelectItemBeam;
import com.welrania.qt.mvp.ui.widget.AbsRecycleAdapter;

public class SelectItemAdapter extends AbsRecycleAdapter<SelectItemBeam> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_select_layout;
    }

    @Override
    public void convert(VH viewHolder, SelectItemBeam data, int position) {
        viewHolder.setText(R.id.tv_weeks, data.mName);
        // img_xz marks checked items and img_wxz unchecked ones, as in the coupon and record
        // lists.
        viewHolder.setImageResid(R.id.img_select, data.isChecked() ? R.drawable.img_xz : R.drawable.img_wxz);
    }

}
