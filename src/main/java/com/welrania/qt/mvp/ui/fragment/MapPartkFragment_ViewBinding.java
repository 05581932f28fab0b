/*
 * Connects MapPartkFragment's annotated fields to views found under a given root view and routes
 * mapLayout clicks to onViewClicked through a debouncing listener. The constructor does every
 * lookup and fails at once if a required view is missing or has the wrong type; unbind undoes the
 * bindings.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrania.fuyang.R;

public class MapPartkFragment_ViewBinding implements Unbinder {
  private MapPartkFragment target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View mapLayoutView;

  public MapPartkFragment_ViewBinding(final MapPartkFragment target, View source) {
    this.target = target;

    View view;
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mapLayout, "field 'mapLayout' and method 'onViewClicked'");
    target.mapLayout = Utils.castView(view, R.id.mapLayout, "field 'mapLayout'", LinearLayout.class);
    mapLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
  }

  @Override
  public void unbind() {
    MapPartkFragment target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecommend = null;
    target.mapLayout = null;
    target.tvDistance = null;

    mapLayoutView.setOnClickListener(null);
    mapLayoutView = null;
  }
}
