/*
 * Wires BillApplyResultActivity's annotated fields to views in a source view and routes clicks on
 * the three buttons to onViewClicked(View). It then undoes both in unbind. The constructor looks
 * up each view by id and fails with the quoted field description if the view is missing or has the
 * wrong type. It keeps the three button views so their listeners can be detached later. unbind
 * works once: it clears target first, so a second call throws IllegalStateException.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

public class BillApplyResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind uses it to detect a repeated call.
   */
  private BillApplyResultActivity target;

  /**
   * Held here rather than read back from target, because unbind nulls target's fields before
   * detaching these listeners.
   */
  private View btSuccessView;
  private View btCloseView;
  private View btReApplyView;

  public BillApplyResultActivity_ViewBinding(BillApplyResultActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    View view;
    // The view is found without a cast first because the same view is needed for the field, for
    // the stored reference and for the listener.
    view = Utils.findRequiredView(source, R.id.btSuccess, "field 'btSuccess' and method 'onViewClicked'");
    target.btSuccess = Utils.castView(view, R.id.btSuccess, "field 'btSuccess'", SuperButton.class);
    btSuccessView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view so onViewClicked can choose its branch by view id.
        target.onViewClicked(v);
      }
    });
    target.imgStatus = Utils.findRequiredViewAsType(source, R.id.imgStatus, "field 'imgStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btClose, "field 'btClose' and method 'onViewClicked'");
    target.btClose = Utils.castView(view, R.id.btClose, "field 'btClose'", SuperButton.class);
    btCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btReApply, "field 'btReApply' and method 'onViewClicked'");
    target.btReApply = Utils.castView(view, R.id.btReApply, "field 'btReApply'", SuperButton.class);
    btReApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llyFail = Utils.findRequiredViewAsType(source, R.id.llyFail, "field 'llyFail'", LinearLayout.class);
    target.llyBottom = Utils.findRequiredViewAsType(source, R.id.lly_bottom, "field 'llyBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BillApplyResultActivity target = this.target;
    // A null target means unbind already ran; a repeat call fails here instead of touching cleared
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining steps, so a second call is detected even if a later step
    // throws.
    this.target = null;

    target.titleBar = null;
    target.btSuccess = null;
    target.imgStatus = null;
    target.tvStatus = null;
    target.btClose = null;
    target.btReApply = null;
    target.llyFail = null;
    target.llyBottom = null;

    // Each anonymous listener captures the activity, so removing it drops that reference from the
    // button.
    btSuccessView.setOnClickListener(null);
    btSuccessView = null;
    btCloseView.setOnClickListener(null);
    btCloseView = null;
    btReApplyView.setOnClickListener(null);
    btReApplyView = null;
  }
}
