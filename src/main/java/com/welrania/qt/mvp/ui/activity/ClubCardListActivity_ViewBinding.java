/*
 * Connects a ClubCardListActivity to its layout views. The constructor fills each bound field by
 * id and wires clicks on the back image to onViewClicked. unbind clears those fields and the click
 * listener, and may run only once.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrania.fuyang.R;

public class ClubCardListActivity_ViewBinding implements Unbinder {
  private ClubCardListActivity target;

  /**
   * Kept so unbind can detach the back image's listener after the target is cleared.
   */
  private View imgBackView;

  public ClubCardListActivity_ViewBinding(final ClubCardListActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with IllegalStateException naming the field and method when the id is
    // missing, before any listener is attached.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Debounced: a repeat tap that arrives before the first click is handled does not call
        // onViewClicked again.
        target.onViewClicked();
      }
    });
    target.btn01 = Utils.findRequiredViewAsType(source, R.id.btn01, "field 'btn01'", RadioButton.class);
    target.btn02 = Utils.findRequiredViewAsType(source, R.id.btn02, "field 'btn02'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.rlyTop = Utils.findRequiredViewAsType(source, R.id.rlyTop, "field 'rlyTop'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ClubCardListActivity target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.btn01 = null;
    target.btn02 = null;
    target.radioGroup = null;
    target.viewpager = null;
    target.rlyTop = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
