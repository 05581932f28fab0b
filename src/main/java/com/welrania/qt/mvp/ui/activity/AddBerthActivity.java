/*
 * First screen for adding a parking berth. It collects the lot name, map location, detailed
 * address, berth number, contact phone, lot type and a photo, then moves on to AddBerth2Activity.
 * Tapping the photo asks the presenter for permissions; the answer arrives in handleMessage(Message),
 * where code 4 opens the camera, and the picture then passes through cropping in onActivityResult before
 * imageUri and imgAdd are updated. The map location comes back from MapSelectPointActivity under
 * request code 100, and the type comes from a two-entry dialog. The permissions object is built in
 * createPresenter, used by every permission request and released in onDestroy.
 */
package com.welrania.qt.mvp.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.AddBerthPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ImageLoader;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.RxPhotoTool;
import com.welrania.qt.mvp.ui.widget.map.LocationBean;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

public class AddBerthActivity extends BaseActivity<AddBerthPresenter> implements IView, CommonTitleBar.OnTitleBarListener {


    private RxPermissions permissions;
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.img_type)
    ImageView imgType;
    @BindView(R.id.img_map)
    ImageView imgMap;
    @BindView(R.id.lly_phone)
    LinearLayout llyPhone;
    @BindView(R.id.et_photo)
    EditText etPhoto;
    @BindView(R.id.superButton)
    SuperButton superButton;
    @BindView(R.id.temp_names)
    RelativeLayout tempNames;
    @BindView(R.id.lly_type)
    RelativeLayout llyType;
    /**
     * Holds the photo to submit. initView sets it to a bundled drawable's URI, and a successful
     * crop replaces it.
     */
    private Uri imageUri;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.et_bearth_num)
    EditText etBearthNum;
    @BindView(R.id.et_location)
    EditText etLocation;
    @BindView(R.id.et_address)
    TextView etAddress;
    @BindView(R.id.et_address_detail)
    EditText etAddressDetail;
    @BindView(R.id.et_type)
    TextView etType;
    /**
     * Index of the chosen type: 0 for "地面", 1 for "停车场". It also preselects that entry when the
     * dialog opens again.
     */
    private int selectedTypeIndex;

    private void submitBerth() {
        // Fields are checked in on-screen order, and the first empty one ends the attempt with a
        // toast.
        if(!CheckUtils.isNotEmpty(etLocation.getText().toString())){
            ToastUtils.show("请填写停车场名称");
            return;
        }

        if(!CheckUtils.isNotEmpty(etAddress.getText().toString())){
            ToastUtils.show("请选择地图位置");
            return;
        }
        if(!CheckUtils.isNotEmpty(etAddressDetail.getText().toString())){
            ToastUtils.show("请输入详细地址");
            return;
        }
        if(!CheckUtils.isNotEmpty(etBearthNum.getText().toString())){
            ToastUtils.show("请输入泊位号");
            return;
        }
        if(!CheckUtils.isNotEmpty(etPhoto.getText().toString())){
            ToastUtils.show("请输入联系电话");
            return;
        }
        if (imageUri == null || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(imageUri.getScheme())) {
            ToastUtils.show("请上传照片");
            return;
        }
        // The Intent for AddBerth2Activity carries no extras, so nothing entered on this screen
        // reaches the next one through it.
        ArtUtils.startActivity(this, new Intent(this, AddBerth2Activity.class));
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_add_berth;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setListener(this);
        final Resources resources = getResources();
        String uriStr = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                resources.getResourcePackageName(R.drawable.img_car_empty)
                + "/" + resources.getResourceTypeName(R.drawable.img_car_empty) + "/"
                + resources.getResourceEntryName(R.drawable.img_car_empty);
        imageUri = Uri.parse(uriStr);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 5001 and 5002 start cropping of the camera or gallery picture. Only
        // UCrop.REQUEST_CROP with RESULT_OK replaces imageUri, so a cancelled crop keeps the
        // previous photo.
        switch (requestCode) {
            //从相册选择
            case 5002:
                if (resultCode == Activity.RESULT_OK) {//返回成功
                    RxPhotoTool.initUCrop(this, data.getData());
                }
                break;
            //打开相机
            case 5001:
                if (resultCode == Activity.RESULT_OK) {//返回成功
                    RxPhotoTool.initUCrop(this, RxPhotoTool.imageUriFromCamera);
                }
                break;
            //图片裁剪
            case 5003:
                // Case 5003 only shows RxPhotoTool.cropImageUri in imgAdd and leaves imageUri
                // unchanged.
                ImageLoader.getInstance().loadUriWithDefaults(this,RxPhotoTool.cropImageUri,imgAdd);
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    imageUri = UCrop.getOutput(data);
                    loadImageFile(imageUri, imgAdd);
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
        // super runs after the switch. The map result is handled afterwards because code 100
        // matches none of the cases above.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            // The map picker is expected to put a LocationBean under the key "LocationBean"; only
            // its title is shown, in etAddress.
            LocationBean locationBean = (LocationBean) data.getSerializableExtra("LocationBean");
            etAddress.setText(locationBean.getTitle());

        }
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        switch (action) {
            case 2:
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.permissions = null;
    }

    @Override
    public AddBerthPresenter createPresenter() {
        // Created here, before any click can reach onViewClicked, so requestPermissions always
        // receives a built RxPermissions while the screen is alive.
        permissions = new RxPermissions(this);
        return new AddBerthPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    @OnClick({R.id.img_add,  R.id.superButton, R.id.temp_names, R.id.lly_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_add:
                // Asks the presenter for permissions with Message.obtain(this). The outcome comes
                // back as a code in handleMessage(Message), not as a return value.
                presenter.requestPermissions(Message.obtain(this), permissions);
                break;
            case R.id.superButton:
                submitBerth();
                break;
            case R.id.temp_names:
                Intent intent = new Intent(this, MapSelectPointActivity.class);
                // Request code 100 ties the map picker's result to the branch at the end of
                // onActivityResult.
                startActivityForResult(intent, 100);
                break;
            case R.id.lly_type:
                showTypeDialog(new String[]{"地面", "停车场"});
                break;
            default:
                break;
        }
    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void handleMessage(Message message) {
        // Code 5 asks again, so each plain denial brings the prompt back. Code 6, per its comment,
        // means the permission was denied with do-not-ask-again, so the user is sent to the system
        // settings instead.
        switch (message.what) {
            case 4:
                RxPhotoTool.openCameraImage(this);
                break;
            case 6:   //权限被拒绝并且选择了不再询问,需要手动打开权限设置页
                ToastUtils.show("请您设置中权限列表授予该应用的权限");
                ArtUtils.startActivity(this, new Intent(Settings.ACTION_SETTINGS));
                break;
            case 5:
                presenter.requestPermissions(Message.obtain(this), permissions);
                break;
            default:
                break;
        }
    }

    private File loadImageFile(Uri uri, ImageView imageView) {
        ImageLoader.getInstance().loadUriWithDefaults(this, uri, imageView);
        // Besides showing the image, this resolves the URI to a file path through
        // RxPhotoTool.getPathFromUri. The caller ignores the returned File.
        return new File(RxPhotoTool.getPathFromUri(this, uri));
    }

    private void showTypeDialog(final String[] data) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                etType.setText(data[i]);
                // Only indexes 0 and 1 are stored. With the two-entry array passed from
                // onViewClicked, no other index can occur.
                if(i==0){
                    selectedTypeIndex = 0;
                }else if (i==1){
                    selectedTypeIndex = 1;
                }
                dialogInterface.dismiss();
            }
        };
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        // selectedTypeIndex starts at 0, so the first entry is preselected before the user has
        // chosen anything.
        dialogBuilder.setSingleChoiceItems(data, selectedTypeIndex, listener);
        dialogBuilder.create().show();

    }
}
