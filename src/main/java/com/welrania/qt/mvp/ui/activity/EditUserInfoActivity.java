/*
 * Nickname editing screen. It fills an EditText with the "name" extra, or shows a hint when that
 * is empty. When title bar action 3 fires, it sends the edited text to
 * UserInfoPresenter.updateNickName. The reply arrives in handleMessage(Message): code 0 shows
 * success, posts the new name on the EventBus under the "NAME" tag and closes the screen; code
 * 100 shows failure and closes it.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.EventMsg;
import com.welrania.qt.mvp.presenter.UserInfoPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

import org.simple.eventbus.EventBus;

public class EditUserInfoActivity extends BaseActivity<UserInfoPresenter> implements IView,
        CommonTitleBar.OnTitleBarListener {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.edit)
    EditText edit;

    private String nickName = "";

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_edit_user_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        if (getIntent() != null) {
            // getStringExtra returns null when no "name" extra was passed, which replaces the ""
            // default, so nickName may be null at the check below.
            nickName = getIntent().getStringExtra("name");
        }
        if (CheckUtils.isNotEmpty(nickName)) {
            edit.setText(nickName);
        } else {
            edit.setHint("请输入昵称");
        }
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        switch (action) {
            case 2:
                finish();
                break;
            case 3:
                // Empty input sends nothing and gives no feedback; the screen stays open.
                if (CheckUtils.isNotEmpty(edit.getText().toString())) {
                    presenter.updateNickName(Message.obtain(this),
                            edit.getText().toString());
                }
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
    public UserInfoPresenter obtainPresenter() {
        return new UserInfoPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                showMessage("昵称设置成功");
                //发送EventBus
                EventBus.getDefault().post(new EventMsg(edit.getText().toString()), "NAME");
                finish();
                break;
            case 100:
                showMessage("昵称设置失败");
                finish();
                break;
            default:
                break;
        }
    }
}
