/*
 * Lets the user enter a licence plate on a popup plate keyboard, pick a plate type and bind the
 * plate through BindCarPresenter. initData asks the presenter for a default plate and attaches the
 * keyboard to the input view, and presenter replies arrive in handleMessage as what 0 to 3. The
 * bind button checks the entered number before calling bindCar with it and plateTypeCode, which
 * the type picker keeps in step with plateType. If the plate is already bound to someone else, a
 * dialog leads to CarAuthenticationActivity with the plate and its colour name.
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
import com.welrania.qt.mvp.ui.utils.PlateColors;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.dialog.AlertDialogCustom;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;

import com.parkingwang.keyboard.PopupKeyboard;

import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

/**
 * 绑定车辆界面
 */
public class BindCarActivity extends BaseActivity<BindCarPresenter> implements IView, CommonTitleBar.OnTitleBarListener {

    /**
     * Created in initData; onClicked, handleMessage and onViewClicked call isShown on it, so they
     * rely on initData having run.
     */
    private PopupKeyboard plateKeyboard;

    @BindView(R.id.titleBar)
    CommonTitleBar  titleBar;
    @BindView(R.id.rly_select_plate)
    RelativeLayout  rlySelectPlate; //选择车牌省份区域
    @BindView(R.id.rly_select_type)
    RelativeLayout  rlySelectType; //选择车牌类型区域
    @BindView(R.id.et_car_number)
    TextView        etCarNumber;    //输入车牌号
    @BindView(R.id.superButton)
    SuperButton     superButton;
    @BindView(R.id.tv_name)
    TextView        tvName; //车牌省份名称简写
    @BindView(R.id.img_guide)
    ImageView       imgGuide;
    @BindView(R.id.temp_view01)
    View            tempView01;
    @BindView(R.id.tv_type)
    TextView        tvType;
    @BindView(R.id.img_guide_type)
    ImageView       imgGuideType;
    @BindView(R.id.tv_plate_type)
    TextView        tvPlateType;
    @BindView(R.id.input_view)
    InputView       mInputView;
    @BindView(R.id.lly_bottom)
    LinearLayout    llyBottom;
    @BindView(R.id.rootView)
    LinearLayout    rootView;

    /**
     * Last type code chosen in the picker; it starts at 0 and is passed back to the picker as the
     * preselected entry.
     */
    private int plateType;
    /**
     * String form of plateType, sent to bindCar and mapped to a colour name for the appeal screen;
     * it starts as "0" to match plateType.
     */
    private String plateTypeCode = "0";



    /**
     * 显示绑定车辆冲突的弹窗
     */
    private void showBindConflictDialog() {
        AlertDialogCustom alertDialogCustom = new AlertDialogCustom.Builder(this)
                .setContentView(R.layout.dialog_bind_car_layout).show();


        alertDialogCustom.setText(R.id.tv_content, "该车牌号已被别人绑定,您可提交车牌的真实信息,进行申诉,申诉成功后您方可绑定该车辆!");
        // Reads the current number and type when the button is tapped, not when the dialog opened.
        alertDialogCustom.setOnClickListener(R.id.tv_sure, view -> {
            alertDialogCustom.dismiss();
            Intent intent = new Intent(BindCarActivity.this, CarAuthenticationActivity.class);
            intent.putExtra("formPager", 1);
            intent.putExtra("plate", mInputView.getNumber());
            intent.putExtra("plateColor", PlateColors.colorCodeToName(plateTypeCode));
            me.jessyan.art.utils.ArtUtils.startActivity(BindCarActivity.this, intent);
        });
        alertDialogCustom.setOnClickListener(R.id.tv_cancel, view -> alertDialogCustom.dismiss());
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
        switch (action) {
            case 2:
                // Closes the popup keyboard before leaving; any other action is ignored.
                if (plateKeyboard.isShown()) {
                    plateKeyboard.dismiss(BindCarActivity.this);
                }
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_bind_car;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        // The reply comes back as what 2 and may open the keyboard prefilled with the default
        // plate.
        mPresenter.loadDefaultProvince(Message.obtain(this)); //获取页面默认车牌
        plateKeyboard = new PopupKeyboard(this);
        plateKeyboard.attach(mInputView, BindCarActivity.this);
        // onCompleted closes the keyboard once the plate number is filled; onChanged only logs.
        plateKeyboard.getController().addOnInputChangedListener(new com.parkingwang.keyboard.OnInputChangedListener() { //车牌号码完成，键盘消失
            @Override
            public void onCompleted(String carNumber, boolean isAutoCompleted) {
                LogUtils.debugInfo(carNumber + "<-----isAutoCompleted----->" + isAutoCompleted);
                plateKeyboard.dismiss(BindCarActivity.this);
            }

            @Override
            public void onChanged(String carNumber, boolean isCompleted) {
                LogUtils.debugInfo(carNumber + "<-----isCompleted----->" + isCompleted);
            }
        });
    }

    @Override
    public BindCarPresenter obtainPresenter() {
        return new BindCarPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:  //绑定成功
                showMessage("绑定成功!");
                finish();
                break;
            case 1: //车牌已被他人绑定，出现弹窗
                // Only the reply string "100206" opens the conflict dialog; any other value under
                // what 1 leaves the screen unchanged.
                if ("100206".equals((String) message.obj)) {
                    showBindConflictDialog();
                }
                break;
            case 2: //车牌默认数据
                String carNumber = ((CarDefaultBean) message.obj).getCtrlValue();
                // An empty default leaves the keyboard and the input as they are.
                if (CheckUtils.isNotEmpty(carNumber)) { //车牌默认值不为空

                    // If the keyboard is already open it is closed and the default is not filled
                    // in; only from the closed state is it opened and the number set.
                    if (plateKeyboard.isShown()) //键盘显示
                        plateKeyboard.dismiss(BindCarActivity.this);
                    else {
                        plateKeyboard.show(BindCarActivity.this);
                        plateKeyboard.getController().updateNumber(carNumber);
                    }
                }
                break;
            case 3:
                tvName.setText("浙");
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.rly_select_plate, R.id.rly_select_type, R.id.superButton, R.id.rootView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.superButton:
                // Checked first, so the length test below never sees an empty number.
                if (!CheckUtils.isNotEmpty(mInputView.getNumber())) { //车牌号为空
                    showMessage( "请选择绑定车牌号!");
                    return;
                }

                // Example: a 7-character plate is sent and a 6-character one gets the error toast.
                // The keyboard is closed before the request starts.
                if (mInputView.getNumber().length() >= 7) { //车牌至少7位
                    if (plateKeyboard.isShown()) {
                        plateKeyboard.dismiss(BindCarActivity.this); //键盘消失
                    }
                    mPresenter.bindCar(Message.obtain(this),
                            mInputView.getNumber(), plateTypeCode);
                } else {
                    showMessage( "请输入正确的车牌号!" );
                }
                break;
            case R.id.rly_select_type:
                DialogUtils.showPlateSingleChoice(BindCarActivity.this,
                        plateType, (plateName, typeCode) -> {
                            // 车牌类型选择
                            tvPlateType.setText(plateName);
                            plateType = typeCode;
                            plateTypeCode = String.valueOf(typeCode);

                            String carNumber = mInputView.getNumber();
                            // Type code 4 relocks the keyboard with the current number and true;
                            // every other type uses false.
                            if (plateType == 4) {
                                plateKeyboard.getController().updateNumberLockType(carNumber, true);
                            } else {
                                if (CheckUtils.isNotEmpty(carNumber)) {
                                    // A number of 8 or more characters loses its last character
                                    // before the keyboard is relocked, so 8 characters become 7. A
                                    // non-empty number shorter than 8 leaves the keyboard
                                    // unchanged, and an empty one relocks with the empty number.
                                    if (carNumber.length() >= 8) {
                                        carNumber = carNumber.substring(0, carNumber.length() - 1);
                                        plateKeyboard.getController().updateNumberLockType(carNumber, false);
                                    }
                                } else {
                                    plateKeyboard.getController().updateNumberLockType(carNumber, false);
                                }
                            }
                        });
                break;
            case R.id.rootView:
                // A tap on the root layout closes the keyboard if it is open.
                if (plateKeyboard.isShown()) {
                    plateKeyboard.dismiss(BindCarActivity.this); //键盘消失
                }
                break;
        }
    }
}
