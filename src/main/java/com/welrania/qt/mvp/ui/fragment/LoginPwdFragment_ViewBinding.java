/*
 * Binds LoginPwdFragment's password input, login button and forgetPwd link by id, and forwards
 * forgetPwd taps, with the tapped view, to onViewClicked. unbind nulls those fields and detaches
 * the listener, and it may be called only once.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.PasswordInput;

public class LoginPwdFragment_ViewBinding implements Unbinder {
  private LoginPwdFragment target;

  /**
   * Held so unbind can detach the listener after the fragment's forgetPwd field has been cleared.
   */
  private View forgetPwdView;

  public LoginPwdFragment_ViewBinding(final LoginPwdFragment target, View source) {
    this.target = target;

    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.passwordInput, "field 'passwordInput'", PasswordInput.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", SuperButton.class);
    View view = Utils.findRequiredView(source, R.id.forgetPwd, "field 'forgetPwd' and method 'onViewClicked'");
    target.forgetPwd = Utils.castView(view, R.id.forgetPwd, "field 'forgetPwd'", TextView.class);
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets onViewClicked switch on the view id. The login button gets no listener
        // here because LoginPwdFragment observes its clicks through RxView.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginPwdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordInput = null;
    target.login = null;
    target.forgetPwd = null;

    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
  }
}
