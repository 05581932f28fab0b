/*
 * Connects the credit fragment's annotated fields to the views of its inflated layout and clears
 * them again on unbind. The constructor looks up six views by id and casts each one to its field's
 * type; unbind nulls the same six fields.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.shadow.ShadowRelativeLayout;

public class CreditFragment_ViewBinding implements Unbinder {
  private CreditFragment target;

  public CreditFragment_ViewBinding(CreditFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception that names the field when the id is missing from
    // the layout or the view has another type, so a layout change fails here at bind time.
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tvAuth, "field 'tvAuth'", TextView.class);
    target.tvCarAuth = Utils.findRequiredViewAsType(source, R.id.tvCarAuth, "field 'tvCarAuth'", TextView.class);
    target.tvCarCharge = Utils.findRequiredViewAsType(source, R.id.tvCarCharge, "field 'tvCarCharge'", TextView.class);
    target.tvArrears = Utils.findRequiredViewAsType(source, R.id.tvArrears, "field 'tvArrears'", TextView.class);
    target.tvRePay = Utils.findRequiredViewAsType(source, R.id.tvRePay, "field 'tvRePay'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", ShadowRelativeLayout.class);
  }

  @Override
  public void unbind() {
    CreditFragment target = this.target;
    // A second unbind call throws. The target reference is dropped first, so the binding no longer
    // holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAuth = null;
    target.tvCarAuth = null;
    target.tvCarCharge = null;
    target.tvArrears = null;
    target.tvRePay = null;
    target.cardView = null;
  }
}
