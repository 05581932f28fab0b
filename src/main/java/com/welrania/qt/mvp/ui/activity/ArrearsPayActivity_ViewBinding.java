/*
 * Connects ArrearsPayActivity's annotated fields to views from the inflated layout and routes
 * clicks to onViewClicked. The constructor looks up each id in source, casts the view to the
 * field's type and assigns it. It also attaches debounced click listeners for checkAll, llyPay and
 * btArrearsPay. unbind reverses this by clearing the fields and listeners, and may run only once.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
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

public class ArrearsPayActivity_ViewBinding implements Unbinder {
    private ArrearsPayActivity target;

    /**
     * The three clickable views are kept here so unbind can detach their listeners after the
     * activity's fields are cleared.
     */
    private View checkAllView;
    private View llyPayView;
    private View btArrearsPayView;

    /**
     * source must already contain every id; a missing view or one of the wrong type raises an
     * exception naming the field.
     */
    public ArrearsPayActivity_ViewBinding(ArrearsPayActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.llySearch = Utils.findRequiredViewAsType(source, R.id.llySearch, "field 'llySearch'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.checkAll, "field 'checkAll' and method 'onViewClicked'");
        target.checkAll = Utils.castView(view, R.id.checkAll, "field 'checkAll'", CheckBox.class);
        checkAllView = view;
        // A debounced listener ignores further clicks until it re-enables itself, so a quick
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llyPay, "field 'llyPay' and method 'onViewClicked'");
        target.llyPay = Utils.castView(view, R.id.llyPay, "field 'llyPay'", LinearLayout.class);
        llyPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tvTotalNum, "field 'tvTotalNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btArrearsPay, "field 'btArrearsPay' and method 'onViewClicked'");
        target.btArrearsPay = Utils.castView(view, R.id.btArrearsPay, "field 'btArrearsPay'", SuperButton.class);
        btArrearsPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ArrearsPayActivity target = this.target;
        // The target is cleared first, so a second unbind fails here instead of touching views
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.recyclerView = null;
        target.loadDataLayout = null;
        target.refreshLayout = null;
        target.price = null;
        target.llySearch = null;
        target.checkAll = null;
        target.llyPay = null;
        target.tvTotalNum = null;
        target.btArrearsPay = null;

        // Removing the listeners stops the views from calling back into the activity once it is
        // unbound.
        checkAllView.setOnClickListener(null);
        checkAllView = null;
        llyPayView.setOnClickListener(null);
        llyPayView = null;
        btArrearsPayView.setOnClickListener(null);
        btArrearsPayView = null;
    }
}
