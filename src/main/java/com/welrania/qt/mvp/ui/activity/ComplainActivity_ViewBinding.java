/*
 * Connects a ComplainActivity to its layout. The constructor fills the six bound fields by id and
 * sends clicks on the category row and on the confirm button to the same onViewClicked(View),
 * which switches on the view id. unbind clears the fields and both listeners, and may run only
 * once.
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

public class ComplainActivity_ViewBinding implements Unbinder {
  private ComplainActivity target;

  /**
   * Kept only so unbind can detach the category row's listener.
   */
  private View classificationLayoutView;

  /**
   * Kept only so unbind can detach the confirm button's listener.
   */
  private View btPlayView;

  public ComplainActivity_ViewBinding(final ComplainActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.complaintClassification = Utils.findRequiredViewAsType(source, R.id.complaintClassification, "field 'complaintClassification'", TextView.class);
    // A missing id or a wrong view type fails here with IllegalStateException naming the field, so
    // layout edits surface at bind time.
    view = Utils.findRequiredView(source, R.id.complaintClassificationLayout, "field 'complaintClassificationLayout' and method 'onViewClicked'");
    target.complaintClassificationLayout = Utils.castView(view, R.id.complaintClassificationLayout, "field 'complaintClassificationLayout'", RelativeLayout.class);
    classificationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets onViewClicked tell the category row from the confirm button. The
        // debouncing base drops a repeat click that arrives before the first one is handled.
        target.onViewClicked(v);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_play, "field 'btPlay' and method 'onViewClicked'");
    target.btPlay = Utils.castView(view, R.id.bt_play, "field 'btPlay'", SuperButton.class);
    btPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ComplainActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.complaintClassification = null;
    target.complaintClassificationLayout = null;
    target.content = null;
    target.contact = null;
    target.btPlay = null;

    classificationLayoutView.setOnClickListener(null);
    classificationLayoutView = null;
    btPlayView.setOnClickListener(null);
    btPlayView = null;
  }
}
