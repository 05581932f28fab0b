/*
 * Binds each annotated field of PaymentOthers1Activity to its view inside the given source view
 * and routes clicks on btArrearsPay to onViewClicked(). unbind reverses both steps. The Utils
 * lookups fail when an id is missing or the view has another type, so the layout must hold every
 * id listed here. Each instance unbinds once: unbind clears target, so a second call throws
 * IllegalStateException.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

public class PaymentOthers1Activity_ViewBinding implements Unbinder {
	private PaymentOthers1Activity target;

	/**
	 * Keeps the button reference so unbind can still remove its listener after the activity's
	 * fields are nulled.
	 */
	private View viewBtArrearsPay;

	public PaymentOthers1Activity_ViewBinding(final PaymentOthers1Activity target, View source) {
		this.target = target;

		View view;
		target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
		target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tvTemp, "field 'tvTemp'", TextView.class);
		// The button is fetched as a plain View first, so the same reference is cast into the
		// field and kept for listener removal.
		view = Utils.findRequiredView(source, R.id.btArrearsPay, "field 'btArrearsPay' and method 'onViewClicked'");
		target.btArrearsPay = Utils.castView(view, R.id.btArrearsPay, "field 'btArrearsPay'", SuperButton.class);
		viewBtArrearsPay = view;
		// ButterKnife's debouncing listener filters out rapid repeat clicks before calling
		// onViewClicked.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
		target.llySearch = Utils.findRequiredViewAsType(source, R.id.llySearch, "field 'llySearch'",
				ConstraintLayout.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'",
				RecyclerView.class);
		// The layout id swipeRefreshLayout fills the field named refreshLayout.
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'",
				SmartRefreshLayout.class);
		target.llyEmpty = Utils.findRequiredViewAsType(source, R.id.llyEmpty, "field 'llyEmpty'", LinearLayout.class);
		target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'",
				ImageView.class);
		target.tvPlate = Utils.findRequiredViewAsType(source, R.id.tvPlate, "field 'tvPlate'", TextView.class);
	}

	@Override
	public void unbind() {
		PaymentOthers1Activity target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		// Clearing target before anything else makes a repeated unbind fail at the check above.
		this.target = null;

		target.titleBar = null;
		target.tvTemp = null;
		target.btArrearsPay = null;
		target.llySearch = null;
		target.recyclerView = null;
		target.refreshLayout = null;
		target.llyEmpty = null;
		target.imageView4 = null;
		target.tvPlate = null;

		// The listener is detached through the saved reference, because target.btArrearsPay is
		// already null at this point.
		viewBtArrearsPay.setOnClickListener(null);
		viewBtArrearsPay = null;
	}
}
