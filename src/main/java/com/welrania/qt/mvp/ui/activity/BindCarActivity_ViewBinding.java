/*
 * Connects BindCarActivity's fields to the views of its layout and routes clicks on four of them
 * to onViewClicked. Each view is looked up by id and cast to its field's type, failing with the
 * quoted field and method names if it is missing or of another type. The four click targets are
 * also kept in this binder's own fields, so unbind can detach their listeners after nulling every
 * activity field. unbind works only once.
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

public class BindCarActivity_ViewBinding implements Unbinder {
  private BindCarActivity target;

  /**
   * Held so unbind can remove the click listener from this view after the activity field is
   * cleared.
   */
  private View selectPlateView;

  private View selectTypeView;

  private View superButtonView;

  private View rootClickView;

  public BindCarActivity_ViewBinding(final BindCarActivity target, View source) {
    this.target = target;

    // Reused for each of the four clickable views; each is found first without a cast so the same
    // instance can receive a listener.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    view = Utils.findRequiredView(source, R.id.rly_select_plate, "field 'rlySelectPlate' and method 'onViewClicked'");
    target.rlySelectPlate = Utils.castView(view, R.id.rly_select_plate, "field 'rlySelectPlate'", RelativeLayout.class);
    selectPlateView = view;
    // The debouncing listener hands the click to the activity's onViewClicked, which switches on
    // the view id; the same pattern repeats for the other three views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_select_type, "field 'rlySelectType' and method 'onViewClicked'");
    target.rlySelectType = Utils.castView(view, R.id.rly_select_type, "field 'rlySelectType'", RelativeLayout.class);
    selectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etCarNumber = Utils.findRequiredViewAsType(source, R.id.et_car_number, "field 'etCarNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.superButton, "field 'superButton' and method 'onViewClicked'");
    target.superButton = Utils.castView(view, R.id.superButton, "field 'superButton'", SuperButton.class);
    superButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgGuide = Utils.findRequiredViewAsType(source, R.id.img_guide, "field 'imgGuide'", ImageView.class);
    // Found without a type, since the field is declared as a plain View.
    target.tempView01 = Utils.findRequiredView(source, R.id.temp_view01, "field 'tempView01'");
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.imgGuideType = Utils.findRequiredViewAsType(source, R.id.img_guide_type, "field 'imgGuideType'", ImageView.class);
    target.tvPlateType = Utils.findRequiredViewAsType(source, R.id.tv_plate_type, "field 'tvPlateType'", TextView.class);
    target.llyBottom = Utils.findRequiredViewAsType(source, R.id.lly_bottom, "field 'llyBottom'", LinearLayout.class);
    target.mInputView = Utils.findRequiredViewAsType(source, R.id.input_view, "field 'mInputView'", InputView.class);
    view = Utils.findRequiredView(source, R.id.rootView, "field 'rootView' and method 'onViewClicked'");
    target.rootView = Utils.castView(view, R.id.rootView, "field 'rootView'", LinearLayout.class);
    rootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BindCarActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the view
    // fields nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rlySelectPlate = null;
    target.rlySelectType = null;
    target.etCarNumber = null;
    target.superButton = null;
    target.tvName = null;
    target.imgGuide = null;
    target.tempView01 = null;
    target.tvType = null;
    target.imgGuideType = null;
    target.tvPlateType = null;
    target.llyBottom = null;
    target.mInputView = null;
    target.rootView = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which in turn
    // hold the activity.
    selectPlateView.setOnClickListener(null);
    selectPlateView = null;
    selectTypeView.setOnClickListener(null);
    selectTypeView = null;
    superButtonView.setOnClickListener(null);
    superButtonView = null;
    rootClickView.setOnClickListener(null);
    rootClickView = null;
  }
}
