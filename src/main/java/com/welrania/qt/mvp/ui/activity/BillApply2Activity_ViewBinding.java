/*
 * Attaches BillApply2Activity to its layout. The title bar and three containers are looked up by
 * id into the activity's fields, and the superButton view gets a debouncing listener that forwards
 * to the no-argument onViewClicked. unbind reverses both steps once; a second call throws, since
 * target is then null.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

public class BillApply2Activity_ViewBinding implements Unbinder {
  private BillApply2Activity target;

  /**
   * Retained so unbind can detach the listener, which holds target through the final constructor
   * parameter.
   */
  private View superButtonView;

  public BillApply2Activity_ViewBinding(final BillApply2Activity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.llyBill = Utils.findRequiredViewAsType(source, R.id.lly_bill, "field 'llyBill'", LinearLayout.class);
    target.llyPayItems = Utils.findRequiredViewAsType(source, R.id.lly_pay_items, "field 'llyPayItems'", LinearLayout.class);
    target.llyPrice = Utils.findRequiredViewAsType(source, R.id.lly_price, "field 'llyPrice'", LinearLayout.class);
    // Looked up once as a View, then cast for the field and reused for the listener, so both refer
    // to the same view object.
    view = Utils.findRequiredView(source, R.id.superButton, "field 'superButton' and method 'onViewClicked'");
    target.superButton = Utils.castView(view, R.id.superButton, "field 'superButton'", SuperButton.class);
    superButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BillApply2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.llyBill = null;
    target.llyPayItems = null;
    target.llyPrice = null;
    target.superButton = null;

    // Clearing the listener breaks the view's reference to the activity through the anonymous
    // class.
    superButtonView.setOnClickListener(null);
    superButtonView = null;
  }
}
