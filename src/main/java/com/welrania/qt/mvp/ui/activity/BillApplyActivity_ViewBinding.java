/*
 * Connects BillApplyActivity's annotated fields to the views of its layout and routes clicks on
 * tv_all_select and bt_play to onViewClicked. The constructor looks up each view by id, assigns it
 * into the target and keeps the two clickable views so unbind can later detach their listeners.
 * unbind clears the target's view fields and may be called only once.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;

public class BillApplyActivity_ViewBinding implements Unbinder {
  private BillApplyActivity target;

  private View allSelectView;

  private View playView;

  /**
   * Each required lookup fails with the quoted field description if the id is absent or the view
   * has another type; both click listeners are DebouncingOnClickListener, which drops rapid repeat
   * clicks before they reach onViewClicked.
   */
  public BillApplyActivity_ViewBinding(final BillApplyActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_all_select, "field 'tvAllSelect' and method 'onViewClicked'");
    target.tvAllSelect = Utils.castView(view, R.id.tv_all_select, "field 'tvAllSelect'", CheckBox.class);
    allSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_play, "field 'btPlay' and method 'onViewClicked'");
    target.btPlay = Utils.castView(view, R.id.bt_play, "field 'btPlay'", SuperButton.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlyBottom = Utils.findRequiredViewAsType(source, R.id.rlyBottom, "field 'rlyBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BillApplyActivity target = this.target;
    // The first call sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.loadDataLayout = null;
    target.refreshLayout = null;
    target.tvAllSelect = null;
    target.tvNum = null;
    target.btPlay = null;
    target.rlyBottom = null;

    // Detaching the listeners stops these views from calling back into the released activity.
    allSelectView.setOnClickListener(null);
    allSelectView = null;
    playView.setOnClickListener(null);
    playView = null;
  }
}
