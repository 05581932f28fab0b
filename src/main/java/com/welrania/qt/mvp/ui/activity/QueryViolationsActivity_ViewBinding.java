/*
 * Connects QueryViolationsActivity to its inflated layout. The constructor looks up each annotated
 * view by ID, stores it in the activity's field and routes taps on the top row to onViewClicked;
 * unbind reverses all of it. Each lookup throws an exception naming the field when the ID is
 * absent or the view has another type, so the layout and the field declarations must stay in step.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;

public class QueryViolationsActivity_ViewBinding implements Unbinder {
  private QueryViolationsActivity target;

  /**
   * Kept only so unbind can detach the click listener it installed.
   */
  private View rlyTopView;

  public QueryViolationsActivity_ViewBinding(final QueryViolationsActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    target.imgCar = Utils.findRequiredViewAsType(source, R.id.img_car, "field 'imgCar'", ImageView.class);
    target.tvPlate = Utils.findRequiredViewAsType(source, R.id.tv_plate, "field 'tvPlate'", TextView.class);
    target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    target.tempImg = Utils.findRequiredViewAsType(source, R.id.temp_img, "field 'tempImg'", ImageView.class);
    // The same view serves as the rlyTop field and as the click source, so it is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.rly_top, "field 'rlyTop' and method 'onViewClicked'");
    target.rlyTop = Utils.castView(view, R.id.rly_top, "field 'rlyTop'", RelativeLayout.class);
    rlyTopView = view;
    // DebouncingOnClickListener drops a repeat tap that arrives right after a handled one, before
    // it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    QueryViolationsActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.loadDataLayout = null;
    target.imgCar = null;
    target.tvPlate = null;
    target.tvSwitch = null;
    target.tempImg = null;
    target.rlyTop = null;

    // Detaching the listener removes the listener's reference to the activity.
    rlyTopView.setOnClickListener(null);
    rlyTopView = null;
  }
}
