/*
 * Binds BuyCardSearchActivity's title bar, top layout, list, loading layout and search field by
 * resource id. Each lookup is required, so a missing id fails at construction. No click handlers
 * are wired here, so unbind only clears the fields, and it throws if called a second time.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.qt.mvp.ui.widget.SearchEditText;

public class BuyCardSearchActivity_ViewBinding implements Unbinder {
  private BuyCardSearchActivity target;

  public BuyCardSearchActivity_ViewBinding(BuyCardSearchActivity target, View source) {
    this.target = target;

    // The search field's listener is set in the activity's initView after binding, because this
    // class attaches none.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.llyTop = Utils.findRequiredViewAsType(source, R.id.llyTop, "field 'llyTop'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", SearchEditText.class);
  }

  @Override
  public void unbind() {
    BuyCardSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.titleBar = null;
    target.llyTop = null;
    target.recyclerView = null;
    target.loadDataLayout = null;
    target.searchEditText = null;
  }
}
