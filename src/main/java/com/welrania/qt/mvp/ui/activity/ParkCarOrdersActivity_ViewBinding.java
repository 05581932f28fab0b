/*
 * Connects ParkCarOrdersActivity's annotated fields to the views found in source, and routes
 * clicks on tv_coupon and sure to onViewClicked. The constructor does every lookup and keeps the
 * two clickable views so that unbind can detach their listeners. unbind nulls every bound field
 * and may run only once.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

public class ParkCarOrdersActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value means the binding has already been released.
   */
  private ParkCarOrdersActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View tvCouponView;

  private View sureView;

  public ParkCarOrdersActivity_ViewBinding(final ParkCarOrdersActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if source lacks the id or the view has a different type; the
    // quoted field name is used in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.tvInterval = Utils.findRequiredViewAsType(source, R.id.tv_interval, "field 'tvInterval'", TextView.class);
    target.tvCarAddress = Utils.findRequiredViewAsType(source, R.id.tv_car_address, "field 'tvCarAddress'", SuperTextView.class);
    target.tvCarPlate = Utils.findRequiredViewAsType(source, R.id.tv_car_plate, "field 'tvCarPlate'", SuperTextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", SuperTextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", SuperTextView.class);
    target.tvChargingTime = Utils.findRequiredViewAsType(source, R.id.tv_charging_time, "field 'tvChargingTime'", SuperTextView.class);
    target.tvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tvCharge'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.parkPrice = Utils.findRequiredViewAsType(source, R.id.park_price, "field 'parkPrice'", SuperTextView.class);
    target.tvDeduction = Utils.findRequiredViewAsType(source, R.id.tv_deduction, "field 'tvDeduction'", SuperTextView.class);
    // tv_coupon and sure are each looked up once, stored in their field, and given a listener that
    // forwards to onViewClicked, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon' and method 'onViewClicked'");
    target.tvCoupon = Utils.castView(view, R.id.tv_coupon, "field 'tvCoupon'", SuperTextView.class);
    tvCouponView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'payPrice'", SuperTextView.class);
    target.payNum = Utils.findRequiredViewAsType(source, R.id.pay_num, "field 'payNum'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", SuperButton.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * A second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    ParkCarOrdersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvInterval = null;
    target.tvCarAddress = null;
    target.tvCarPlate = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvChargingTime = null;
    target.tvCharge = null;
    target.tvPrice = null;
    target.parkPrice = null;
    target.tvDeduction = null;
    target.tvCoupon = null;
    target.payPrice = null;
    target.payNum = null;
    target.sure = null;

    // Listeners are removed so the views no longer refer to the activity.
    tvCouponView.setOnClickListener(null);
    tvCouponView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
