/*
 * Connects ReportActivity's annotated fields to the views in the inflated layout and attaches
 * click handling to four of them. The constructor looks up each id in source. ButterKnife's
 * required lookups fail with an exception when an id is missing or its view has the wrong type.
 * The four clickable views are kept in fields so that unbind can remove their listeners as well as
 * null every activity field. The constructor runs once per bind, and unbind may run only once
 * afterwards.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

public class ReportActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and a second unbind throws because of that.
   */
  private ReportActivity target;

  /**
   * These four views hold listeners that call back into the activity, so they are remembered in
   * order to detach those listeners in unbind.
   */
  private View carTypeView;
  private View behaviorView;
  private View addPhotoView;
  private View playView;

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    // Reused scratch reference for each view that needs both a field and a listener.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.tvInterval = Utils.findRequiredViewAsType(source, R.id.tv_interval, "field 'tvInterval'", TextView.class);
    target.llyTime = Utils.findRequiredViewAsType(source, R.id.lly_time, "field 'llyTime'", LinearLayout.class);
    target.etCarNumber = Utils.findRequiredViewAsType(source, R.id.et_car_number, "field 'etCarNumber'", EditText.class);
    target.llyCarNum = Utils.findRequiredViewAsType(source, R.id.lly_car_num, "field 'llyCarNum'", LinearLayout.class);
    target.tempTv01 = Utils.findRequiredViewAsType(source, R.id.temp_tv01, "field 'tempTv01'", TextView.class);
    target.etCarType = Utils.findRequiredViewAsType(source, R.id.et_car_type, "field 'etCarType'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    // Looked up and cast in two steps because the same View object is also stored and given a
    // listener. The description string names both the field and the method so a lookup failure
    // points at both.
    view = Utils.findRequiredView(source, R.id.lly_car_type, "field 'llyCarType' and method 'onViewClicked'");
    target.llyCarType = Utils.castView(view, R.id.lly_car_type, "field 'llyCarType'", RelativeLayout.class);
    carTypeView = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
    // next main-thread pass, which stops a quick double tap from opening two dialogs or submitting
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view forwards to the single onViewClicked, which tells them apart by id.
        target.onViewClicked(v);
      }
    });
    target.tempTv02 = Utils.findRequiredViewAsType(source, R.id.temp_tv02, "field 'tempTv02'", TextView.class);
    target.etBehavior = Utils.findRequiredViewAsType(source, R.id.et_behavior, "field 'etBehavior'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_behavior, "field 'llyBehavior' and method 'onViewClicked'");
    target.llyBehavior = Utils.castView(view, R.id.lly_behavior, "field 'llyBehavior'", RelativeLayout.class);
    behaviorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etMyAddress = Utils.findRequiredViewAsType(source, R.id.et_my_address, "field 'etMyAddress'", EditText.class);
    target.llyAddress = Utils.findRequiredViewAsType(source, R.id.lly_address, "field 'llyAddress'", LinearLayout.class);
    target.tvPhoto = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tvPhoto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    addPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvReportPerson = Utils.findRequiredViewAsType(source, R.id.tv_report_person, "field 'tvReportPerson'", TextView.class);
    target.etMyName = Utils.findRequiredViewAsType(source, R.id.et_my_name, "field 'etMyName'", EditText.class);
    target.llyName = Utils.findRequiredViewAsType(source, R.id.lly_name, "field 'llyName'", LinearLayout.class);
    target.etPhones = Utils.findRequiredViewAsType(source, R.id.et_phones, "field 'etPhones'", EditText.class);
    target.llyPhone = Utils.findRequiredViewAsType(source, R.id.lly_phone, "field 'llyPhone'", LinearLayout.class);
    target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'etCardNum'", EditText.class);
    target.llyCard = Utils.findRequiredViewAsType(source, R.id.lly_card, "field 'llyCard'", LinearLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.etMyInfo = Utils.findRequiredViewAsType(source, R.id.et_my_info, "field 'etMyInfo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_play, "field 'btPlay' and method 'onViewClicked'");
    target.btPlay = Utils.castView(view, R.id.bt_play, "field 'btPlay'", SuperButton.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llyBottom = Utils.findRequiredViewAsType(source, R.id.lly_bottom, "field 'llyBottom'", LinearLayout.class);
    target.tvMyTime = Utils.findRequiredViewAsType(source, R.id.tv_my_time, "field 'tvMyTime'", TextView.class);
  }

  /**
   * Reads the target into a local, refuses to run twice, and then clears the binding's own
   * reference before clearing the activity's fields.
   */
  @Override
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is set to null so the activity holds no view references after unbinding.
    target.titleBar = null;
    target.tvInterval = null;
    target.llyTime = null;
    target.etCarNumber = null;
    target.llyCarNum = null;
    target.tempTv01 = null;
    target.etCarType = null;
    target.imageView = null;
    target.llyCarType = null;
    target.tempTv02 = null;
    target.etBehavior = null;
    target.llyBehavior = null;
    target.etMyAddress = null;
    target.llyAddress = null;
    target.tvPhoto = null;
    target.imgAdd = null;
    target.tvReportPerson = null;
    target.etMyName = null;
    target.llyName = null;
    target.etPhones = null;
    target.llyPhone = null;
    target.etCardNum = null;
    target.llyCard = null;
    target.tvInfo = null;
    target.etMyInfo = null;
    target.btPlay = null;
    target.llyBottom = null;
    target.tvMyTime = null;

    // Removing the listeners drops the anonymous classes' captured reference to the target from
    // the views. The fields are then cleared as well.
    carTypeView.setOnClickListener(null);
    carTypeView = null;
    behaviorView.setOnClickListener(null);
    behaviorView = null;
    addPhotoView.setOnClickListener(null);
    addPhotoView = null;
    playView.setOnClickListener(null);
    playView = null;
  }
}
