/*
 * Binds CarAuthenticationActivity's views from the inflated layout and wires its three clickable
 * views to onViewClicked; unbind undoes all of it. findRequiredView fails with the quoted field
 * description if an id is missing, so the layout must keep every id used here. The clickable views
 * are also kept in this object so that unbind can detach their listeners.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

public class CarAuthenticationActivity_ViewBinding implements Unbinder {
  private CarAuthenticationActivity target;

  /**
   * Kept only so that unbind can clear the listener set in the constructor.
   */
  private View viewImgPhoto01;

  private View viewImgPhoto02;

  private View viewTvSure;

  public CarAuthenticationActivity_ViewBinding(final CarAuthenticationActivity target,
      View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", SuperTextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", SuperTextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCarNumber = Utils.findRequiredViewAsType(source, R.id.et_car_number, "field 'etCarNumber'", EditText.class);
    target.tempTv01 = Utils.findRequiredViewAsType(source, R.id.temp_tv01, "field 'tempTv01'", TextView.class);
    // The lookup and the type check are separate steps so the same view can be stored in the field
    // and also given a listener. DebouncingOnClickListener ignores further clicks until the
    // current one has been handled, so a double tap does not start two permission requests or two
    // submits.
    view = Utils.findRequiredView(source, R.id.img_photo01, "field 'imgPhoto01' and method 'onViewClicked'");
    target.imgPhoto01 = Utils.castView(view, R.id.img_photo01, "field 'imgPhoto01'", ImageView.class);
    viewImgPhoto01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_photo02, "field 'imgPhoto02' and method 'onViewClicked'");
    target.imgPhoto02 = Utils.castView(view, R.id.img_photo02, "field 'imgPhoto02'", ImageView.class);
    viewImgPhoto02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", SuperButton.class);
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CarAuthenticationActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvCarNum = null;
    target.tvCarType = null;
    target.etName = null;
    target.etCarNumber = null;
    target.tempTv01 = null;
    target.imgPhoto01 = null;
    target.imgPhoto02 = null;
    target.tvSure = null;

    // Listeners are removed through the views kept in this object, so the views no longer hold a
    // reference back to the activity.
    viewImgPhoto01.setOnClickListener(null);
    viewImgPhoto01 = null;
    viewImgPhoto02.setOnClickListener(null);
    viewImgPhoto02 = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
  }
}
