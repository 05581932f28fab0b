/*
 * Looks up each annotated view of PaymentOthersActivity in the source view, stores it in the
 * matching field, and routes clicks on rly_select_type, superButton, tv_name and rootView to
 * onViewClicked(View). Each listener passes the clicked view p0, and onViewClicked switches on its
 * id. The four clickable views also go into fields of their own, so unbind can detach their
 * listeners after it clears the activity's fields. unbind works once, and a second call throws
 * IllegalStateException. A missing id or a view of another type makes the Utils lookup fail during
 * construction.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.parkingwang.keyboard.view.InputView;
import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

public class PaymentOthersActivity_ViewBinding implements Unbinder {
	private PaymentOthersActivity target;

	/**
	 * These four references are used only by unbind, after the matching activity fields have
	 * already been nulled.
	 */
	private View viewRlySelectType;
	private View viewSuperButton;
	private View viewTvName;
	private View viewRootView;

	public PaymentOthersActivity_ViewBinding(final PaymentOthersActivity target, View source) {
		this.target = target;

		View view;
		target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
		// rlySelectPlate is bound here but gets no click listener.
		target.rlySelectPlate = Utils.findRequiredViewAsType(source, R.id.rly_select_plate, "field 'rlySelectPlate'",
				RelativeLayout.class);
		// Fetched as a plain View so one reference serves the cast into the field, the listener
		// and the saved copy.
		view = Utils.findRequiredView(source, R.id.rly_select_type, "field 'rlySelectType' and method 'onViewClicked'");
		target.rlySelectType = Utils.castView(view, R.id.rly_select_type, "field 'rlySelectType'",
				RelativeLayout.class);
		viewRlySelectType = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// p0 is the clicked view, so onViewClicked takes its rly_select_type branch.
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.superButton, "field 'superButton' and method 'onViewClicked'");
		target.superButton = Utils.castView(view, R.id.superButton, "field 'superButton'", SuperButton.class);
		viewSuperButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Same handler as above. The superButton id sends it to the validation and
				// navigation branch.
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
		target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
		viewTvName = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Taps on tv_name reach the branch that reveals inputPlate and toggles the
				// keyboard.
				target.onViewClicked(p0);
			}
		});
		target.imgGuideType = Utils.findRequiredViewAsType(source, R.id.img_guide_type, "field 'imgGuideType'",
				ImageView.class);
		target.tvPlateType = Utils.findRequiredViewAsType(source, R.id.tv_plate_type, "field 'tvPlateType'",
				TextView.class);
		target.llyBottom = Utils.findRequiredViewAsType(source, R.id.lly_bottom, "field 'llyBottom'",
				LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.rootView, "field 'rootView' and method 'onViewClicked'");
		target.rootView = Utils.castView(view, R.id.rootView, "field 'rootView'", LinearLayout.class);
		viewRootView = view;
		// Taps on rootView reach the same handler, whose rootView branch only hides the keyboard
		// if it is showing.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// inputPlate is bound without a listener. The activity attaches the PopupKeyboard to it in
		// initData.
		target.inputPlate = Utils.findRequiredViewAsType(source, R.id.inputPlate, "field 'inputPlate'",
				InputView.class);
	}

	@Override
	public void unbind() {
		PaymentOthersActivity target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		// Nulling target first makes a repeated unbind fail at the check above.
		this.target = null;

		target.titleBar = null;
		target.rlySelectPlate = null;
		target.rlySelectType = null;
		target.superButton = null;
		target.tvName = null;
		target.imgGuideType = null;
		target.tvPlateType = null;
		target.llyBottom = null;
		target.rootView = null;
		target.inputPlate = null;

		// Each listener is removed before its saved reference is cleared. The order matters,
		// because clearing first would leave nothing to call setOnClickListener(null) on.
		viewRlySelectType.setOnClickListener(null);
		viewRlySelectType = null;
		viewSuperButton.setOnClickListener(null);
		viewSuperButton = null;
		viewTvName.setOnClickListener(null);
		viewTvName = null;
		viewRootView.setOnClickListener(null);
		viewRootView = null;
	}
}
