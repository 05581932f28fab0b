/*
 * Lets the user submit a vehicle for authentication, or appeal a plate when opened with formPager
 * 1. It shows the plate and colour, collects the owner name, the vehicle number and two photos,
 * and hands them to CarAuthenticationPresenter. Each photo goes through one chain: a tap records
 * the slot in firstPhotoSelected and asks the presenter for permissions, and handleMessage code 4
 * opens the picker through selectImage. onActivityResult then crops the picture and compresses it,
 * and compressImage stores the compressed path and starts the upload. Replies come back as codes
 * to handleMessage, and submit is only sent once both compressed paths exist.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.MebVehicleDto;
import com.welrania.qt.mvp.presenter.CarAuthenticationPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ImageLoader;
import com.welrania.qt.mvp.ui.utils.PlateColors;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.RxPhotoTool;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.qt.mvp.ui.widget.luban.Luban;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Date;
import java.util.List;

import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;

public class CarAuthenticationActivity extends BaseActivity<CarAuthenticationPresenter> implements IView, CommonTitleBar.OnTitleBarListener {
    /**
     * Which image slot the current pick, crop, compress and upload pass fills: true for the
     * licence photo (imgPhoto01, drivingLicPath), false for the panorama (imgPhoto02,
     * panoramaPath). It is read again when the crop returns, so it must not change before then.
     */
    private boolean firstPhotoSelected = true;
    /**
     * Plate text and colour name passed in by the caller. The intent extras replace these defaults
     * and are null when absent. They are only shown when formPager is 1.
     */
    private String plate = "";
    private String plateColor = "";
    //图片1本地绝对路径
    private String photo01Path = "";
    //图片2本地绝对路径
    private String photo02Path = "";
    //行驶证压缩后图片路径
    private String drivingLicPath = "";
    //全景图压缩后图片路径
    private String panoramaPath = "";

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.tv_car_num)
    SuperTextView tvCarNum;
    @BindView(R.id.tv_car_type)
    SuperTextView tvCarType;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_car_number)
    EditText etCarNumber;
    @BindView(R.id.temp_tv01)
    TextView tempTv01;
    @BindView(R.id.img_photo01)
    ImageView imgPhoto01;
    @BindView(R.id.img_photo02)
    ImageView imgPhoto02;
    @BindView(R.id.tv_sure)
    SuperButton tvSure;

    /**
     * Output of the last successful crop. compressImage captures it with its slot, and handleMessage
     * code 1 loads the captured URI into that slot once the upload reply arrives.
     */
    private Uri cropOutputUri;
    // Slot and cropped image of the latest upload started, used by handleMessage code 1.
    private boolean uploadFirstPhoto = true;
    private Uri uploadUri;
    /**
     * Caller mode from the formPager extra, 0 when missing. A value of 1 switches the title to the
     * appeal text and shows the plate values passed in.
     */
    private int formPager;
    private List<Uri> selectedUris;
    private RxPermissions rxPermissions;
    private MebVehicleDto vehicleDto;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_car_authentication;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setListener(this);
        rxPermissions = new RxPermissions(this);

        if (getIntent() != null) {
            formPager = getIntent().getIntExtra("formPager", 0);
            vehicleDto = (MebVehicleDto) getIntent().getSerializableExtra("MebVehicleDto");
            plate = getIntent().getStringExtra("plate");
            plateColor = getIntent().getStringExtra("plateColor");
        }
        if (formPager == 1) {
            titlebar.getCenterTextView().setText("车辆申诉");
            tvCarNum.setCenterString(plate);
            tvCarType.setCenterString(plateColor);
        }

        // Prefills from an existing vehicle record. Its plate values are written after the
        // formPager block, so they win over the plate extras. Each field is only set when
        // non-empty; otherwise the layout defaults stay.
        if (CheckUtils.isNotNull(vehicleDto)) {
            if (CheckUtils.isNotEmpty(vehicleDto.getPlate())) {
                tvCarNum.setCenterString(vehicleDto.getPlate());
            }
            if (CheckUtils.isNotEmpty(vehicleDto.getPlateColor())) {
                tvCarType.setCenterString(PlateColors.colorCodeToName(vehicleDto.getPlateColor()));
            }
            if (CheckUtils.isNotEmpty(vehicleDto.getOwenerName())) {
                etName.setText(vehicleDto.getOwenerName());
            }
            if (CheckUtils.isNotEmpty(vehicleDto.getVehNo())) {
                etCarNumber.setText(vehicleDto.getVehNo());
            }

            // Earlier photos are only shown from their URLs. drivingLicPath and panoramaPath stay
            // empty, so submit still requires both photos to be picked again on this screen.
            if (CheckUtils.isNotEmpty(vehicleDto.getDrivingLic())) {
                ImageLoader.getInstance().loadUrl(this, vehicleDto.getDrivingLic(), imgPhoto01);
            }

            if (CheckUtils.isNotEmpty(vehicleDto.getPanorama())) {
                ImageLoader.getInstance().loadUrl(this, vehicleDto.getPanorama(), imgPhoto02);
            }

            // An approval status of "0" locks the plate number and colour fields; any other status
            // leaves them editable.
            if (CheckUtils.isNotEmpty(vehicleDto.getApprovalStatus()) &&
                    "0".equals(vehicleDto.getApprovalStatus())) {
                tvCarNum.setEnabled(false);
                tvCarType.setEnabled(false);
            }

        }

    }

    @Override
    public CarAuthenticationPresenter createPresenter() {
        return new CarAuthenticationPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void handleMessage(Message message) {
        // Codes arrive in messages obtained for this view. 0 closes the screen, 1 reports a
        // finished upload, 4 opens the picker, 5 asks for permissions again, 6 opens the system
        // settings, 100 and 101 show failure toasts, and any other code is ignored.
        switch (message.what) {
            case 0: //返回
                finish();
                break;
            case 1:
                ToastUtils.show("图片上传成功");
                // The slot is the one recorded when the upload started. The
                // picture shown is the cropped image, not the compressed file that was uploaded.
                if (uploadFirstPhoto) {
                    ImageLoader.getInstance().loadUriWithDefaults(this, uploadUri, imgPhoto01);
                } else {
                    ImageLoader.getInstance().loadUriWithDefaults(this, uploadUri, imgPhoto02);
                }
                break;
            case 4: //选择图片
                selectImage();
                break;
            case 5:
                mPresenter.requestPermissions(Message.obtain(this), rxPermissions);
                break;
            case 6:
                //跳转到设置界面
                ArtUtils.startActivity(this, new Intent(Settings.ACTION_SETTINGS));
                break;
            case 101:
                ToastUtils.show("图片上传失败");
                break;
            case 100: //提交车辆认证信息失败
                ToastUtils.show("车辆认证失败");
                break;
            default:
                break;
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

    @OnClick({R.id.img_photo01, R.id.img_photo02, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both image taps follow the same permission path; only the slot flag differs.
            case R.id.img_photo01:
                firstPhotoSelected = true;
                mPresenter.requestPermissions(Message.obtain(this), rxPermissions);
                break;
            case R.id.img_photo02:
                firstPhotoSelected = false;
                mPresenter.requestPermissions(Message.obtain(this), rxPermissions);
                break;
            case R.id.tv_sure:

                // Checks run in order and stop at the first failure: owner name, vehicle number,
                // compressed licence photo, then compressed panorama photo. Only non-emptiness is
                // checked.
                if (!CheckUtils.isNotEmpty(etName.getText().toString())) {
                    ToastUtils.show("请输入车主姓名");
                    return;
                }

                if (!CheckUtils.isNotEmpty(etCarNumber.getText().toString())) {
                    ToastUtils.show("请输入车架号");
                    return;
                }

                // drivingLicPath is set as soon as compression finishes, before the upload reply
                // arrives. This check therefore proves that a compressed file exists, not that the
                // upload finished.
                if (!CheckUtils.isNotEmpty(drivingLicPath)) {
                    ToastUtils.show("请选择行驶证照片");
                    return;
                }

                if (!CheckUtils.isNotEmpty(panoramaPath)) {
                    ToastUtils.show("请选择车辆全景照片");
                    return;
                }

                // The colour is shown as a name, so it is turned back into its code for the
                // request. This is the reverse of the colorCodeToName call used when prefilling.
                String colorCode = PlateColors.colorNameToCode(tvCarType.getCenterString());
                mPresenter.submitVehicleApproval(Message.obtain(this), tvCarNum.getCenterString().toString(), colorCode,
                        etName.getText().toString(), etCarNumber.getText().toString(),
                        drivingLicPath, panoramaPath);

                break;
            default:
                break;
        }
    }

    /**
     * Opens the image picker only when the check on this context passes; otherwise it asks the
     * user to make sure a camera app is installed.
     */
    private void selectImage() {
        if (me.jessyan.art.utils.DeviceUtils.hasCamera(this)) {
            RxPhotoTool.toSelectImage(this);
        } else {
            ArtUtils.makeText(this, "请确认您安装了相机应用");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are routed by request code. A result code of UCrop.RESULT_ERROR
        // is handled by the else branch below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Only the first picked URI is cropped. An empty selection or a null first entry
                // is only logged, and the flow stops there.
                case 23: { //Matisse选图结果
                    selectedUris = Matisse.obtainResult(data);
                    if (CheckUtils.isListNotEmpty(selectedUris)) {
                        LogUtils.debugInfo("Matisse", "mSelected: " + selectedUris);
                        if (selectedUris.get(0) != null) {
                            RxPhotoTool.initUCrop(this, selectedUris.get(0));
                        } else {
                            LogUtils.debugInfo("Matisse", "uri: ------------>null");
                        }
                    } else {
                        LogUtils.debugInfo("Matisse", "mSelected: ------------>null");
                    }
                    break;
                }
                case UCrop.REQUEST_CROP: {
                    // A null crop output is only logged and leaves both paths unchanged. Otherwise
                    // the absolute path is resolved and compressed under a generated name: "02", a
                    // twelve-digit yyMMddHHmmss timestamp, "11" for the licence slot or "12" for
                    // the panorama slot, then the stored userCode. For example, two crops made in
                    // the same second produce names that differ only in the "11"/"12" part.
                    cropOutputUri = UCrop.getOutput(data);
                    if (cropOutputUri != null) {
                        if (firstPhotoSelected) {
                            photo01Path = RxPhotoTool.getPathFromUri(this, cropOutputUri);
                            LogUtils.debugInfo("Matisse1", "UCrop-URI-->绝对路径:" + (photo01Path != null ? photo01Path : "路径为空"));
                            compressImage("02" + RxPhotoTool.fromDateToFormatString(new Date(), "yyMMddHHmmss") + "11" +
                                            DataHelper.getStringSF(this, "userCode"),
                                    photo01Path, true);
                        } else {
                            photo02Path = RxPhotoTool.getPathFromUri(this, cropOutputUri);
                            LogUtils.debugInfo("Matisse1", "UCrop-URI-->绝对路径::" + (photo02Path != null ? photo02Path : "路径为空"));
                            compressImage("02" + RxPhotoTool.fromDateToFormatString(new Date(), "yyMMddHHmmss") + "12" +
                                            DataHelper.getStringSF(this, "userCode"),
                                    photo02Path, false);
                        }

                    } else {
                        LogUtils.debugInfo("Matisse", "UCrop-uri: ------------>null");
                    }

                    break;
                }
                case UCrop.RESULT_ERROR: {
                    UCrop.getError(data);
                    ToastUtils.show("图片裁剪异常,请重新选择");
                    break;
                }
                default:
                    break;
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);
            ToastUtils.show("图片裁剪异常,请重新选择");
        }
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        if (action == 2) {
            finish();
        }
    }

    /**
     * Compresses filePath off the main thread, then records the result and starts the upload on
     * the main thread. imgName names the compressed file. isFirstPhoto is captured per call and
     * picks which path field receives the file, so a later tap cannot redirect it.
     */
    private void compressImage(final String imgName, String filePath,
                               final boolean isFirstPhoto) {
        if (filePath == null) {
            ToastUtils.show("图片裁剪异常,请重新选择");
            return;
        }
        final Uri photoUri = cropOutputUri;

        // observeOn(Schedulers.io()) moves the Luban map onto an IO thread, because just emits on
        // the calling thread. The second observeOn brings the File back to the main thread before
        // any field or the presenter is touched.
        addDisposable(Flowable.just(filePath).observeOn(Schedulers.io()).map(new Function<String, File>() {

            @Override
            public File apply(@NonNull String path) throws Exception {
                return Luban.with(CarAuthenticationActivity.this)
                        .load(path).setImgName(imgName).get(path);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {

            @Override
            public void accept(@NonNull File file) throws Exception {
                LogUtils.debugInfo("**压缩后图片------->" + file.getAbsolutePath());
                LogUtils.debugInfo("**压缩后图片------->" + file.getName());
                if (isFirstPhoto) {
                    drivingLicPath = file.getAbsolutePath();
                } else {
                    panoramaPath = file.getAbsolutePath();
                }

                // The upload sends the compressed file, not the cropped original. Its reply comes
                // back to handleMessage as code 1 or 101.
                uploadFirstPhoto = isFirstPhoto;
                uploadUri = photoUri;
                mPresenter.uploadUserPic(Message.obtain(CarAuthenticationActivity.this), file.getAbsolutePath());
            }
        }, new Consumer<Throwable>() {

            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                ToastUtils.show("图片压缩失败,请重新选择");
            }
        }));

    }
}
