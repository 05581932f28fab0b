/*
 * Binds the bottom panel's two row fields and puts one click listener on each of four rows, all of
 * which forward to the fragment's onViewClicked. Each clicked view is kept in its own field, so
 * unbind can remove the listener from exactly that view before the reference is dropped.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrania.fuyang.R;

public class HomeBottomFragment_ViewBinding implements Unbinder {
  private HomeBottomFragment target;

  /**
   * These references exist only for unbind. Two of the rows have no field on the fragment, so
   * these fields are the only way to reach their listeners later.
   */
  private View surrenderPayClickView;
  private View arrearsPayClickView;
  private View rechargeClickView;
  private View carManageClickView;

  public HomeBottomFragment_ViewBinding(final HomeBottomFragment target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click binding, which is why the error
    // description names both; a missing id throws here.
    view = Utils.findRequiredView(source, R.id.llySurrenderPay, "field 'llySurrenderPay' and method 'onViewClicked'");
    target.llySurrenderPay = Utils.castView(view, R.id.llySurrenderPay, "field 'llySurrenderPay'", LinearLayout.class);
    surrenderPayClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // dispatched, so a quick double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyArrearsPay, "field 'llyArrearsPay' and method 'onViewClicked'");
    target.llyArrearsPay = Utils.castView(view, R.id.llyArrearsPay, "field 'llyArrearsPay'", LinearLayout.class);
    arrearsPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyRecharge, "method 'onViewClicked'");
    rechargeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyCarManage, "method 'onViewClicked'");
    carManageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeBottomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llySurrenderPay = null;
    target.llyArrearsPay = null;

    // Listeners are removed before the views are released, so the views stop referencing the
    // fragment through the anonymous listener classes.
    surrenderPayClickView.setOnClickListener(null);
    surrenderPayClickView = null;
    arrearsPayClickView.setOnClickListener(null);
    arrearsPayClickView = null;
    rechargeClickView.setOnClickListener(null);
    rechargeClickView = null;
    carManageClickView.setOnClickListener(null);
    carManageClickView = null;
  }
}
