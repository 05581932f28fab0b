/*
 * Connects the views of ParkRecordDetailActivity's layout to its fields and later clears them,
 * through ButterKnife's Unbinder. The constructor fills every field from the given source view,
 * and unbind releases them once. No click listeners are attached, so unbind only has fields to
 * null.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

public class ParkRecordDetailActivity_ViewBinding implements Unbinder {
  private ParkRecordDetailActivity target;

  public ParkRecordDetailActivity_ViewBinding(ParkRecordDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: if an id is absent or its view is not the expected class, the
    // lookup throws, and the description string names the field in that error. Note that
    // tvCarColor is taken as an ImageView.
    target.imgCar = Utils.findRequiredViewAsType(source, R.id.img_car, "field 'imgCar'", ImageView.class);
    target.tvCarColor = Utils.findRequiredViewAsType(source, R.id.tv_car_color, "field 'tvCarColor'", ImageView.class);
    target.tvCarPlate = Utils.findRequiredViewAsType(source, R.id.tv_car_plate, "field 'tvCarPlate'", TextView.class);
    target.lly01 = Utils.findRequiredViewAsType(source, R.id.lly01, "field 'lly01'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.inTime = Utils.findRequiredViewAsType(source, R.id.inTime, "field 'inTime'", TextView.class);
    target.outTime = Utils.findRequiredViewAsType(source, R.id.outTime, "field 'outTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.btAppeal = Utils.findRequiredViewAsType(source, R.id.btAppeal, "field 'btAppeal'", SuperButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
  }

  @Override
  public void unbind() {
    ParkRecordDetailActivity target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCar = null;
    target.tvCarColor = null;
    target.tvCarPlate = null;
    target.lly01 = null;
    target.tvName = null;
    target.inTime = null;
    target.outTime = null;
    target.tvStatus = null;
    target.btAppeal = null;
    target.recyclerView = null;
    target.titleBar = null;
  }
}
