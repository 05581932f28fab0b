/*
 * Binds CarBindDetailActivity's view fields from a root view and routes clicks on the two photos,
 * the submit button and the plate row to onViewClicked. The constructor looks up each id and fails
 * if a required view is missing or has the wrong type. It keeps the four clickable views so that
 * unbind can detach their listeners. unbind is meant to run once: it nulls the target and every
 * bound field, and a second call throws.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

public class CarBindDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to detect a repeated call.
   */
  private CarBindDetailActivity target;

  /**
   * Each of these four views is kept only so unbind can clear its click listener.
   */
  private View drivingLicensePicView;

  private View userCarPictureView;

  private View btSureView;

  private View plateLayoutView;

  public CarBindDetailActivity_ViewBinding(final CarBindDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.nextIcon = Utils.findRequiredViewAsType(source, R.id.nextIcon, "field 'nextIcon'", ImageView.class);
    target.plateColor = Utils.findRequiredViewAsType(source, R.id.plateColor, "field 'plateColor'", TextView.class);
    target.plateColorLayout = Utils.findRequiredViewAsType(source, R.id.plateColorLayout, "field 'plateColorLayout'", RelativeLayout.class);
    target.czTxt = Utils.findRequiredViewAsType(source, R.id.czTxt, "field 'czTxt'", TextView.class);
    target.nextIcon1 = Utils.findRequiredViewAsType(source, R.id.nextIcon1, "field 'nextIcon1'", ImageView.class);
    target.carOwner = Utils.findRequiredViewAsType(source, R.id.carOwner, "field 'carOwner'", EditText.class);
    target.cjhTxt = Utils.findRequiredViewAsType(source, R.id.cjhTxt, "field 'cjhTxt'", TextView.class);
    target.nextIcon3 = Utils.findRequiredViewAsType(source, R.id.nextIcon3, "field 'nextIcon3'", ImageView.class);
    target.frameNumber = Utils.findRequiredViewAsType(source, R.id.frameNumber, "field 'frameNumber'", EditText.class);
    // The description names both the field and the method, so a failed lookup reports what the id
    // was needed for.
    view = Utils.findRequiredView(source, R.id.drivingLicensePic, "field 'drivingLicensePic' and method 'onViewClicked'");
    target.drivingLicensePic = Utils.castView(view, R.id.drivingLicensePic, "field 'drivingLicensePic'", ImageView.class);
    drivingLicensePicView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not open the
    // picker or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.userCarPicture, "field 'userCarPicture' and method 'onViewClicked'");
    target.userCarPicture = Utils.castView(view, R.id.userCarPicture, "field 'userCarPicture'", ImageView.class);
    userCarPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Plain lookups for views that have no click handler.
    target.llyTop = Utils.findRequiredViewAsType(source, R.id.llyTop, "field 'llyTop'", ScrollView.class);
    target.resultCheck = Utils.findRequiredViewAsType(source, R.id.resultCheck, "field 'resultCheck'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btSure, "field 'btSure' and method 'onViewClicked'");
    target.btSure = Utils.castView(view, R.id.btSure, "field 'btSure'", SuperButton.class);
    btSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llyBottom = Utils.findRequiredViewAsType(source, R.id.lly_bottom, "field 'llyBottom'", LinearLayout.class);
    target.plate = Utils.findRequiredViewAsType(source, R.id.plate, "field 'plate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.plateLayout, "field 'plateLayout' and method 'onViewClicked'");
    target.plateLayout = Utils.castView(view, R.id.plateLayout, "field 'plateLayout'", RelativeLayout.class);
    plateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CarBindDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after unbinding.
    target.titleBar = null;
    target.nextIcon = null;
    target.plateColor = null;
    target.plateColorLayout = null;
    target.czTxt = null;
    target.nextIcon1 = null;
    target.carOwner = null;
    target.cjhTxt = null;
    target.nextIcon3 = null;
    target.frameNumber = null;
    target.drivingLicensePic = null;
    target.userCarPicture = null;
    target.llyTop = null;
    target.resultCheck = null;
    target.btSure = null;
    target.llyBottom = null;
    target.plate = null;
    target.plateLayout = null;

    // Listeners are removed so the views no longer call into the activity once unbound.
    drivingLicensePicView.setOnClickListener(null);
    drivingLicensePicView = null;
    userCarPictureView.setOnClickListener(null);
    userCarPictureView = null;
    btSureView.setOnClickListener(null);
    btSureView = null;
    plateLayoutView.setOnClickListener(null);
    plateLayoutView = null;
  }
}
