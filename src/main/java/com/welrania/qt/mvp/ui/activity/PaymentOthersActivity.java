/*
 * Collects a plate number through a PopupKeyboard attached to the InputView, and a plate type from
 * a single-choice dialog, then opens the next screen with both values. fromPage from the launching
 * Intent picks the destination: 0 opens PaymentOthers1Activity and 1 opens ArrearsPayActivity.
 * keyboardHelper is created in initData and used by every click branch and by handleMessage code
 * 2, so those paths rely on initData having run. handleMessage reacts to presenter codes: 0 shows
 * a success toast and closes, 2 loads a default plate into the keyboard, and 3 sets the name
 * label.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.parkingwang.keyboard.view.InputView;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.CarDefaultBean;
import com.welrania.qt.mvp.presenter.BindCarPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.utils.DialogUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;

import com.parkingwang.keyboard.OnInputChangedListener;
import com.parkingwang.keyboard.PopupKeyboard;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

public class PaymentOthersActivity extends BaseActivity<BindCarPresenter> implements IView, CommonTitleBar.OnTitleBarListener {
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.rly_select_plate)
    RelativeLayout rlySelectPlate;
    @BindView(R.id.rly_select_type)
    RelativeLayout rlySelectType;
    @BindView(R.id.superButton)
    SuperButton superButton;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_guide_type)
    ImageView imgGuideType;
    @BindView(R.id.tv_plate_type)
    TextView tvPlateType;
    @BindView(R.id.lly_bottom)
    LinearLayout llyBottom;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.inputPlate)
    InputView inputPlate;

    /**
     * Set only in initData. Click handlers and handleMessage dereference it without a null check.
     */
    private PopupKeyboard keyboardHelper;

    //车牌类型
    private int plateType;

    /**
     * Read in initData with a default of 0. Only the values 0 and 1 choose a destination class in
     * onViewClicked.
     */
    private int fromPage;

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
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
    public BindCarPresenter obtainPresenter() {
        return new BindCarPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        if (action == 2) {
            // keyboardHelper.dismiss(this) is called only while keyboardHelper.isShown() is true.
            // The same check guards it before leaving and on taps on the background.
            if (keyboardHelper.isShown()) {
                keyboardHelper.dismiss(PaymentOthersActivity.this);
            }
            finish();
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_payment_others_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        if (getIntent() != null) {
            fromPage = getIntent().getIntExtra("fromPage", 0);
        }
        keyboardHelper = new PopupKeyboard(this);
        // Attaching binds the keyboard to inputPlate, so later getNumber() calls return what was
        // typed on this keyboard.
        keyboardHelper.attach(inputPlate, this);
        keyboardHelper.getController().addOnInputChangedListener(new OnInputChangedListener() {
            @Override
            public void onCompleted(String s, boolean autoCompleted) {
                // Only this first callback also calls keyboardHelper.dismiss(this). The second one
                // only logs.
                LogUtils.debugInfo(s + "<-----isAutoCompleted----->" + autoCompleted);
                keyboardHelper.dismiss(PaymentOthersActivity.this);
            }

            @Override
            public void onChanged(String s, boolean completed) {
                LogUtils.debugInfo(s + "<-----isCompleted----->" + completed);
            }
        });
    }

    /**
     * A single handler serves all four ids, and each id is registered separately in the
     * ViewBinding. The clicked view's id picks the branch.
     */
    @OnClick({R.id.rly_select_type, R.id.superButton, R.id.tv_name,R.id.rootView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rly_select_type:
                // The dialog gets the current plateType as its preselected value, which is 0 until
                // the user picks a type.
                DialogUtils.showPlateSingleChoice(this, plateType, (plateTypeName, type) -> {
                    tvPlateType.setText(plateTypeName);
                    plateType = type;
                    String typeStr = String.valueOf(type);
                    String plate = inputPlate.getNumber();
                    // Type 4 passes the whole current number with the lock flag true. Any other
                    // type passes false.
                    if (plateType == 4) {
                        keyboardHelper.getController().updateNumberLockType(plate, true);
                    } else {
                        // For a non-4 type, an empty number is passed as is. A number of 8 or more
                        // characters loses its last character, so an 8-character entry is sent as
                        // its first 7. A non-empty number shorter than 8 gets no update.
                        if (CheckUtils.isNotEmpty(plate)) {
                            if (plate.length() >= 8) {
                                keyboardHelper.getController().updateNumberLockType(plate.substring(0, plate.length() - 1), false);
                            }
                        } else {
                            keyboardHelper.getController().updateNumberLockType(plate, false);
                        }
                    }
                });
                break;
            case R.id.superButton:
                // An empty number shows a prompt and stops before the length check below.
                if (!CheckUtils.isNotEmpty(inputPlate.getNumber())) {
                    showMessage("请选择绑定车牌号!");
                    return;
                }
                // A 6-character number fails here and gets the 'enter a correct plate' message.
                // Numbers of 7 or more characters go on to navigation.
                if (inputPlate.getNumber().length() >= 7) {
                    if (keyboardHelper.isShown()) {
                        keyboardHelper.dismiss(PaymentOthersActivity.this);
                    }

                    Intent intent = new Intent();
                    if (fromPage == 0) {
                        intent.setClass(this, PaymentOthers1Activity.class);
                    }else if (fromPage == 1) {
                        intent.setClass(this, ArrearsPayActivity.class);
                    }
                    intent.putExtra("plate", inputPlate.getNumber());
                    // The plate type is sent as decimal text, so type 4 becomes "4".
                    // PaymentOthers1Activity reads it back with getStringExtra.
                    intent.putExtra("plateColor", String.valueOf(plateType));
                    startActivity(intent);
                }else {
                    showMessage("请输入正确的车牌号!");
                }
                break;
            case R.id.tv_name:
                // The first tap swaps the tv_name label for the input view. This class never
                // reverses that swap.
                inputPlate.setVisibility(View.VISIBLE);
                tvName.setVisibility(View.GONE);
                if (keyboardHelper.isShown()) {
                    keyboardHelper.dismiss(PaymentOthersActivity.this);
                } else {
                    keyboardHelper.show(PaymentOthersActivity.this);
                    // keyboardHelper.show(this) is called and the input reset to "" only when
                    // keyboardHelper.isShown() is false.
                    keyboardHelper.getController().updateNumber("");
                }
                break;
            case R.id.rootView:
                if (keyboardHelper.isShown()) {
                    keyboardHelper.dismiss(PaymentOthersActivity.this);
                }
                break;
            default:
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                showMessage("绑定成功!");
                finish();
                break;
            // Code 1 is accepted and ignored.
            case 1:
                break;
            case 2:
                // msg.obj must be a CarDefaultBean for code 2. An empty ctrlValue leaves the input
                // unchanged.
                CarDefaultBean carDefaultBean = (CarDefaultBean) msg.obj;
                String plateName = carDefaultBean.getCtrlValue();
                if (CheckUtils.isNotEmpty(plateName)) {
                    if (keyboardHelper.isShown()) {
                        keyboardHelper.dismiss(PaymentOthersActivity.this);
                    } else {
                        // The default plate is written only when the keyboard was hidden. If it
                        // was showing, this branch just closes it and plateName is dropped.
                        keyboardHelper.show(PaymentOthersActivity.this);
                        keyboardHelper.getController().updateNumber(plateName);
                    }
                }
                break;
            case 3:
                // Code 3 sets a fixed label text and leaves the input untouched.
                tvName.setText("浙");
                break;
            default:
        }
    }
}
