/*
 * Connects AddBerth2Activity's annotated fields to the views in its layout and routes
 * submit-button clicks to onViewClicked, then undoes all of this in unbind. The constructor fills
 * the fields; unbind clears them, can run only once, and detaches the click listener.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

public class AddBerth2Activity_ViewBinding implements Unbinder {
    private AddBerth2Activity target;

    /**
     * Kept so that unbind can remove the click listener from the same view it was set on.
     */
    private View viewBtPlay;

    public AddBerth2Activity_ViewBinding(final AddBerth2Activity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a missing id or a wrong view type throws, and the error message
        // names the field.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
        target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", SuperTextView.class);
        target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", SuperTextView.class);
        target.tvCycle = Utils.findRequiredViewAsType(source, R.id.tv_cycle, "field 'tvCycle'", SuperTextView.class);
        target.etMouthPrice = Utils.findRequiredViewAsType(source, R.id.et_mouth_price, "field 'etMouthPrice'", EditText.class);
        target.etWeekPrice = Utils.findRequiredViewAsType(source, R.id.et_week_price, "field 'etWeekPrice'", EditText.class);
        target.etDayPrice = Utils.findRequiredViewAsType(source, R.id.et_day_price, "field 'etDayPrice'", EditText.class);
        target.etInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'etInfo'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_play, "field 'btPlay' and method 'onViewClicked'");
        target.btPlay = Utils.castView(view, R.id.bt_play, "field 'btPlay'", SuperButton.class);
        viewBtPlay = view;
        // DebouncingOnClickListener ignores a quick repeat tap, so a double tap triggers only one
        // validation pass.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AddBerth2Activity target = this.target;
        // A second unbind throws instead of passing silently, because the first one already set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.startTime = null;
        target.endTime = null;
        target.tvCycle = null;
        target.etMouthPrice = null;
        target.etWeekPrice = null;
        target.etDayPrice = null;
        target.etInfo = null;
        target.btPlay = null;

        // Removing the listener drops the reference to the activity held by the anonymous click
        // listener.
        viewBtPlay.setOnClickListener(null);
        viewBtPlay = null;
    }
}
