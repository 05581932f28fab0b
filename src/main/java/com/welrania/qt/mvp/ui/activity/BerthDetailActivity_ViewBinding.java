/*
 * Binds BerthDetailActivity's fields to its layout and wires the two buttons to onViewClicked. The
 * constructor resolves every view by id, and for btnRoad and btnNavigation it also keeps the raw
 * View so that unbind can detach the listener it installed. unbind then nulls the activity's
 * fields and those listeners. A second unbind throws because target is already null.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.CircleProgressView;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

public class BerthDetailActivity_ViewBinding implements Unbinder {
  private BerthDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener; the listener captures target, so leaving it
   * attached would keep the activity reachable from the view.
   */
  private View btnRoadView;

  private View btnNavigationView;

  public BerthDetailActivity_ViewBinding(final BerthDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    target.circleProgressNormal = Utils.findRequiredViewAsType(source, R.id.circle_progress_normal, "field 'circleProgressNormal'", CircleProgressView.class);
    target.rlyCircle = Utils.findRequiredViewAsType(source, R.id.rlyCircle, "field 'rlyCircle'", RelativeLayout.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tempRly = Utils.findRequiredViewAsType(source, R.id.tempRly, "field 'tempRly'", RelativeLayout.class);
    // Looked up as a plain View first because the same object is both cast into the field and
    // given the listener; the error text names both uses.
    view = Utils.findRequiredView(source, R.id.btnRoad, "field 'btnRoad' and method 'onViewClicked'");
    target.btnRoad = Utils.castView(view, R.id.btnRoad, "field 'btnRoad'", TextView.class);
    btnRoadView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once. Both buttons share that method, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNavigation, "field 'btnNavigation' and method 'onViewClicked'");
    target.btnNavigation = Utils.castView(view, R.id.btnNavigation, "field 'btnNavigation'", TextView.class);
    btnNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEmptyNum = Utils.findRequiredViewAsType(source, R.id.tvEmptyNum, "field 'tvEmptyNum'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.roadRule = Utils.findRequiredViewAsType(source, R.id.roadRule, "field 'roadRule'", TextView.class);
  }

  @Override
  public void unbind() {
    BerthDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvAdress = null;
    target.circleProgressNormal = null;
    target.rlyCircle = null;
    target.tvDistance = null;
    target.tempRly = null;
    target.btnRoad = null;
    target.btnNavigation = null;
    target.tvEmptyNum = null;
    target.tvTotal = null;
    target.roadRule = null;

    // These view references are separate from target, so running this after the field clearing is
    // fine, but the listeners must still be removed to release the captured activity.
    btnRoadView.setOnClickListener(null);
    btnRoadView = null;
    btnNavigationView.setOnClickListener(null);
    btnNavigationView = null;
  }
}
