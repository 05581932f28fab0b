/*
 * Shows a static screen whose only behaviour is closing itself: initData makes the activity the
 * title bar's listener, so onClicked receives its button taps.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

import me.jessyan.art.mvp.IPresenter;

/** Explains wallet auto-pay; the texts are in its layout. */
public class AutoInfoActivity extends BaseActivity<IPresenter> implements CommonTitleBar.OnTitleBarListener {

    /**
     * Must reference the layout's title bar by the time initData runs, because initData calls
     * setListener on it.
     */
    CommonTitleBar titleBar;
    LinearLayout llyTop;
    TextView tvInfo;
    TextView tvInfo2;
    TextView tvInfo3;
    TextView tvInfo4;
    TextView tvInfo5;
    TextView tvInfo6;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_auto_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Only the left button closes the screen; any other title bar action is ignored.
        if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
            finish();
        }
    }
}
