/*
 * Connects ConfigActivity's seven view fields to an inflated layout and routes clicks on five of
 * them to onViewClicked. Each clickable view is found by id, cast into its field, and also kept in
 * a private field here, so unbind() can later detach its listener. titlebar and llyCarNum are only
 * looked up. unbind() clears the activity's fields, removes the five listeners and drops the kept
 * views. It throws if the bindings were already cleared.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

public class ConfigActivity_ViewBinding implements Unbinder {
  private ConfigActivity target;

  /**
   * Kept so unbind() can remove each click listener. The activity's fields are nulled first, so
   * these are the only references left for that step.
   */
  private View tvInfoView;
  private View tvNameView;
  private View tvOurView;
  private View tvExitView;
  private View tvAutoInfoView;

  public ConfigActivity_ViewBinding(ConfigActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_info, "field 'tvInfo' and method 'onViewClicked'");
    target.tvInfo = Utils.castView(view, R.id.tv_info, "field 'tvInfo'", SuperTextView.class);
    tvInfoView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap opens one dialog or one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", SuperTextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_our, "field 'tvOur' and method 'onViewClicked'");
    target.tvOur = Utils.castView(view, R.id.tv_our, "field 'tvOur'", SuperTextView.class);
    tvOurView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onViewClicked'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", SuperTextView.class);
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llyCarNum gets no listener and no kept view, so unbind() only nulls it.
    target.llyCarNum = Utils.findRequiredViewAsType(source, R.id.lly_car_num, "field 'llyCarNum'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_auto_info, "field 'tvAutoInfo' and method 'onViewClicked'");
    target.tvAutoInfo = Utils.castView(view, R.id.tv_auto_info, "field 'tvAutoInfo'", SuperTextView.class);
    tvAutoInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind() fail on the check above instead of touching
    // views that were already released.
    this.target = null;

    target.titlebar = null;
    target.tvInfo = null;
    target.tvName = null;
    target.tvOur = null;
    target.tvExit = null;
    target.llyCarNum = null;
    target.tvAutoInfo = null;

    tvInfoView.setOnClickListener(null);
    tvInfoView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvOurView.setOnClickListener(null);
    tvOurView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    tvAutoInfoView.setOnClickListener(null);
    tvAutoInfoView = null;
  }
}
