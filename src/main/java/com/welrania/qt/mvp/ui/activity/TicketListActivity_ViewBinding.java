/*
 * Binds TicketListActivity's fields to its layout. It routes taps on rlyBottom and tv_coupon to
 * the shared onViewClicked(View), which tells them apart by id. unbind clears the target and the
 * fields once and detaches both listeners.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;

public class TicketListActivity_ViewBinding implements Unbinder {

  private TicketListActivity target;

  private View rlyBottomView;
  private View tvCouponView;

  public TicketListActivity_ViewBinding(final TicketListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    // The field refreshLayout is bound to the id swipeRefreshLayout. Renaming either side means
    // updating this lookup as well.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rlyBottom, "field 'rlyBottom' and method 'onViewClicked'");
    target.rlyBottom = Utils.castView(view, R.id.rlyBottom, "field 'rlyBottom'", RelativeLayout.class);
    // The raw views are kept so unbind can detach their listeners after the typed fields are
    // nulled.
    rlyBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so onViewClicked can switch on its id. Both listeners pass
        // their view the same way.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon' and method 'onViewClicked'");
    target.tvCoupon = Utils.castView(view, R.id.tv_coupon, "field 'tvCoupon'", LinearLayout.class);
    tvCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    final TicketListActivity target = this.target;
    // Calling unbind a second time throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.loadDataLayout = null;
    target.refreshLayout = null;
    target.rlyBottom = null;
    target.tvCoupon = null;

    rlyBottomView.setOnClickListener(null);
    rlyBottomView = null;
    tvCouponView.setOnClickListener(null);
    tvCouponView = null;
  }
}
