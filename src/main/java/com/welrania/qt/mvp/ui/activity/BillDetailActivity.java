package com.welrania.qt.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.InvoiceHisDetailDto;
import com.welrania.qt.mvp.presenter.BillApplyPresenter;
import com.welrania.qt.mvp.presenter.MePresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.DictionaryUtils;
import com.welrania.qt.mvp.ui.utils.SpanUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

import androidx.core.content.ContextCompat;

/**
 * Shows one invoice application's details through BillApplyPresenter. A second MePresenter handles
 * the dial permission for the service phone.
 */
public class BillDetailActivity extends BaseActivity<BillApplyPresenter> implements IView, CommonTitleBar.OnTitleBarListener{
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvBillNum)
    TextView tvBillNum;
    @BindView(R.id.tvBillInfo)
    TextView tvBillInfo;
    @BindView(R.id.img01)
    ImageView img01;
    @BindView(R.id.llyApply)
    LinearLayout llyApply;
    @BindView(R.id.img02)
    ImageView img02;
    @BindView(R.id.llyApply02)
    LinearLayout llyApply02;
    @BindView(R.id.tvTime01)
    TextView tvTime01;
    @BindView(R.id.tvTime02)
    TextView tvTime02;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvServiceNet)
    TextView tvServiceNet;
    @BindView(R.id.tvBillHead)
    TextView tvBillHead;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.rlyRecord)
    RelativeLayout rlyRecord;

    private String invoiceId;
    private String servicePhone;
    private double money;
    private String invoiceStatus;
    /**
     * Starts true, so the record list can open before the detail arrives. Only check status "21"
     * turns it off.
     */
    private boolean recordEnabled = true;
    private me.jessyan.art.di.component.AppComponent appManager;
    private MePresenter mePresenter;
    private RxPermissions rxPermissions;

    @Override
    public void showLoading() {
        ResponseDialog.showLoading(this);
    }

    @Override
    public void hideLoading() {
        ResponseDialog.closeLoading();
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        if (action == 2) {
            finish();
        }
    }

    /**
     * mePresenter is created in createPresenter beside the main presenter, so it has to be
     * destroyed here by hand.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mePresenter != null) {
            mePresenter.onDestroy(); // 释放资源
            this.mePresenter = null;
        }
        if (appManager != null) {
            appManager = null;
        }
    }

    @OnClick(R.id.rlyRecord)
    public void onViewClicked() {
        if (recordEnabled) {
            Intent intent = new Intent(this, BillAlreadyApplyActivity.class);
            intent.putExtra("invoiceId", invoiceId);
            intent.putExtra("invoiceStatus", invoiceStatus);
            startActivity(intent);
        } else {
            showMessage("申请状态已关闭,暂不支持查看缴费记录");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        rxPermissions = new RxPermissions(this);
        titleBar.setListener(this);
        if (getIntent() != null) {
            invoiceId = getIntent().getStringExtra("invoiceId");
            invoiceStatus = getIntent().getStringExtra("invoiceStatus");
            // A missing extra gives 0.0. The double is concatenated as is, so 12.5 shows "¥12.5",
            // 10 shows "¥10.0" and a missing value shows "¥0.0".
            money = getIntent().getDoubleExtra("money", 0.00);
        }
        tvMoney.setText("¥" + money);
        Message msg = Message.obtain(this);
        // invoiceId and invoiceStatus are null when their extras are absent, and they are passed
        // on unchecked.
        mPresenter.getInvoiceHisDetail(msg, invoiceId, invoiceStatus);
    }

    @Override
    public BillApplyPresenter createPresenter() {
        // Both presenters are built from the same value returned by this call.
        appManager = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this);
        mePresenter = new MePresenter(appManager);
        return new BillApplyPresenter(appManager);
    }

    @Override
    public int getLayout(Bundle savedInstanceState) {
        return R.layout.activity_bill_detail;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 2:
                // The cast assumes a case-2 message carries an InvoiceHisDetailDto. Any other
                // object throws ClassCastException.
                showInvoiceDetail((InvoiceHisDetailDto) message.obj);
                break;
            case 4:  //拨号有权限
                if (message.isFromThisPresenter(MePresenter.class)) {//拨号的权限
                    // servicePhone is set only after a detail with a phone is shown. Until then, a
                    // granted permission dials nothing.
                    if (CheckUtils.isNotEmpty(servicePhone)) {
                        me.jessyan.art.utils.DeviceUtils.openDial(this, servicePhone);
                    }
                }
                break;
            case 5:  //拨号无权限
                // Asks for the dial permission again, tagged for MePresenter in the same way as a
                // tap on the phone span.
                mePresenter.requestPermission(Message.obtain(this, MePresenter.class), rxPermissions);
                break;
            case 6:
                me.jessyan.art.utils.ArtUtils.startActivity(this, new Intent(
                        Settings.ACTION_SETTINGS));//跳转设置
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void showInvoiceDetail(InvoiceHisDetailDto dto) {
        //类型
        String type = DictionaryUtils.getDmKey("INVOICE_CATEGORY", dto.getCheckStatus(), "个人");
        tvType.setText(type);
        //发票抬头
        if (CheckUtils.isNotEmpty(dto.getInvoiceTitle())) {
            SpannableStringBuilder stringBuilder = new SpanUtils()
                    .append("发票抬头: ")
                    .append(dto.getInvoiceTitle())
                    .setForegroundColor(ContextCompat.getColor(this, R.color.tv_gary3))
                    .create();
            tvBillHead.setText(stringBuilder);
        }
        //拟税人识别号
        if (CheckUtils.isNotEmpty(dto.getInvoiceTfn())) {
            tvBillNum.setVisibility(View.VISIBLE);
            tvBillNum.setText("纳税人识别号: " + dto.getInvoiceTfn());
        } else {
            tvBillNum.setVisibility(View.GONE);
        }
        //发票内容
        if (CheckUtils.isNotEmpty(dto.getInvoiceInfo())) {
            tvBillInfo.setText("发票内容: " + dto.getInvoiceInfo());
        }
        //申请时间
        tvTime01.setText("申请时间: " + dto.getCreateTime());
        if ("21".equals(dto.getCheckStatus())) {//失败不能查看缴费记录
            recordEnabled = false;
        } else {
            recordEnabled = true;
        }
        String status = DictionaryUtils.getDmValue("INVOICE_STATUS", dto.getCheckStatus(), "失败");
        // Statuses 1 and 2 render the same way. Status 20 adds the email line, 21 adds the reason
        // and 22 only changes the icon. Any other code leaves tvTime02 and img02 untouched.
        if ("1".equals(dto.getCheckStatus())) {
            tvTime02.setText(status);
            img02.setBackgroundResource(R.drawable.invoice_ing);
        } else if ("2".equals(dto.getCheckStatus())) {
            tvTime02.setText(status);
            img02.setBackgroundResource(R.drawable.invoice_ing);
        } else if ("20".equals(dto.getCheckStatus())) {
            tvTime02.setText(new SpanUtils().append(status).setForegroundColor(ContextCompat.getColor(this, R.color.red)).create());
            tvServiceNet.setText(new SpanUtils().append("请到您的邮箱查看或下载发票！邮箱：").append(dto.getEmail()).create());
            tvServiceNet.setVisibility(View.VISIBLE);
            img02.setBackgroundResource(R.drawable.invoice_success);
        } else if ("21".equals(dto.getCheckStatus())) {
            tvTime02.setText(status);
            if (CheckUtils.isNotEmpty(dto.getInvoiceResult())) {
                tvServiceNet.setText(new SpanUtils()
                        .append("原因:")
                        .setForegroundColor(ContextCompat.getColor(this, R.color.red))
                        .append(dto.getInvoiceResult())
                        .setForegroundColor(ContextCompat.getColor(this, R.color.red))
                        .create());
            } else {
                // With no reason given, the red label still shows with nothing after it.
                tvServiceNet.setText("原因:");
            }
            tvServiceNet.setVisibility(View.VISIBLE);
            img02.setBackgroundResource(R.drawable.invoice_fail);
        } else if ("22".equals(dto.getCheckStatus())) {
            tvTime02.setText(status);
            img02.setBackgroundResource(R.drawable.invoice_fail);
        }
        //联系电话
        if (CheckUtils.isNotEmpty(dto.getServicePhone())) {
            servicePhone = dto.getServicePhone();
            SpannableStringBuilder stringBuilder = new SpanUtils()
                    .append(getString(R.string.bill_phone))
                    .setForegroundColor(ContextCompat.getColor(this, R.color.gray_color))
                    .append(dto.getServicePhone())
                    .setBold()
                    .setForegroundColor(ContextCompat.getColor(this, R.color.chocolate))
                    .setClickableSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            // Tapping the number only requests permission. The actual dial happens
                            // in handleMessage case 4.
                            mePresenter.requestPermission(Message.obtain(BillDetailActivity.this, MePresenter.class), rxPermissions);
                        }
                    }).create();
            tvPhone.setText(stringBuilder);
            // Without LinkMovementMethod the ClickableSpan never receives taps.
            tvPhone.setMovementMethod(LinkMovementMethod.getInstance());
        }
        //共开具1张发票,含6条缴费记录
        if (CheckUtils.isNotEmpty(dto.getPayCount())) {
            SpannableStringBuilder stringBuilder = new SpanUtils()
                    .append("1张发票,含")
                    .append(dto.getPayCount())
                    .append("条缴费记录")
                    .create();
            tvNum.setText(stringBuilder);
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }
}
