/*
 * Shows one hire record, passed in as a serialized HireRecordBean under the intent extra "detail".
 * initData(Bundle) fills the bound views from that record, initView(Bundle) supplies the layout,
 * and obtainPresenter() builds the presenter. Title bar clicks arrive in onClicked, where action 2
 * closes the screen. Text messages from the presenter are shown as toasts, and no Message types are
 * handled.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.SuperTextView;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.HireDetilPresenter;
import com.welrania.qt.mvp.temp.HireRecordBean;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

public class HireDetilActivity extends BaseActivity<HireDetilPresenter> implements IView, CommonTitleBar.OnTitleBarListener {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.tv_adress)
    TextView tvAdress;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_hire_phone)
    SuperTextView tvHirePhone;
    @BindView(R.id.tv_hire_type)
    SuperTextView tvHireType;
    @BindView(R.id.start_time)
    SuperTextView startTime;
    @BindView(R.id.end_time)
    SuperTextView endTime;
    @BindView(R.id.tv_hire_day)
    SuperTextView tvHireDay;
    @BindView(R.id.tv_hire_price)
    SuperTextView tvHirePrice;
    private HireRecordBean hireRecord;

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setListener(this);
        if (getIntent() != null) {
            // getSerializableExtra returns null when the extra is absent. An extra of another type
            // would fail this cast with a ClassCastException.
            hireRecord = (HireRecordBean) getIntent().getSerializableExtra("detail");
        }
        // With no record, every view keeps the text from the layout.
        if (CheckUtils.isNotNull(hireRecord)) {
            tvAdress.setText(hireRecord.address);
            tvCarNum.setText("车位编号:" + hireRecord.carNum);
            tvHirePhone.setCenterString(hireRecord.hirePhone);
            tvHireType.setCenterString(hireRecord.hireType);
            startTime.setCenterString(hireRecord.startTime);
            endTime.setCenterString(hireRecord.entdTime);
            tvHireDay.setCenterString(hireRecord.hireDay);
            tvHirePrice.setCenterString(hireRecord.hirePrice);
            // Status codes "0", "1" and "2" map to 租用中, 待使用 and 已结束. Any other value, including
            // null, leaves tvStatus unchanged. Calling equals on the literal avoids a
            // NullPointerException.
            if ("0".equals(hireRecord.hireStatus)) {
                tvStatus.setText("租用中");
            } else if ("1".equals(hireRecord.hireStatus)) {
                tvStatus.setText("待使用");
            } else if ("2".equals(hireRecord.hireStatus)) {
                tvStatus.setText("已结束");
            }
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_hire_detil;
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
    public void handleMessage(Message message) {
        switch (message.what) {

        }
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Only action 2 closes the screen; every other title bar action is ignored.
        if (action == 2) {
            finish();
        }
    }

    @Override
    public HireDetilPresenter obtainPresenter() {
        return new HireDetilPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }
}
