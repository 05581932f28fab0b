/*
 * Binds the ten views of the record detail layout into SubscribeParkCarDetailActivity's fields and
 * nulls them again on unbind. The title bar is looked up under the lower-case id titlebar, unlike
 * the titleBar id of the other screens, so this layout must use that exact id. Every lookup is
 * required, so a missing id fails during construction.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

public class SubscribeParkCarDetailActivity_ViewBinding implements Unbinder {
  private SubscribeParkCarDetailActivity target;

  public SubscribeParkCarDetailActivity_ViewBinding(SubscribeParkCarDetailActivity target,
      View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvHirePrice = Utils.findRequiredViewAsType(source, R.id.tv_hire_price, "field 'tvHirePrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAdressDetail = Utils.findRequiredViewAsType(source, R.id.tv_adress_detail, "field 'tvAdressDetail'", TextView.class);
    // findRequiredView only checks that the id exists; no type check is needed because the field
    // is a plain View.
    target.view01 = Utils.findRequiredView(source, R.id.view01, "field 'view01'");
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'tvCancelTime'", TextView.class);
  }

  @Override
  public void unbind() {
    SubscribeParkCarDetailActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call throws here instead of
    // repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvAdress = null;
    target.tvCarNum = null;
    target.tvHirePrice = null;
    target.tvTime = null;
    target.tvAdressDetail = null;
    target.view01 = null;
    target.tvStatus = null;
    target.tvReason = null;
    target.tvCancelTime = null;
  }
}
