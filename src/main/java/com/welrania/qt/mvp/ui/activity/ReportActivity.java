/*
 * Collects a violation report: typed fields, two list-picker dialogs that fill the vehicle type
 * and behaviour fields, and a photo that is taken or picked and then cropped. Tapping the photo
 * area hands the presenter a Message aimed at this view plus the shared rxPermissions, and
 * handleMessage reacts to the codes that come back. Camera and gallery results return through
 * onActivityResult, are sent into UCrop, and the crop output is shown in imgAdd and kept in
 * photoUri. Submitting checks the fields in order, toasts about the first empty one, and otherwise
 * toasts success and finishes.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.ReportPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.DateUtils;
import com.welrania.qt.mvp.ui.utils.ImageLoader;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.RxPhotoTool;
import com.welrania.qt.mvp.ui.widget.dialog.DialogFragmentHelper;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class ReportActivity extends BaseActivity<ReportPresenter> implements IView, CommonTitleBar.OnTitleBarListener {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_interval)
    TextView tvInterval;
    @BindView(R.id.lly_time)
    LinearLayout llyTime;
    @BindView(R.id.et_car_number)
    EditText etCarNumber;
    @BindView(R.id.lly_car_num)
    LinearLayout llyCarNum;
    @BindView(R.id.temp_tv01)
    TextView tempTv01;
    @BindView(R.id.et_car_type)
    TextView etCarType;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.lly_car_type)
    RelativeLayout llyCarType;
    @BindView(R.id.temp_tv02)
    TextView tempTv02;
    @BindView(R.id.et_behavior)
    TextView etBehavior;
    @BindView(R.id.lly_behavior)
    RelativeLayout llyBehavior;
    @BindView(R.id.et_my_address)
    EditText etMyAddress;
    @BindView(R.id.lly_address)
    LinearLayout llyAddress;
    @BindView(R.id.tv_photo)
    TextView tvPhoto;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.tv_report_person)
    TextView tvReportPerson;
    @BindView(R.id.et_my_name)
    EditText etMyName;
    @BindView(R.id.lly_name)
    LinearLayout llyName;
    @BindView(R.id.et_phones)
    EditText etPhones;
    @BindView(R.id.lly_phone)
    LinearLayout llyPhone;
    @BindView(R.id.et_card_num)
    EditText etCardNum;
    @BindView(R.id.lly_card)
    LinearLayout llyCard;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.et_my_info)
    EditText etMyInfo;
    @BindView(R.id.bt_play)
    SuperButton btPlay;
    @BindView(R.id.lly_bottom)
    LinearLayout llyBottom;
    @BindView(R.id.tv_my_time)
    TextView tvMyTime;

    /**
     * Created in createPresenter, reused for every permission request from the click handler and
     * from handleMessage, and cleared in onDestroy.
     */
    private RxPermissions rxPermissions;
    /**
     * Starts as the resource URI of the empty-car drawable and is replaced by the UCrop output
     * after a successful crop.
     */
    private Uri photoUri;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_report;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleBar.setListener(this);
        tvMyTime.setText(DateUtils.getTodayChinese());
        //将图片资源转换成uri
        Resources r = getResources();
        photoUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + r.getResourcePackageName(R.drawable.img_car_empty)
                + "/" + r.getResourceTypeName(R.drawable.img_car_empty)
                + "/" + r.getResourceEntryName(R.drawable.img_car_empty));
    }

    /**
     * Both the gallery and the camera route their image into UCrop, so what ends up in imgAdd
     * comes from a crop step and not straight from the source.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 5002://选择相册之后的处理
                if (resultCode == RESULT_OK) {
                    // The picked image's URI arrives in the result intent's data.
                    RxPhotoTool.initUCrop(this, data.getData());
                }
                break;

            case 5001://选择相机之后的处理
                if (resultCode == RESULT_OK) {
                    // The camera result is not read from the intent; the image location comes from
                    // RxPhotoTool.imageUriFromCamera.
                    RxPhotoTool.initUCrop(this, RxPhotoTool.imageUriFromCamera);
                }
                break;

            case 5003://普通裁剪后的处理
                // This branch loads RxPhotoTool.cropImageUri whatever resultCode is.
                ImageLoader.getInstance().loadUriWithDefaults(this, RxPhotoTool.cropImageUri, imgAdd);
                break;
            case UCrop.REQUEST_CROP://UCrop裁剪之后的处理
                if (resultCode == RESULT_OK) {
                    // UCrop.getOutput reads the cropped file's URI from the result intent; it
                    // becomes the new photoUri and is displayed at once.
                    photoUri = UCrop.getOutput(data);
                    loadPhoto(photoUri, imgAdd);
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    UCrop.getError(data);
                    ToastUtils.show("图片裁剪异常,请重新选择");
                }
                break;
            case UCrop.RESULT_ERROR://UCrop裁剪错误之后的处理
                UCrop.getError(data);
                break;
        }
        // Called after the switch so the base classes still see every result, including request
        // codes not handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Title bar callback; only view type 2 is acted on and closes the screen, and all other types
     * are ignored.
     */
    @Override
    public void onClicked(View v, int viewType, String data) {
        switch (viewType) {
            case 2:
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.rxPermissions = null;
    }

    /**
     * ButterKnife wires these four ids to this method through debounced listeners, so one handler
     * branches on the clicked view's id.
     */
    @OnClick({R.id.img_add, R.id.lly_behavior, R.id.lly_car_type, R.id.bt_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_add://上传图片
                // Message.obtain(this) addresses the message to this view, so any outcome of the
                // permission request is delivered to handleMessage.
                mPresenter.requestPermission(Message.obtain(this), rxPermissions);
                break;
            case R.id.lly_behavior://选择违法行为
                final String[] behaviorType = {"违章停车", "实线变道", "闯红灯", "不礼让行人", "遮挡车牌", "其他"};
                // The callback receives the index of the chosen row in the same array, so picking
                // row 2 writes the third label into etBehavior. That text is what submitReport
                // later requires to be non-empty.
                DialogFragmentHelper.showListDialog(getSupportFragmentManager(), "请选择违法行为", behaviorType, (o) -> {
                    etBehavior.setText(behaviorType[o]);
                }, true);
                break;
            case R.id.lly_car_type://选择车辆类型
                final String[] carType = {"轿车", "客车", "货车", "SUV/MPV", "其他"};
                // Same pattern as the behaviour picker: index 3 writes the fourth label into
                // etCarType.
                DialogFragmentHelper.showListDialog(getSupportFragmentManager(), "请选择车辆类型", carType, (o) -> {
                    etCarType.setText(carType[o]);
                }, true);
                break;
            case R.id.bt_play://提交
                submitReport();
                break;
        }
    }

    /**
     * The checks run in on-screen order and stop at the first empty field. For example, with the
     * plate and type filled but no behaviour chosen, only the behaviour prompt is shown and the
     * screen stays open.
     */
    private void submitReport() {
        if (!CheckUtils.isNotEmpty(etCarNumber.getText().toString())) {
            ToastUtils.show("请输入车牌号码");
            return;
        }
        if (!CheckUtils.isNotEmpty(etCarType.getText().toString())) {
            ToastUtils.show("请选择车辆类型");
            return;
        }
        if (!CheckUtils.isNotEmpty(etBehavior.getText().toString())) {
            ToastUtils.show("请选择违法行为");
            return;
        }
        if (!CheckUtils.isNotEmpty(etMyAddress.getText().toString())) {
            ToastUtils.show("请输入违法地址");
            return;
        }
        if (!CheckUtils.isNotEmpty(etMyName.getText().toString())) {
            ToastUtils.show("请输入真实姓名");
            return;
        }
        if (!CheckUtils.isNotEmpty(etPhones.getText().toString())) {
            ToastUtils.show("请输入联系电话");
            return;
        }
        if (!CheckUtils.isNotEmpty(etCardNum.getText().toString())) {
            ToastUtils.show("请输入身份证号");
            return;
        }
        if (!CheckUtils.isNotEmpty(etMyInfo.getText().toString())) {
            ToastUtils.show("请输入情况说明");
            return;
        }
        // Reached only when all eight fields are non-empty.
        ToastUtils.show("提交成功,请等待管理员处理");
        this.finish();

    }

    @Override
    public ReportPresenter createPresenter() {
        // rxPermissions is bound to this activity here, next to the presenter, and the same
        // instance is passed on every request.
        rxPermissions = new RxPermissions(this);
        return new ReportPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    /**
     * Code 4 opens the camera, code 5 asks for permissions again with the same rxPermissions, and
     * code 6 sends the user to the system settings. Any other code is ignored.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4:
                RxPhotoTool.openCameraImage(this);
                break;
            case 5:
                mPresenter.requestPermission(Message.obtain(this), rxPermissions);
                break;
            case 6://权限跳转到系统页面
                ToastUtils.show("请您设置中权限列表授予该应用的权限");
                ArtUtils.startActivity(this, new Intent(Settings.ACTION_SETTINGS));
                break;
        }
    }

    /**
     * Loading hooks required by IView; this screen shows no progress UI, so both are left empty.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Shows the URI in the given ImageView and returns a File built from the file-system path that
     * RxPhotoTool resolves for that URI.
     */
    private File loadPhoto(Uri uri, ImageView imageView) {
        ImageLoader.getInstance().loadUriWithDefaults(this, uri, imageView);
        return new File(RxPhotoTool.getPathFromUri(this, uri));
    }
}
