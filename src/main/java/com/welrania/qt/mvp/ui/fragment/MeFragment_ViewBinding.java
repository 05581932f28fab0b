/*
 * Binds each @BindView field of MeFragment to its view in an inflated layout, and clears those
 * fields again. The constructor looks up every id in the source view and casts the view to the
 * field's type; a missing id or a wrong type fails at once with a message naming the field. unbind
 * drops the target reference first and then nulls each field, so a second unbind throws instead of
 * running twice.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the bindings as cleared.
   */
  private MeFragment target;

  /**
   * source is the root view to search. Every field of target is assigned before the constructor
   * returns.
   */
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    // Each lookup uses the same id as the matching @BindView in MeFragment, so the two lists must
    // change together. The quoted string is only used to name the field in the error message.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tempTv01 = Utils.findRequiredViewAsType(source, R.id.temp_tv01, "field 'tempTv01'", TextView.class);
    target.llyWallet = Utils.findRequiredViewAsType(source, R.id.lly_wallet, "field 'llyWallet'", RelativeLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.llyPlate = Utils.findRequiredViewAsType(source, R.id.lly_plate, "field 'llyPlate'", RelativeLayout.class);
    target.tvParkcarNum = Utils.findRequiredViewAsType(source, R.id.tv_parkcar_num, "field 'tvParkcarNum'", TextView.class);
    target.llyParkcar = Utils.findRequiredViewAsType(source, R.id.lly_parkcar, "field 'llyParkcar'", LinearLayout.class);
    target.tvBearthNum = Utils.findRequiredViewAsType(source, R.id.tv_bearth_num, "field 'tvBearthNum'", TextView.class);
    target.llySubscribeBearth = Utils.findRequiredViewAsType(source, R.id.lly_subscribe_bearth, "field 'llySubscribeBearth'", LinearLayout.class);
    target.tvChargeNum = Utils.findRequiredViewAsType(source, R.id.tv_charge_num, "field 'tvChargeNum'", TextView.class);
    target.llySubscribeCharge = Utils.findRequiredViewAsType(source, R.id.lly_subscribe_charge, "field 'llySubscribeCharge'", LinearLayout.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    target.llyShareParkcar = Utils.findRequiredViewAsType(source, R.id.lly_share_parkcar, "field 'llyShareParkcar'", LinearLayout.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", SuperTextView.class);
    target.tvBearthManager = Utils.findRequiredViewAsType(source, R.id.tv_bearth_manager, "field 'tvBearthManager'", SuperTextView.class);
    target.tvOrderManager = Utils.findRequiredViewAsType(source, R.id.tv_order_manager, "field 'tvOrderManager'", SuperTextView.class);
    target.tvCostMoney = Utils.findRequiredViewAsType(source, R.id.tv_cost_money, "field 'tvCostMoney'", SuperTextView.class);
    target.tvSuggestion = Utils.findRequiredViewAsType(source, R.id.tv_suggestion, "field 'tvSuggestion'", SuperTextView.class);
    target.tvServicePhone = Utils.findRequiredViewAsType(source, R.id.tv_service_phone, "field 'tvServicePhone'", SuperTextView.class);
    target.imgNews = Utils.findRequiredViewAsType(source, R.id.img_news, "field 'imgNews'", ImageView.class);
    // imgUser is cast to CircleImageView, matching its declared type in MeFragment; a plain
    // ImageView at this id would fail the cast check.
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", CircleImageView.class);
    target.imgConfig = Utils.findRequiredViewAsType(source, R.id.img_config, "field 'imgConfig'", ImageView.class);
    target.rlyImg = Utils.findRequiredViewAsType(source, R.id.rly_img, "field 'rlyImg'", RelativeLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.imgRed = Utils.findRequiredViewAsType(source, R.id.imgRed, "field 'imgRed'", ImageView.class);
    target.tempTv02 = Utils.findRequiredViewAsType(source, R.id.temp_tv02, "field 'tempTv02'", TextView.class);
    target.tempImg = Utils.findRequiredViewAsType(source, R.id.temp_img, "field 'tempImg'", ImageView.class);
    target.tempImg02 = Utils.findRequiredViewAsType(source, R.id.temp_img02, "field 'tempImg02'", ImageView.class);
    target.tvTest = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tvTest'", TextView.class);
    target.tvPointsSystem = Utils.findRequiredViewAsType(source, R.id.tvPointsSystem, "field 'tvPointsSystem'", TextView.class);
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // Guards against a second unbind, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the guard above even if clearing is
    // interrupted.
    this.target = null;

    // Dropping every view reference lets the old view tree be collected while the fragment
    // instance lives on.
    target.tvMoney = null;
    target.tempTv01 = null;
    target.llyWallet = null;
    target.tvNum = null;
    target.llyPlate = null;
    target.tvParkcarNum = null;
    target.llyParkcar = null;
    target.tvBearthNum = null;
    target.llySubscribeBearth = null;
    target.tvChargeNum = null;
    target.llySubscribeCharge = null;
    target.tvShareNum = null;
    target.llyShareParkcar = null;
    target.tvRealName = null;
    target.tvBearthManager = null;
    target.tvOrderManager = null;
    target.tvCostMoney = null;
    target.tvSuggestion = null;
    target.tvServicePhone = null;
    target.imgNews = null;
    target.imgUser = null;
    target.imgConfig = null;
    target.rlyImg = null;
    target.userName = null;
    target.imgRed = null;
    target.tempTv02 = null;
    target.tempImg = null;
    target.tempImg02 = null;
    target.tvTest = null;
    target.tvPointsSystem = null;
  }
}
