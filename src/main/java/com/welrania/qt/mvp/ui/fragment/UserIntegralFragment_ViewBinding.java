/*
 * Binds UserIntegralFragment's eight view fields, seven TextViews and one ShadowRelativeLayout, to
 * views found by id and type in the inflated layout, and nulls them on unbind. Construction fails
 * if any id is missing or its view has another type, so the layout must keep all eight ids. Unbind
 * clears the stored target first and throws IllegalStateException if it is called a second time.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.shadow.ShadowRelativeLayout;

public class UserIntegralFragment_ViewBinding implements Unbinder {
    private UserIntegralFragment target;

    public UserIntegralFragment_ViewBinding(UserIntegralFragment target, View source) {
        this.target = target;


        // Each lookup passes a field description that appears in the failure message when the view
        // is missing or has the wrong type.
        target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tvRegister, "field 'tvRegister'", TextView.class);
        target.tvPerfectInfo = Utils.findRequiredViewAsType(source, R.id.tvPerfectInfo, "field 'tvPerfectInfo'", TextView.class);
        target.tvUserAuth = Utils.findRequiredViewAsType(source, R.id.tvUserAuth, "field 'tvUserAuth'", TextView.class);
        target.tvCarAuth = Utils.findRequiredViewAsType(source, R.id.tvCarAuth, "field 'tvCarAuth'", TextView.class);
        target.tvConsumption = Utils.findRequiredViewAsType(source, R.id.tvConsumption, "field 'tvConsumption'", TextView.class);
        target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tvRecharge, "field 'tvRecharge'", TextView.class);
        target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tvFeedback, "field 'tvFeedback'", TextView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", ShadowRelativeLayout.class);
    }

    @Override
    public void unbind() {
        UserIntegralFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on, all eight fields are null, so the fragment must not touch its views after
        // unbind.
        target.tvRegister = null;
        target.tvPerfectInfo = null;
        target.tvUserAuth = null;
        target.tvCarAuth = null;
        target.tvConsumption = null;
        target.tvRecharge = null;
        target.tvFeedback = null;
        target.cardView = null;
    }
}
