/*
 * Fills the form from the stored userCode, then asks the presenter for any record on file; replies
 * come back through handleMessage, keyed by what. Tapping a photo sets front, asks for
 * permissions, and on success opens the picker. onActivityResult then crops the chosen picture,
 * compresses it off the main thread under a generated name, and uploads it. The front flag is
 * shared between the tap and these later callbacks. Submit checks each field in turn before
 * handing the values to the presenter.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.AuthenticationDto;
import com.welrania.qt.mvp.presenter.AuthenticationPresenter;
import com.welrania.qt.mvp.presenter.CarAuthenticationPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ImageLoader;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.RxPhotoTool;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.qt.mvp.ui.widget.luban.Luban;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.Date;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;

/**
 * Real-name check: shows the submission on record and its state, or the form (name, sex, phone,
 * ID number and both sides of the ID card). Each photo is uploaded as soon as it is cropped and
 * compressed (replies tagged with CarAuthenticationPresenter, carrying the file and its side); the
 * submission names the files.
 */
public class AuthenticationActivity extends BaseActivity<AuthenticationPresenter> implements IView,
        CommonTitleBar.OnTitleBarListener, View.OnClickListener {

    /**
     * Indexed by the state that showAuthentication works out: 0 under review, 1 approved, 2
     * rejected.
     */
    private static final String[] STATES = {"审核中", "审核通过", "审核未通过"};

    private EditText etRealName;
    private RadioButton rbWoman;
    private EditText etTel;
    private EditText etIdNum;
    private ImageView imgFront;
    private ImageView imgSide;
    private TextView tvStatus;
    private View btnSubmit;
    private RxPermissions rxPermissions;
    /**
     * A second presenter that is never given to the base class, so onDestroy must release it by
     * hand.
     */
    private CarAuthenticationPresenter uploadPresenter;
    /**
     * Records which image the pending pick is for. It is read again in onActivityResult and in the
     * upload callback.
     */
    private boolean front;
    /**
     * Holds either a local path after an upload succeeds or the stored file name from a loaded
     * record. Submit refuses to send while either path is empty.
     */
    private String frontPath;
    private String sidePath;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_authentication;
    }

    @Override
    public AuthenticationPresenter createPresenter() {
        uploadPresenter = new CarAuthenticationPresenter(ArtUtils.obtainAppComponentFromContext(this));
        return new AuthenticationPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((CommonTitleBar) findViewById(R.id.titleBar)).setListener(this);
        etRealName = findViewById(R.id.etRealName);
        rbWoman = findViewById(R.id.rbWoman);
        etTel = findViewById(R.id.etTel);
        etIdNum = findViewById(R.id.etIdNum);
        imgFront = findViewById(R.id.imgFront);
        imgSide = findViewById(R.id.imgSide);
        tvStatus = findViewById(R.id.tvStatus);
        btnSubmit = findViewById(R.id.btnSubmit);
        imgFront.setOnClickListener(this);
        imgSide.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        rxPermissions = new RxPermissions(this);
        // Prefills the phone field with the stored userCode; a loaded record overwrites it in
        // showAuthentication.
        etTel.setText(DataHelper.getStringSF(this, "userCode"));
        mPresenter.loadAuthentication(Message.obtain(this));
    }

    @Override
    public void onClick(View v) {
        // Every click except submit comes from one of the two images.
        if (v.getId() != R.id.btnSubmit) {
            front = v.getId() == R.id.imgFront;
            // The reply is handled in handleMessage: what 4 opens the picker, 5 opens system
            // settings and 6 asks again.
            mPresenter.requestPermissions(Message.obtain(this), rxPermissions);
        } else if (!CheckUtils.isNotEmpty(etRealName.getText().toString().trim())) {
            showMessage("请输入真实姓名");
        } else if (!CheckUtils.isNotEmpty(etTel.getText().toString().trim())) {
            showMessage("请输入手机号码");
        } else if (!CheckUtils.isNotEmpty(etIdNum.getText().toString().trim())) {
            showMessage("请输入身份证号码");
        } else if (!CheckUtils.isNotEmpty(frontPath)) {
            showMessage("请上传身份证正面照片");
        } else if (!CheckUtils.isNotEmpty(sidePath)) {
            showMessage("请上传身份证反面照片");
        } else {
            // Sends sex as 2 when the woman button is checked and 1 otherwise, with all text
            // fields trimmed.
            mPresenter.submitAuthentication(Message.obtain(this), etRealName.getText().toString().trim(),
                    rbWoman.isChecked() ? 2 : 1, etTel.getText().toString().trim(),
                    etIdNum.getText().toString().trim(), frontPath, sidePath);
        }
    }

    @Override
    public void handleMessage(Message message) {
        // Upload replies are handled first and then return, so a failed upload cannot fall into
        // case 0 below and close the screen.
        if (message.isFromThisPresenter(CarAuthenticationPresenter.class)) {
            if (message.what == 1) {
                String path = (String) message.obj;
                // arg1 is 1 for the front photo; anything else counts as the back.
                if (message.arg1 == 1) {
                    frontPath = path;
                } else {
                    sidePath = path;
                }
                // Loads by bare file name, so "/a/b/03x.jpg" becomes "03x.jpg". That matches the
                // stored names that showAuthentication loads.
                ImageLoader.getInstance().loadUrl(this, new File(path).getName(), message.arg1 == 1 ? imgFront : imgSide);
                showMessage("图片上传成功");
            } else {
                showMessage("图片上传失败");
            }
            return;
        }
        switch (message.what) {
            case 0:
                showMessage("提交成功,请等待审核");
                finish();
                break;
            case 3:
                showAuthentication((AuthenticationDto) message.obj);
                break;
            case 4:
                RxPhotoTool.toSelectImage(this);
                break;
            case 5:
                ArtUtils.startActivity(this, new Intent(Settings.ACTION_SETTINGS));
                break;
            case 6:
                mPresenter.requestPermissions(Message.obtain(this), rxPermissions);
                break;
            default:
                break;
        }
    }

    private void showAuthentication(AuthenticationDto dto) {
        etRealName.setText(dto.getRealName());
        rbWoman.setChecked("2".equals(dto.getSex()));
        etTel.setText(dto.getTel());
        etIdNum.setText(dto.getIdNum());
        frontPath = dto.getFrontPic();
        sidePath = dto.getSidePic();
        ImageLoader.getInstance().loadUrl(this, frontPath, imgFront);
        ImageLoader.getInstance().loadUrl(this, sidePath, imgSide);
        // Maps status "1" to 1 and "2" to 2. Anything else, null included, maps to 0.
        int state = "1".equals(dto.getAuthenticationStatus()) ? 1 : "2".equals(dto.getAuthenticationStatus()) ? 2 : 0;
        tvStatus.setText(STATES[state]);
        tvStatus.setVisibility(View.VISIBLE);
        // Submit is shown only for a rejected record, so a record under review or approved cannot
        // be resent from here.
        btnSubmit.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop is ignored, and front keeps its value for the next attempt.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Step one: the picker result. Only the first chosen image is cropped; an empty list does
        // nothing.
        if (requestCode == RxPhotoTool.SELECT_IMAGE) {
            List<Uri> uris = Matisse.obtainResult(data);
            if (CheckUtils.isListNotEmpty(uris)) {
                RxPhotoTool.initUCrop(this, uris.get(0));
            }
        } else if (requestCode == UCrop.REQUEST_CROP && UCrop.getOutput(data) != null) {
            String path = RxPhotoTool.getPathFromUri(this, UCrop.getOutput(data));
            // Builds the name "03", then twelve time digits, then "21" for front or "22" for back,
            // then userCode. A front photo for userCode U becomes 03 + twelve digits + 21 + U.
            String name = "03" + RxPhotoTool.fromDateToFormatString(new Date(), "yyMMddHHmmss") + (front ? "21" : "22")
                    + DataHelper.getStringSF(this, "userCode");
            // Compresses on the io scheduler and continues on the main thread; the subscription is
            // registered through addDisposable.
            addDisposable(Observable.fromCallable(() -> Luban.with(this).load(path).setImgName(name).get(path))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(file -> {
                        // Tags the message with CarAuthenticationPresenter so that handleMessage
                        // routes the reply to the upload branch, carrying the path in obj and the
                        // side in arg1.
                        Message msg = Message.obtain(this, CarAuthenticationPresenter.class);
                        msg.obj = file.getAbsolutePath();
                        msg.arg1 = front ? 1 : 0;
                        uploadPresenter.uploadUserPic(msg, file.getAbsolutePath());
                    }, e -> showMessage("图片处理失败")));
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

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Only the left title-bar button is handled, and it closes the screen.
        if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the extra upload presenter, which the base class does not know about.
        uploadPresenter.onDestroy();
    }
}
