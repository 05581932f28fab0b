/*
 * Lets the user pick a hire type and start and end dates for a parking space, then opens
 * SubscribePayActivity. Clicks on the four bound views all arrive in onViewClicked. Both date rows
 * open the same DatePickerFragment, so pickingStart records which row opened it, and
 * onDateSelected writes the returned date to that row. hireWayIndex keeps the last choice so the
 * dialog reopens with it checked. An EventBus subscriber on tag "finish" closes the screen.
 */
package com.welrania.qt.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.event.FinishActMsg;
import com.welrania.qt.mvp.presenter.HireParkCarPresenter;
import com.welrania.qt.mvp.ui.fragment.DateSelectListener;
import com.welrania.qt.mvp.ui.fragment.DatePickerFragment;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

import org.simple.eventbus.Subscriber;

public class HireParkCarActivity extends BaseActivity<HireParkCarPresenter> implements IView, CommonTitleBar.OnTitleBarListener, DateSelectListener {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.hire_way)
    SuperTextView hireWay;
    @BindView(R.id.start_time)
    SuperTextView startTime;
    @BindView(R.id.end_time)
    SuperTextView endTime;
    @BindView(R.id.bt_play)
    SuperButton btPlay;
    /**
     * Index 0 to 2 into the hire type items. It starts at 0, so the first dialog preselects 月租.
     */
    private int hireWayIndex;
    /**
     * Set just before each date picker is shown and read when the date comes back. Opening both
     * pickers out of order would send the date to whichever row was tapped last.
     */
    private boolean pickingStart;

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setListener(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_hire_park_car;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public HireParkCarPresenter obtainPresenter() {
        return new HireParkCarPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {

        }
    }

    /**
     * Called for FinishActMsg events posted with tag "finish"; a null message is ignored.
     */
    @Subscriber(tag = "finish")
    private void finishAct(FinishActMsg msg) {
        if (msg != null) {
            finish();
        }
    }

    private void showHireWayDialog(String[] items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        // hireWayIndex is passed as the checked item, so the dialog opens with the previous choice
        // marked.
        builder.setSingleChoiceItems(items, hireWayIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                hireWay.getCenterTextView().setText(items[which]);
                // 0 maps to 0, 1 maps to 1, and anything else maps to 2. With the three items
                // passed in, this always equals which.
                if (which == 0) {
                    hireWayIndex = 0;
                } else if (which == 1) {
                    hireWayIndex = 1;
                } else {
                    hireWayIndex = 2;
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        if (action == 2) {
            finish();
        }
    }

    @Override
    public void onDateSelected(String date, String extra) {
        // For example, tapping end_time sets pickingStart to false, so the picked date goes into
        // endTime.
        if (pickingStart) {
            startTime.setCenterString(date);
        } else {
            endTime.setCenterString(date);
        }
    }

    @OnClick({R.id.hire_way, R.id.start_time, R.id.end_time, R.id.bt_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hire_way:
                showHireWayDialog(new String[]{"月租", "周租", "日租"});
                break;
            case R.id.start_time:
                pickingStart = true;
                // Both date rows show the picker under the same fragment tag.
                DatePickerFragment.newInstance().show(getSupportFragmentManager(), "date_picker");
                break;
            case R.id.end_time:
                pickingStart = false;
                DatePickerFragment.newInstance().show(getSupportFragmentManager(), "date_picker");
                break;
            case R.id.bt_play:
                // The start time is checked before the end time, so only the first empty one is
                // reported and the method returns before opening the pay screen.
                if (!CheckUtils.isNotEmpty(startTime.getCenterString().toString())) {
                    ToastUtils.show("请选择开始时间");
                    return;
                }
                if (!CheckUtils.isNotEmpty(endTime.getCenterString().toString())) {
                    ToastUtils.show("请选择结束时间");
                    return;
                }
                ArtUtils.startActivity(this, new Intent(this, SubscribePayActivity.class));
                break;
        }
    }
}
