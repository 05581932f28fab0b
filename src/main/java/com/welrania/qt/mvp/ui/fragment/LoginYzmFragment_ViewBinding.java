/*
 * Connects LoginYzmFragment to its layout. The constructor looks up each view by id, casts it to
 * the field's type and assigns it, and gives the captcha image, the code button and the
 * forgotten-password link listeners that all call onViewClicked. unbind reverses this by clearing
 * the fields and detaching those three listeners, and it may run only once.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.CountdownView;
import com.welrania.qt.mvp.ui.widget.PasswordInput;

public class LoginYzmFragment_ViewBinding implements Unbinder {
  private LoginYzmFragment target;

  /**
   * Kept only so unbind can remove the click listeners from these views.
   */
  private View verifyCodeView;
  private View getYzmView;
  private View forgetPwdView;

  public LoginYzmFragment_ViewBinding(final LoginYzmFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view has another type,
    // and the message names the field.
    target.putImgYzm = Utils.findRequiredViewAsType(source, R.id.putImgYzm, "field 'putImgYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verifyCode, "field 'verifyCode' and method 'onViewClicked'");
    target.verifyCode = Utils.castView(view, R.id.verifyCode, "field 'verifyCode'", ImageView.class);
    verifyCodeView = view;
    // The debouncing listener ignores a click that arrives before clicks are re-enabled on the
    // main thread after the previous one, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgLine = Utils.findRequiredView(source, R.id.imgLine, "field 'imgLine'");
    target.constraintLayout2 = Utils.findRequiredViewAsType(source, R.id.constraintLayout2, "field 'constraintLayout2'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.getYzm, "field 'getYzm' and method 'onViewClicked'");
    target.getYzm = Utils.castView(view, R.id.getYzm, "field 'getYzm'", CountdownView.class);
    getYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.passwordInput, "field 'passwordInput'", PasswordInput.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", SuperButton.class);
    view = Utils.findRequiredView(source, R.id.forgetPwd, "field 'forgetPwd' and method 'onViewClicked'");
    target.forgetPwd = Utils.castView(view, R.id.forgetPwd, "field 'forgetPwd'", TextView.class);
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginYzmFragment target = this.target;
    // target doubles as the bound flag. Null means unbind already ran, so a second call fails
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.putImgYzm = null;
    target.verifyCode = null;
    target.imgLine = null;
    target.constraintLayout2 = null;
    target.getYzm = null;
    target.passwordInput = null;
    target.login = null;
    target.forgetPwd = null;

    verifyCodeView.setOnClickListener(null);
    verifyCodeView = null;
    getYzmView.setOnClickListener(null);
    getYzmView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
  }
}
