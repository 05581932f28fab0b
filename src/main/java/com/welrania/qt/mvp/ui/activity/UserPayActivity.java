/*
 * Lets the user pay a pending charge described by a BoPostpaidDto from the intent, using the
 * wallet, Alipay or WeChat. initData reads the DTO, the pay type and the optional comma-separated
 * arrears ids, then shows the amount. onResume asks MePresenter for the wallet balance, and
 * handleMessage stores it in overageBalance. The pay button routes on payMethod and the pay type
 * to a SubscribePayPresenter request; wallet payments first pass a balance check and a password
 * dialog. Presenter replies come back through handleMessage, which either finishes the screen via
 * paySuccess or passes order data to startWeChatPay or startAliPay, which hand it to PayLauncher.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.welrania.qt.mvp.model.entity.OverageDto;
import com.welrania.qt.mvp.model.entity.payreq.AliPayResponse;
import com.welrania.qt.mvp.model.entity.payreq.BoPostpaidDto;
import com.welrania.qt.mvp.model.entity.payreq.WeChatResponse;
import com.welrania.qt.mvp.model.event.ArrearsEventMsg;
import com.welrania.qt.mvp.model.event.FinishActMsg;
import com.welrania.qt.mvp.presenter.MePresenter;
import com.welrania.qt.mvp.presenter.SubscribePayPresenter;
import com.welrania.qt.mvp.ui.easypay.wechatpay.pay.WeChatPayManager;
import com.welrania.qt.mvp.ui.easypay.wechatpay.pay.WeChatPayParams;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ClickThrottle;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.PayPsdInputView;
import com.welrania.qt.mvp.ui.widget.dialog.AlertDialogCustom;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;

import java.util.Arrays;
import java.util.List;

import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.EventBus;

public class UserPayActivity extends BaseActivity<SubscribePayPresenter> implements IView, CommonTitleBar.OnTitleBarListener {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_aplay)
    SuperTextView tvAplay;
    @BindView(R.id.tv_wechat)
    SuperTextView tvWechat;
    @BindView(R.id.bt_play)
    SuperButton btPlay;
    @BindView(R.id.lly_topay)
    LinearLayout llyTopay;
    @BindView(R.id.tv_wallet)
    SuperTextView tvWallet;
    @BindView(R.id.tvParkLot)
    TextView tvParkLot;
    @BindView(R.id.tvParkLotXs)
    TextView tvParkLotXs;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;

    @BindView(R.id.rlyTop)
    RelativeLayout rlyTop;

    private me.jessyan.art.di.component.AppComponent appComponent;
    private MePresenter mePresenter;

    /**
     * Selects which family of presenter calls is used. 0 sends the BoPostpaidCode to the
     * paySection methods, 1 sends the BoPkinCode to the payParklot methods, and 4 sends the
     * arrears id list; any other value sends no request.
     */
    private int payType = 0;

    /**
     * Last password typed in the wallet dialog, forwarded with the wallet payment request.
     */
    private String password = "";
    private AlertDialogCustom passwordDialog;

    /**
     * 查询钱包余额
     */
    private float overageBalance;
    /**
     * 缴费金额
     */
    private float payMoney;

    /**
     * Charge being paid, read from the "boPostpaidDto" extra; each request that needs one of its
     * codes checks it for null first.
     */
    private BoPostpaidDto boPostpaidDto;

    /**
     * Forwarded only to the paySection requests used for pay type 0.
     */
    private int fromPage;

    /**
     * Set by the three option listeners: 0 wallet, 1 Alipay, 2 WeChat; it starts at 0, so the
     * wallet is chosen until another option is tapped.
     */
    private int payMethod = 0;  //支付方式

    /**
     * Arrears ids parsed from the comma-separated extra; stays null when the extra is absent or
     * empty, and is read only for pay type 4.
     */
    private List<String> arrearsIds;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_user_pay;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        initPayTypeListeners();
        if (getIntent() != null) {
            boPostpaidDto = (BoPostpaidDto) getIntent().getSerializableExtra("boPostpaidDto");
            getIntent().getIntExtra("fromPage", 0);
            fromPage = getIntent().getIntExtra("", 0);
            // The pay type comes from the DTO, so this call needs the "boPostpaidDto" extra to be
            // present.
            setPayType(boPostpaidDto.getType());
            String arrearsIdsTemp = getIntent().getStringExtra("arrearsIds");
            if (CheckUtils.isNotEmpty(arrearsIdsTemp)) {
                // Example: "a1,b2" becomes ["a1", "b2"]; Arrays.asList returns a fixed-size list
                // backed by the split array.
                arrearsIds = Arrays.asList(arrearsIdsTemp.split(","));
            }
        }
        // Sits outside the intent check because showPayMoney handles a null DTO itself.
        showPayMoney(boPostpaidDto);
    }

    private int getPayType() {
        return payType;
    }

    private void setPayType(int payType) {
        this.payType = payType;
    }

    /**
     * Makes the three options act as a single choice: each tap shows the selected icon on its own
     * row and the unselected icon on the other two, then records its code in payMethod.
     */
    private void initPayTypeListeners() {
        tvWallet.setOnSuperTextViewClickListener(v -> {
            tvWallet.setRightIcon(R.drawable.img_xz);
            tvAplay.setRightIcon(R.drawable.img_wxz);
            tvWechat.setRightIcon(R.drawable.img_wxz);
            payMethod = 0;
        });
        tvAplay.setOnSuperTextViewClickListener(v -> {
            tvAplay.setRightIcon(R.drawable.img_xz);
            tvWallet.setRightIcon(R.drawable.img_wxz);
            tvWechat.setRightIcon(R.drawable.img_wxz);
            payMethod = 1;
        });
        tvWechat.setOnSuperTextViewClickListener(v -> {
            tvWechat.setRightIcon(R.drawable.img_xz);
            tvWallet.setRightIcon(R.drawable.img_wxz);
            tvAplay.setRightIcon(R.drawable.img_wxz);
            payMethod = 2;
        });
    }


    /**
     * The balance is requested on every resume, so it is refreshed each time the screen returns,
     * and overageBalance stays 0 until the first reply. This relies on mePresenter having been
     * built in createPresenter.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //查询余额
        mePresenter.loadOverageTotal(Message.obtain(this, MePresenter.class));
    }

    /**
     * Posts two tagged EventBus events, pay_finish and user_arrears_success, so subscribers
     * registered under those tags react, then closes the screen. Both the presenter success
     * replies and the SDK success callbacks end here.
     */
    private void paySuccess() {
        EventBus.getDefault().post(new FinishActMsg(), "pay_finish");
        EventBus.getDefault().post(new ArrearsEventMsg(), "user_arrears_success");
        LogUtils.debugInfo("**************00");
        finish();
    }

    @OnClick({R.id.bt_play})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.bt_play) { //立即支付
            // ClickThrottle rejects a tap that follows the previous one too closely, so a single
            // press cannot start two payment requests.
            if (ClickThrottle.isFastClick()) {//防连点
                return;
            }
            if (payMethod == 0) {       //钱包支付
                // The comparison is strict, so paying exactly the balance is allowed. Example:
                // payMoney 12.5 with a balance of 10.0 shows the top-up message. Because
                // overageBalance is 0 before the balance reply, any positive amount is refused
                // until then.
                if (payMoney > overageBalance) {
                    showMessage("余额不足,请充值");
                    return;
                }
                // The wallet request itself is sent from the dialog once the password is entered.
                showPasswordDialog();
            } else if (payMethod == 1) {        //支付宝支付
                // For pay types 0 and 1, the DTO and the matching code must be present, otherwise
                // the tap is ignored without a message; type 4 sends arrearsIds without a check.
                if (getPayType() == 0) {
                    if (!CheckUtils.isNotNull(boPostpaidDto)) return;
                    if (!CheckUtils.isNotEmpty(boPostpaidDto.getBoPostpaidCode())) return;
                    presenter.paySectionByAliPay(Message.obtain(this, SubscribePayPresenter.class), boPostpaidDto.getRecordCode(), boPostpaidDto.getBoPostpaidCode(), fromPage);
                } else if (1 == getPayType()) {
                    if (!CheckUtils.isNotNull(boPostpaidDto)) return;
                    if (!CheckUtils.isNotEmpty(boPostpaidDto.getBoPkinCode())) return;
                    presenter.payParklotByAliPay(Message.obtain(this, SubscribePayPresenter.class), boPostpaidDto.getRecordCode(), boPostpaidDto.getBoPkinCode());
                } else if (4 == getPayType()) {         //车辆欠费缴费
                    presenter.payArrearsByAliPay(Message.obtain(this, SubscribePayPresenter.class), arrearsIds);
                }
            } else if (payMethod == 2) {       //微信支付
                // Same branching as the Alipay case, but using the WeChat presenter methods; the
                // order data comes back in handleMessage as what 30.
                if (getPayType() == 0) {
                    if (!CheckUtils.isNotNull(boPostpaidDto)) return;
                    if (!CheckUtils.isNotEmpty(boPostpaidDto.getBoPostpaidCode())) return;
                    presenter.paySectionByWeChat(Message.obtain(this, SubscribePayPresenter.class), boPostpaidDto.getRecordCode(), boPostpaidDto.getBoPostpaidCode(), fromPage);
                } else if (1 == getPayType()) {
                    if (!CheckUtils.isNotNull(boPostpaidDto)) return;
                    if (!CheckUtils.isNotEmpty(boPostpaidDto.getBoPkinCode())) return;
                    presenter.payParklotByWeChat(Message.obtain(this, SubscribePayPresenter.class), boPostpaidDto.getRecordCode(), boPostpaidDto.getBoPkinCode());
                } else if (4 == getPayType()) {         //车辆欠费缴费
                    presenter.payArrearsByWeChat(Message.obtain(this, SubscribePayPresenter.class), arrearsIds);
                }
            } else {
                showMessage("请选择支付方式");
            }
        }
    }


    /**
     * Title bar callback; only position 2 acts, and it closes the screen.
     */
    @Override
    public void onClicked(View v, int position, String tag) {
        if (position == 2) {
            finish();
        }
    }

    @Override
    public void showLoading() {
        ResponseDialog.showLoading(this);
    }

    @Override
    public void hideLoading() {
        ResponseDialog.closeLoading();
    }

    @Override
    public void showMessage(String msg) {
        me.jessyan.art.utils.ArtUtils.makeText(UserPayActivity.this, msg);
    }

    /**
     * Dispatches presenter replies by msg.what. For 30 and 50 the sender is checked against
     * SubscribePayPresenter before the payload is cast and launched, and for 2 it is checked
     * against MePresenter for the balance. For 20 and 40, paySuccess runs whichever presenter sent
     * the reply.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 30:
                if (msg.isFromThisPresenter(SubscribePayPresenter.class)) {
                    startWeChatPay((WeChatResponse) msg.obj);
                }
                break;
            case 2:
                if (msg.isFromThisPresenter(MePresenter.class)) {         //钱包余额
                    OverageDto overageDto = (OverageDto) msg.obj;
                    if (CheckUtils.isNotNull(overageDto)) {
                        if (CheckUtils.isNotEmpty(overageDto.getOveragePrice())) {
                            // A non-numeric overagePrice would throw NumberFormatException here;
                            // an empty value leaves the previous balance in place.
                            overageBalance = Float.parseFloat(overageDto.getOveragePrice());
                            tvWallet.setCenterString("" + overageDto.getOveragePrice() + ")");
                        }
                    } else {
                        LogUtils.debugInfo("获取钱包数据为空");
                    }
                }
                break;
            case 20:
                paySuccess();
                break;
            case 40:
                paySuccess();
                break;
            case 50:         //支付宝支付
                if (msg.isFromThisPresenter(SubscribePayPresenter.class)) {
                    startAliPay((AliPayResponse) msg.obj);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Parses the amount once for the wallet check and shows the raw string unchanged. With a null
     * DTO or an empty amount, payMoney stays 0 and the label keeps its layout text.
     */
    private void showPayMoney(BoPostpaidDto boPostpaidDto) {
        if (!CheckUtils.isNotNull(boPostpaidDto)) return;
        if (!CheckUtils.isNotEmpty(boPostpaidDto.getPayMoney())) return;
        payMoney = Float.parseFloat(boPostpaidDto.getPayMoney());
        tvPayPrice.setText(boPostpaidDto.getPayMoney());
    }

    /**
     * Builds two presenters from the same app component. The returned SubscribePayPresenter
     * becomes the activity's main presenter, while MePresenter is kept in a field for the balance
     * query and is released by hand in onDestroy.
     */
    @Override
    public SubscribePayPresenter createPresenter() {
        appComponent = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this);
        mePresenter = new MePresenter(appComponent);
        return new SubscribePayPresenter(appComponent);
    }

    /**
     * Creates a new dialog on every call, overwriting passwordDialog, and its close icon dismisses
     * it. The amount is shown as the float's text, so "12.50" parsed to 12.5 appears as "12.5".
     */
    private void showPasswordDialog() {
        passwordDialog = new AlertDialogCustom.Builder(this)
                .setContentView(R.layout.dialog_input_pwd_layout)
                .show();
        ImageView imgDelete = passwordDialog.getView(R.id.img_delete);
        imgDelete.setOnClickListener(v -> passwordDialog.dismiss());
        TextView tvPrice = passwordDialog.getView(R.id.tv_price);
        tvPrice.setText("" + payMoney);
        PayPsdInputView psdInput = (PayPsdInputView) passwordDialog.getView(R.id.password);
        psdInput.setComparePassword(new PayPsdInputView.onPasswordListener() {

            @Override
            public void inputFinished(String inputPsd) {
                password = inputPsd;
                psdInput.setComparePassword(inputPsd);
                //支付,校验密码
                if (!CheckUtils.isNotNull(boPostpaidDto)) {
                    LogUtils.debugInfo("boCardDto为null");
                    return;
                }
                // The dialog is dismissed before the request; when the DTO is null, the method has
                // already returned and the dialog stays open.
                passwordDialog.dismiss();
                // Branches match onViewClicked, but these requests go to the wallet methods and
                // carry the password. Pay types 0 and 1 return without a request when their code
                // is empty, after the dialog has closed.
                if (getPayType() == 0) {
                    if (!CheckUtils.isNotEmpty(boPostpaidDto.getBoPostpaidCode())) return;
                    presenter.paySectionByWallet(Message.obtain(UserPayActivity.this, SubscribePayPresenter.class), boPostpaidDto.getRecordCode(), boPostpaidDto.getBoPostpaidCode(), password, fromPage);
                } else if (1 == getPayType()) {
                    if (!CheckUtils.isNotEmpty(boPostpaidDto.getBoPkinCode())) return;
                    presenter.payParklotByWallet(Message.obtain(UserPayActivity.this, SubscribePayPresenter.class), boPostpaidDto.getRecordCode(), boPostpaidDto.getBoPkinCode(), password);
                } else if (4 == getPayType()) {         //车辆欠费缴费
                    presenter.payArrearsByWallet(Message.obtain(UserPayActivity.this, SubscribePayPresenter.class), arrearsIds, password);
                }
            }

            @Override
            public void onDifference(String oldPsd, String newPsd) {
                ToastUtils.show("两次密码输入不同,请重新输入");
                // On a mismatch, the entered digits are cleared so the user can type again.
                psdInput.cleanPsd();
            }

            @Override
            public void onEqual(String psd) {
                ToastUtils.show("两次密码输入密码相同");
                // Resets the comparison value to empty before clearing the input.
                psdInput.setComparePassword("");
                psdInput.cleanPsd();
            }
        });
    }

    /**
     * Releases the hand-built MePresenter and drops the component reference; the main presenter is
     * not touched here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mePresenter != null) {
            mePresenter.onDestroy();
            this.mePresenter = null;
        }
        if (appComponent != null) {
            this.appComponent = null;
        }
    }

    //    ------------------------------------------------------------------微信支付--------------------------------------------------------------------

    //微信支付
    private void startWeChatPay(WeChatResponse weChatResponse) {
        WeChatPayManager payManager = WeChatPayManager.getInstance(UserPayActivity.this, "");
        WeChatPayParams payParams = new WeChatPayParams();
        // Copies the server's prepay fields one by one into WeChatPayParams: prepayid goes to
        // PrepayId, partnerid to PartnerId, noncestr to NonceStr, and packages to PackageValue.
        payParams.setTimestamp(weChatResponse.getTimestamp());
        payParams.setSign(weChatResponse.getSign());
        payParams.setPrepayId(weChatResponse.getPrepayid());
        payParams.setPartnerId(weChatResponse.getPartnerid());
        payParams.setAppId("");
        payParams.setNonceStr(weChatResponse.getNoncestr());
        payParams.setPackageValue(weChatResponse.getPackages());

        // Only onSuccess closes the screen through paySuccess; failure and cancel show a message
        // and leave the activity open for another attempt.
        PayLauncher.start(payManager, this, payParams, new PayCallback() {
            @Override
            public void onSuccess() { //成功
                showMessage("");
                paySuccess();
            }

            @Override
            public void onFailure() { //失败
                showMessage("");
            }

            @Override
            public void cancel() { //取消
                showMessage("");
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void startAliPay(AliPayResponse aliPayResponse) {
        AliPayPresenter payManager = new AliPayPresenter();
        AliPayParams payParams = new AliPayParams();
        String signKey = AliPayOrderBuilder.buildOrderInfo(aliPayResponse);
        // The order string is AliPayOrderBuilder's output, followed by the signature and sign
        // type, each value in double quotes. Example: order text X, sign S and type T give
        // X&sign="S"&sign_type="T".
        payParams.setOrderInfo(signKey + "&sign=\"" + aliPayResponse.getSign() + "\"&sign_type=\"" + aliPayResponse.getSign_type() + "\"");

        // Callbacks are handled the same way as on the WeChat path.
        PayLauncher.start(payManager, this, payParams, new PayCallback() {
            @Override
            public void onSuccess() { //成功
                showMessage("");
                paySuccess();
            }

            @Override
            public void onFailure() { //失败
                showMessage("");
            }

            @Override
            public void cancel() { //取消
                showMessage("");
            }
        });
    }
}
