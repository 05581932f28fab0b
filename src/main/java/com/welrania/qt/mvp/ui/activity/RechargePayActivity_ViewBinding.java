/*
 * Connects RechargePayActivity to its inflated layout. The constructor finds every annotated view
 * by ID, assigns it to the activity's field, and routes pay-button taps to onViewClicked with the
 * tapped view. unbind nulls the same fields and removes the listener, after which the binding
 * cannot be reused. Each lookup throws an exception naming the field when the ID is missing or the
 * view has another type, so the layout must hold all seventeen views.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

public class RechargePayActivity_ViewBinding implements Unbinder {
  private RechargePayActivity target;

  /**
   * Held so unbind can remove the click listener from the pay button.
   */
  private View btPlayView;

  public RechargePayActivity_ViewBinding(final RechargePayActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tvSelect, "field 'tvSelect'", TextView.class);
    target.tvAplay = Utils.findRequiredViewAsType(source, R.id.tv_aplay, "field 'tvAplay'", SuperTextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", SuperTextView.class);
    // Found once as a plain view because it serves both the btPlay field and the click handler.
    view = Utils.findRequiredView(source, R.id.bt_play, "field 'btPlay' and method 'onViewClicked'");
    target.btPlay = Utils.castView(view, R.id.bt_play, "field 'btPlay'", SuperButton.class);
    btPlayView = view;
    // Debounced, so a tap that arrives right after a handled one is dropped before it reaches
    // onViewClicked. The activity applies its own ClickThrottle check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view along, which is why onViewClicked takes a View parameter and
        // switches on its ID.
        target.onViewClicked(p0);
      }
    });
    // The order of lookups does not matter: every field is assigned before the constructor
    // returns, and unbind nulls the same set.
    target.putRechargeNo = Utils.findRequiredViewAsType(source, R.id.putRechargeNo, "field 'putRechargeNo'", EditText.class);
    target.checkFifty = Utils.findRequiredViewAsType(source, R.id.checkFifty, "field 'checkFifty'", RadioButton.class);
    target.checkOneHundred = Utils.findRequiredViewAsType(source, R.id.checkOneHundred, "field 'checkOneHundred'", RadioButton.class);
    target.checkTwoHundred = Utils.findRequiredViewAsType(source, R.id.checkTwoHundred, "field 'checkTwoHundred'", RadioButton.class);
    target.checkFiveHundred = Utils.findRequiredViewAsType(source, R.id.checkFiveHundred, "field 'checkFiveHundred'", RadioButton.class);
    target.llySelect = Utils.findRequiredViewAsType(source, R.id.llySelect, "field 'llySelect'", LinearLayout.class);
    target.tempType = Utils.findRequiredViewAsType(source, R.id.tempType, "field 'tempType'", TextView.class);
    target.llyTopay = Utils.findRequiredViewAsType(source, R.id.lly_topay, "field 'llyTopay'", LinearLayout.class);
    target.radioGroup1 = Utils.findRequiredViewAsType(source, R.id.radioGroup1, "field 'radioGroup1'", RadioGroup.class);
    target.radioGroup2 = Utils.findRequiredViewAsType(source, R.id.radioGroup2, "field 'radioGroup2'", RadioGroup.class);
    target.checkOneHundredAndFifty = Utils.findRequiredViewAsType(source, R.id.checkOneHundredAndFifty, "field 'checkOneHundredAndFifty'", RadioButton.class);
    target.checkThreeHundred = Utils.findRequiredViewAsType(source, R.id.checkThreeHundred, "field 'checkThreeHundred'", RadioButton.class);
  }

  @Override
  public void unbind() {
    RechargePayActivity target = this.target;
    // Calling unbind twice throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvSelect = null;
    target.tvAplay = null;
    target.tvWechat = null;
    target.btPlay = null;
    target.putRechargeNo = null;
    target.checkFifty = null;
    target.checkOneHundred = null;
    target.checkTwoHundred = null;
    target.checkFiveHundred = null;
    target.llySelect = null;
    target.tempType = null;
    target.llyTopay = null;
    target.radioGroup1 = null;
    target.radioGroup2 = null;
    target.checkOneHundredAndFifty = null;
    target.checkThreeHundred = null;

    // Removes the listener so the button no longer holds a reference back to the activity.
    btPlayView.setOnClickListener(null);
    btPlayView = null;
  }
}
