/*
 * Confirms a parking order before payment. initData reads a cached parking record from the Intent
 * and, depending on the fromPage extra, asks the presenter for a quote through getRoadPre (0) or
 * getPkinPre (1). The presenter answers through handleMessage, where case 1 fills the time, fee
 * and coupon rows. The pay button then calls createOrder or createParkLotOrder with the chosen
 * couponCode, and cases 4 and 6 either settle a zero amount through the presenter or open
 * UserPayActivity with a BoPostpaidDto. onCouponSelected keeps couponCode and couponIndex in step
 * with the dialog and recomputes the shown amount from preOrderInfo.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.BoPkinPreDto;
import com.welrania.qt.mvp.model.entity.ParkingRecordCacheDto;
import com.welrania.qt.mvp.model.entity.UserCouponDto;
import com.welrania.qt.mvp.model.entity.payreq.BoPostpaidDto;
import com.welrania.qt.mvp.model.entity.req.PreBoOrderReq;
import com.welrania.qt.mvp.model.event.FinishActMsg;
import com.welrania.qt.mvp.presenter.HomeParkCarPresenter;
import com.welrania.qt.mvp.ui.fragment.CouponSelectDialog;
import com.welrania.qt.mvp.ui.fragment.CouponSelectListener;
import com.welrania.qt.mvp.ui.utils.AmountUtils;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.DateUtils;
import com.welrania.qt.mvp.ui.utils.MoneyUtils;
import com.welrania.qt.mvp.ui.utils.SpanUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.dialog.AlertDialogCustom;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;

import org.simple.eventbus.Subscriber;

import androidx.core.content.ContextCompat;

/**
 * 停车订单确认界面，可选择优惠券并发起支付
 */
public class ParkCarOrdersActivity extends BaseActivity<HomeParkCarPresenter> implements IView, CommonTitleBar.OnTitleBarListener, CouponSelectListener {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_interval)
    TextView tvInterval;
    @BindView(R.id.tv_car_address)
    SuperTextView tvCarAddress;
    @BindView(R.id.tv_car_plate)
    SuperTextView tvCarPlate;
    @BindView(R.id.tv_start_time)
    SuperTextView tvStartTime;
    @BindView(R.id.tv_end_time)
    SuperTextView tvEndTime;
    @BindView(R.id.tv_charging_time)
    SuperTextView tvChargingTime;
    @BindView(R.id.tv_charge)
    TextView tvCharge;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.park_price)
    SuperTextView parkPrice;
    @BindView(R.id.tv_deduction)
    SuperTextView tvDeduction;
    @BindView(R.id.tv_coupon)
    SuperTextView tvCoupon;
    @BindView(R.id.pay_price)
    SuperTextView payPrice;
    @BindView(R.id.pay_num)
    SuperTextView payNum;
    @BindView(R.id.sure)
    SuperButton sure;

    private ParkingRecordCacheDto recordCache;//缓存的停车记录
    /**
     * Quote delivered by the presenter in case 1; it stays null until then, and the coupon click
     * checks it before opening the dialog.
     */
    private BoPkinPreDto preOrderInfo;
    /**
     * 0 selects the road calls (getRoadPre, createOrder, payParkingZero) and 1 the parking-lot
     * calls (getPkinPre, createParkLotOrder, getPkinZero); any other value sends no quote request
     * and makes the pay button do nothing.
     */
    private int fromPage;
    /**
     * Read from the Intent and passed on unchanged to UserPayActivity as the isOwn extra.
     */
    private int isOwn;
    private AlertDialogCustom dialog;
    private CouponSelectDialog couponDialog;
    /**
     * Coupon code sent with the order; null means the order is created without a coupon.
     */
    private String couponCode = null;
    /**
     * Position of the chosen coupon, handed back to CouponSelectDialog so it can mark the current
     * choice; -1 when nothing is chosen.
     */
    private int couponIndex = -1;

    /**
     * Builds the amount line for tvPrice from three appended pieces: the gray label, the amount in
     * the price colour at font size 80, then the gray unit, so "12.5" shows as 应付:12.5元.
     */
    private void showPayPrice(String payMoney) {
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("应付:");
        spanUtils.setForegroundColor(ContextCompat.getColor(this, R.color.gray_color));
        spanUtils.append(payMoney);
        spanUtils.setForegroundColor(ContextCompat.getColor(this, R.color.price_color));
        spanUtils.setFontSize(80);
        spanUtils.append("元");
        spanUtils.setForegroundColor(ContextCompat.getColor(this, R.color.gray_color));
        tvPrice.setText(spanUtils.create());
    }

    /**
     * Handles case 104: shows msg, or the no_pay_order string when msg is empty. Confirming opens
     * MyOrderActivity and leaves this screen open, while cancelling closes this screen.
     */
    private void showNoPayDialog(String msg) {
        dialog = new AlertDialogCustom.Builder(this)
                .setContentView(R.layout.dialog_cancle_subscribe_layout)
                .show();
        dialog.getView(R.id.temp_lly).setBackgroundResource(R.drawable.shape_dialog_top_white);
        TextView tvTitle = (TextView) dialog.getView(R.id.tv_title);
        tvTitle.setTextColor(ContextCompat.getColor(this, R.color.back));
        tvTitle.setText("提示");
        if (CheckUtils.isNotEmpty(msg)) {
            dialog.setText(R.id.textView4, msg);
        } else {
            dialog.setText(R.id.textView4, getString(R.string.no_pay_order));
        }
        dialog.setOnClickListener(R.id.tv_sure, v -> {
            dialog.dismiss();
            startActivity(new Intent(this, MyOrderActivity.class));
        });
        dialog.setOnClickListener(R.id.tv_cancel, v -> {
            dialog.dismiss();
            finish();
        });
    }


    /**
     * Closes this screen when a non-null message is posted under the pay_finish tag.
     */
    @Subscriber(tag = "pay_finish")
    private void finishAct(FinishActMsg msg) {
        if (msg != null) {
            finish();
        }
    }


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_park_car_orders;
    }

    /**
     * getExtras() is dereferenced directly, so the Intent must carry a bundle with RecordCacheDto;
     * both branches below then read recordCache.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        if (getIntent() != null) {
            this.recordCache = (ParkingRecordCacheDto) getIntent().getExtras().getSerializable("RecordCacheDto");
            this.fromPage = getIntent().getIntExtra("fromPage", 0);
            this.isOwn = getIntent().getIntExtra("isOwn", 0);
        }
        if (fromPage == 0) {
            // Road quote request built from the cached record: the charge start time is
            // reformatted to yyyyMMddHHmmss and the fee is converted from yuan to fen.
            PreBoOrderReq req = new PreBoOrderReq();
            req.setParkingRecordCode(this.recordCache.getRecordCode());
            req.setUserId(DataHelper.getStringSF(ArtUtils.obtainAppComponentFromContext(this).application(), "id"));
            req.setPlate(recordCache.getPlate());
            req.setPlateColor(recordCache.getPlateColor());
            req.setParkingTime(recordCache.getTime());
            // If the start time cannot be parsed, the request is still sent with the start time
            // left unset.
            try {
                req.setStartTime(DateUtils.formatDate(DateUtils.parseDateTime(recordCache.getChargeStartTime()), "yyyyMMddHHmmss"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The result of yuanToFen is parsed as an int; on any failure the receivable fee is
            // left unset and the request still goes out.
            try {
                req.setReceivableFee(Integer.parseInt(MoneyUtils.yuanToFen(recordCache.getPayMoney())));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The reply is handled in handleMessage; case 1 expects a BoPkinPreDto in message.obj.
            mPresenter.getRoadPre(Message.obtain(this), req);
        } else if (fromPage == 1) {
            mPresenter.getPkinPre(Message.obtain(this), recordCache.getRecordCode());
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
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Title bar callback; only action 2 is handled, and it closes the screen.
     */
    @Override
    public void onClicked(View v, int action, String extra) {
        if (action == 2) {
            finish();
        }
    }

    /**
     * The coupon row opens the selection dialog only when the quote has a non-empty coupon list.
     * The pay button creates the order through the presenter that matches fromPage, passing
     * couponCode, which is null when no coupon is chosen.
     */
    @OnClick({R.id.tv_coupon, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_coupon:
                if (preOrderInfo != null && CheckUtils.isNotEmptyList(preOrderInfo.getUserCouponList())) {
                    // The list is cast to ArrayList, so getUserCouponList must return an ArrayList
                    // instance.
                    couponDialog = CouponSelectDialog.newInstance((ArrayList<UserCouponDto>) preOrderInfo.getUserCouponList(), couponIndex);
                    couponDialog.show(getSupportFragmentManager(), "dialog");
                } else {
                    ToastUtils.show("暂无可用优惠券");
                }
                break;
            case R.id.sure:
                if (CheckUtils.isNotNull(this.recordCache)) {
                    if (fromPage == 0) {
                        mPresenter.createOrder(Message.obtain(this), recordCache.getRecordCode(), couponCode);
                    } else if (fromPage == 1) {
                        mPresenter.createParkLotOrder(Message.obtain(this), recordCache.getRecordCode(), couponCode);
                    }
                } else {
                    showMessage("无效操作");
                }
                break;
        }
    }


    @Override
    public HomeParkCarPresenter createPresenter() {
        return new HomeParkCarPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Dispatches presenter results by message.what: 1 fills the order rows, 3 reports a finished
     * zero-amount payment and closes, 102 and 103 show errors, 4 and 6 carry a created order, and
     * 104 shows the no-pay dialog.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // Location name and plate come from recordCache; start time, duration and fee come
                // from the quote.
                preOrderInfo = (BoPkinPreDto) message.obj;
                if (CheckUtils.isNotNull(this.preOrderInfo)) {
                    tvCarAddress.setRightString(recordCache.getName());
                    tvCarPlate.setRightString(recordCache.getPlate());
                    tvStartTime.setRightString(this.preOrderInfo.getChargeStartTime());
                    if (CheckUtils.isNotEmpty(preOrderInfo.getParkingTime())) {
                        // parkingTime must be a numeric string, because it is parsed as a long
                        // before formatDurationDhm formats it.
                        tvChargingTime.setRightString(DateUtils.formatDurationDhm(Long.parseLong(preOrderInfo.getParkingTime())));
                    }
                    // payFee is in fen and is shown in yuan in three places; a conversion failure
                    // leaves all three unchanged.
                    try {
                        parkPrice.setRightString(MoneyUtils.fenToYuan(this.preOrderInfo.getPayFee()) + "元");
                        payNum.setRightString("¥" + MoneyUtils.fenToYuan(this.preOrderInfo.getPayFee()));
                        showPayPrice(MoneyUtils.fenToYuan(this.preOrderInfo.getPayFee()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Shows how many coupons are usable, or hides the coupon row when there are
                    // none.
                    if (CheckUtils.isNotEmptyList(preOrderInfo.getUserCouponList())) {
                        tvCoupon.setRightString(preOrderInfo.getUserCouponList().size() + "张可用");
                    } else {
                        tvCoupon.setVisibility(View.GONE);
                    }
                    if (CheckUtils.isNotEmpty(recordCache.getAlreadPayMoney())) {
                        payPrice.setRightString(recordCache.getAlreadPayMoney() + "元");
                    }
                }
                break;
            case 3:
                showMessage("零元支付成功");
                finish();
                break;
            case 102:
                showMessage((String) message.obj);
                break;
            case 103:
                showMessage("零元支付失败" + (String) message.obj);
                break;
            // Result of createOrder. Payment starts only when the cached record status is 2, 30 or
            // 31. A payMoney equal to 0 settles through payParkingZero; any other amount sends a
            // new BoPostpaidDto of type 0 to UserPayActivity, carrying the amount, the postpaid
            // code and the record code.
            case 4:
                BoPostpaidDto bigBoPostpaidDto = (BoPostpaidDto) message.obj;
                if ("2".equals(recordCache.getRecordStatus()) || "30".equals(recordCache.getRecordStatus()) || "31".equals(recordCache.getRecordStatus())) {
                    if (CheckUtils.isNotNull(bigBoPostpaidDto)) {
                        // payMoney must be a numeric string, because Double.parseDouble throws on
                        // null or text.
                        if (Double.parseDouble(bigBoPostpaidDto.getPayMoney()) == 0) {
                            showMessage("进行0元结单中....");
                            mPresenter.payParkingZero(Message.obtain(this), bigBoPostpaidDto.getBoPostpaidCode());
                        } else {
                            Intent intent = new Intent(ParkCarOrdersActivity.this, UserPayActivity.class);
                            final BoPostpaidDto payBoPostpaidDto = new BoPostpaidDto();
                            payBoPostpaidDto.setPayMoney(bigBoPostpaidDto.getPayMoney());
                            payBoPostpaidDto.setBoPostpaidCode(bigBoPostpaidDto.getBoPostpaidCode());
                            payBoPostpaidDto.setRecordCode(recordCache.getRecordCode());
                            payBoPostpaidDto.setType(0);
                            intent.putExtra("boPostpaidDto", payBoPostpaidDto);
                            intent.putExtra("isOwn", isOwn);
                            startActivity(intent);
                        }
                    }
                } else {
                    showMessage("该订单暂不需要支付");
                }
                break;
            case 104:
                showNoPayDialog((String) message.obj);
                break;
            // Result of createParkLotOrder, with no record-status check. A zero amount settles
            // through getPkinZero with the returned BoPkinCode; otherwise the returned dto is
            // reused with type 1 and the record code.
            case 6:
                BoPostpaidDto boPostpaidBack = (BoPostpaidDto) message.obj;
                if (CheckUtils.isNotNull(boPostpaidBack)) {
                    if (Double.parseDouble(boPostpaidBack.getPayMoney()) == 0) {
                        showMessage("进行0元结单中....");
                        mPresenter.getPkinZero(Message.obtain(this), boPostpaidBack.getBoPkinCode());
                    } else {
                        Intent intent = new Intent(this, UserPayActivity.class);
                        boPostpaidBack.setRecordCode(recordCache.getRecordCode());
                        boPostpaidBack.setType(1);
                        intent.putExtra("boPostpaidDto", boPostpaidBack);
                        intent.putExtra("isOwn", isOwn);
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called by CouponSelectDialog with the chosen coupon, or with null to clear the choice. Any
     * exception is logged, which can leave the display only partly updated; the stored code and
     * index are set before the display changes.
     */
    @Override
    public void onCouponSelected(UserCouponDto coupon, int position) {
        try {
            if (CheckUtils.isNotNull(coupon)) {
                couponIndex = position;
                couponCode = coupon.getCouponCode();
                // Only types 1 and 2 change the display; a coupon of any other type still sets the
                // code and index.
                if ("1".equals(coupon.getCouponType())) {
                    tvCoupon.setRightString(MoneyUtils.fenToYuan(coupon.getCouponFee()) + "元");
                    // Subtracts the coupon's yuan value from the quoted fee's yuan value, both
                    // converted by fenToYuan. For example, a fee of 1500 fen and a coupon of 500
                    // fen give 15.00 - 5.00 = 10.0.
                    double finallySum = Double.parseDouble(AmountUtils.subtractStrings(MoneyUtils.fenToYuan(preOrderInfo.getPayFee()), MoneyUtils.fenToYuan(coupon.getCouponFee())));
                    // The pattern keeps at least one integer digit and exactly one decimal;
                    // DecimalFormat rounds half-even by default, so 10.25 shows as 10.2.
                    DecimalFormat decimalFormat = new DecimalFormat("######0.0");
                    if (finallySum > 0) {
                        payNum.setRightString("¥" + decimalFormat.format(finallySum));
                        showPayPrice(decimalFormat.format(finallySum));
                    } else if (finallySum <= 0) {
                        payNum.setRightString("¥" + "0.0");
                        showPayPrice("0.0");
                    }
                } else if ("2".equals(coupon.getCouponType())) {
                    // A type 2 coupon shows the order as free.
                    tvCoupon.setRightString("次券");
                    payNum.setRightString("¥" + "0.0");
                    showPayPrice("0.0");
                }
            } else {
                // A null coupon clears the choice, so the next order is created without a coupon
                // and the full quoted fee is shown again.
                couponIndex = -1;
                couponCode = null;
                if (CheckUtils.isNotEmptyList(preOrderInfo.getUserCouponList())) {
                    tvCoupon.setRightString(preOrderInfo.getUserCouponList().size() + "张可用");
                }
                payNum.setRightString("¥" + MoneyUtils.fenToYuan(this.preOrderInfo.getPayFee()));
                showPayPrice(MoneyUtils.fenToYuan(this.preOrderInfo.getPayFee()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
