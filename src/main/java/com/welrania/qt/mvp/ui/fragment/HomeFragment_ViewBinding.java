/*
 * Fills the home fragment's eight bound view fields from its inflated layout and nulls the same
 * eight on unbind. It installs no listeners; the menu, banner and marquee callbacks are set in the
 * fragment itself.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.AutoPlayViewPager;
import com.welrania.qt.mvp.ui.widget.MarqueeView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing from the layout or the view has another type. The
    // layout must therefore keep all eight ids, including car_layout, which the fragment also uses
    // as a child container.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", AutoPlayViewPager.class);
    target.linears = Utils.findRequiredViewAsType(source, R.id.linears, "field 'linears'", LinearLayout.class);
    target.rlyContainer = Utils.findRequiredViewAsType(source, R.id.rly_container, "field 'rlyContainer'", RelativeLayout.class);
    target.carLayout = Utils.findRequiredViewAsType(source, R.id.car_layout, "field 'carLayout'", FrameLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tvWeather, "field 'tvWeather'", TextView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.llyMarqueeView = Utils.findRequiredViewAsType(source, R.id.llyMarqueeView, "field 'llyMarqueeView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Unbinding twice throws. After unbind the fields are null, so fragment code that can run
    // after the view is gone, such as onHiddenChanged, must null-check them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.linears = null;
    target.rlyContainer = null;
    target.carLayout = null;
    target.scrollView = null;
    target.tvWeather = null;
    target.marqueeView = null;
    target.llyMarqueeView = null;
  }
}
