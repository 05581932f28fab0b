/*
 * Wires ParkingDetailActivity's fields to views in its layout and hooks three clickable views to
 * its onViewClicked method. The constructor needs the layout to be present, since every lookup is
 * required and throws on a missing id or wrong type. unbind then reverses both the field
 * assignments and the listeners. The three View fields keep the clickable views only so that
 * unbind can detach their listeners after the activity's fields are cleared.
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

public class ParkingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which uses null to detect a repeat call.
   */
  private ParkingDetailActivity target;

  private View imgCallView;

  private View superbtnView;

  private View btnReportFormsView;

  /**
   * target is final because the anonymous click listeners capture it.
   */
  public ParkingDetailActivity_ViewBinding(final ParkingDetailActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    View view;
    // For clickable ids the view is found first and then cast, so the error message names both the
    // field and the handler method that need it.
    view = Utils.findRequiredView(source, R.id.img_call, "field 'imgCall' and method 'onViewClicked'");
    target.imgCall = Utils.castView(view, R.id.img_call, "field 'imgCall'", ImageView.class);
    imgCallView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession. It forwards the
    // clicked view so that onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", SuperTextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", SuperTextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", SuperTextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", SuperTextView.class);
    target.tvCicle = Utils.findRequiredViewAsType(source, R.id.tv_cicle, "field 'tvCicle'", SuperTextView.class);
    target.tvMouth = Utils.findRequiredViewAsType(source, R.id.tv_mouth, "field 'tvMouth'", SuperTextView.class);
    target.tvWeeks = Utils.findRequiredViewAsType(source, R.id.tv_weeks, "field 'tvWeeks'", SuperTextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", SuperTextView.class);
    // superbtn and btn_report_forms follow the same find, cast, store and listen steps, and all of
    // them are routed to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.superbtn, "field 'superbtn' and method 'onViewClicked'");
    target.superbtn = Utils.castView(view, R.id.superbtn, "field 'superbtn'", SuperButton.class);
    superbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tempLly = Utils.findRequiredViewAsType(source, R.id.temp_lly, "field 'tempLly'", LinearLayout.class);
    target.tempImg = Utils.findRequiredViewAsType(source, R.id.temp_img, "field 'tempImg'", ImageView.class);
    target.carName = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'carName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_report_forms, "field 'btnReportForms' and method 'onViewClicked'");
    target.btnReportForms = Utils.castView(view, R.id.btn_report_forms, "field 'btnReportForms'", SuperButton.class);
    btnReportFormsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAdressB = Utils.findRequiredViewAsType(source, R.id.tv_adress_b, "field 'tvAdressB'", TextView.class);
    target.rlyInfo = Utils.findRequiredViewAsType(source, R.id.rly_info, "field 'rlyInfo'", RelativeLayout.class);
    target.llyInfo2 = Utils.findRequiredViewAsType(source, R.id.lly_info2, "field 'llyInfo2'", LinearLayout.class);
    target.llyBottom = Utils.findRequiredViewAsType(source, R.id.lly_bottom, "field 'llyBottom'", LinearLayout.class);
    target.tvHireNum = Utils.findRequiredViewAsType(source, R.id.tvHireNum, "field 'tvHireNum'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    ParkingDetailActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.imgCall = null;
    target.tvAdress = null;
    target.tvNum = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvCicle = null;
    target.tvMouth = null;
    target.tvWeeks = null;
    target.tvDay = null;
    target.superbtn = null;
    target.tempLly = null;
    target.tempImg = null;
    target.carName = null;
    target.btnReportForms = null;
    target.tvAdressB = null;
    target.rlyInfo = null;
    target.llyInfo2 = null;
    target.llyBottom = null;
    target.tvHireNum = null;
    target.tvTotal = null;

    // Listeners are removed from the stored views because they still hold the final target
    // reference. Clearing them lets the activity be released even if the views outlive it.
    imgCallView.setOnClickListener(null);
    imgCallView = null;
    superbtnView.setOnClickListener(null);
    superbtnView = null;
    btnReportFormsView.setOnClickListener(null);
    btnReportFormsView = null;
  }
}
