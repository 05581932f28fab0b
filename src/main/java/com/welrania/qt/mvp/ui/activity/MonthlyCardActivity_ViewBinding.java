/*
 * Assigns MonthlyCardActivity's @BindView fields from views found under a layout root and routes
 * clicks on llyTop and rlyBottom to onViewClicked. unbind undoes this and may run only once. The
 * activity's fields are package-private, so this same-package class can write them directly.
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

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;

public class MonthlyCardActivity_ViewBinding implements Unbinder {
    private MonthlyCardActivity target;

    /**
     * The views that carry listeners are kept here so unbind can detach their click listeners
     * after the target's fields are nulled.
     */
    private View llyTopView;
    private View rlyBottomView;

    public MonthlyCardActivity_ViewBinding(final MonthlyCardActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is missing or the view
        // has another type, so a layout lacking any of these ids cannot bind.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
        target.imgMouth = Utils.findRequiredViewAsType(source, R.id.imgMouth, "field 'imgMouth'", ImageView.class);
        target.tvToast = Utils.findRequiredViewAsType(source, R.id.tvToast, "field 'tvToast'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.llyTop, "field 'llyTop' and method 'onViewClicked'");
        target.llyTop = Utils.castView(view, R.id.llyTop, "field 'llyTop'", RelativeLayout.class);
        llyTopView = view;
        // The debouncing listener drops a click that comes right after a previous one, so a quick
        // double tap opens the next screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
        // The field is named refreshLayout but is looked up by the id swipeRefreshLayout and cast
        // to RefreshLayout.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.loginType = Utils.findRequiredViewAsType(source, R.id.loginType, "field 'loginType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlyBottom, "field 'rlyBottom' and method 'onViewClicked'");
        target.rlyBottom = Utils.castView(view, R.id.rlyBottom, "field 'rlyBottom'", RelativeLayout.class);
        rlyBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MonthlyCardActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.imgMouth = null;
        target.tvToast = null;
        target.llyTop = null;
        target.recyclerView = null;
        target.loadDataLayout = null;
        target.refreshLayout = null;
        target.loginType = null;
        target.rlyBottom = null;

        llyTopView.setOnClickListener(null);
        llyTopView = null;
        rlyBottomView.setOnClickListener(null);
        rlyBottomView = null;
    }

}
