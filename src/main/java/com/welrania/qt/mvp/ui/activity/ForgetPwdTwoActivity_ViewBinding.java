/*
 * Resolves the title bar, the two password inputs, the confirm button and the error text of
 * ForgetPwdTwoActivity from a root view into its fields, and fails if any id is missing or has
 * another type. unbind nulls the fields, and a second unbind throws IllegalStateException.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.PasswordInput;

public class ForgetPwdTwoActivity_ViewBinding implements Unbinder {
  private ForgetPwdTwoActivity target;

  public ForgetPwdTwoActivity_ViewBinding(ForgetPwdTwoActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.et1 = Utils.findRequiredViewAsType(source, R.id.et1, "field 'et1'", PasswordInput.class);
    target.et2 = Utils.findRequiredViewAsType(source, R.id.et2, "field 'et2'", PasswordInput.class);
    target.sure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sure'", SuperButton.class);
    target.etError = Utils.findRequiredViewAsType(source, R.id.etError, "field 'etError'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetPwdTwoActivity target = this.target;
    // this.target is cleared right after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.et1 = null;
    target.et2 = null;
    target.sure = null;
    target.etError = null;
  }
}
