/*
 * Binds BuyCardOrderActivity's views by resource id and sends taps on the pay button to its
 * onViewClicked, which makes the order request. Every lookup is required, so a layout that lacks
 * any of these ids fails during construction rather than leaving a null field. unbind sets every
 * field to null and detaches the button listener, and it may run only once.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

public class BuyCardOrderActivity_ViewBinding implements Unbinder {
  private BuyCardOrderActivity target;

  /**
   * Holds the button view separately so unbind can still remove its listener after
   * target.superButton is cleared.
   */
  private View superButtonView;

  public BuyCardOrderActivity_ViewBinding(final BuyCardOrderActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", SuperTextView.class);
    target.tvParkName = Utils.findRequiredViewAsType(source, R.id.tv_park_name, "field 'tvParkName'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", SuperTextView.class);
    target.tvValidTime = Utils.findRequiredViewAsType(source, R.id.tv_valid_time, "field 'tvValidTime'", SuperTextView.class);
    target.tvCardMoney = Utils.findRequiredViewAsType(source, R.id.tv_card_money, "field 'tvCardMoney'", SuperTextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.superButton, "field 'superButton' and method 'onViewClicked'");
    target.superButton = Utils.castView(view, R.id.superButton, "field 'superButton'", SuperButton.class);
    superButtonView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.llyBottom = Utils.findRequiredViewAsType(source, R.id.lly_bottom, "field 'llyBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BuyCardOrderActivity target = this.target;
    // Guards against a second unbind: once target has been cleared, the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvCardNum = null;
    target.tvParkName = null;
    target.tvCarNum = null;
    target.tvValidTime = null;
    target.tvCardMoney = null;
    target.tvPayMoney = null;
    target.superButton = null;
    target.llyBottom = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    superButtonView.setOnClickListener(null);
    superButtonView = null;
  }
}
