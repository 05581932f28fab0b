/*
 * Shows the details of a parking card chosen earlier and, on confirmation, asks the presenter to
 * create a card purchase order. initView reads the card, plate number, validity time, plate colour
 * and owner name from the launching intent and fills the labels. The pay button sends those same
 * values to QueryViolationsPresenter.createBusiness. The presenter's answer arrives in
 * handleMessage(Message), which opens the payment screen, and an event tagged "pay_finish" closes
 * this screen.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.BoCardDto;
import com.welrania.qt.mvp.model.entity.CardDto;
import com.welrania.qt.mvp.model.event.FinishActMsg;
import com.welrania.qt.mvp.presenter.QueryViolationsPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

import org.simple.eventbus.Subscriber;

/**
 * 停车卡支付
 */
public class BuyCardOrderActivity extends BaseActivity<QueryViolationsPresenter> implements IView, CommonTitleBar.OnTitleBarListener {


  @BindView(R.id.titleBar)
  CommonTitleBar titleBar;
  @BindView(R.id.tv_card_num)
  SuperTextView tvCardNum;
  @BindView(R.id.tv_park_name)
  TextView tvParkName;
  @BindView(R.id.tv_car_num)
  SuperTextView tvCarNum;
  @BindView(R.id.tv_valid_time)
  SuperTextView tvValidTime;
  @BindView(R.id.tv_card_money)
  SuperTextView tvCardMoney;
  @BindView(R.id.tv_pay_money)
  SuperTextView tvPayMoney;
  @BindView(R.id.superButton)
  SuperButton superButton;
  @BindView(R.id.lly_bottom)
  LinearLayout llyBottom;
  /**
   * These fields are set only from intent extras in initView, and each stays null when its
   * matching extra is absent.
   */
  private CardDto cardDto;
  private String carNumber;
  private String time;
  private String plateColor;
  private String ownerName;

  @Override
  public int getLayoutId(Bundle savedInstanceState) {
    return R.layout.activity_buy_card_order;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    titleBar.setListener(this);

    if (getIntent() != null) {
      cardDto = (CardDto) getIntent().getSerializableExtra("item");
      carNumber = getIntent().getStringExtra("car");
      time = getIntent().getStringExtra("time");
      plateColor = getIntent().getStringExtra("plateColor");
      // The extra key is read exactly as spelled here, so the launching activity must use the same
      // key.
      ownerName = getIntent().getStringExtra("owenerName");
      LogUtils.debugInfo("选择time---->" + time);
    }

    showCardInfo();
  }

  @Subscriber(tag = "pay_finish")
  private void finishAct(FinishActMsg msg) {
    if (msg != null) {
      finish();
    }
  }

  /**
   * 显示停车卡信息
   */
  private void showCardInfo() {
    // Each label is filled only when its value is non-empty, so missing data leaves the layout's
    // default text in place. The card price fills both the card amount and the pay amount.
    if (CheckUtils.isNotNull(cardDto)) {
      if (CheckUtils.isNotEmpty(cardDto.getCode())) {
        tvCardNum.setRightString(cardDto.getCode());
      }
      if (CheckUtils.isNotEmpty(cardDto.getRange())) {
        tvParkName.setText(cardDto.getRange());
      }
      if (CheckUtils.isNotEmpty(carNumber)) {
        tvCarNum.setRightString(carNumber);
      }
      if (CheckUtils.isNotEmpty(time)) {
        tvValidTime.setRightString(time);
      }
      if (CheckUtils.isNotEmpty(cardDto.getPrice())) {
        tvCardMoney.setRightString("￥" + cardDto.getPrice());
      }
      if (CheckUtils.isNotEmpty(cardDto.getPrice())) {
        tvPayMoney.setRightString("￥" + cardDto.getPrice());
      }
    }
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
  public void showLoading() {
    ResponseDialog.showLoading(this);
  }

  @Override
  public void onClicked(View v, int action, String extra) {
    // Action 2 from the title bar closes the screen; every other action is ignored.
    switch (action) {
      case 2:
        finish();
        break;
      default:
    }
  }

  @OnClick(R.id.superButton)
  public void onViewClicked() {
    // Strips every dash from the time, so "12-34" becomes "1234". The time must have been supplied
    // in the intent, because a null value would throw here.
    String newDate = time.replaceAll("-", "");
    mPresenter.createBusiness(Message.obtain(this), carNumber, plateColor, newDate, cardDto, ownerName);
  }

  @Override
  public QueryViolationsPresenter createPresenter() {
    return new QueryViolationsPresenter(ArtUtils.obtainAppComponentFromContext(this));
  }

  @Override
  public void handleMessage(Message msg) {
    // Only msg.what equal to 0 is handled: msg.obj is cast to BoCardDto and passed to CardPayActivity
    // under the key "boCardDto". This screen stays open until the "pay_finish" event arrives.
    switch (msg.what) {
      case 0:
        BoCardDto boCardDto = (BoCardDto) msg.obj;
        Intent intent = new Intent(BuyCardOrderActivity.this, CardPayActivity.class);
        intent.putExtra("boCardDto", boCardDto);
        startActivity(intent);
        break;
      default:
    }
  }

}
