/*
 * Binds UserPayActivity's view fields from a root view and clears them again. The constructor
 * looks up each id in source, checks its type and assigns it to the matching field, and it wires
 * bt_play to onViewClicked. unbind nulls the fields and removes that listener, and it can run only
 * once per binding.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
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

public class UserPayActivity_ViewBinding implements Unbinder {
    private UserPayActivity target;

    private View btPlayView;

    public UserPayActivity_ViewBinding(UserPayActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
        target.tvAplay = Utils.findRequiredViewAsType(source, R.id.tv_aplay, "field 'tvAplay'", SuperTextView.class);
        target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", SuperTextView.class);
        // bt_play is fetched as a plain View, so the same instance can be cast into btPlay and
        // kept in btPlayView for unbind.
        View view = Utils.findRequiredView(source, R.id.bt_play, "field 'btPlay' and method 'onViewClicked'");
        target.btPlay = Utils.castView(view, R.id.bt_play, "field 'btPlay'", SuperButton.class);
        btPlayView = view;
        // DebouncingOnClickListener ignores repeat clicks until the current one has been
        // dispatched, in addition to the throttle inside onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llyTopay = Utils.findRequiredViewAsType(source, R.id.lly_topay, "field 'llyTopay'", LinearLayout.class);
        target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tv_wallet, "field 'tvWallet'", SuperTextView.class);
        target.tvParkLot = Utils.findRequiredViewAsType(source, R.id.tvParkLot, "field 'tvParkLot'", TextView.class);
        target.tvParkLotXs = Utils.findRequiredViewAsType(source, R.id.tvParkLotXs, "", TextView.class);
        target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
        target.rlyTop = Utils.findRequiredViewAsType(source, R.id.rlyTop, "field 'rlyTop'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        UserPayActivity target = this.target;
        // A second unbind finds target null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvAplay = null;
        target.tvWechat = null;
        target.btPlay = null;
        target.llyTopay = null;
        target.tvWallet = null;
        target.tvParkLot = null;
        target.tvParkLotXs = null;
        target.tvPayPrice = null;
        target.rlyTop = null;

        // Removing the listener drops the view's reference to the anonymous class that holds the
        // activity.
        btPlayView.setOnClickListener(null);
        btPlayView = null;

    }
}
