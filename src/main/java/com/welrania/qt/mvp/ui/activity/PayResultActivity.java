/*
 * Displays the outcome of a payment, read from the boolean "result" extra. On success it never
 * shows its content: it posts a FinishActMsg tagged "pay_finish" on the simple EventBus and closes
 * itself at once. On failure it relabels the button as a retry, swaps the status image and shows a
 * failure text.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.event.FinishActMsg;
import com.welrania.qt.mvp.presenter.QueryViolationsPresenter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

import org.simple.eventbus.EventBus;

/**
 * 支付结果状态页
 */
public class PayResultActivity extends BaseActivity<QueryViolationsPresenter> implements IView, CommonTitleBar.OnTitleBarListener {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.sure)
    Button sure;
    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * Set once in initData and read only by showResult.
     */
    private boolean paySuccess;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        if (getIntent() != null) {
            // A missing extra or a null Intent leaves paySuccess false, so the failure state is
            // the default.
            paySuccess = getIntent().getBooleanExtra("result", false);
        }
        showResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void showResult() {
        if (paySuccess) {
            // The event is posted before finish(), and only on success, so that listeners on the
            // "pay_finish" tag are told the payment went through.
            EventBus.getDefault().post(new FinishActMsg(), "pay_finish");
            finish();
        } else {
            sure.setText("重新支付");
            imgStatus.setImageResource(R.drawable.me_false);
            tvResult.setText("支付失败");
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_pay_result;
    }

    @Override
    public QueryViolationsPresenter createPresenter() {
        return new QueryViolationsPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Action 2 finishes the page; other title bar actions are ignored.
        switch (action) {
            case 2:
                finish();
                break;
        }
    }

    @OnClick(R.id.sure)
    public void onViewClicked() {

    }
}
