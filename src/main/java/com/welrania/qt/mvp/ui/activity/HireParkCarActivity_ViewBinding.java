/*
 * Wires HireParkCarActivity's fields to views in its layout and routes clicks on hire_way,
 * start_time, end_time and bt_play to onViewClicked. The four clickable views are also kept in
 * fields here so unbind can detach their listeners after the activity's fields are nulled. Each
 * lookup throws if the view is missing or of the wrong type. unbind may run only once.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

public class HireParkCarActivity_ViewBinding implements Unbinder {
  private HireParkCarActivity target;

  /**
   * Kept so unbind can still reach these views after the target's fields have been set to null.
   */
  private View hireWayView;
  private View startTimeView;
  private View endTimeView;
  private View playView;

  public HireParkCarActivity_ViewBinding(final HireParkCarActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    // findRequiredView and then castView fetch the view once, so the same view is both assigned to
    // the field and given the click listener. The message names both uses for error reporting.
    view = Utils.findRequiredView(source, R.id.hire_way, "field 'hireWay' and method 'onViewClicked'");
    target.hireWay = Utils.castView(view, R.id.hire_way, "field 'hireWay'", SuperTextView.class);
    hireWayView = view;
    // The ButterKnife debouncing listener ignores a second click that arrives before the first
    // one's reset has been posted back. A quick double tap therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'onViewClicked'");
    target.startTime = Utils.castView(view, R.id.start_time, "field 'startTime'", SuperTextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'onViewClicked'");
    target.endTime = Utils.castView(view, R.id.end_time, "field 'endTime'", SuperTextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_play, "field 'btPlay' and method 'onViewClicked'");
    target.btPlay = Utils.castView(view, R.id.bt_play, "field 'btPlay'", SuperButton.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HireParkCarActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.hireWay = null;
    target.startTime = null;
    target.endTime = null;
    target.btPlay = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    hireWayView.setOnClickListener(null);
    hireWayView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    playView.setOnClickListener(null);
    playView = null;
  }
}
