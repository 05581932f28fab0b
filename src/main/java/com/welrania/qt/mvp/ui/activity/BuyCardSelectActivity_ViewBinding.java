/*
 * Connects BuyCardSelectActivity to its layout. The constructor finds each required view by id,
 * casts it into the matching field and routes clicks on sexLayout, rlyTime and superButton to
 * onViewClicked through debounced listeners. It keeps its own references to those three clickable
 * views, so unbind can detach their listeners after the activity's fields are nulled. unbind may
 * run only once; a second call throws IllegalStateException.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

public class BuyCardSelectActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null value marks the bindings as already released.
   */
  private BuyCardSelectActivity target;

  /**
   * Held apart from target.sexLayout so the listener can still be removed after that field is
   * nulled; the next two fields serve the same purpose for their views.
   */
  private View sexLayoutView;

  private View rlyTimeView;

  private View superButtonView;

  public BuyCardSelectActivity_ViewBinding(final BuyCardSelectActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into its field, stored and then
    // given its listener.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.tvBindCar = Utils.findRequiredViewAsType(source, R.id.tv_bind_car, "field 'tvBindCar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sexLayout, "field 'sexLayout' and method 'onViewClicked'");
    target.sexLayout = Utils.castView(view, R.id.sexLayout, "field 'sexLayout'", RelativeLayout.class);
    sexLayoutView = view;
    // Debounced so that a quick repeated tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.view01 = Utils.findRequiredView(source, R.id.view01, "field 'view01'");
    target.tvValid = Utils.findRequiredViewAsType(source, R.id.tv_valid, "field 'tvValid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlyTime, "field 'rlyTime' and method 'onViewClicked'");
    target.rlyTime = Utils.castView(view, R.id.rlyTime, "field 'rlyTime'", RelativeLayout.class);
    rlyTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.superButton, "field 'superButton' and method 'onViewClicked'");
    target.superButton = Utils.castView(view, R.id.superButton, "field 'superButton'", SuperButton.class);
    superButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llyBottom = Utils.findRequiredViewAsType(source, R.id.lly_bottom, "field 'llyBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BuyCardSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvBindCar = null;
    target.sexLayout = null;
    target.view01 = null;
    target.tvValid = null;
    target.rlyTime = null;
    target.etName = null;
    target.superButton = null;
    target.llyBottom = null;

    // Listeners are removed through the kept views, not the nulled fields, so later clicks can no
    // longer reach the released activity.
    sexLayoutView.setOnClickListener(null);
    sexLayoutView = null;
    rlyTimeView.setOnClickListener(null);
    rlyTimeView = null;
    superButtonView.setOnClickListener(null);
    superButtonView = null;
  }
}
