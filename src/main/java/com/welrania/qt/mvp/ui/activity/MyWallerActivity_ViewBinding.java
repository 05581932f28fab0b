/*
 * Binds MyWallerActivity's annotated fields to views found in the given root and wires the
 * clickable ones to onViewClicked. The constructor looks up each required view, casts it to the
 * field's type and, for clickable views, sets a DebouncingOnClickListener and keeps the view in a
 * field. unbind later clears the activity's fields and those listeners, and may be called once.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.welrania.fuyang.R;

public class MyWallerActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind so a second unbind can be detected.
   */
  private MyWallerActivity target;

  /**
   * Each of these fields keeps one clicked view so unbind can remove its listener; the field name
   * carries no other meaning.
   */
  private View view2131231719;

  private View view2131231645;

  private View view2131231697;

  private View view2131231715;

  private View view2131231569;

  private View view2131231020;

  /**
   * A missing view or one of the wrong type makes findRequiredView or castView throw, naming the
   * field in the message.
   */
  public MyWallerActivity_ViewBinding(final MyWallerActivity target, View source) {
    this.target = target;

    View view;
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", SuperTextView.class);
    view2131231719 = view;
    // DebouncingOnClickListener forwards only the first of rapid repeated clicks, so onViewClicked
    // runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card, "field 'tvCard' and method 'onViewClicked'");
    target.tvCard = Utils.castView(view, R.id.tv_card, "field 'tvCard'", SuperTextView.class);
    view2131231645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mouth_ka, "field 'tvMouthKa' and method 'onViewClicked'");
    target.tvMouthKa = Utils.castView(view, R.id.tv_mouth_ka, "field 'tvMouthKa'", SuperTextView.class);
    view2131231697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDetail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tvDetail, "field 'tvDetail'", SuperTextView.class);
    view2131231715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pwd, "field 'tvPwd' and method 'onViewClicked'");
    target.tvPwd = Utils.castView(view, R.id.tv_pwd, "field 'tvPwd'", SuperTextView.class);
    view2131231569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvAutoPay and topView get no click listener here; the switch listener is set by the activity
    // itself.
    target.tvAutoPay = Utils.findRequiredViewAsType(source, R.id.tv_auto_pay, "field 'tvAutoPay'", SuperTextView.class);
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    view2131231020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyWallerActivity target = this.target;
    // A second call throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views after the view tree is released.
    target.tvPrice = null;
    target.tvRecharge = null;
    target.tvCard = null;
    target.tvMouthKa = null;
    target.tvDetail = null;
    target.tvPwd = null;
    target.tvAutoPay = null;
    target.topView = null;
    target.imgBack = null;

    // Removing listeners breaks the link from each view back to the activity through the anonymous
    // listener.
    view2131231719.setOnClickListener(null);
    view2131231719 = null;
    view2131231645.setOnClickListener(null);
    view2131231645 = null;
    view2131231697.setOnClickListener(null);
    view2131231697 = null;
    view2131231715.setOnClickListener(null);
    view2131231715 = null;
    view2131231569.setOnClickListener(null);
    view2131231569 = null;
    view2131231020.setOnClickListener(null);
    view2131231020 = null;
  }
}
