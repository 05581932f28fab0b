/*
 * Wires BillDetailActivity's annotated fields to views in a source view, looking each up by id and
 * casting it to the declared type. A missing or mismatched view fails with the quoted field
 * description. Only the record row gets a click listener, which calls onViewClicked() with no
 * argument. unbind nulls every bound field and detaches that listener. It works once: the second
 * call throws IllegalStateException.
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

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

public class BillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind uses it to detect a repeated call.
   */
  private BillDetailActivity target;

  /**
   * Held so unbind can detach the listener after target's fields are already nulled.
   */
  private View rlyRecordView;

  public BillDetailActivity_ViewBinding(BillDetailActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvBillNum = Utils.findRequiredViewAsType(source, R.id.tvBillNum, "field 'tvBillNum'", TextView.class);
    target.tvBillInfo = Utils.findRequiredViewAsType(source, R.id.tvBillInfo, "field 'tvBillInfo'", TextView.class);
    target.img01 = Utils.findRequiredViewAsType(source, R.id.img01, "field 'img01'", ImageView.class);
    target.llyApply = Utils.findRequiredViewAsType(source, R.id.llyApply, "field 'llyApply'", LinearLayout.class);
    target.img02 = Utils.findRequiredViewAsType(source, R.id.img02, "field 'img02'", ImageView.class);
    target.llyApply02 = Utils.findRequiredViewAsType(source, R.id.llyApply02, "field 'llyApply02'", LinearLayout.class);
    target.tvTime01 = Utils.findRequiredViewAsType(source, R.id.tvTime01, "field 'tvTime01'", TextView.class);
    target.tvTime02 = Utils.findRequiredViewAsType(source, R.id.tvTime02, "field 'tvTime02'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvServiceNet = Utils.findRequiredViewAsType(source, R.id.tvServiceNet, "field 'tvServiceNet'", TextView.class);
    target.tvBillHead = Utils.findRequiredViewAsType(source, R.id.tvBillHead, "field 'tvBillHead'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    // Found without a cast first because the same view fills the field, the stored reference and
    // the listener.
    View view = Utils.findRequiredView(source, R.id.rlyRecord, "field 'rlyRecord' and method 'onViewClicked'");
    target.rlyRecord = Utils.castView(view, R.id.rlyRecord, "field 'rlyRecord'", RelativeLayout.class);
    rlyRecordView = view;
    // DebouncingOnClickListener suppresses rapid repeated taps, so the record screen is not
    // started twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Called without the view because the bound method takes no parameter.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BillDetailActivity target = this.target;
    // A null target means unbind already ran; a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining steps, so a second call is detected even if a later step
    // throws.
    this.target = null;

    target.titleBar = null;
    target.tvType = null;
    target.tvMoney = null;
    target.tvBillNum = null;
    target.tvBillInfo = null;
    target.img01 = null;
    target.llyApply = null;
    target.img02 = null;
    target.llyApply02 = null;
    target.tvTime01 = null;
    target.tvTime02 = null;
    target.tvPhone = null;
    target.tvServiceNet = null;
    target.tvBillHead = null;
    target.tvNum = null;
    target.rlyRecord = null;

    // The anonymous listener captures the activity, so removing it drops that reference from the
    // row.
    rlyRecordView.setOnClickListener(null);
    rlyRecordView = null;
  }
}
