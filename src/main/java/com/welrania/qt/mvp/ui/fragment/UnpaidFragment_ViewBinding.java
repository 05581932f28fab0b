/*
 * Binds UnpaidFragment's three view fields to views found by id in the inflated layout, and clears
 * them again on unbind. The constructor fails if any view is missing or has the wrong type, and
 * unbind may run only once.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;

public class UnpaidFragment_ViewBinding implements Unbinder {
    private UnpaidFragment target;

    public UnpaidFragment_ViewBinding(UnpaidFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    }

    @Override
    public void unbind() {
        UnpaidFragment target = this.target;
        // Because target is nulled before the fields are cleared, a second unbind throws; the
        // local copy is still used to null each field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.loadDataLayout = null;
        target.refreshLayout = null;
    }
}
