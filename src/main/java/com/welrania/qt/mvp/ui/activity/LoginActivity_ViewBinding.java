/*
 * Assigns the tab layout, pager and title bar of LoginActivity from the inflated layout and fails
 * on any missing id; unbind clears the three fields again. No click handlers are attached here,
 * and calling unbind a second time throws.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.titleBar1 = Utils.findRequiredViewAsType(source, R.id.titleBar1, "field 'titleBar1'", CommonTitleBar.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.titleBar1 = null;
  }
}
