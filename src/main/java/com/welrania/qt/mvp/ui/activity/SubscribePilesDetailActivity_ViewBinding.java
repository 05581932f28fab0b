/*
 * Connects SubscribePilesDetailActivity's annotated fields to the views of its layout and wires up
 * the pay button. The constructor looks up every view by id in source, casts it and stores it on
 * the target. It then attaches a click listener to bt_play that forwards to onViewClicked. unbind
 * reverses this exactly once: it drops the target, nulls every field and detaches the listener, so
 * neither the views nor the activity are held after teardown.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

public class SubscribePilesDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind. Null marks the bindings as cleared.
   */
  private SubscribePilesDetailActivity target;

    /**
     * Kept apart from target.btPlay so that unbind can still remove the listener after the field
     * has been nulled.
     */
    private View btPlayView;

  public SubscribePilesDetailActivity_ViewBinding(final SubscribePilesDetailActivity target, View source) {
    this.target = target;

      // Each lookup is required. If the id is missing from the layout or the view has another
      // type, Butter Knife throws, and the quoted field description appears in the error message.
      target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
      target.carName = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'carName'", TextView.class);
      target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
      target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
      target.imgGuide = Utils.findRequiredViewAsType(source, R.id.img_guide, "field 'imgGuide'", ImageView.class);
      target.rlyInfo = Utils.findRequiredViewAsType(source, R.id.rly_info, "field 'rlyInfo'", RelativeLayout.class);
      target.includeInfo = Utils.findRequiredViewAsType(source, R.id.include_info, "field 'includeInfo'", LinearLayout.class);
      target.tvKuaiNum = Utils.findRequiredViewAsType(source, R.id.tv_kuai_num, "field 'tvKuaiNum'", TextView.class);
      target.tvManNum = Utils.findRequiredViewAsType(source, R.id.tv_man_num, "field 'tvManNum'", TextView.class);
      target.llyBerthnum = Utils.findRequiredViewAsType(source, R.id.lly_berthnum, "field 'llyBerthnum'", LinearLayout.class);
      target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", SuperTextView.class);
      target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", SuperTextView.class);
      target.tvChargeCost = Utils.findRequiredViewAsType(source, R.id.tv_charge_cost, "field 'tvChargeCost'", SuperTextView.class);
      target.tvServiceCost = Utils.findRequiredViewAsType(source, R.id.tv_service_cost, "field 'tvServiceCost'", SuperTextView.class);
      target.tvMerchant = Utils.findRequiredViewAsType(source, R.id.tv_merchant, "field 'tvMerchant'", SuperTextView.class);
      target.tvServicePhone = Utils.findRequiredViewAsType(source, R.id.tv_service_phone, "field 'tvServicePhone'", SuperTextView.class);
      View view;
      // Fetched as a plain View first, so one reference serves both the typed field cast and the
      // listener registration.
      view = Utils.findRequiredView(source, R.id.bt_play, "field 'btPlay' and method 'onViewClicked'");
      target.btPlay = Utils.castView(view, R.id.bt_play, "field 'btPlay'", SuperButton.class);
      btPlayView = view;
      // DebouncingOnClickListener drops further taps until the current one has been dispatched. A
      // quick double tap therefore runs onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
  }

  @Override
  public void unbind() {
    final SubscribePilesDetailActivity target = this.target;
    // A second unbind fails here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.carName = null;
    target.distance = null;
    target.tvAdress = null;
    target.imgGuide = null;
    target.rlyInfo = null;
    target.includeInfo = null;
    target.tvKuaiNum = null;
    target.tvManNum = null;
    target.llyBerthnum = null;
    target.tvTime = null;
    target.tvCost = null;
    target.tvChargeCost = null;
    target.tvServiceCost = null;
    target.tvMerchant = null;
    target.tvServicePhone = null;
    target.btPlay = null;

    // Removing the listener breaks the view's reference back to the activity, which the anonymous
    // listener holds.
    btPlayView.setOnClickListener(null);
    btPlayView = null;
  }
}
