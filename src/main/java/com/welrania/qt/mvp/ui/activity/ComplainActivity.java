/*
 * Collects a complaint and sends it straight through the app's Retrofit service, since
 * obtainPresenter returns null. The complaint has a category picked from a single-choice dialog,
 * free text and a contact number. The category dialog writes problemType and complaintTypeIndex.
 * onViewClicked validates the form and calls submitComplain, which sends the request and closes
 * the screen once a response passes the check. appManager is obtained in initData and must exist
 * before any submission; onDestroy drops it.
 */
package com.welrania.qt.mvp.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.UserService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.req.ComplainInsertReq;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.PhoneUtils;
import com.welrania.qt.mvp.ui.utils.RequestUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class ComplainActivity extends BaseActivity implements CommonTitleBar.OnTitleBarListener {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.complaintClassification)
    TextView complaintClassification;
    @BindView(R.id.complaintClassificationLayout)
    RelativeLayout complaintClassificationLayout;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.contact)
    EditText contact;
    @BindView(R.id.bt_play)
    SuperButton btPlay;

    /**
     * App-wide component that supplies the application, Gson, the repository manager and the error
     * handler used by submitComplain.
     */
    private me.jessyan.art.di.component.AppComponent appManager;

    /** 投诉类型index，-1 表示未选择 */
    private int complaintTypeIndex = -1;

    /** 问题类型*/
    private String problemType = "";

    private void submitComplain(){
        // The user id comes from shared preferences under key "id". The title is a fixed literal,
        // and the other fields are read from the form at send time.
        ComplainInsertReq req = new ComplainInsertReq();
        req.setUserId(me.jessyan.art.utils.DataHelper.getStringSF(appManager.application(),"id"));
        req.setProblemTitle("");
        req.setProblemContent(content.getText().toString());
        req.setProblemType(problemType);
        req.setContact(contact.getText().toString());
        // The request runs on an io thread and is retried through RetryWithDelay before any error
        // reaches RxSubscriber. The second subscribeOn sits after doOnSubscribe, so the
        // subscription starts on the main thread and the loading dialog is shown there, while the
        // first subscribeOn still moves the network call to io. doFinally closes the dialog on
        // completion, error or disposal.
        appManager.repositoryManager().createRetrofitService(UserService.class).putComplain(RequestUtils.buildHeader(appManager.application()),
                RequestUtils.buildBody(appManager.gson().toJson(req)))
                .subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3,2))
                .doOnSubscribe(disposable -> ResponseDialog.showLoading(ComplainActivity.this))
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .doFinally(ResponseDialog::closeLoading)
                .subscribe(new RxSubscriber<BaseJson<String>>(appManager.rxErrorHandler()) {
                    @Override
                    public void onResponse(BaseJson<String> json) {
                        // A response rejected by CheckUtils.checkResponse returns early and leaves
                        // the screen open. Any other response shows a toast and finishes the
                        // activity, whether or not isSuccess is true.
                        if (!CheckUtils.checkResponse(json)) return;
                        if (json.isSuccess()){
                            me.jessyan.art.utils.ArtUtils.makeText(ComplainActivity.this.getApplicationContext(),"");
                            ComplainActivity.this.finish();
                        }else {
                            me.jessyan.art.utils.ArtUtils.makeText(ComplainActivity.this.getApplicationContext(),"");
                            ComplainActivity.this.finish();
                        }
                    }
                });
    }

    @Override
    public void initData(Bundle bundle) {
        // Must run before any submission, since submitComplain dereferences appManager.
        appManager = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this);
        titlebar.setListener(ComplainActivity.this);
    }

    @Override
    public int initView(Bundle bundle) {
        return R.layout.activity_complain;
    }

    @Override
    public me.jessyan.art.mvp.IPresenter obtainPresenter() {
        // No presenter: this screen calls the service directly.
        return null;
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Action code 2 from the title bar closes the screen; other actions are ignored.
        switch (action) {
            case 2:
                this.finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (appManager != null){
            appManager = null;
        }
    }

    @OnClick({R.id.complaintClassificationLayout, R.id.bt_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.complaintClassificationLayout: //投诉分类点击
                // Options array handed to the dialog. Its positions match the indexes 0 to 4 that
                // complaintClassification recognises.
                final String[] complaintClassification = new String[]{"","","",
                        "",""};
                showClassificationDialog(complaintClassification);
                break;
            // The checks run in order: category, then content, then contact, which must pass
            // either the mobile or the landline test. The first failure shows a toast and returns,
            // so nothing is sent.
            case R.id.bt_play: //确认按钮
                /**这里应该验证提交的参数正当性*/
                if (problemType.equals("")){
                    ToastUtils.show("");
                    return;
                }
                if (!CheckUtils.checkContent(content.getText().toString())){
                    ToastUtils.show("");
                    return;
                }
                if (!(PhoneUtils.isMobile(contact.getText().toString()) || PhoneUtils.isPhone(contact.getText().toString()))){
                    ToastUtils.show("");
                    return;
                }
                submitComplain();
                break;
        }
    }

    private void showClassificationDialog(String[] complaintClassification){
        AlertDialog.Builder listDialog = new AlertDialog.Builder(ComplainActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        // The dialog opens with complaintTypeIndex checked, so -1 shows no preselection and an
        // earlier choice is shown again. Picking an item applies it and then dismisses the dialog.
        listDialog.setSingleChoiceItems(complaintClassification, complaintTypeIndex, (dialog, which) -> {
            complaintClassification(complaintClassification, complaintTypeIndex, which);
            dialog.dismiss();
        });
        AlertDialog ad = listDialog.create();
        ad.show();
    }

    /**
     * 问题类型选择
     * @param content
     * @param oldIndex
     * @param newIndex
     */
    private void complaintClassification(String[] content, int oldIndex, int newIndex){
        // Here complaintClassification is the TextView field, not this method; the label shows the
        // picked entry. Indexes 0 to 4 set complaintTypeIndex to that index. For example, picking
        // the third entry gives newIndex 2, and the next dialog opens with it checked. Any other
        // index leaves the type and index unchanged.
        complaintClassification.setText(content[newIndex]);
        if (newIndex == 0){
            problemType = "";
            complaintTypeIndex = 0;
        }else if (newIndex == 1){
            problemType = "";
            complaintTypeIndex = 1;
        }else if (newIndex == 2){
            problemType = "";
            complaintTypeIndex = 2;
        }else if (newIndex == 3){
            problemType = "";
            complaintTypeIndex = 3;
        }else if (newIndex == 4){
            problemType = "";
            complaintTypeIndex = 4;
        }

    }

}
