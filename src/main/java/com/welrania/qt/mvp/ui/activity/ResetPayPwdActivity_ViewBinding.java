/*
 * Connects ResetPayPwdActivity to its layout. The constructor finds each required view by id in
 * source, casts it and stores it in the activity's field. getYzm, sure and verifyCode also get
 * click listeners that forward to onViewClicked. unbind clears those fields and listeners and may
 * run only once.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.CountdownButton;

public class ResetPayPwdActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared.
   */
  private ResetPayPwdActivity target;

  /**
   * The click-bound views are kept here so unbind can detach their listeners after the activity's
   * fields are nulled.
   */
  private View viewGetYzm;

  private View viewSure;

  private View viewVerifyCode;

  public ResetPayPwdActivity_ViewBinding(final ResetPayPwdActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class fails here with an exception naming the field,
    // instead of failing later with a null field.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.putYzm = Utils.findRequiredViewAsType(source, R.id.putYzm, "field 'putYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getYzm, "field 'getYzm' and method 'onViewClicked'");
    target.getYzm = Utils.castView(view, R.id.getYzm, "field 'getYzm'", CountdownButton.class);
    viewGetYzm = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap on getYzm does not
    // fire two permission requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.putPayPwdOne = Utils.findRequiredViewAsType(source, R.id.putPayPwdOne, "field 'putPayPwdOne'", EditText.class);
    target.putPayPwdTwo = Utils.findRequiredViewAsType(source, R.id.putPayPwdTwo, "field 'putPayPwdTwo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", SuperButton.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.putImgYzm = Utils.findRequiredViewAsType(source, R.id.putImgYzm, "field 'putImgYzm'", EditText.class);
    // verifyCode is an ImageView but is clickable, so tapping the captcha picture reaches
    // onViewClicked like the two buttons.
    view = Utils.findRequiredView(source, R.id.verifyCode, "field 'verifyCode' and method 'onViewClicked'");
    target.verifyCode = Utils.castView(view, R.id.verifyCode, "field 'verifyCode'", ImageView.class);
    viewVerifyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llyImgYz = Utils.findRequiredViewAsType(source, R.id.llyImgYz, "field 'llyImgYz'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ResetPayPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.putYzm = null;
    target.getYzm = null;
    target.putPayPwdOne = null;
    target.putPayPwdTwo = null;
    target.sure = null;
    target.titlebar = null;
    target.putImgYzm = null;
    target.verifyCode = null;
    target.llyImgYz = null;

    // Listeners are removed so the views no longer hold references to the activity through the
    // anonymous click classes.
    viewGetYzm.setOnClickListener(null);
    viewGetYzm = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewVerifyCode.setOnClickListener(null);
    viewVerifyCode = null;
  }
}
