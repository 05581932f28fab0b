/*
 * Shows the outcome screen after an invoice application is submitted. initData reads the boolean
 * "isSuccess" extra. When it is false, initData switches the status image and text to the failure
 * variant, hides the success button and shows the failure button row. The success button shows a
 * toast, posts a FinishActMsg under the "bill_finish" tag and closes the screen. The close and
 * re-apply buttons only close it.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.event.FinishActMsg;
import com.welrania.qt.mvp.presenter.BillApplyPresenter;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

import androidx.core.content.ContextCompat;

import org.simple.eventbus.EventBus;

public class BillApplyResultActivity extends BaseActivity<BillApplyPresenter> implements IView, CommonTitleBar.OnTitleBarListener{
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.btSuccess)
    SuperButton btSuccess;
    @BindView(R.id.imgStatus)
    ImageView imgStatus;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.btClose)
    SuperButton btClose;
    @BindView(R.id.btReApply)
    SuperButton btReApply;
    @BindView(R.id.llyFail)
    LinearLayout llyFail;
    @BindView(R.id.lly_bottom)
    LinearLayout llyBottom;

    /**
     * Stays false when there is no intent or no "isSuccess" extra, so either case renders the
     * failure state.
     */
    private boolean isSuccess;
    @Override
    public void onClicked(View v, int action, String extra) {
        // Title bar action 2 closes the screen; every other action is ignored.
        if (action == 2) {
            finish();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        if (getIntent() != null) {
            isSuccess = getIntent().getBooleanExtra("isSuccess", false);
        }
        // Only the failure case changes views; the success state is whatever the layout shows by
        // default.
        if (!isSuccess) {
            imgStatus.setImageResource(R.drawable.me_bill_apply_failure);
            tvStatus.setText("申请提交失败");
            btSuccess.setVisibility(View.GONE);
            llyFail.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.btClose, R.id.btReApply, R.id.btSuccess})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btClose:
                finish();
                break;
            case R.id.btReApply:
                finish();
                break;
            case R.id.btSuccess:
                showMessage("发票申请成功");
                // Goes only to subscribers registered for the "bill_finish" tag, and is posted
                // before finish() so it is sent while this screen is closing.
                EventBus.getDefault().post(new FinishActMsg(), "bill_finish");
                finish();
                break;
        }
    }

    @Override
    public BillApplyPresenter createPresenter() {
        // Builds the presenter from the app-level component obtained through this activity's
        // context.
        return new BillApplyPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public int getLayout(Bundle savedInstanceState) {
        return R.layout.activity_bill_apply_result;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {

        }
    }

    @Override
    public void showMessage(String message) {
        // The toast background is set before every show, so this screen's toasts use the chocolate
        // color.
        ToastUtils.setBackgroundColor(ContextCompat.getColor(this,R.color.chocolate));
        ToastUtils.show(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
