/*
 * Resolves each @BindView field of ForgetPwdActivity from the root view passed in, casting it to
 * the declared widget type; unbind sets the same fields back to null. findRequiredViewAsType
 * throws if an id is absent or refers to a view of a different type, so the layout must contain
 * every id used. The target is held only until the first unbind.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.CountdownView;
import com.welrania.qt.mvp.ui.widget.PasswordInput;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
    this.target = target;

    // The description string such as "field 'putPhone'" appears only in the exception message when
    // the lookup fails.
    target.putPhone = Utils.findRequiredViewAsType(source, R.id.putPhone, "field 'putPhone'", EditText.class);
    target.putYzm = Utils.findRequiredViewAsType(source, R.id.putYzm, "field 'putYzm'", PasswordInput.class);
    target.getYzm = Utils.findRequiredViewAsType(source, R.id.getYzm, "field 'getYzm'", CountdownView.class);
    target.getYzmAgain = Utils.findRequiredViewAsType(source, R.id.getYzmAgain, "field 'getYzmAgain'", TextView.class);
    target.sure = Utils.findRequiredViewAsType(source, R.id.sure, "field 'sure'", SuperButton.class);
    target.tvShow01 = Utils.findRequiredViewAsType(source, R.id.tv_show01, "field 'tvShow01'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.putImgYzm = Utils.findRequiredViewAsType(source, R.id.putImgYzm, "field 'putImgYzm'", EditText.class);
    // llyImgYz is the captcha panel whose visibility the activity checks to choose between its two
    // code-request paths.
    target.llyImgYz = Utils.findRequiredViewAsType(source, R.id.llyImgYz, "field 'llyImgYz'", LinearLayout.class);
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verifyCode, "field 'verifyCode'", ImageView.class);
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // The target is copied to a local and this.target is nulled first, so any later call trips
    // this guard instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.putPhone = null;
    target.putYzm = null;
    target.getYzm = null;
    target.getYzmAgain = null;
    target.sure = null;
    target.tvShow01 = null;
    target.titleBar = null;
    target.putImgYzm = null;
    target.llyImgYz = null;
    target.verifyCode = null;
  }
}
