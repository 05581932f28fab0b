/*
 * Binds eight view fields of the payment activity and sends taps on tv_select and bt_play to
 * onViewClicked. The two clickable views are also kept in this binder's own fields. That way
 * unbind can still detach their listeners after it has nulled the activity's fields.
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

public class SubscribePayActivity_ViewBinding implements Unbinder {
  private SubscribePayActivity target;

  /**
   * These are held so unbind can remove the click listeners after target's fields are cleared.
   */
  private View tvSelectView;
  private View btPlayView;

  public SubscribePayActivity_ViewBinding(final SubscribePayActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    View view;
    // The view is looked up and then cast in two steps because the raw view also needs a listener
    // and a saved reference.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", SuperTextView.class);
    tvSelectView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tv_wallet, "field 'tvWallet'", SuperTextView.class);
    target.tvAplay = Utils.findRequiredViewAsType(source, R.id.tv_aplay, "field 'tvAplay'", SuperTextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", SuperTextView.class);
    target.tvUnionpay = Utils.findRequiredViewAsType(source, R.id.tv_unionpay, "field 'tvUnionpay'", SuperTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_play, "field 'btPlay' and method 'onViewClicked'");
    target.btPlay = Utils.castView(view, R.id.bt_play, "field 'btPlay'", SuperButton.class);
    btPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SubscribePayActivity target = this.target;
    // A second call finds target already null and throws, so unbind must run exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvSelect = null;
    target.tvWallet = null;
    target.tvAplay = null;
    target.tvWechat = null;
    target.tvUnionpay = null;
    target.tvPrice = null;
    target.btPlay = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners, which hold target.
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    btPlayView.setOnClickListener(null);
    btPlayView = null;
  }
}
