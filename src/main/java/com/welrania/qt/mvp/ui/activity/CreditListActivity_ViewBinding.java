/*
 * Fills CreditListActivity's six view fields from an inflated layout by id and type, and clears
 * them again in unbind(). None of these views gets a listener here, because the activity wires the
 * radio group and pager itself in initViewPager(). A second unbind() throws, since target is
 * cleared on the first.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

public class CreditListActivity_ViewBinding implements Unbinder {
  private CreditListActivity target;

  public CreditListActivity_ViewBinding(CreditListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.btn01 = Utils.findRequiredViewAsType(source, R.id.btn01, "field 'btn01'", RadioButton.class);
    target.btn02 = Utils.findRequiredViewAsType(source, R.id.btn02, "field 'btn02'", RadioButton.class);
    // The radioGroup field maps to the radio_group id. A missing or wrongly typed view throws
    // during construction, with the field named in the message.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.rlyTop = Utils.findRequiredViewAsType(source, R.id.rlyTop, "field 'rlyTop'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CreditListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.btn01 = null;
    target.btn02 = null;
    target.radioGroup = null;
    target.viewpager = null;
    target.rlyTop = null;
  }
}
