/*
 * Shows a vehicle's binding details, lets the user edit the plate, owner name, frame number and
 * two photos, and submits them through CarAuthenticationPresenter. initData fills the form from a
 * MebVehicleDto passed in the intent, then locks or unlocks it by approval status. Tapping a photo
 * sets isDrivingLicense and asks the presenter for permissions; the presenter's reply in
 * handleMessage opens the picker. onActivityResult then sends the picked image to the cropper, and
 * compressAndUpload compresses the cropped file off the main thread and uploads it. The plate is
 * typed in InputCarInfoDialog, which reports back through ActivityHandler, and a success reply
 * with what 0 closes the screen.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.MebVehicleDto;
import com.welrania.qt.mvp.presenter.CarAuthenticationPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ImageLoader;
import com.welrania.qt.mvp.ui.utils.PlateColors;
import com.welrania.qt.mvp.ui.utils.StringUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.InputCarInfoDialog;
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
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.DeviceUtils;
import me.jessyan.art.utils.LogUtils;

public class CarBindDetailActivity extends BaseActivity<CarAuthenticationPresenter> implements IView,
        CommonTitleBar.OnTitleBarListener {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;

    /**
     * true：行驶证照片，false：车辆全景照片
     */
    private boolean isDrivingLicense = true;

    /**
     * Last picker result; only its first entry is ever cropped.
     */
    private List<Uri> selectedUris;
    /**
     * Output of the most recent crop, read as soon as the cropper returns and turned into a file
     * path.
     */
    private Uri cropOutputUri;

    /**
     * Driving-license photo path sent on submit. It starts as the server value from the intent and
     * is replaced by the compressed local file's absolute path after a new pick; validateInput
     * requires it to be non-empty.
     */
    private String drivingLicensePath = "";
    /**
     * Panorama photo path sent on submit, filled the same way as drivingLicensePath and also
     * required by validateInput.
     */
    private String panoramaPath = "";
    /**
     * Paths of the cropped images before compression; they are passed to compressAndUpload and
     * otherwise only logged.
     */
    private String cropDrivingLicensePath = "";
    private String cropPanoramaPath = "";

    @BindView(R.id.nextIcon)
    ImageView nextIcon;
    @BindView(R.id.plateColor)
    TextView plateColor;
    @BindView(R.id.plateColorLayout)
    RelativeLayout plateColorLayout;
    @BindView(R.id.czTxt)
    TextView czTxt;
    @BindView(R.id.nextIcon1)
    ImageView nextIcon1;
    @BindView(R.id.carOwner)
    EditText carOwner;
    @BindView(R.id.cjhTxt)
    TextView cjhTxt;
    @BindView(R.id.nextIcon3)
    ImageView nextIcon3;
    @BindView(R.id.frameNumber)
    EditText frameNumber;

    @BindView(R.id.drivingLicensePic)
    ImageView drivingLicensePic;
    @BindView(R.id.userCarPicture)
    ImageView userCarPicture;

    @BindView(R.id.llyTop)
    ScrollView llyTop;

    /**
     * 审核不通过原因
     */
    @BindView(R.id.resultCheck)
    TextView resultCheck;

    @BindView(R.id.btSure)
    SuperButton btSure;

    @BindView(R.id.lly_bottom)
    LinearLayout llyBottom;

    //车牌号
    @BindView(R.id.plate)
    TextView plate;

    @BindView(R.id.plateLayout)
    RelativeLayout plateLayout;
    //从上个页面获取到的数据
    private MebVehicleDto vehicleDto;

    //车牌号输入Dialog
    private InputCarInfoDialog carInfoDialog;

    /**
     * Created in createPresenter together with the presenter and handed to it on every permission
     * request.
     */
    private RxPermissions permissions;

    /**
     * Taken from the application context in createPresenter and used to build the presenter.
     */
    private AppComponent appComponent;

    /**
     * Opens image selection only when DeviceUtils.hasCamera(this) returns true; otherwise a toast asks
     * the user to make sure a camera app is installed.
     */
    private void checkCameraAndSelectImage() {

        if (DeviceUtils.hasCamera(this)) {
            RxPhotoTool.toSelectImage(this);
        } else {
            ArtUtils.makeText(this, "请确认您安装了相机应用");
        }
    }

    /**
     * Handles results from the picker and the cropper in turn. Only RESULT_OK results are
     * dispatched by request code. A result code equal to UCrop.RESULT_ERROR shows the crop-failure
     * toast instead, and any other code, such as a cancel, is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //选择需要裁剪的图片结果
                case 23:
                    // Picker result: only a non-null first URI goes to RxPhotoTool.initUCrop,
                    // whose result comes back here under UCrop.REQUEST_CROP. An empty list or a
                    // null first entry is only logged.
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
                //裁剪后的照片url
                case UCrop.REQUEST_CROP:
                    cropOutputUri = UCrop.getOutput(data);
                    if (cropOutputUri != null) {
                        // isDrivingLicense was set by the tap that started this pick, so it
                        // decides which photo slot this crop fills.
                        if (isDrivingLicense) {
                            cropDrivingLicensePath = RxPhotoTool.getPathFromUri(this, cropOutputUri);
                            LogUtils.debugInfo("Matisse1", "UCrop-url: ------01------>" + (cropDrivingLicensePath != null ? cropDrivingLicensePath : "路径为空"));
                            // The upload name joins "02", the current time as a 12-digit
                            // yyMMddHHmmss string, the marker "11" here ("12" for the panorama)
                            // and the userCode stored in shared preferences; with userCode U1 it
                            // reads "02", then twelve digits, then "11U1".
                            String imgName = "02" + RxPhotoTool.fromDateToFormatString(new Date(), "yyMMddHHmmss")
                                    + "11" + DataHelper.getStringSF(this, "userCode");
                            // Passing true makes the compressed result replace drivingLicensePath
                            // rather than panoramaPath.
                            compressAndUpload(imgName, cropDrivingLicensePath,true);
                        } else {
                            cropPanoramaPath = RxPhotoTool.getPathFromUri(this, cropOutputUri);
                            LogUtils.debugInfo("Matisse1", "UCrop-url: -----01------->" + (cropPanoramaPath != null ? cropPanoramaPath : "路径为空"));
                            String imgName = "02" + RxPhotoTool.fromDateToFormatString(new Date(), "yyMMddHHmmss")
                                    + "12" + DataHelper.getStringSF(this, "userCode");
                            // Passing false routes the compressed file into panoramaPath.
                            compressAndUpload(imgName, cropPanoramaPath,false);
                        }
                    } else {
                        LogUtils.debugInfo("Matisse", "UCrop-uri: ------------>null");
                    }
                    break;
                case UCrop.RESULT_ERROR:
                    UCrop.getError(data);
                    ToastUtils.show("图片裁剪异常,请重新选择");
                    break;
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // Reached when the cropper's error code arrives as the result code itself rather than
            // as a request code.
            UCrop.getError(data);
            ToastUtils.show("图片裁剪异常,请重新选择");
        }
    }

    /**
     * Title bar callback; only action 2 is handled, and it closes the screen.
     */
    @Override
    public void onClicked(View view, int action, String title) {
        switch (action) {
            case 2:
                finish();
                break;
        }
    }

    /**
     * One click handler for the four views whose listeners CarBindDetailActivity_ViewBinding
     * attaches.
     */
    @OnClick({R.id.plateLayout,R.id.drivingLicensePic, R.id.userCarPicture,R.id.btSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.plateLayout:
                carInfoDialog.show();
                break;
            case R.id.drivingLicensePic:
                // The flag must be set before the permission request, because the crop result that
                // arrives much later reads it to choose the photo slot.
                isDrivingLicense = true;
                mPresenter.requestPermissions(Message.obtain(this), permissions);
                break;
            case R.id.userCarPicture:
                isDrivingLicense = false;
                mPresenter.requestPermissions(Message.obtain(this), permissions);
                break;
            case R.id.btSure:
                // validateInput returns true on failure and has already shown a toast, so the
                // submit is skipped.
                if (validateInput(plate.getText().toString())) {
                    return;
                }
                // The plate colour comes from the intent's vehicleDto, not from the plateColor
                // text. The two photo paths are whatever the intent or the last compression left
                // in them.
                mPresenter.submitVehicleApproval(Message.obtain(this), plate.getText().toString(),vehicleDto.getPlateColor(),
                        carOwner.getText().toString(), frameNumber.getText().toString(),drivingLicensePath,panoramaPath);
                break;
        }
    }

    /**
     * 输入信息校验
     *
     * @return 校验不通过时返回true
     */
    private boolean validateInput(String carLicense) {

        // Checks run in this order and stop at the first failure, each with its own toast.
        if (StringUtils.isEmpty(carLicense)) {
            ToastUtils.show("车牌号不能为空");
            return true;
        }

        // Exactly seven characters: one character in the range U+4E00 to U+9FA5, one Latin letter,
        // then five letters, digits or underscores. So 京A12345 passes, 京A1234 fails at six
        // characters, and A123456 fails for lacking the leading character.
        String regex = "^[\u4E00-\u9FA5]{1}[a-zA-Z]{1}[a-zA-Z_0-9]{5}$";//车牌号验证
        Pattern pattern = Pattern.compile(regex);
        if (!pattern.matcher(carLicense).matches()) {
            ToastUtils.show("请填写正确的车牌号");
            return true;
        }

        if (StringUtils.isEmpty(carOwner.getText().toString())) {
            ToastUtils.show("请填写车主姓名");
            return true;
        }

        String str = frameNumber.getText().toString();

        if (StringUtils.isEmpty(str)) {
            ToastUtils.show("请填写车架号");
            return true;
        }

        // The frame number must be exactly six letters or digits: AB1234 passes, while AB123 and
        // AB12345 fail.
        if (!Pattern.compile("^[a-zA-Z0-9]{6}$").matcher(str).matches()) {
            ToastUtils.show("请填写正确的车架号");
            return true;
        }

        if (!CheckUtils.isNotEmpty(carOwner.getText().toString())) {
            ToastUtils.show("请输入车主姓名");
            return true;
        }

        if (!CheckUtils.isNotEmpty(frameNumber.getText().toString())) {
            ToastUtils.show("请输入车架号");
            return true;
        }

        // Photo paths are filled only from the intent or by a finished compression, so a form with
        // no photo in a slot stops here.
        if (!CheckUtils.isNotEmpty(drivingLicensePath)) {
            ToastUtils.show("请选择行驶证照片");
            return true;
        }

        if (!CheckUtils.isNotEmpty(panoramaPath)) {
            ToastUtils.show("请选择车辆全景照片");
            return true;
        }

        return false;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_bing_car_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        //初始化车牌号输入弹窗
        carInfoDialog = new InputCarInfoDialog(new ActivityHandler(this), this, "");
        carInfoDialog.builder();

        if (getIntent() != null) {
            // The extra may be absent, leaving vehicleDto null; all the filling below is then
            // skipped and the form starts empty.
            vehicleDto = (MebVehicleDto) getIntent().getSerializableExtra("MebVehicleDto");
        }

        if (CheckUtils.isNotNull(vehicleDto)) {

            if (CheckUtils.isNotEmpty(vehicleDto.getPlate())) {
                LogUtils.debugInfo(vehicleDto.getPlate());
                char[] licenseChars = vehicleDto.getPlate().toCharArray();
                plate.setText(vehicleDto.getPlate());
            }

            if (CheckUtils.isNotEmpty(vehicleDto.getOwenerName())) {
                carOwner.setText(vehicleDto.getOwenerName());
            }

            if (CheckUtils.isNotEmpty(vehicleDto.getVehNo())) {
                frameNumber.setText(vehicleDto.getVehNo());
            }

            // The colour is shown as a name and cannot be edited here; submit sends the code from
            // vehicleDto.
            plateColor.setText(PlateColors.colorCodeToName(vehicleDto.getPlateColor()));
            // Existing server photos count as already chosen, so validateInput passes without a
            // new pick.
            drivingLicensePath = vehicleDto.getDrivingLic();
            panoramaPath = vehicleDto.getPanorama();
            ImageLoader.getInstance().loadUrl(this,vehicleDto.getDrivingLic(),drivingLicensePic);
            ImageLoader.getInstance().loadUrl(this,vehicleDto.getPanorama(),userCarPicture);

            //状态为1或2时，信息都不可以编辑了
            if ("1".equals(vehicleDto.getApprovalStatus())||"2".equals(vehicleDto.getApprovalStatus())){
                // Status 1 or 2 disables every input and both photo taps and hides the bottom bar.
                // The return skips the reason handling below.
                plateLayout.setEnabled(false);
                carOwner.setEnabled(false);
                frameNumber.setEnabled(false);
                plateColorLayout.setEnabled(false);
                drivingLicensePic.setEnabled(false);
                userCarPicture.setEnabled(false);
                //隐藏底部
                llyBottom.setVisibility(View.GONE);
                return;
            }
            //是否显示不通过原因以及底部
            if ("0".equals(vehicleDto.getApprovalStatus())||"3".equals(vehicleDto.getApprovalStatus())){
                // Status 0 or 3 shows the rejection reason line, with nothing after the label when
                // no reason is given.
                if (CheckUtils.isNotEmpty(vehicleDto.getReason())) {
                    resultCheck.setText("未通过原因: " + vehicleDto.getReason());
                } else {
                    resultCheck.setText("未通过原因: ");
                }
                //显示底部
                llyBottom.setVisibility(View.VISIBLE);
                return;
            }

            // Any other status, including a null one, hides the bottom bar but leaves the inputs
            // editable.
            llyBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public CarAuthenticationPresenter createPresenter() {
        // Also creates the RxPermissions instance that the click handler and handleMessage pass to
        // the presenter.
        appComponent = ArtUtils.obtainAppComponentFromContext(this);
        permissions = new RxPermissions(this);
        return new CarAuthenticationPresenter(appComponent);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void handleMessage(Message message) {
        // Dispatches on the what code set by the presenter; codes not listed here are ignored.
        switch (message.what) {
            //打开系统设置
            case 6:
                ArtUtils.startActivity(this, new Intent(Settings.ACTION_SETTINGS));
                break;
            //申请权限
            case 5:
                mPresenter.requestPermissions(Message.obtain(this), permissions);
                break;
            //选择图片
            case 4:
                // Reached once permissions are granted; the pick then continues in
                // onActivityResult.
                checkCameraAndSelectImage();
                break;
            //绑定失败
            case 100:
                ToastUtils.show("车辆绑定失败");
                break;
            //绑定成功
            case 0:
                finish();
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

    /**
     * 压缩和上传图片
     *
     * @param fileName         压缩后图片的名称
     * @param filePath         需要压缩的图片路径
     * @param isDrivingLicense 是否为行驶证照片
     */
    private void compressAndUpload(final String fileName, final String filePath,final boolean isDrivingLicense) {
        // Compresses the cropped file with Luban under the given name on an io thread. It then
        // stores the compressed file's absolute path on the main thread, in the slot chosen by the
        // parameter, and asks the presenter to upload it. The parameter shadows the field, so a
        // later tap on the other photo cannot change where this result goes.
        String imgName = fileName;
        if (filePath == null) {
            ToastUtils.show("图片裁剪异常,请重新选择");
            return;
        }
        // observeOn(io) placed before map moves the compression off the main thread, even though
        // just emits on the caller's thread.
        addDisposable(Flowable.just(filePath)
                .observeOn(Schedulers.io())
                .map(new Function<String, File>() {
                    @Override
                    public File apply(@NonNull String path) throws Exception {
                        return Luban.with(CarBindDetailActivity.this)
                                .load(path)
                                .setImgName(imgName)
                                .get(path);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(@NonNull File file) throws Exception {
                        LogUtils.debugInfo("**压缩后图片------->" + file.getAbsolutePath());
                        LogUtils.debugInfo("**压缩后图片------->" + file.getName());
                        // The path is stored before the upload call, so a later submit sends the
                        // local compressed path.
                        if (isDrivingLicense){
                            drivingLicensePath = file.getAbsolutePath();
                            mPresenter.uploadUserPic(Message.obtain(CarBindDetailActivity.this),drivingLicensePath);
                        }else{
                            panoramaPath = file.getAbsolutePath();
                            mPresenter.uploadUserPic(Message.obtain(CarBindDetailActivity.this),panoramaPath);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LogUtils.debugInfo("**压缩图片失败------->" + throwable.getMessage());
                    }
                }));
    }

    /**
     * Receives the plate typed in InputCarInfoDialog. Holding the activity through a WeakReference
     * means a pending message does not keep a finished activity alive.
     */
    private static class ActivityHandler extends Handler {

        WeakReference activityRef;

        public ActivityHandler(CarBindDetailActivity activity) {
            super();
            activityRef = new WeakReference(activity);
        }

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            //车牌号输入弹窗返回的车牌号
            if (msg.what == 1200016) {
                // Only what 1200016 is used. The activity is looked up on each message and skipped
                // once collected, and an empty plate leaves the current text unchanged.
                if (null != activityRef) {
                    CarBindDetailActivity activity = (CarBindDetailActivity) activityRef.get();
                    if (null != activity) {
                        String licenseNumber = (String) msg.obj;
                        LogUtils.debugInfo("选择的车牌号:" + licenseNumber);
                        if (CheckUtils.isNotEmpty(licenseNumber)) {
                            activity.plate.setText(licenseNumber);
                        }
                    }
                }
            }

        }
    }
}
