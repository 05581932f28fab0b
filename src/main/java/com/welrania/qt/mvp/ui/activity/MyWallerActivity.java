/*
 * Wallet screen that shows the balance taken from the MineDto passed in the intent, keeps that
 * balance current from event-bus amounts, and mirrors the auto-pay switch to the presenter and to
 * stored preferences. The displayed tvPrice text is the only place the balance is held, so both
 * event handlers read it, combine it with the event amount and write it back. Presenter replies
 * arrive in handleMessage: what 0 confirms an auto-pay change and what 1 delivers dictionary
 * entries that decide whether tvCard is shown. Clicks on the rows open the related detail, ticket,
 * card, recharge and password screens.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.DictionaryDto;
import com.welrania.qt.mvp.model.entity.MineDto;
import com.welrania.qt.mvp.model.event.MoneyEventMsg;
import com.welrania.qt.mvp.model.event.UpdateEventMsg;
import com.welrania.qt.mvp.presenter.MyWallerPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.utils.AmountUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.SetPwdDialog;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

import org.simple.eventbus.Subscriber;

/**
 * @ Describe : 我的钱包
 */

public class MyWallerActivity extends BaseActivity<MyWallerPresenter> implements IView, CommonTitleBar.OnTitleBarListener {

    @BindView(R.id.tvDetail)
    SuperTextView tvDetail;
    @BindView(R.id.tv_price)
    TextView tvPrice;//钱包余额
    @BindView(R.id.tv_recharge)
    SuperTextView tvRecharge;//充值
    @BindView(R.id.tv_card)
    SuperTextView tvCard;
    @BindView(R.id.tv_mouth_ka)
    SuperTextView tvMouthKa;//月卡
    @BindView(R.id.tv_pwd)
    SuperTextView tvPwd;//设置支付密码
    @BindView(R.id.tv_auto_pay)
    SuperTextView tvAutoPay;//自动支付

    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.imgBack)
    ImageView imgBack;


    /**
     * Set once from the "mineDto" intent extra; may stay null, and is forwarded unchanged to the
     * recharge screen.
     */
    private MineDto mineDto;
    /**
     * Holds the last value the switch sent to the presenter ("1" on, "0" off); handleMessage
     * stores it only after the presenter answers with what 0.
     */
    private String autoPayState;

    /**
     * 收到 update_money 事件后更新钱包余额
     */
    @Subscriber(tag = "update_money")
    private void updateMyWallerTag(UpdateEventMsg msg) {
        // The new balance is AmountUtils.subtractStrings applied to the current text and the event
        // amount; a null event leaves the balance untouched.
        if (msg != null) {
            LogUtils.debugInfo("收到金额----->" + msg.getMessage());
            String money = tvPrice.getText().toString();
            String updatePrice = AmountUtils.subtractStrings(money, msg.getMessage());
            tvPrice.setText(updatePrice);
        }
    }

    /**
     * 收到 user_money 事件后更新钱包余额
     */
    @Subscriber(tag = "user_money")
    private void updateUserMoneyTag(MoneyEventMsg msg) {
        // The new balance is AmountUtils.addStrings applied to the current text and the event
        // amount.
        if (msg != null) {
            // These Float.parseFloat calls throw NumberFormatException when the message or the
            // displayed text is not a number, before the balance text changes.
            Float price = Float.parseFloat(msg.getMessage());
            Float oldPrice = Float.parseFloat(tvPrice.getText().toString());
            String newPrice = AmountUtils.addStrings(tvPrice.getText().toString(), msg.getMessage());
            tvPrice.setText(newPrice);
        }
    }

    private void initAutoPayListener() {
        // Every switch change sends the new state to the presenter; the value is kept in
        // autoPayState so it can be saved once the server confirms.
        tvAutoPay.setSwitchCheckedChangeListener((SuperTextView.OnSwitchCheckedChangeListener) (buttonView, isChecked) -> {
            if (isChecked) {
                autoPayState = "1";
                mPresenter.updateAutoStatus(Message.obtain(this), autoPayState);
            } else {
                autoPayState = "0";
                mPresenter.updateAutoStatus(Message.obtain(this), autoPayState);
            }

        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mImmersionBar.reset()
                .statusBarView(R.id.topView)
                .fullScreen(true)
                .init();
        // The listener is attached before the stored state is applied to the switch below.
        initAutoPayListener();
        if (getIntent() != null) {
            mineDto = (MineDto) getIntent().getSerializableExtra("mineDto");
        }
        // A missing extra skips both the balance and the password check, leaving the layout's
        // default balance text.
        if (CheckUtils.isNotNull(mineDto)) {
            if (CheckUtils.isNotEmpty(mineDto.getOveragePrice())) {
                //设置钱包余额
                tvPrice.setText(mineDto.getOveragePrice());
            }
            // Only an empty payPwd opens SetPwdDialog, prompting the user to set a payment
            // password.
            if (CheckUtils.isNotEmpty(mineDto.getPayPwd())) {
                LogUtils.debugInfo("用户设置的支付密码不为空");
            } else {
                LogUtils.debugInfo("用户设置了支付密码");
                SetPwdDialog dialog = new SetPwdDialog(this, R.style.MyDialogStyle);
                dialog.show();
            }
        }
        // Only a stored "0" turns the switch off; any other value, including no stored value,
        // turns it on.
        String autoPayFlag = DataHelper.getStringSF(this, "isAuto");
        if ("0".equals(autoPayFlag)) {
            tvAutoPay.setSwitchIsChecked(false);
        } else {
            tvAutoPay.setSwitchIsChecked(true);
        }
        // The reply arrives as what 1 in handleMessage and controls tvCard's visibility.
        mPresenter.loadDictionaryMembers(Message.obtain(this));
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.show(message);
    }


    @Override
    public void handleMessage(@NonNull Message message){
        switch (message.what) {
            case 0:
                //修改自动支付状态
                DataHelper.setStringSF(this, "isAuto", autoPayState);
                break;
            case 1:
                // The cast assumes the presenter puts a List of DictionaryDto in obj; a null list
                // would throw on iteration.
                List<DictionaryDto> dictionaryDtoList = (List<DictionaryDto>) message.obj;
                for (DictionaryDto dictionaryDto : dictionaryDtoList) {
                    // Only the matching lookup entry matters; "1" shows tvCard and every other
                    // value hides it, and if several entries match the last one wins.
                    if ("WXPKVUE_MENU".equals(dictionaryDto.getLookupName())) {
                        if ("1".equals(dictionaryDto.getLookupValue())) {
                            tvCard.setVisibility(View.VISIBLE);
                        } else if ("0".equals(dictionaryDto.getLookupValue())) {
                            tvCard.setVisibility(View.GONE);
                        } else {
                            tvCard.setVisibility(View.GONE);
                        }
                    }
                }

                break;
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
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_my_waller;
    }

    @Override
    public void onClicked(View view, int position, String tag) {
        // Position 2 is the title bar's left button, which closes the screen.
        if (position == 2) {//点击左边按钮
            finish();
        }
    }

    @OnClick({R.id.imgBack, R.id.tvDetail, R.id.tv_card, R.id.tv_mouth_ka, R.id.tv_recharge, R.id.tv_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvDetail://交易明细
                ArtUtils.startActivity(MyWallerActivity.this, new Intent(MyWallerActivity.this, WallerDetailActivity.class));
                break;
            case R.id.tv_card:
                ArtUtils.startActivity(this, new Intent(this, TicketListActivity.class));
                break;
            case R.id.tv_mouth_ka:
                startActivity(new Intent(this, BillApplyActivity.class));
                break;
            case R.id.tv_recharge:
                Intent intent = new Intent(MyWallerActivity.this, RechargePayActivity.class);
                // The recharge screen receives the same MineDto, which may be null.
                intent.putExtra("mineDto", mineDto);
                ArtUtils.startActivity(MyWallerActivity.this, intent);
                break;
            case R.id.tv_pwd:
                ArtUtils.startActivity(MyWallerActivity.this, new Intent(MyWallerActivity.this, ResetPayPwdActivity.class));
                break;
            case R.id.imgBack:
                finish();
                break;
        }
    }

    @Override
    public MyWallerPresenter createPresenter() {
        return new MyWallerPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

}
