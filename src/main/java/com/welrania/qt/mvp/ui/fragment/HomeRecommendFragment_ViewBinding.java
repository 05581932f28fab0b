/*
 * Binds HomeRecommendFragment's view fields from the inflated layout and sends taps on rlyItem to
 * onViewClicked. The constructor looks up each required view by id and fails with the quoted field
 * name if a view is missing or has the wrong type. unbind nulls every bound field and detaches the
 * listener, and it may run only once.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrania.fuyang.R;

public class HomeRecommendFragment_ViewBinding implements Unbinder {
  private HomeRecommendFragment target;

  /**
   * Kept so unbind can still remove the click listener after it has nulled the fragment's own
   * rlyItem field.
   */
  private View rlyItemView;

  public HomeRecommendFragment_ViewBinding(final HomeRecommendFragment target, View source) {
    this.target = target;

    target.imgCar = Utils.findRequiredViewAsType(source, R.id.img_car, "field 'imgCar'", ImageView.class);
    target.textView14 = Utils.findRequiredViewAsType(source, R.id.textView14, "field 'textView14'", TextView.class);
    target.textView15 = Utils.findRequiredViewAsType(source, R.id.textView15, "field 'textView15'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.rlyItem, "field 'rlyItem' and method 'onViewClicked'");
    target.rlyItem = Utils.castView(view, R.id.rlyItem, "field 'rlyItem'", RelativeLayout.class);
    rlyItemView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap starts navigation
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tvRecommend, "field 'tvRecommend'", TextView.class);
    target.llyImg = Utils.findRequiredViewAsType(source, R.id.llyImg, "field 'llyImg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeRecommendFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCar = null;
    target.textView14 = null;
    target.textView15 = null;
    target.tvDistance = null;
    target.rlyItem = null;
    target.tvRecommend = null;
    target.llyImg = null;

    rlyItemView.setOnClickListener(null);
    rlyItemView = null;
  }
}
