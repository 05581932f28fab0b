/*
 * Binds RegisterActivity's seven view fields to the views with matching ids in the source view,
 * and nulls them all on unbind. Each lookup goes through Utils.findRequiredViewAsType, so a
 * missing id or a view of another type fails in the constructor instead of leaving a null field,
 * and the error text names that field.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.CountdownView;
import com.welrania.qt.mvp.ui.widget.PasswordInput;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * RegisterActivity's initData, initListeners and button-state streams dereference these fields,
   * so they depend on this constructor having run first.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.imgCodeLayout = Utils.findRequiredViewAsType(source, R.id.imgCodeLayout, "field 'imgCodeLayout'", ConstraintLayout.class);
    target.putImgYzm = Utils.findRequiredViewAsType(source, R.id.putImgYzm, "field 'putImgYzm'", EditText.class);
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verifyCode, "field 'verifyCode'", ImageView.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.passwordInput, "field 'passwordInput'", PasswordInput.class);
    target.getYzm = Utils.findRequiredViewAsType(source, R.id.getYzm, "field 'getYzm'", CountdownView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", PasswordInput.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", SuperButton.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of quietly
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, and any later handleMessage or stream
    // callback that touches them would fail.
    target.imgCodeLayout = null;
    target.putImgYzm = null;
    target.verifyCode = null;
    target.passwordInput = null;
    target.getYzm = null;
    target.etPwd = null;
    target.login = null;
  }
}
