/*
 * Binds BuyCardActivity's views from a source view and sends taps on the top layout to its
 * onViewClicked. The constructor looks up each required view by resource id and casts it to the
 * field's type. unbind later reverses all of this, so it is meant to run once, after construction.
 * The click listener is a debouncing one, so repeated taps in quick succession reach onViewClicked
 * only once.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;

public class BuyCardActivity_ViewBinding implements Unbinder {
  private BuyCardActivity target;

  /**
   * Kept only so unbind can still detach the click listener after the target's own llyTop field
   * has been set to null.
   */
  private View llyTopView;

  public BuyCardActivity_ViewBinding(final BuyCardActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    view = Utils.findRequiredView(source, R.id.llyTop, "field 'llyTop' and method 'onViewClicked'");
    target.llyTop = Utils.castView(view, R.id.llyTop, "field 'llyTop'", LinearLayout.class);
    llyTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    // The field refreshLayout is bound from the id swipeRefreshLayout, so renaming either one must
    // keep this mapping intact.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BuyCardActivity target = this.target;
    // A second call finds target already null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.llyTop = null;
    target.recyclerView = null;
    target.loadDataLayout = null;
    target.refreshLayout = null;
    target.tvSearch = null;
    target.searchLayout = null;

    llyTopView.setOnClickListener(null);
    llyTopView = null;
  }
}
