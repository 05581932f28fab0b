/*
 * Connects HomeParkCarFragment's annotated view fields and its click handler to the inflated
 * layout. The constructor finds each view by id in source, checks its type, and assigns it to the
 * fragment. findRequiredView throws if an id is absent, so every id must exist in the layout. The
 * four clickable views also get a listener that forwards to onViewClicked, and they are kept in
 * fields so that unbind can detach those listeners after clearing every view field.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrania.fuyang.R;

/**
 * 首页-》停车记录数据
 */

public class HomeParkCarFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private HomeParkCarFragment target;

  /**
   * These four fields exist only so unbind can remove the click listeners set in the constructor.
   */
  private View viewLlyAdd;
  private View viewTvSwitch;
  private View viewImgVipType;
  private View viewLlyPay;

  @UiThread
  public HomeParkCarFragment_ViewBinding(final HomeParkCarFragment target, View source) {
    this.target = target;

    View view;
    target.tempTv01 = Utils.findRequiredViewAsType(source, R.id.temp_tv01, "field 'tempTv01'", TextView.class);
    // The description text names both the field and the method, so a missing id can be traced to
    // its use; castView then checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.lly_add, "field 'llyAdd' and method 'onViewClicked'");
    target.llyAdd = Utils.castView(view, R.id.lly_add, "field 'llyAdd'", LinearLayout.class);
    viewLlyAdd = view;
    // The debouncing listener ignores clicks that arrive in rapid succession, then passes the
    // clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlyExist = Utils.findRequiredViewAsType(source, R.id.rly_exist, "field 'rlyExist'", RelativeLayout.class);
    target.rlyContainer = Utils.findRequiredViewAsType(source, R.id.rly_container, "field 'rlyContainer'", RelativeLayout.class);
    target.imgCar = Utils.findRequiredViewAsType(source, R.id.img_car, "field 'imgCar'", ImageView.class);
    target.tvPlate = Utils.findRequiredViewAsType(source, R.id.tv_plate, "field 'tvPlate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'onViewClicked'");
    target.tvSwitch = Utils.castView(view, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    viewTvSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tempImg = Utils.findRequiredViewAsType(source, R.id.temp_img, "field 'tempImg'", ImageView.class);
    // tempView is declared as a plain View, so no type check or cast is needed.
    target.tempView = Utils.findRequiredView(source, R.id.temp_view, "field 'tempView'");
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.imgPay = Utils.findRequiredViewAsType(source, R.id.img_pay, "field 'imgPay'", ImageView.class);
    target.imgNoCar = Utils.findRequiredViewAsType(source, R.id.imgNoCar, "field 'imgNoCar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgVipType, "field 'imgVipType' and method 'onViewClicked'");
    target.imgVipType = Utils.castView(view, R.id.imgVipType, "field 'imgVipType'", ImageView.class);
    viewImgVipType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyPay, "field 'llyPay' and method 'onViewClicked'");
    target.llyPay = Utils.castView(view, R.id.llyPay, "field 'llyPay'", LinearLayout.class);
    viewLlyPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llyPayLayout = Utils.findRequiredViewAsType(source, R.id.llyPayLayout, "field 'llyPayLayout'", LinearLayout.class);
    target.tvCarStatus = Utils.findRequiredViewAsType(source, R.id.tvCarStatus, "field 'tvCarStatus'", TextView.class);
    target.tvCarIn = Utils.findRequiredViewAsType(source, R.id.tvCarIn, "field 'tvCarIn'", TextView.class);
    target.imgVip = Utils.findRequiredViewAsType(source, R.id.imgVip, "field 'imgVip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeParkCarFragment target = this.target;
    // A second call to unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field lets the fragment drop its references to the destroyed view; any
    // use of these fields afterwards sees null.
    target.tempTv01 = null;
    target.llyAdd = null;
    target.rlyExist = null;
    target.rlyContainer = null;
    target.imgCar = null;
    target.tvPlate = null;
    target.tvSwitch = null;
    target.tempImg = null;
    target.tempView = null;
    target.tvAdress = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.imgPay = null;
    target.imgNoCar = null;
    target.imgVipType = null;
    target.llyPay = null;
    target.llyPayLayout = null;
    target.tvCarStatus = null;
    target.tvCarIn = null;
    target.imgVip = null;

    // Removing the forwarding listeners stops the views from holding the fragment through them.
    viewLlyAdd.setOnClickListener(null);
    viewLlyAdd = null;
    viewTvSwitch.setOnClickListener(null);
    viewTvSwitch = null;
    viewImgVipType.setOnClickListener(null);
    viewImgVipType = null;
    viewLlyPay.setOnClickListener(null);
    viewLlyPay = null;
  }
}
