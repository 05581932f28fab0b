/*
 * Wires AddBerthActivity's view fields to the views in a source layout by resource id, and routes
 * clicks on four of those views to the activity's onViewClicked. The constructor fills the fields
 * and attaches debounced listeners, keeping each clickable view in a private field. unbind later
 * uses those fields to detach the listeners and nulls every bound field on the activity. The two
 * calls are meant to pair once each: a second unbind throws.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

public class AddBerthActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity's fields; set to null on the first unbind, which is how
   * a repeat call is detected.
   */
  private AddBerthActivity target;

  /**
   * These four references exist only so unbind can remove the click listeners it set; the
   * activity's own fields are nulled separately.
   */
  private View viewImgAdd;

  private View viewSuperButton;

  private View viewLlyType;

  private View viewTempNames;

  public AddBerthActivity_ViewBinding(final AddBerthActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup finds the view by id and casts it to the given class, and the quoted description
    // names the field in the error raised when the view is missing or of the wrong type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.etLocation = Utils.findRequiredViewAsType(source, R.id.et_location, "field 'etLocation'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", TextView.class);
    target.imgMap = Utils.findRequiredViewAsType(source, R.id.img_map, "field 'imgMap'", ImageView.class);
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", EditText.class);
    target.etBearthNum = Utils.findRequiredViewAsType(source, R.id.et_bearth_num, "field 'etBearthNum'", EditText.class);
    target.etPhoto = Utils.findRequiredViewAsType(source, R.id.et_photo, "field 'etPhoto'", EditText.class);
    target.llyPhone = Utils.findRequiredViewAsType(source, R.id.lly_phone, "field 'llyPhone'", LinearLayout.class);
    target.etType = Utils.findRequiredViewAsType(source, R.id.et_type, "field 'etType'", TextView.class);
    target.imgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'imgType'", ImageView.class);
    // For clickable views the lookup and cast are split so the raw View can be stored for listener
    // removal; the description names both the field and the handler method.
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    viewImgAdd = view;
    // All four listeners call the same onViewClicked, so the activity must tell the views apart by
    // id; the debouncing base class drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.superButton, "field 'superButton' and method 'onViewClicked'");
    target.superButton = Utils.castView(view, R.id.superButton, "field 'superButton'", SuperButton.class);
    viewSuperButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_type, "field 'llyType' and method 'onViewClicked'");
    target.llyType = Utils.castView(view, R.id.lly_type, "field 'llyType'", RelativeLayout.class);
    viewLlyType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.temp_names, "field 'tempNames' and method 'onViewClicked'");
    target.tempNames = Utils.castView(view, R.id.temp_names, "field 'tempNames'", RelativeLayout.class);
    viewTempNames = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddBerthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling, so the guard above rejects any later call even though this
    // one continues.
    this.target = null;

    target.titlebar = null;
    target.etLocation = null;
    target.etAddress = null;
    target.imgMap = null;
    target.etAddressDetail = null;
    target.etBearthNum = null;
    target.etPhoto = null;
    target.llyPhone = null;
    target.etType = null;
    target.imgType = null;
    target.imgAdd = null;
    target.superButton = null;
    target.llyType = null;
    target.tempNames = null;

    // Removing the listeners drops the views' references to the anonymous classes, which in turn
    // hold the activity.
    viewImgAdd.setOnClickListener(null);
    viewImgAdd = null;
    viewSuperButton.setOnClickListener(null);
    viewSuperButton = null;
    viewLlyType.setOnClickListener(null);
    viewLlyType = null;
    viewTempNames.setOnClickListener(null);
    viewTempNames = null;
  }
}
