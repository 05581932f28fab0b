/*
 * Connects RecommendActivity's rootView field to the view with that id inside the given source
 * view, and clears it again on unbind. A missing view, or one of another type, makes the
 * constructor fail through Utils.findRequiredViewAsType.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrania.fuyang.R;

public class RecommendActivity_ViewBinding implements Unbinder {
    private RecommendActivity target;

    public RecommendActivity_ViewBinding(RecommendActivity target, View source) {
        this.target = target;
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        RecommendActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing the
        // field again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rootView = null;
    }
}
