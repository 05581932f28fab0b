/*
 * Shows one booking record, taking its data from either a StopCarRecordBean or a
 * SubscribePilesBean sent through the intent. The "postion" int extra chooses the source. A value
 * of 1 fills every field from the stop record, including its status line. Any other value fills
 * only the title, price and address from the piles bean and leaves the plate and time labels
 * without values. Title bar action 2 closes the screen.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.SubscribeParkCarDetailPresenter;
import com.welrania.qt.mvp.temp.StopCarRecordBean;
import com.welrania.qt.mvp.temp.SubscribePilesBean;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class SubscribeParkCarDetailActivity extends BaseActivity<SubscribeParkCarDetailPresenter> implements IView, CommonTitleBar.OnTitleBarListener {


    /**
     * Selector read from the "postion" extra; it defaults to 0, which takes the piles-bean branch.
     */
    private int position;
    private StopCarRecordBean stopCarRecord;//停车record信息
    private SubscribePilesBean pilesBean;

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.tv_adress)
    TextView tvAdress;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_hire_price)
    TextView tvHirePrice;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_adress_detail)
    TextView tvAdressDetail;
    @BindView(R.id.view01)
    View view01;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_cancel_time)
    TextView tvCancelTime;

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setListener(this);

        // The key is spelled "postion", so callers must use exactly that spelling; under any other
        // key the value is 0.
        position = getIntent().getIntExtra("postion", 0);
        stopCarRecord = (StopCarRecordBean) getIntent().getSerializableExtra("detail");
        pilesBean = (SubscribePilesBean) getIntent().getSerializableExtra("detail2");

        // Only the bean matching the branch is read, so the other may be absent from the intent.
        // The chosen one must be present, because its getters are called without a null check.
        if (position == 1) {
            tvAdress.setText(stopCarRecord.getTitle());
            tvCarNum.setText("车牌号:" + stopCarRecord.getPlate());
            tvHirePrice.setText("预约金额:" + stopCarRecord.getPrice());
            tvTime.setText("预约时间:" + stopCarRecord.getTime());
            tvAdressDetail.setText("详细地址:" + stopCarRecord.getAddress());
            // A true status shows the drive-in text and hides the reason line, while false shows
            // the cancelled text with its reason. Both put the record's time into the last line.
            if (stopCarRecord.getStatus()) {
                tvStatus.setText("已驶入");
                tvReason.setVisibility(View.GONE);
                tvCancelTime.setText("时间:" + stopCarRecord.getTime());
            } else {
                tvStatus.setText("已取消");
                tvReason.setText("原因:" + stopCarRecord.getReason());
                tvCancelTime.setText("时间:" + stopCarRecord.getTime());
            }
        } else {
            // On this branch the status, reason and cancel-time lines are never set, so they keep
            // what the layout defines.
            tvAdress.setText(pilesBean.getTitle());
            tvCarNum.setText("车牌号:");
            tvHirePrice.setText("预约金额:" + pilesBean.getPrice());
            tvTime.setText("预约时间:");
            tvAdressDetail.setText("详细地址:" + pilesBean.getAddress());

        }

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
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_subscribe_park_car_detail;
    }

    @Override
    public SubscribeParkCarDetailPresenter createPresenter() {
        return new SubscribeParkCarDetailPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void onClicked(View view, int action, String s) {
        switch (action) {
            case 2:
                finish();
                break;
        }
    }
}
