/*
 * Connects SubscribeDetailActivity's fields to the views of its layout and routes clicks on five
 * of them to the activity's onViewClicked. The constructor looks up each required id under the
 * root view and casts it to the field's type. For each clickable view it also keeps the view in a
 * private field, so that unbind can detach the listener later. unbind nulls every activity field
 * and every kept view; it may run only once, and afterwards this object holds no view references.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

public class SubscribeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is what makes a second unbind call
   * fail.
   */
  private SubscribeDetailActivity target;

  /**
   * Each ...ClickView field keeps the exact view that received a listener, so unbind can remove it
   * without looking the id up again.
   */
  private View imgGuideClickView;

  private View llyBerthnumClickView;

  private View llyUsableClickView;

  private View llyPriceClickView;

  private View superButtonClickView;

  public SubscribeDetailActivity_ViewBinding(SubscribeDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is of another class, naming
    // the quoted field in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    target.carName = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'carName'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    View view;
    // Clickable views are fetched untyped first because the same view feeds both the cast field
    // and the listener. The description names the method as well, so an error message points at
    // both uses.
    view = Utils.findRequiredView(source, R.id.img_guide, "field 'imgGuide' and method 'onViewClicked'");
    target.imgGuide = Utils.castView(view, R.id.img_guide, "field 'imgGuide'", ImageView.class);
    imgGuideClickView = view;
    // Butterknife's DebouncingOnClickListener ignores clicks that follow the first one before the
    // main thread re-enables it, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The listener captures the constructor's target parameter, not the field, so it would
        // keep calling the activity after this.target is nulled; only removing the listener in
        // unbind stops that.
        target.onViewClicked(clicked);
      }
    });
    target.rlyInfo = Utils.findRequiredViewAsType(source, R.id.rly_info, "field 'rlyInfo'", RelativeLayout.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_berthnum, "field 'llyBerthnum' and method 'onViewClicked'");
    target.llyBerthnum = Utils.castView(view, R.id.lly_berthnum, "field 'llyBerthnum'", LinearLayout.class);
    llyBerthnumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvUsable = Utils.findRequiredViewAsType(source, R.id.tv_usable, "field 'tvUsable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_usable, "field 'llyUsable' and method 'onViewClicked'");
    target.llyUsable = Utils.castView(view, R.id.lly_usable, "field 'llyUsable'", LinearLayout.class);
    llyUsableClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_price, "field 'llyPrice' and method 'onViewClicked'");
    target.llyPrice = Utils.castView(view, R.id.lly_price, "field 'llyPrice'", LinearLayout.class);
    llyPriceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvStandard = Utils.findRequiredViewAsType(source, R.id.tv_standard, "field 'tvStandard'", SuperTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", SuperTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.superButton, "field 'superButton' and method 'onViewClicked'");
    target.superButton = Utils.castView(view, R.id.superButton, "field 'superButton'", SuperButton.class);
    superButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SubscribeDetailActivity target = this.target;
    // A second unbind call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments any access to the activity's bound fields yields null.
    target.titleBar = null;
    target.imgTop = null;
    target.carName = null;
    target.distance = null;
    target.tvAdress = null;
    target.imgGuide = null;
    target.rlyInfo = null;
    target.tvTotalNum = null;
    target.llyBerthnum = null;
    target.tvUsable = null;
    target.llyUsable = null;
    target.tvPrice = null;
    target.llyPrice = null;
    target.tvStandard = null;
    target.tvTime = null;
    target.tvPhone = null;
    target.superButton = null;

    // The click views are assigned only in the constructor, so they are non-null here on the
    // single allowed unbind; each listener is detached before its reference is dropped.
    imgGuideClickView.setOnClickListener(null);
    imgGuideClickView = null;
    llyBerthnumClickView.setOnClickListener(null);
    llyBerthnumClickView = null;
    llyUsableClickView.setOnClickListener(null);
    llyUsableClickView = null;
    llyPriceClickView.setOnClickListener(null);
    llyPriceClickView = null;
    superButtonClickView.setOnClickListener(null);
    superButtonClickView = null;
  }
}
