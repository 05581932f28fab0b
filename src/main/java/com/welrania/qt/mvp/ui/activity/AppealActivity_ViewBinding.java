/*
 * Connects AppealActivity's fields to views in a source layout by id, and sends clicks on the type
 * row and the submit button to its onViewClicked through debounced listeners. unbind detaches
 * those listeners and nulls the fields; it works once and throws on any later call.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

public class AppealActivity_ViewBinding implements Unbinder {
  private AppealActivity target;

  /**
   * Kept only so unbind can remove the listener attached in the constructor.
   */
  private View viewComplaintClassificationLayout;

  private View viewBtPlay;

  public AppealActivity_ViewBinding(final AppealActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.complaintClassification = Utils.findRequiredViewAsType(source, R.id.complaintClassification, "field 'complaintClassification'", TextView.class);
    view = Utils.findRequiredView(source, R.id.complaintClassificationLayout, "field 'complaintClassificationLayout' and method 'onViewClicked'");
    target.complaintClassificationLayout = Utils.castView(view, R.id.complaintClassificationLayout, "field 'complaintClassificationLayout'", RelativeLayout.class);
    viewComplaintClassificationLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text field gets no listener, so no extra reference is kept for it.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_play, "field 'btPlay' and method 'onViewClicked'");
    target.btPlay = Utils.castView(view, R.id.bt_play, "field 'btPlay'", SuperButton.class);
    viewBtPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppealActivity target = this.target;
    // The first unbind nulls target, so this check makes a second call fail instead of touching
    // cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.complaintClassification = null;
    target.complaintClassificationLayout = null;
    target.content = null;
    target.btPlay = null;

    // Detaching the listeners lets the views drop the anonymous classes that hold the activity.
    viewComplaintClassificationLayout.setOnClickListener(null);
    viewComplaintClassificationLayout = null;
    viewBtPlay.setOnClickListener(null);
    viewBtPlay = null;
  }
}
