/*
 * Connects MapFragment to its layout. The constructor resolves twenty views by id onto the
 * fragment's fields and wires eight of them, from routePlan to llyGuide, to the single
 * onViewClicked handler, which has to tell them apart by view id. Each clickable view is also held
 * in a private field so unbind can detach its listener. unbind nulls every bound field, removes
 * the eight listeners and throws if called a second time.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.welrania.fuyang.R;

public class MapFragment_ViewBinding implements Unbinder {
  private MapFragment target;

  /**
   * These references to the clickable views are held only for unbind and stay set until it runs.
   */
  private View routePlanView;
  private View navigationView;
  private View cardViewView;
  private View backImgView;
  private View imgCloseView;
  private View llySearchView;
  private View repeatLocationView;
  private View llyGuideView;

  public MapFragment_ViewBinding(final MapFragment target, View source) {
    this.target = target;

    View view;
    // The map field is looked up under id map, not a name matching mMapView, so renaming that
    // layout id makes this lookup throw when the fragment binds.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    // btn01 to btn03 and their radioGroup receive no listener here.
    target.btn01 = Utils.findRequiredViewAsType(source, R.id.btn01, "field 'btn01'", RadioButton.class);
    target.btn02 = Utils.findRequiredViewAsType(source, R.id.btn02, "field 'btn02'", RadioButton.class);
    target.btn03 = Utils.findRequiredViewAsType(source, R.id.btn03, "field 'btn03'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.tvEmptyNum = Utils.findRequiredViewAsType(source, R.id.tvEmptyNum, "field 'tvEmptyNum'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
    // For a clickable view, findRequiredView returns a plain View that castView then checks
    // against the field type. The same object can then go both into the fragment field and into
    // routePlanView.
    view = Utils.findRequiredView(source, R.id.routePlan, "field 'routePlan' and method 'onViewClicked'");
    target.routePlan = Utils.castView(view, R.id.routePlan, "field 'routePlan'", LinearLayout.class);
    routePlanView = view;
    // Every listener forwards the clicked view to onViewClicked. The debouncing base class drops a
    // click that arrives before clicks are re-enabled on the main thread, and that guard is shared
    // by all such listeners, so a tap on one view briefly blocks the others too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation, "field 'navigation' and method 'onViewClicked'");
    target.navigation = Utils.castView(view, R.id.navigation, "field 'navigation'", LinearLayout.class);
    navigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardView, "field 'cardView' and method 'onViewClicked'");
    target.cardView = Utils.castView(view, R.id.cardView, "field 'cardView'", FrameLayout.class);
    cardViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // inputEditText is typed as TextView, so the layout may hold any TextView subclass under this
    // id, an EditText included.
    target.inputEditText = Utils.findRequiredViewAsType(source, R.id.inputEditText, "field 'inputEditText'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.backImg, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.backImg, "field 'backImg'", ImageView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llySearch, "field 'llySearch' and method 'onViewClicked'");
    target.llySearch = Utils.castView(view, R.id.llySearch, "field 'llySearch'", LinearLayout.class);
    llySearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repeatLocation, "field 'repeatLocation' and method 'onViewClicked'");
    target.repeatLocation = Utils.castView(view, R.id.repeatLocation, "field 'repeatLocation'", ImageView.class);
    repeatLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // trafficBox is bound as a CheckBox and gets no listener here.
    target.trafficBox = Utils.findRequiredViewAsType(source, R.id.trafficBox, "field 'trafficBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.llyGuide, "field 'llyGuide' and method 'onViewClicked'");
    target.llyGuide = Utils.castView(view, R.id.llyGuide, "field 'llyGuide'", LinearLayout.class);
    llyGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MapFragment target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind throws instead
    // of touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to the views so they no longer hold the
    // layout.
    target.mMapView = null;
    target.btn01 = null;
    target.btn02 = null;
    target.btn03 = null;
    target.radioGroup = null;
    target.tvEmptyNum = null;
    target.tvDistance = null;
    target.tvRule = null;
    target.routePlan = null;
    target.navigation = null;
    target.cardView = null;
    target.tvName = null;
    target.inputEditText = null;
    target.rootView = null;
    target.backImg = null;
    target.imgClose = null;
    target.llySearch = null;
    target.repeatLocation = null;
    target.trafficBox = null;
    target.llyGuide = null;

    // Listeners are removed through the stored references rather than the fragment fields, which
    // are already null at this point.
    routePlanView.setOnClickListener(null);
    routePlanView = null;
    navigationView.setOnClickListener(null);
    navigationView = null;
    cardViewView.setOnClickListener(null);
    cardViewView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    llySearchView.setOnClickListener(null);
    llySearchView = null;
    repeatLocationView.setOnClickListener(null);
    repeatLocationView = null;
    llyGuideView.setOnClickListener(null);
    llyGuideView = null;
  }
}
