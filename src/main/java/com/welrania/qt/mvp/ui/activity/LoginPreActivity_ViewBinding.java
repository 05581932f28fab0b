/*
 * Assigns the phone input, agreement box, info text and login button of LoginPreActivity from the
 * inflated layout; each lookup is required and fails if its id is absent. The activity handles
 * button clicks in its own streams, so no listeners are attached here. unbind clears the four
 * fields and throws if it has already run.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.ClearEditText;

public class LoginPreActivity_ViewBinding implements Unbinder {
  private LoginPreActivity target;

  public LoginPreActivity_ViewBinding(LoginPreActivity target, View source) {
    this.target = target;

    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.loginPhone, "field 'loginPhone'", ClearEditText.class);
    target.ckProtocol = Utils.findRequiredViewAsType(source, R.id.ckProtocol, "field 'ckProtocol'", CheckBox.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", SuperButton.class);
  }

  @Override
  public void unbind() {
    LoginPreActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginPhone = null;
    target.ckProtocol = null;
    target.tvInfo = null;
    target.login = null;
  }
}
