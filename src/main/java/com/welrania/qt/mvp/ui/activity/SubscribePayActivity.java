/*
 * Takes payment for a reservation. The amount comes from the "price" extra, and the user's
 * vehicles and wallet balance are loaded in parallel. The user picks a plate and a pay channel; on
 * pay, the wallet balance is checked only if the wallet channel is ticked. It then reports
 * success, posts FinishActMsg under the "finish" tag and closes. Two presenters feed
 * handleMessage(Message): SubscribePayPresenter, returned from createPresenter, and a
 * CarManagerPresenter built alongside it that onDestroy tears down by hand.
 */
package com.welrania.qt.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.MebVehicleDto;
import com.welrania.qt.mvp.model.entity.OverageDto;
import com.welrania.qt.mvp.model.event.FinishActMsg;
import com.welrania.qt.mvp.presenter.CarManagerPresenter;
import com.welrania.qt.mvp.presenter.SubscribePayPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.SpanUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.dialog.DialogFragmentHelper;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

import org.simple.eventbus.EventBus;

/**
 * 预约支付
 *
 */
public class SubscribePayActivity extends BaseActivity<SubscribePayPresenter> implements IView, CommonTitleBar.OnTitleBarListener {
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_select)
    SuperTextView tvSelect;
    @BindView(R.id.tv_wallet)
    SuperTextView tvWallet;
    @BindView(R.id.tv_aplay)
    SuperTextView tvAplay;
    @BindView(R.id.tv_wechat)
    SuperTextView tvWechat;
    @BindView(R.id.tv_unionpay)
    SuperTextView tvUnionpay;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.bt_play)
    SuperButton btPlay;
    /**
     * Stays null until the vehicle list arrives, so tv_select refuses to open the picker before
     * then. Indexes match the list positions, and a position whose plate is empty stays null.
     */
    private String[] plates;//车辆列表
    /**
     * Kept as text because it is shown as is; it is parsed with Float.parseFloat only when pay is
     * pressed.
     */
    private String price = "0";//0元
    /**
     * Stays 0 until a wallet reply with a non-empty amount arrives, so until then any positive
     * price is refused on the wallet channel.
     */
    private float balance;//钱包余额
    private OverageDto overage;
    private CarManagerPresenter carManagerPresenter;
    private float payAmount;
    @Override
    public void onClicked(View v, int what, String tag) {
        if (what == 2) {
            finish();
        }
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        if (getIntent() != null) {
            getIntent().getIntExtra("from", 0);
            price = getIntent().getStringExtra("price");
        }
        // A missing or empty extra becomes "0", so the label shows 0 and the later parseFloat gets
        // a number. For example, no extra gives "0", and payAmount becomes 0.0.
        if (!CheckUtils.isNotEmpty(price)) {
            price = "0";
        }
        LogUtils.debugInfo("金额---->" + price);
        if (CheckUtils.isNotEmpty(price)) {
            // Builds the label from three parts: a grey prefix, the amount in orange at size 80,
            // and a grey unit.
            SpanUtils ssb = new SpanUtils();
            ssb.append("支付金额:");
            ssb.setForegroundColor(Color.parseColor("#555555"));
            ssb.append(price);
            ssb.setForegroundColor(Color.parseColor("#FF9118"));
            ssb.setFontSize(80);
            ssb.append("元");
            ssb.setForegroundColor(Color.parseColor("#555555"));
            tvPrice.setText(ssb.create());
        } else {
            SpanUtils ssb = new SpanUtils();
            ssb.append("支付金额:");
            ssb.setForegroundColor(Color.parseColor("#555555"));
            ssb.append("0");
            ssb.setForegroundColor(Color.parseColor("#FF9118"));
            ssb.setFontSize(80);
            ssb.append("元");
            ssb.setForegroundColor(Color.parseColor("#555555"));
            tvPrice.setText(ssb.create());
        }
        initPayChannelListeners();
        //加载用户车辆列表
        carManagerPresenter.loadCarList(Message.obtain(this, CarManagerPresenter.class));
        //获取钱包余额
        presenter.loadOverageTotal(Message.obtain(this, SubscribePayPresenter.class));
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_subscribe_pay;
    }

    @Override
    public SubscribePayPresenter createPresenter() {
        // This second presenter is not the one returned, so onDestroy destroys it itself.
        carManagerPresenter = new CarManagerPresenter(ArtUtils.obtainAppComponentFromContext(this));
        return new SubscribePayPresenter(ArtUtils.obtainAppComponentFromContext(this));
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
    public void showMessage(String message) {
        ToastUtils.show(message);
    }
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                if (message.isFromThisPresenter(CarManagerPresenter.class)) {
                   List<MebVehicleDto> list = (List<MebVehicleDto>) message.obj;
                    // Preselects the first plate only if it is non-empty; an empty list leaves the
                    // selection as it was.
                    if (!list.isEmpty() && CheckUtils.isNotEmpty(list.get(0).getPlate())) {
                        tvSelect.setRightString(list.get(0).getPlate());
                    }
                    // Sized to the whole list. For example, three vehicles with an empty second
                    // plate give {A, null, C}. An empty list gives length 0, which tv_select
                    // treats as no bound vehicle.
                    plates = new String[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        if (CheckUtils.isNotEmpty(list.get(i).getPlate())) {
                            plates[i] = list.get(i).getPlate();
                        }
                    }
                }
                break;
            case 1:
                break;
            case 2:

                // A wallet reply updates balance and the label only when it is non-null and
                // carries a non-empty amount. Otherwise balance keeps its earlier value.
                overage = (OverageDto) message.obj;
                if (CheckUtils.isNotNull(overage)) {

                    if (CheckUtils.isNotEmpty(overage.getOveragePrice())) {
                        // The text is parsed directly. For example, "12.50" becomes 12.5, which is
                        // what the pay check compares against.
                        balance = Float.parseFloat(overage.getOveragePrice());
                        tvWallet.setCenterString("(余额：" + overage.getOveragePrice() + ")");
                    }
                } else {
                    LogUtils.debugInfo("获取钱包数据为空");
                }
                break;
        }
    }
  @OnClick({R.id.tv_select, R.id.bt_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select:
                //选择车辆
                if (plates == null || plates.length == 0) {
                    showMessage("您还没有绑定车辆");
                    return;
                }
                DialogFragmentHelper.showListDialog(getSupportFragmentManager(), "请选择车辆", plates,
                        position -> tvSelect.setRightString(plates[position.intValue()]), true);
                break;
            case R.id.bt_play:
                // Pay needs a plate shown on tv_select, whether it was preselected from the list
                // or picked in the dialog.
                if (!CheckUtils.isNotEmpty(tvSelect.getRightString())) {
                    showMessage("请选择您要预约支付的车辆");
                    return;
                }
                // For example, price "5" with balance 3.0 and the wallet ticked gives 5.0 > 3.0,
                // so the tap is refused with the top-up message.
                payAmount = Float.parseFloat(price);
                //钱包支付
                if (tvWallet.getCbisChecked()) {
                    if (payAmount > balance) {
                        showMessage("余额不足,请充值");
                        return;
                    }
                }

                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                // The event goes out before finish(), so subscribers on the "finish" tag can close
                // their own screens along with this one.
                EventBus.getDefault().post(new FinishActMsg(), "finish");
                finish();
                break;
        }
    }
    /**
     * 初始化支付相关逻辑
     */
    private void initPayChannelListeners() {
        // Each listener sets its own channel's selected drawable and resets the other two, so
        // wallet, Alipay and WeChat behave as one exclusive group.
        tvWallet.setOnSuperTextViewClickListener(v -> {
            tvWallet.setRightIcon(R.drawable.img_xz).setCbChecked(true);
            tvAplay.setRightIcon(R.drawable.img_wxz);
            tvWechat.setRightIcon(R.drawable.img_wxz);
        });
        tvAplay.setOnSuperTextViewClickListener(v -> {
            tvAplay.setRightIcon(R.drawable.img_xz);
            tvWallet.setRightIcon(R.drawable.img_wxz).setCbChecked(false);
            tvWechat.setRightIcon(R.drawable.img_wxz);
        });
        tvWechat.setOnSuperTextViewClickListener(v -> {
            tvWechat.setRightIcon(R.drawable.img_xz);
            tvWallet.setRightIcon(R.drawable.img_wxz).setCbChecked(false);
            tvAplay.setRightIcon(R.drawable.img_wxz);
        });

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and the reset make a repeated teardown harmless.
        if (carManagerPresenter != null) {
            carManagerPresenter.onDestroy();
            carManagerPresenter = null;
        }
    }
}
