/*
 * Collects a plate, a location, a reason and up to three photos for a car-moving request. Tapping
 * a photo slot records the slot in cropTarget and asks AddBerthPresenter for permissions; its
 * reply arrives in handleMessage(Message), which opens a bottom dialog offering gallery or camera.
 * The chosen image returns through onActivityResult and passes through RxPhotoTool.initUCrop,
 * and the crop result is loaded into the slot that cropTarget still names. Submitting only checks
 * that the three text fields are filled, then shows a toast and closes the screen.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.AddBerthPresenter;
import com.welrania.qt.mvp.presenter.MoveCarServicePresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.DialogUtils;
import com.welrania.qt.mvp.ui.utils.ImageLoader;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.RxPhotoTool;
import com.welrania.qt.mvp.ui.widget.dialog.AlertDialogCustom;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

/**
 * Description:移车服务
 */
public class MoveCarServiceActivity extends BaseActivity<MoveCarServicePresenter> implements IView, CommonTitleBar.OnTitleBarListener {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.car_type)
    SuperTextView carType;
    @BindView(R.id.et_plate)
    EditText etPlate;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_reason)
    EditText tvReason;
    @BindView(R.id.img_add1)
    ImageView imgAdd1;
    @BindView(R.id.img_add2)
    ImageView imgAdd2;
    @BindView(R.id.img_add3)
    ImageView imgAdd3;
    @BindView(R.id.bt_play)
    SuperButton btPlay;
    /**
     * A second presenter, used here only for permission requests; it is created in
     * obtainPresenter() and destroyed in onDestroy.
     */
    private AddBerthPresenter presenter;
    /**
     * Created in obtainPresenter() and passed along with every permission request.
     */
    private RxPermissions rxPermissions;
    /**
     * Starts as an android.resource URI for img_car_empty and is overwritten by each successful
     * crop output.
     */
    private Uri imageUri;

    // which of the three image slots receives the next picture
    private int cropTarget = 1;

    private void showPhotoDialog() {

        AlertDialogCustom mAlertDialogCustom = new AlertDialogCustom.Builder(this)
                .setContentView(R.layout.dialog_photo_layout)
                .fromBottom(true)
                .fullWidth()
                .show();

        View localPictureTxt = mAlertDialogCustom.getView(R.id.tv_photo);
        // The dialog is dismissed before the gallery opens. The camera choice dismisses it only
        // when DeviceUtils.hasCamera returns true; otherwise it stays open and shows a prompt.
        localPictureTxt.setOnClickListener(view -> {
            mAlertDialogCustom.dismiss();
            RxPhotoTool.openLocalImage(MoveCarServiceActivity.this);

        });

        View takePhotoTxt = mAlertDialogCustom.getView(R.id.tv_take_photo);
        takePhotoTxt.setOnClickListener(view -> {

            if (me.jessyan.art.utils.DeviceUtils.hasCamera(MoveCarServiceActivity.this)) {
                mAlertDialogCustom.dismiss();
                RxPhotoTool.openCameraImage(MoveCarServiceActivity.this);
            } else {
                me.jessyan.art.utils.ArtUtils.makeText(MoveCarServiceActivity.this, "请确认您安装了相机应用");
            }

        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setListener(this);
        Resources r = getResources();
        imageUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + r.getResourcePackageName(R.drawable.img_car_empty)
                + '/' + r.getResourceTypeName(R.drawable.img_car_empty)
                + '/' + r.getResourceEntryName(R.drawable.img_car_empty));
    }


    /**
     * Camera and gallery results both feed RxPhotoTool.initUCrop, and crop results land in the
     * slot chosen by cropTarget. cropTarget is read only here, so it must still hold the slot that
     * was tapped before the picker opened.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 5001:  //拍照 后裁剪
                if (resultCode == RESULT_OK) {
                    // The captured image is taken from RxPhotoTool.imageUriFromCamera, not from
                    // the returned Intent.
                    RxPhotoTool.initUCrop(MoveCarServiceActivity.this, RxPhotoTool.imageUriFromCamera);
                }
                break;
            case 5002:  //选择图片返回
                if (resultCode == RESULT_OK) {//从相册选择图片
                    RxPhotoTool.initUCrop(MoveCarServiceActivity.this, data.getData());
                }

                break;
            case 5003:  //请求裁剪返回
                // This branch does not check resultCode and loads RxPhotoTool.cropImageUri. A
                // cropTarget of 1 or 2 picks imgAdd1 or imgAdd2, and any other value picks
                // imgAdd3.
                if (cropTarget == 1) {
                    ImageLoader.getInstance().loadUriWithDefaults(this, RxPhotoTool.cropImageUri, imgAdd1);

                } else if (cropTarget == 2) {
                    ImageLoader.getInstance().loadUriWithDefaults(this, RxPhotoTool.cropImageUri, imgAdd2);
                } else {
                    ImageLoader.getInstance().loadUriWithDefaults(this, RxPhotoTool.cropImageUri, imgAdd3);

                }

                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    // Only a successful crop replaces imageUri. For example, after tapping
                    // img_add3, cropTarget is 3 and the output is shown in imgAdd3.
                    imageUri = UCrop.getOutput(data);
                    if (cropTarget == 1) {
                        loadPhotoFile(imageUri, imgAdd1);
                    } else if (cropTarget == 2) {
                        loadPhotoFile(imageUri, imgAdd2);
                    } else {
                        loadPhotoFile(imageUri, imgAdd3);
                    }


                } else if (resultCode == UCrop.RESULT_ERROR) {
                    final Throwable cropError = UCrop.getError(data);
                    ToastUtils.show("图片裁剪异常,请重新选择");
                }
                break;
            case UCrop.RESULT_ERROR:
                final Throwable cropError = UCrop.getError(data);
                break;

            default:
                break;
        }
        // super runs after the local handling for every request code, including codes this switch
        // ignores.
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Action 2 closes the screen; any other title-bar action is ignored.
        switch (action) {
            case 2:
                finish();
                break;
            default:
        }
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 4:// 请求权限成功
                // Each case acts only when message.isFromThisPresenter(AddBerthPresenter.class)
                // holds, which uses the same class passed when the request Message is built in
                // onViewClicked.
                if (message.isFromThisPresenter(AddBerthPresenter.class)) {
                    showPhotoDialog();

                }
                break;
            case 5:// 请求权限失败
                if (message.isFromThisPresenter(AddBerthPresenter.class)) {
                    // Asks again with the same RxPermissions, so this repeats for as long as
                    // replies come back with code 5.
                    presenter.requestPermissions(Message.obtain(this, AddBerthPresenter.class), rxPermissions);
                }
                break;
            case 6://拒绝并且勾选了不再询问
                if (message.isFromThisPresenter(AddBerthPresenter.class)) {
                    ToastUtils.show("请您设置中权限列表授予该应用的权限");
                    // Settings.ACTION_SETTINGS opens the general system settings screen, not this
                    // app's own settings page.
                    me.jessyan.art.utils.ArtUtils.startActivity(MoveCarServiceActivity.this, new Intent(Settings.ACTION_SETTINGS));

                }
                break;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check lets this run even when presenter was never created or has already been
        // released.
        if (presenter != null) {
            presenter.onDestroy();
            this.presenter = null;
        }
        this.rxPermissions = null;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public MoveCarServicePresenter obtainPresenter() {
        // Besides returning MoveCarServicePresenter, this builds the RxPermissions instance and
        // the permission presenter that the slot clicks rely on.
        rxPermissions = new RxPermissions(this);
        presenter = new AddBerthPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
        return new MoveCarServicePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Shows uri in imageView and returns a File built from RxPhotoTool.getPathFromUri for the same
     * uri.
     */
    private File loadPhotoFile(Uri uri, ImageView imageView) {
        ImageLoader.getInstance().loadUriWithDefaults(this, uri, imageView);
        return new File(RxPhotoTool.getPathFromUri(this, uri));

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_move_car_service;
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }



    @OnClick({R.id.car_type, R.id.img_add1, R.id.img_add2, R.id.img_add3,R.id.bt_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_play:
                // The fields are checked in the order plate, location, reason, and the first empty
                // one shows its prompt and stops. For example, a filled plate with an empty
                // location never reaches the reason check.
                if (!CheckUtils.isNotEmpty(etPlate.getText().toString())){
                    ToastUtils.show("请输入车牌号码");
                    return;
                }
                if (!CheckUtils.isNotEmpty(etAddress.getText().toString())){
                    ToastUtils.show("请输入车辆位置");
                    return;
                }

                if (!CheckUtils.isNotEmpty(tvReason.getText().toString())){
                    ToastUtils.show("请输入挪车原因");
                    return;
                }
                // Once all three fields are filled, a toast is shown and the screen closes.
                Toast.makeText(this, "已上报管理员,系统审核通过后处理移车", Toast.LENGTH_SHORT).show();
                finish();
                break;
            case R.id.car_type:
                // The dialog's callback receives the chosen value and its index, and the value is
                // passed to carType.setCenterString.
                DialogUtils.showColorListDialog(getSupportFragmentManager(), (plate, index) -> {
                    carType.setCenterString(plate);
                    String code = String.valueOf(index);

                });
                break;
            case R.id.img_add1:
                // Setting cropTarget before the permission request is what later directs the
                // cropped image to imgAdd1; slots 2 and 3 below work the same way.
                cropTarget = 1;
                presenter.requestPermissions(Message.obtain(this, AddBerthPresenter.class), rxPermissions);

                break;
            case R.id.img_add2:
                cropTarget = 2;
                presenter.requestPermissions(Message.obtain(this, AddBerthPresenter.class), rxPermissions);


                break;
            case R.id.img_add3:
                cropTarget = 3;

                presenter.requestPermissions(Message.obtain(this, AddBerthPresenter.class), rxPermissions);
                break;
        }
    }
}
