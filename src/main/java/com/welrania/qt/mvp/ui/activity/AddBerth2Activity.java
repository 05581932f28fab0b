/*
 * Second screen for adding a parking berth. The user picks a start date, an end date and a rental
 * cycle and enters monthly, weekly and daily prices; pressing the submit button validates these
 * fields and shows a confirmation dialog. Dates arrive through onDateSelected and the cycle
 * through onItemsSelected, both from dialog fragments opened in bindListeners. One flag,
 * isStartTimeSelected, records which date row opened the shared picker, so the returned date lands
 * in the right row. A presenter is created, but none of its messages change the screen.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.AddBerthPresenter;
import com.welrania.qt.mvp.ui.fragment.DateSelectListener;
import com.welrania.qt.mvp.ui.fragment.DatePickerFragment;
import com.welrania.qt.mvp.ui.fragment.SelectItemListener;
import com.welrania.qt.mvp.ui.fragment.SelectItemDialogFragment;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.dialog.AlertDialogCustom;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

public class AddBerth2Activity extends BaseActivity<AddBerthPresenter> implements IView, CommonTitleBar.OnTitleBarListener, DateSelectListener,SelectItemListener {


    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.start_time)
    SuperTextView startTime;
    @BindView(R.id.end_time)
    SuperTextView endTime;
    @BindView(R.id.tv_cycle)
    SuperTextView tvCycle;
    @BindView(R.id.et_mouth_price)
    EditText etMouthPrice;
    @BindView(R.id.et_week_price)
    EditText etWeekPrice;
    @BindView(R.id.et_day_price)
    EditText etDayPrice;
    @BindView(R.id.et_info)
    EditText etInfo;
    @BindView(R.id.bt_play)
    SuperButton btPlay;
    /**
     * Set just before a date picker is shown and read in onDateSelected. Both rows use the same
     * picker and the same tag "date_picker", so this flag is the only thing that tells the two
     * requests apart.
     */
    private boolean isStartTimeSelected;

    private void bindListeners() {
        // Opens the single-choice dialog under the tag "item", after first looking up any earlier
        // fragment with that tag. The chosen text comes back through onItemsSelected.
        tvCycle.setOnSuperTextViewClickListener(v -> {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Fragment prev = getSupportFragmentManager().findFragmentByTag("item");
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);
            //显示弹框
            SelectItemDialogFragment pickerFragment = SelectItemDialogFragment.newInstance();
            pickerFragment.show(getSupportFragmentManager(), "item");
        });

        startTime.setOnSuperTextViewClickListener(v -> {
            isStartTimeSelected = true;
            //显示日期弹框
            DatePickerFragment dateFragment = DatePickerFragment.newInstance();
            dateFragment.show(getSupportFragmentManager(), "date_picker");
        });
        endTime.setOnSuperTextViewClickListener(v -> {
            isStartTimeSelected = false;
            //显示日期弹框
            DatePickerFragment dateFragment = DatePickerFragment.newInstance();
            dateFragment.show(getSupportFragmentManager(), "date_picker");
        });
    }

    private void showCommitDialog(){
        new AlertDialogCustom.Builder(this)
                .setContentView(R.layout.dialog_commit_ok_layout) //设置dialogView
                .show();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_add_berth2;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setListener(this);
        // Must run after the views are bound, because the listeners are attached to tvCycle,
        // startTime and endTime.
        bindListeners();

    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Title-bar action 2 closes the screen; all other actions are ignored.
        switch (action) {
            case 2:
                finish();
                break;
        }
    }

    @Override
    public AddBerthPresenter createPresenter() {
        return new AddBerthPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    @OnClick({R.id.bt_play})
    public void onViewClicked() {
        // Checks run in screen order and stop at the first empty field with a toast, so only one
        // problem is reported per press. etInfo is never checked and may stay empty.
        if(!CheckUtils.isNotEmpty(startTime.getCenterString().toString())){
            ToastUtils.show("请选择开始时间");
            return;
        }
        if(!CheckUtils.isNotEmpty(endTime.getCenterString().toString())){
            ToastUtils.show("请选择结束时间");
            return;
        }
        if(!CheckUtils.isNotEmpty(tvCycle.getCenterString().toString())){
            ToastUtils.show("请选择车位周期");
            return;
        }
        if(!CheckUtils.isNotEmpty(etMouthPrice.getText().toString())){
            ToastUtils.show("请选择月租金额");
            return;
        }
        if(!CheckUtils.isNotEmpty(etWeekPrice.getText().toString())){
            ToastUtils.show("请选择周租金额");
            return;
        }
        if(!CheckUtils.isNotEmpty(etDayPrice.getText().toString())){
            ToastUtils.show("请选择日租");
            return;
        }

        // Reached only when all six fields are filled. It shows the dialog and sends nothing to
        // the presenter.
        showCommitDialog();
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
    public void onItemsSelected(String item) {
        tvCycle.setCenterString(item);
    }

    @Override
    public void handleMessage(Message message) {
        // No message code is handled; every value falls through to default.
        switch (message.what) {
            default:
                break;
        }

    }

    @Override
    public void onDateSelected(String date, String extra) {
        // Example: tapping endTime sets the flag to false, so the picked date is written to
        // endTime; tapping startTime sets it to true first, so the date goes to startTime instead.
        if (isStartTimeSelected) {
            startTime.setCenterString(date);
        } else {
            endTime.setCenterString(date);
        }
    }
}
