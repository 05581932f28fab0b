/*
 * Lets the user top up an account balance through one of two payment channels. initData shows the
 * balance passed in the Intent, asks MePresenter for fresh user info, and wires the preset-amount
 * radio groups and the two channel checkboxes. The pay button checks the typed amount and asks
 * SubscribePayPresenter for an order through the checked channel. handleMessage receives the
 * order, and startWechatPay or startAliPay hands it to PayLauncher. On success the typed amount is
 * posted on EventBus under the "user_money" tag and the screen closes. mePresenter is created in
 * obtainPresenter, so that method must run before initData.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.pay.AliPayOrderBuilder;
import com.welrania.qt.pay.PayLauncher;
import com.welrania.qt.pay.alipay.AliPayParams;
import com.welrania.qt.pay.alipay.AliPayPresenter;
import com.welrania.qt.pay.callback.PayCallback;
import com.welrania.qt.mvp.model.entity.MineDto;
import com.welrania.qt.mvp.model.entity.payreq.AliPayResponse;
import com.welrania.qt.mvp.model.entity.payreq.WeChatResponse;
import com.welrania.qt.mvp.model.event.MoneyEventMsg;
import com.welrania.qt.mvp.presenter.MePresenter;
import com.welrania.qt.mvp.presenter.SubscribePayPresenter;
import com.welrania.qt.mvp.ui.easypay.wechatpay.pay.WeChatPayManager;
import com.welrania.qt.mvp.ui.easypay.wechatpay.pay.WechatPayRequest;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ClickThrottle;
import com.welrania.qt.mvp.ui.utils.DecimalInputFilter;
import com.welrania.qt.mvp.ui.utils.StringUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

import org.simple.eventbus.EventBus;

public class RechargePayActivity extends BaseActivity<SubscribePayPresenter> implements IView, CommonTitleBar.OnTitleBarListener {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.tvSelect)
    TextView tvSelect;
    @BindView(R.id.tv_aplay)
    SuperTextView tvAplay;
    @BindView(R.id.tv_wechat)
    SuperTextView tvWechat;
    @BindView(R.id.bt_play)
    SuperButton btPlay;
    @BindView(R.id.putRechargeNo)
    EditText putRechargeNo;
    @BindView(R.id.checkFifty)
    RadioButton checkFifty;
    @BindView(R.id.checkOneHundred)
    RadioButton checkOneHundred;
    @BindView(R.id.checkTwoHundred)
    RadioButton checkTwoHundred;
    @BindView(R.id.checkFiveHundred)
    RadioButton checkFiveHundred;
    @BindView(R.id.llySelect)
    LinearLayout llySelect;
    @BindView(R.id.tempType)
    TextView tempType;
    @BindView(R.id.lly_topay)
    LinearLayout llyTopay;
    @BindView(R.id.radioGroup1)
    RadioGroup radioGroup1;
    @BindView(R.id.radioGroup2)
    RadioGroup radioGroup2;
    @BindView(R.id.checkOneHundredAndFifty)
    RadioButton checkOneHundredAndFifty;
    @BindView(R.id.checkThreeHundred)
    RadioButton checkThreeHundred;


    /**
     * Shared by both presenters built in obtainPresenter.
     */
    private me.jessyan.art.di.component.AppComponent appComponent;
    /**
     * Second presenter, owned by this activity. It supplies the balance and is destroyed in
     * onDestroy.
     */
    private MePresenter mePresenter;
    /**
     * Balance source the caller passes under the "mineDto" key; it stays null when the extra is
     * absent.
     */
    private MineDto mineDto;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_recharge_pay;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        if (getIntent() != null) {
            mineDto = (MineDto) getIntent().getSerializableExtra("mineDto");
        }
        // The label keeps its layout text unless a non-empty balance came with the Intent.
        if (CheckUtils.isNotNull(mineDto)){
            if(CheckUtils.isNotEmpty(mineDto.getOveragePrice())){
                tvSelect.setText(mineDto.getOveragePrice());
            }
        }
        // The reply arrives as code 9 in handleMessage and overwrites the value shown from the
        // Intent.
        mePresenter.loadMeUserInfo(Message.obtain(this, MePresenter.class));
        InputFilter[] filter = {new DecimalInputFilter()};
        // Replaces any filters the layout declared on the amount field.
        putRechargeNo.setFilters(filter);
        // 设置事件监听器
        setupListeners();
    }

    private void showToast(String msg) {
        ToastUtils.show(msg);
    }


    private void setupListeners() {
        // 设置 radioGroup1 的 OnCheckedChangeListener 事件为内部类
        radioGroup1.setOnCheckedChangeListener(new SmallAmountCheckedListener());
        // 设置 radioGroup2 的 OnCheckedChangeListener 事件为内部类
        radioGroup2.setOnCheckedChangeListener(new LargeAmountCheckedListener());
        // Alipay starts as the selected channel; the checked-change listeners below then keep the
        // two boxes in opposite states.
        tvAplay.setCbChecked(true);
        tvAplay.setOnSuperTextViewClickListener(superTextView -> {
                    // A tap on the row toggles only its own box; the checked-change listener then
                    // sets the other box to the opposite state.
                    superTextView.setCbChecked(!superTextView.getCbisChecked());
                }).setCheckBoxCheckedChangeListener((SuperTextView.OnCheckBoxCheckedChangeListener) (superTextView, isChecked) -> {
                    // Unticking Alipay ticks WeChat, so the user cannot end up with no channel
                    // selected.
                    if (isChecked) {
                        tvWechat.setCbChecked(false);
                    } else {
                        tvWechat.setCbChecked(true);
                    }
                });
        tvWechat.setOnSuperTextViewClickListener(superTextView -> {
                    superTextView.setCbChecked(!superTextView.getCbisChecked());
                }).setCheckBoxCheckedChangeListener((SuperTextView.OnCheckBoxCheckedChangeListener) (superTextView, isChecked) -> {
                    // Mirror of the Alipay listener. Each listener sets only the other box, so
                    // together they hold the two boxes opposite.
                    if (isChecked) {
                        tvAplay.setCbChecked(false);
                    } else {
                        tvAplay.setCbChecked(true);
                    }
                });
    }


    /**
     * Left empty, so no loading dialog appears while the presenters work.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mePresenter != null) {
            mePresenter.onDestroy();
            mePresenter = null;
        }
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        switch (action) {
            case 2:
                finish();
                break;
        }
    }

    @Override
    public SubscribePayPresenter obtainPresenter() {
        appComponent = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this);
        mePresenter = new MePresenter(appComponent);
        return new SubscribePayPresenter(appComponent);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Code 30 from the pay presenter carries the WeChat order and code 50 the Alipay
            // order. The same codes from any other sender are ignored.
            case 30:
                if (msg.isFromThisPresenter(SubscribePayPresenter.class)) {
                    WeChatResponse weChatResponse = (WeChatResponse) msg.obj;
                    startWechatPay(weChatResponse);
                }
                break;
            case 50:
                if (msg.isFromThisPresenter(SubscribePayPresenter.class)) {
                    AliPayResponse aliPayResponse = (AliPayResponse) msg.obj;
                    startAliPay(aliPayResponse);
                }
                break;
            // Unlike the pay codes, code 9 is accepted without checking which presenter sent it.
            case 9:
                MineDto mineDto = (MineDto) msg.obj;
                if (CheckUtils.isNotNull(mineDto)){
                    tvSelect.setText(mineDto.getOveragePrice());
                }
                break;

            default:
                break;
        }
    }

    @OnClick({R.id.bt_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_play:
               String amout=putRechargeNo.getText().toString();
                // The field is empty when neither a preset nor typing has filled it.
                if(StringUtils.isEmpty(amout)){
                    ToastUtils.show("充值金额不能为空");
                    return;
                }

                // Values below 1, such as "0.5", stop here; "1" and above go on.
                if(Float.parseFloat(amout)<1){
                    ToastUtils.show("充值金额应大于1元");
                    return;
                }

                // A tap that ClickThrottle reports as too fast is dropped without any message.
                if (!ClickThrottle.isFastClick()) {
                    // The channel comes from the Alipay box alone. When that box is unticked the
                    // WeChat path runs, which matches the WeChat box because the listeners keep
                    // the two opposite.
                    if (tvAplay.getCbisChecked()) {
                        //支付宝
                        mPresenter.rechargeByAliPay(Message.obtain(this, SubscribePayPresenter.class),amout);
                    } else {
                        //微信
                        mPresenter.rechargeByWeChat(Message.obtain(this, SubscribePayPresenter.class), amout);
                    }
                }
                break;

            default:
                break;
        }
    }

    private void startWechatPay(WeChatResponse orderInfo) {

        //1.真正发起微信支付的地方
        WeChatPayManager manager = WeChatPayManager.getInstance(this, "");
        //1.2.构造支付参数实体
        WechatPayRequest request = new WechatPayRequest();
        // Each field of the WeChat response is copied one for one into the request object
        // PayLauncher takes.
        request.setTimeStamp(orderInfo.getTimestamp());
        request.setSign(orderInfo.getSign());
        request.setPrepayId((orderInfo.getPrepayid()));
        request.setPartnerId(orderInfo.getPartnerid());
        request.setAppId("");
        request.setNonceStr(orderInfo.getNoncestr());
        request.setPackageValue(orderInfo.getPackages());
        // All three outcomes come back through this callback; only onSuccess closes the screen.
        PayLauncher.start(manager, this, request, new PayCallback() {
            @Override
            public void onSuccess() {
                showToast("");
                // The amount is read from the input field at the moment payment succeeds, not
                // taken from the order.
                EventBus.getDefault().post(new MoneyEventMsg(putRechargeNo.getText().toString()), "user_money");
                RechargePayActivity.this.finish();

            }

            @Override
            public void onFailure() {
                showToast("");
            }

            @Override
            public void cancel() {
                showToast("");
            }
        });
    }

    private void startAliPay(AliPayResponse orderInfo) {

        //1.真正发起支付宝支付的地方
        //1.1.生成支付宝支付管理类AliPayPresenter
        AliPayPresenter presenter = new AliPayPresenter();
        //1.2.构造支付参数实体
        AliPayParams params = new AliPayParams();
        // The order string from AliPayOrderBuilder gets the signature appended. With sign S and
        // type T, the tail reads &sign="S"&sign_type="T".
        String orderInfoStr = AliPayOrderBuilder.buildOrderInfo(orderInfo);
        //1.2.2.加上sign签名，并用双引号引用住---签名结果与签名类型
        orderInfoStr += "&sign=\"" + orderInfo.getSign() + "\"&sign_type=\"" + orderInfo.getSign_type() + "\"";
        params.setOrderInfo(orderInfoStr);
        // Same success path as WeChat: post the amount to "user_money" subscribers and close.
        PayLauncher.start(presenter, this, params, new PayCallback() {
            @Override
            public void onSuccess() {
                showToast("");
                EventBus.getDefault().post(new MoneyEventMsg(putRechargeNo.getText().toString()), "user_money");
                RechargePayActivity.this.finish();
            }

            @Override
            public void onFailure() {
                showToast("");
            }

            @Override
            public void cancel() {
                showToast("");
            }
        });
    }

    /**
     * Handles the 200, 300 and 500 presets in radioGroup2. Picking one clears radioGroup1, so only
     * one preset appears selected, and writes the amount into the input field.
     */
    private class LargeAmountCheckedListener implements RadioGroup.OnCheckedChangeListener{
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            switch (checkedId) {
                case R.id.checkThreeHundred:
                    if (checkThreeHundred.isChecked()) {
                        // clearCheck makes radioGroup1 report checkedId -1, which matches no case
                        // in the small-amount listener, so that listener writes no amount.
                        radioGroup1.clearCheck();  // 清除 radioGroup1 中的选择
                    }
                    putRechargeNo.setText("300");
                    break;
                case R.id.checkFiveHundred:
                    if (checkFiveHundred.isChecked()) {
                        radioGroup1.clearCheck();  // 清除 radioGroup1 中的选择
                    }
                    putRechargeNo.setText("500");
                    break;
                case R.id.checkTwoHundred:
                    if (checkTwoHundred.isChecked()) {
                        radioGroup1.clearCheck();  // 清除 radioGroup1 中的选择
                    }
                    putRechargeNo.setText("200");
                    break;
            }
        }
    }

    /**
     * Counterpart for the 50, 100 and 150 presets in radioGroup1, which clears radioGroup2 in the
     * same way.
     */
    private class SmallAmountCheckedListener implements RadioGroup.OnCheckedChangeListener{
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.checkFifty:
                    if (checkFifty.isChecked()) {
                        radioGroup2.clearCheck();  // 清除 radioGroup2 中的选择
                    }
                    putRechargeNo.setText("50");
                    break;
                case R.id.checkOneHundred:
                    if (checkOneHundred.isChecked()) {
                        radioGroup2.clearCheck();  // 清除 radioGroup2 中的选择
                    }
                    putRechargeNo.setText("100");
                    break;
                case R.id.checkOneHundredAndFifty:
                    if (checkOneHundredAndFifty.isChecked()) {
                        radioGroup2.clearCheck();  // 清除 radioGroup2 中的选择
                    }
                    putRechargeNo.setText("150");
                    break;

            }
        }
    }
}
