/*
 * Edits the signed-in user's profile by sending each change through a presenter message that comes
 * back into handleMessage, where the what code selects the outcome. The activity owns two
 * presenters: the one createPresenter returns, and an upload presenter it creates there and
 * releases itself in onDestroy. The avatar path is a chain. A tap asks for permission, code 4
 * opens the picker, and onActivityResult crops the chosen image and then compresses it off the
 * main thread. The upload presenter sends the file, and its success starts the avatar update,
 * whose success (code 2) saves and broadcasts the new picture. The chosen sex is kept in a field
 * between the dialog and the reply.
 */
package com.welrania.qt.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.allen.library.SuperTextView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.EventMsg;
import com.welrania.qt.mvp.model.entity.MineDto;
import com.welrania.qt.mvp.presenter.CarAuthenticationPresenter;
import com.welrania.qt.mvp.presenter.UserInfoPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ImageLoader;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CircleImageView;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.RxPhotoTool;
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

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * My profile: the avatar (picked, cropped, compressed, uploaded, then saved with member/change and
 * posted on "HEAD"), the nickname (edited in EditUserInfoActivity, which posts "NAME") and the sex.
 * Upload replies come tagged with CarAuthenticationPresenter, as their codes overlap updateSex's.
 */
public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements IView,
        CommonTitleBar.OnTitleBarListener, View.OnClickListener {

    /**
     * Display labels indexed by the stored sex code minus one: "1" maps to index 0 and "2" to
     * index 1.
     */
    private static final String[] SEXES = {"男", "女"};

    private CircleImageView imgHead;
    private SuperTextView tvNickName;
    private SuperTextView tvSex;
    private RxPermissions rxPermissions;
    /**
     * Created in createPresenter and released in onDestroy; its replies are told apart from
     * mPresenter's by the presenter class the message is tagged with.
     */
    private CarAuthenticationPresenter uploadPresenter;
    /**
     * Sex code "1" or "2", loaded in initData or set by the dialog; case 1 of handleMessage saves
     * and shows it, so it must still hold the choice when the reply arrives.
     */
    private String sex;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_user_info;
    }

    @Override
    public UserInfoPresenter createPresenter() {
        uploadPresenter = new CarAuthenticationPresenter(ArtUtils.obtainAppComponentFromContext(this));
        return new UserInfoPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((CommonTitleBar) findViewById(R.id.titleBar)).setListener(this);
        imgHead = findViewById(R.id.imgHead);
        tvNickName = findViewById(R.id.tvNickName);
        tvSex = findViewById(R.id.tvSex);
        findViewById(R.id.rlyHead).setOnClickListener(this);
        tvNickName.setOnClickListener(this);
        tvSex.setOnClickListener(this);
        rxPermissions = new RxPermissions(this);
        MineDto mineDto = (MineDto) getIntent().getSerializableExtra("mineDto");
        // The saved picture name is the fallback; a mineDto extra, when present, supplies the
        // picture and the phone number instead.
        String userPic = DataHelper.getStringSF(this, "userPic");
        if (mineDto != null) {
            userPic = mineDto.getUserPic();
            ((SuperTextView) findViewById(R.id.tvPhone)).setRightString(mineDto.getUserCode());
        }
        ImageLoader.getInstance().loadImage(this, userPic, imgHead);
        tvNickName.setRightString(DataHelper.getStringSF(this, "nickName"));
        sex = DataHelper.getStringSF(this, "sex");
        // Any stored value other than "1" or "2", including none at all, shows an empty label.
        tvSex.setRightString("1".equals(sex) ? SEXES[0] : "2".equals(sex) ? SEXES[1] : "");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rlyHead) {
            mPresenter.requestPermission(Message.obtain(this), rxPermissions);
        } else if (v.getId() == R.id.tvNickName) {
            ArtUtils.startActivity(this, new Intent(this, EditUserInfoActivity.class)
                    .putExtra("name", tvNickName.getRightString()));
        } else {
            // which is 0 for the first label and 1 for the second, so adding one gives "1" or "2";
            // the field is set before the request so that case 1 can save it.
            new AlertDialog.Builder(this).setItems(SEXES, (dialog, which) -> {
                sex = String.valueOf(which + 1);
                mPresenter.updateSex(Message.obtain(this), sex);
            }).show();
        }
    }

    @Override
    public void handleMessage(Message message) {
        // Upload replies are checked first because their what codes overlap the switch below; an
        // upload success (1) would otherwise be read as a sex update.
        if (message.isFromThisPresenter(CarAuthenticationPresenter.class)) {
            // On success, obj holds the compressed file's absolute path that onActivityResult set;
            // it is copied into the new message so that case 2 can read it back.
            if (message.what == 1) {
                Message update = Message.obtain(this);
                update.obj = message.obj;
                mPresenter.updateAvatar(update, (String) message.obj);
            } else {
                showMessage("头像上传失败");
            }
            return;
        }
        switch (message.what) {
            case 1:
                DataHelper.setStringSF(this, "sex", sex);
                // For sex "2" this shows SEXES[1].
                tvSex.setRightString(SEXES[Integer.parseInt(sex) - 1]);
                showMessage("性别设置成功");
                break;
            case 2:
                // Only the file name is saved and shown: a path ending in /pics/x.jpg keeps just
                // x.jpg.
                String userPic = new File((String) message.obj).getName();
                DataHelper.setStringSF(this, "userPic", userPic);
                ImageLoader.getInstance().loadImage(this, userPic, imgHead);
                EventMsg msg = new EventMsg("HEAD");
                msg.setHeadUri(userPic);
                // Subscribers to the HEAD tag receive the new picture name.
                EventBus.getDefault().post(msg, "HEAD");
                showMessage("头像设置成功");
                break;
            // Codes 4, 5 and 6 are the outcomes of the permission request: 4 opens the picker, 5
            // asks again and 6 opens the system settings.
            case 4:
                RxPhotoTool.toSelectImage(this);
                break;
            case 5:
                mPresenter.requestPermission(Message.obtain(this), rxPermissions);
                break;
            case 6:
                ArtUtils.startActivity(this, new Intent(Settings.ACTION_SETTINGS));
                break;
            // The sex label keeps its old text here, though the sex field already holds the
            // rejected choice.
            case 100:
                showMessage("设置失败");
                break;
            default:
                break;
        }
    }

    @Subscriber(tag = "NAME")
    private void updateNickName(EventMsg msg) {
        // Saved so that initData shows the new nickname the next time the screen opens.
        DataHelper.setStringSF(this, "nickName", msg.getMessage());
        tvNickName.setRightString(msg.getMessage());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop ends the avatar chain here.
        if (resultCode != RESULT_OK) {
            return;
        }
        // First step: crop the first picked image; an empty pick does nothing.
        if (requestCode == RxPhotoTool.SELECT_IMAGE) {
            List<Uri> uris = Matisse.obtainResult(data);
            if (CheckUtils.isListNotEmpty(uris)) {
                RxPhotoTool.initUCrop(this, uris.get(0));
            }
        } else if (requestCode == UCrop.REQUEST_CROP && UCrop.getOutput(data) != null) {
            String path = RxPhotoTool.getPathFromUri(this, UCrop.getOutput(data));
            // The name is "01", then twelve timestamp digits (yyMMddHHmmss), then the saved user
            // code.
            String name = "01" + RxPhotoTool.fromDateToFormatString(new Date(), "yyMMddHHmmss") + DataHelper.getStringSF(this, "userCode");
            // Compression runs on an io thread and the upload starts back on the main thread; any
            // error while compressing shows a toast and stops the chain.
            addDisposable(Observable.fromCallable(() -> Luban.with(this).load(path).setImgName(name).get(path))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(file -> {
                        // Tagging the message with CarAuthenticationPresenter routes the reply to
                        // the upload branch of handleMessage.
                        Message msg = Message.obtain(this, CarAuthenticationPresenter.class);
                        msg.obj = file.getAbsolutePath();
                        uploadPresenter.uploadUserPic(msg, file.getAbsolutePath());
                    }, e -> showMessage("图片处理失败")));
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the extra presenter created in createPresenter.
        uploadPresenter.onDestroy();
    }
}
