/*
 * Pays for the card order described by the BoCardDto in the intent, using the wallet, Alipay or
 * WeChat, and then shows the outcome on the same screen. Two presenters share one AppComponent:
 * MePresenter loads the wallet balance and QueryViolationsPresenter places the payment. Each
 * Message is tagged with its presenter class so that handleMessage can tell apart replies that use
 * the same what. The user picks a method and doPay acts on it: the wallet path asks for a
 * password, while Alipay and WeChat first receive a signed order in handleMessage and then launch
 * the payment SDK through PayLauncher. Results arrive as what 20/21 or through SDK callbacks and
 * go to showPayResult, which sets paid and so decides how leaving the page notifies other screens.
 */
package com.welrania.qt.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.BoCardDto;
import com.welrania.qt.mvp.model.entity.OverageDto;
import com.welrania.qt.mvp.model.entity.payreq.AliPayResponse;
import com.welrania.qt.mvp.model.entity.payreq.WeChatResponse;
import com.welrania.qt.mvp.model.event.FinishActMsg;
import com.welrania.qt.mvp.model.event.UpdateEventMsg;
import com.welrania.qt.mvp.presenter.MePresenter;
import com.welrania.qt.mvp.presenter.QueryViolationsPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ClickThrottle;
import com.welrania.qt.mvp.ui.utils.SpanUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.PayPsdInputView;
import com.welrania.qt.mvp.ui.widget.dialog.AlertDialogCustom;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.qt.pay.AliPayOrderBuilder;
import com.welrania.qt.pay.PayLauncher;
import com.welrania.qt.pay.alipay.AliPayParams;
import com.welrania.qt.pay.alipay.AliPayPresenter;
import com.welrania.qt.pay.callback.PayCallback;
import com.welrania.qt.mvp.ui.easypay.wechatpay.pay.WeChatPayManager;
import com.welrania.qt.mvp.ui.easypay.wechatpay.pay.WechatPayRequest;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.EventBus;

public class CardPayActivity extends BaseActivity<QueryViolationsPresenter> implements
		IView,
		CommonTitleBar.OnTitleBarListener {

	@BindView(R.id.titleBar)
	CommonTitleBar titleBar;
	@BindView(R.id.tv_wallet)
	SuperTextView tvWallet;
	@BindView(R.id.tv_aplay)
	SuperTextView tvAplay;
	@BindView(R.id.tv_wechat)
	SuperTextView tvWechat;
	@BindView(R.id.bt_play)
	SuperButton btPlay;
	/**
	 * 0 is the wallet and is preselected, 1 is Alipay and 2 is WeChat; only the row listeners in
	 * initPayTypeClicks change it.
	 */
	private int payType = 0;
	private BoCardDto boCard;
	/**
	 * Stays 0 until the balance reply arrives, so a wallet payment tried before then is refused as
	 * insufficient for any positive amount.
	 */
	private float walletBalance;
	private MePresenter mePresenter;
	@BindView(R.id.lly_top)
	LinearLayout llyTop;
	@BindView(R.id.img_status)
	ImageView imgStatus;
	@BindView(R.id.tv_price)
	TextView tvPrice;
	@BindView(R.id.tvResult)
	TextView tvResult;
	@BindView(R.id.sure)
	Button sure;
	@BindView(R.id.lly_bottom)
	LinearLayout llyBottom;
	@BindView(R.id.tv_valid_time)
	TextView tvValidTime;
	private AppComponent appComponent;
	/**
	 * Set true by a successful payment. While true, leaving through the title bar or the sure
	 * button first posts FinishActMsg tagged "pay_finish".
	 */
	private boolean paid;

	private void showPayPasswordDialog(final String price) {
		final AlertDialogCustom dialog = new AlertDialogCustom.Builder(this)
				.setContentView(R.layout.dialog_input_pwd_layout)
				.show();
		ImageView img_delete = (ImageView) dialog.getView(R.id.img_delete);
		// The keyboard is hidden while the dialog shows and restored on dismiss, whichever way the
		// dialog closes.
		hideSoftKeyboard();
		img_delete.setOnClickListener(v -> {
			dialog.dismiss();
		});
		dialog.setOnDismissListener(dialog1 -> restoreSoftKeyboard());
		TextView tv_price = (TextView) dialog.getView(R.id.tv_price);
		tv_price.setText("" + price);
		PayPsdInputView payPsdInputView = (PayPsdInputView) dialog.getView(R.id.password);
		payPsdInputView.setComparePassword(new PayPsdInputView.onPasswordListener() {
			@Override
			public void inputFinished(String inputPsd) {
				// The finished entry becomes the comparison value. If an order is present, the
				// dialog closes and the wallet payment is sent with the entered password; a null
				// order only writes a log.
				payPsdInputView.setComparePassword(inputPsd);
				if (CheckUtils.isNotNull(boCard)) {
					dialog.dismiss();
					mPresenter.payByWallet(Message.obtain(CardPayActivity.this,
							QueryViolationsPresenter.class), boCard, inputPsd);
				} else {
					LogUtils.debugInfo("boCardDto为null");
				}
			}

			@Override
			public void onDifference(String oldPsd, String newPsd) {
				// 和上一次不同,重新输入
				ToastUtils.show("两次密码输入不同,请重新输入");
				// Clearing the entry lets the user type again against the stored comparison value.
				payPsdInputView.cleanPsd();
			}

			@Override
			public void onEqual(String psd) {
				// 和上一次相同
				ToastUtils.show("两次密码输入密码相同");
				// Both the stored comparison value and the entry are cleared, so the next entry
				// starts fresh.
				payPsdInputView.setComparePassword("");
				payPsdInputView.cleanPsd();
			}
		});
	}

	// 管理几种支付方式的点击事件
	private void initPayTypeClicks() {
		// Each row marks itself selected and the other two unselected, so one icon shows as chosen
		// and payType matches it.
		tvWallet.setOnSuperTextViewClickListener(view -> {
			tvWallet.setRightIcon(R.drawable.img_xz);
			tvAplay.setRightIcon(R.drawable.img_wxz);
			tvWechat.setRightIcon(R.drawable.img_wxz);
			payType = 0;
		});
		tvAplay.setOnSuperTextViewClickListener(view -> {
			tvAplay.setRightIcon(R.drawable.img_xz);
			tvWallet.setRightIcon(R.drawable.img_wxz);
			tvWechat.setRightIcon(R.drawable.img_wxz);
			payType = 1;
		});
		tvWechat.setOnSuperTextViewClickListener(view -> {
			tvWechat.setRightIcon(R.drawable.img_xz);
			tvWallet.setRightIcon(R.drawable.img_wxz);
			tvAplay.setRightIcon(R.drawable.img_wxz);
			payType = 2;
		});
	}

	private void doPay() {
		// Taps that ClickThrottle reports as fast are ignored entirely, so one press cannot start
		// two payments.
		if (!ClickThrottle.isFastClick()) {
			if (payType == 0) {
				// The amount is compared as a float. For example, payMoney "30.00" against a
				// balance of 25.5 gives 30.0 > 25.5, so the top-up toast shows and no dialog
				// opens; an equal amount passes.
				float payMoney = Float.parseFloat(boCard.getPayMoney());
				if (payMoney > walletBalance) {
					showMessage("余额不足,请充值");
					return;
				}
				// 钱包支付,提示输入密码
				showPayPasswordDialog(String.valueOf(payMoney));
			} else if (payType == 1) {
				// 支付宝支付
				if (CheckUtils.isNotNull(boCard)) {
					// The Alipay reply comes back to handleMessage as what 50 and is passed to
					// payByAliPay; the WeChat reply comes back as what 30.
					mPresenter.payByAliPay(Message.obtain(this,
							QueryViolationsPresenter.class), boCard);
				}
			} else if (payType == 2) {
				// 微信支付
				if (CheckUtils.isNotNull(boCard)) {
					mPresenter.payByWeChat(Message.obtain(this,
							QueryViolationsPresenter.class), boCard);
				}
			} else {
				showMessage("请选择支付方式");
			}
		}
	}

	@Override
	public void hideLoading() {
		ResponseDialog.closeLoading();
	}

	@Override
	public void showLoading() {
		ResponseDialog.showLoading(this);
	}

	@Override
	public void onClicked(View v, int action, String extra) {
		if (action == 2) {
			// Both branches close the page; only the paid state broadcasts FinishActMsg first.
			if (paid) {
				EventBus.getDefault().post(new FinishActMsg(), "pay_finish");
				finish();
			} else {
				finish();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// The keyboard is hidden before the base teardown runs. mePresenter was created by this
		// class beside mPresenter, so it is destroyed and dropped here.
		hideSoftKeyboard();
		super.onDestroy();
		if (mePresenter != null) {
			mePresenter.onDestroy();
			mePresenter = null;
		}
		if (appComponent != null) {
			appComponent = null;
		}
	}

	@OnClick({ R.id.bt_play, R.id.sure })
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.bt_play:
				doPay();
				break;
			case R.id.sure:
				// 去支付
				if (paid) {
					EventBus.getDefault().post(new FinishActMsg(), "pay_finish");
					finish();
				} else {
					doPay();
				}
				break;
		}
	}

	@Override
	public void initData(Bundle arg0) {
		titleBar.setListener(this);
		initPayTypeClicks();
		if (getIntent() != null) {
			// A missing extra leaves boCard null, which skips the display setup below, but the
			// balance is still requested.
			boCard = (BoCardDto) getIntent().getSerializableExtra("boCardDto");
		}
		if (CheckUtils.isNotNull(boCard)) {
			if (CheckUtils.isNotEmpty(boCard.getPayMoney())) {
				btPlay.setText(boCard.getPayMoney() + "");
			}
			if (CheckUtils.isNotEmpty(boCard.getInvalidTime())) {
				SpanUtils spanUtils = new SpanUtils();
				spanUtils.append("月卡有效期至");
				spanUtils.setForegroundColor(Color.parseColor("#999999"));
				spanUtils.append(boCard.getInvalidTime());
				spanUtils.setForegroundColor(Color.parseColor("#469FD8"));
				tvValidTime.setText(spanUtils.create());
			}
		}
		// Tagged with MePresenter.class so that handleMessage accepts the reply under what 2.
		mePresenter.loadOverageTotal(Message.obtain(this, MePresenter.class));
	}

	@Override
	public QueryViolationsPresenter obtainPresenter() {
		// One component feeds both presenters: the returned QueryViolationsPresenter becomes
		// mPresenter, and the MePresenter is kept in a field.
		appComponent = ArtUtils.obtainAppComponentFromContext(this);
		mePresenter = new MePresenter(appComponent);
		return new QueryViolationsPresenter(appComponent);
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case 2:
				// what 2 is used only when it comes from MePresenter. The balance string is parsed
				// before it is shown, so a non-numeric value throws before the row text changes.
				if (message.isFromThisPresenter(MePresenter.class)) {
					OverageDto overageDto = (OverageDto) message.obj;
					if (CheckUtils.isNotNull(overageDto)) {
						if (CheckUtils.isNotEmpty(overageDto.getOveragePrice())) {
							walletBalance = Float.parseFloat(overageDto.getOveragePrice());
							tvWallet.setCenterString("" + overageDto.getOveragePrice() + ")");
						}
					} else {
						LogUtils.debugInfo("获取钱包数据为空");
					}
				}
				break;
			// 20 and 21 show success and failure without checking which presenter sent them.
			case 20:
				showPayResult(true);
				break;
			case 21:
				showPayResult(false);
				break;
			case 30:
				if (message.isFromThisPresenter(QueryViolationsPresenter.class)) {
					WeChatResponse weChatResponse = (WeChatResponse) message.obj;
					payByWeChat(weChatResponse);
				}
				break;
			case 50:
				if (message.isFromThisPresenter(QueryViolationsPresenter.class)) {
					AliPayResponse aliPayResponse = (AliPayResponse) message.obj;
					payByAliPay(aliPayResponse);
				}
				break;
			default:
				break;
		}
	}

	private void payByWeChat(WeChatResponse weChatResponse) {
		// Copies the timestamp, sign, prepay id, partner id, nonce and package from the server
		// reply into the request. On cancel the callback only shows a toast and leaves the page
		// unchanged, so the user can choose again.
		WeChatPayManager manager = WeChatPayManager.getInstance(
				this,
				"");
		WechatPayRequest request = new WechatPayRequest();
		request.setTimestamp(weChatResponse.getTimestamp());
		request.setSign(weChatResponse.getSign());
		request.setPrepayId(weChatResponse.getPrepayid());
		request.setPartnerId(weChatResponse.getPartnerid());
		request.setAppId("");
		request.setNonceStr(weChatResponse.getNoncestr());
		request.setPackages(weChatResponse.getPackages());
		PayLauncher.start(manager, CardPayActivity.this, request, new PayCallback() {
			@Override
			public void onSuccess() {
				showMessage("");
				showPayResult(true);
			}

			@Override
			public void onFailure() {
				showMessage("");
				showPayResult(false);
			}

			@Override
			public void cancel() {
				showMessage("");
			}
		});
	}

	private void payByAliPay(AliPayResponse aliPayResponse) {
		AliPayPresenter aliPayPresenter = new AliPayPresenter();
		AliPayParams aliPayParams = new AliPayParams();
		String orderParam = AliPayOrderBuilder.buildOrderInfo(aliPayResponse);
		// The order info is the built order string followed by sign and sign_type, each value in
		// double quotes; for example, sign abc and type T append &sign="abc"&sign_type="T".
		String sign = "&sign=\"" + aliPayResponse.getSign() + "\"";
		String signType = "&sign_type=\"" + aliPayResponse.getSign_type() + "\"";
		String info = orderParam + sign + signType;
		aliPayParams.setOrderInfo(info);
		PayLauncher.start(aliPayPresenter, CardPayActivity.this, aliPayParams,
				new PayCallback() {
					@Override
					public void onSuccess() {
						showMessage("");
						showPayResult(true);
					}

					@Override
					public void onFailure() {
						showMessage("");
						showPayResult(false);
					}

					@Override
					public void cancel() {
						showMessage("");
					}
				});
	}

	// 显示支付结果
	private void showPayResult(boolean success) {
		// Both outcomes replace the method selection with the result panel. Only a success posts
		// UpdateEventMsg tagged "update_money" carrying the amount paid, and only when that amount
		// is non-empty.
		llyTop.setVisibility(View.GONE);
		llyBottom.setVisibility(View.VISIBLE);
		if (success) {
			// 支付成功
			paid = true;
			imgStatus.setImageResource(R.drawable.me_true);
			if (CheckUtils.isNotEmpty(boCard.getPayMoney())) {
				tvPrice.setText("" + boCard.getPayMoney() + "");
				EventBus.getDefault().post(new UpdateEventMsg(boCard.getPayMoney()),
						"update_money");
			} else {
				tvPrice.setText("");
			}
			tvResult.setText("");
			sure.setText("");
		} else {
			paid = false;
			// 支付失败
			sure.setText("");
			imgStatus.setImageResource(R.drawable.me_false);
			tvResult.setText("");
			if (CheckUtils.isNotEmpty(boCard.getPayMoney())) {
				tvPrice.setText("" + boCard.getPayMoney() + "");
			} else {
				tvPrice.setText("");
			}
		}
	}

	@Override
	public void showMessage(String message) {
		ToastUtils.show(message);
	}

	@Override
	public int initView(Bundle arg0) {
		return R.layout.activity_card_pay;
	}

}
