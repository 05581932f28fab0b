/*
 * Lets the user file an appeal against a record. It reads a record code from the launching intent
 * and loads appeal types from the dictionary. The user picks a type in a single-choice dialog and
 * then submits the typed text to the server. selectedIndex ties the dialog to submission: it
 * starts at -1, submit is refused while it stays there, and submitAppeal uses it to index
 * dictionaryList. initData must therefore run before any click, because it fills that list.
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
import com.welrania.qt.mvp.model.entity.DictionaryDto;
import com.welrania.qt.mvp.model.entity.req.AppealInsertReq;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.DictionaryUtils;
import com.welrania.qt.mvp.ui.utils.RequestUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class AppealActivity extends BaseActivity implements CommonTitleBar.OnTitleBarListener {
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.complaintClassification)
    TextView complaintClassification;
    @BindView(R.id.complaintClassificationLayout)
    RelativeLayout complaintClassificationLayout;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.bt_play)
    SuperButton btPlay;
    /**
     * -1 means no type chosen yet; the same value is passed to the dialog as its checked item, so
     * nothing starts preselected.
     */
    private int selectedIndex = -1;
    /**
     * Stays null when the intent carries no extra, and is sent in the request as it is.
     */
    private String recordCode;
    /**
     * Kept in step with the dialog's labels: label i comes from element i, so selectedIndex picks
     * the matching lookup key at submit time.
     */
    private List<DictionaryDto> dictionaryList;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_appeal;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The listener is this activity, whose onClicked closes the screen for action 2.
        titleBar.setListener(this);
        if (getIntent() != null) {
            recordCode = getIntent().getStringExtra("recordCode");
        }
        // Only the entries this call returns become selectable types; if it returns none, the type
        // dialog never opens.
        dictionaryList = DictionaryUtils.filterDictionaries("dm", "APPEAL_TYPE");
    }

    @Override
    public void onClicked(View view, int action, String title) {
        // Only action 2 is handled; every other title-bar action is ignored.
        if (action == 2) {
            finish();
        }
    }

    @OnClick({R.id.complaintClassificationLayout, R.id.bt_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.complaintClassificationLayout:
                if (CheckUtils.isNotEmpty(dictionaryList)) {
                    // Labels are built in list order from getLookupValue. With three entries,
                    // choosing label 1 sets selectedIndex to 1, and submit then sends
                    // dictionaryList.get(1)'s key.
                    String[] typeArray = new String[dictionaryList.size()];
                    for (int i = 0; i < dictionaryList.size(); i++) {
                        typeArray[i] = dictionaryList.get(i).getLookupValue();
                    }
                    showTypeDialog(typeArray);
                }
                break;
            case R.id.bt_play:
                // No request goes out until a type has been picked; the user only gets a toast.
                if (selectedIndex == -1) {
                    ToastUtils.show("");
                    return;
                }
                submitAppeal();
                break;
        }
    }

    private void showTypeDialog(String[] typeArray) {
        // The current selectedIndex is passed in, so reopening the dialog shows the earlier choice
        // checked.
        final AlertDialog.Builder singleSelectDialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        // Picking an item updates the label and the index, then closes the dialog; nothing is sent
        // at this point.
        singleSelectDialog.setSingleChoiceItems(typeArray, selectedIndex, (dialog, index) -> {
            complaintClassification.setText(typeArray[index]);
            selectedIndex = index;
            dialog.dismiss();
        });
        singleSelectDialog.create().show();
    }


    private void submitAppeal() {
        // The guard in onViewClicked keeps selectedIndex at 0 or above here; the lookup key, not
        // the displayed value, is sent.
        String appealType = dictionaryList.get(selectedIndex).getLookupKey();
        AppealInsertReq req = new AppealInsertReq();
        // The user id comes from stored preferences under the key "id".
        req.setUserId(DataHelper.getStringSF(ArtUtils.obtainAppComponentFromContext(this).application(), "id"));
        req.setAppealContent(content.getText().toString());
        req.setAppealType(appealType);
        req.setRecordCode(recordCode);
        // The request is subscribed on the io scheduler. The later subscribeOn(mainThread) makes
        // doOnSubscribe show the loading dialog on the main thread. RetryWithDelay(3, 2) retries a
        // failed call up to three times, two seconds apart. doFinally closes the loading dialog on
        // completion, on error and on disposal.
        ArtUtils.obtainAppComponentFromContext(this).repositoryManager().createRetrofitService(UserService.class)
                .putAppeal(RequestUtils.buildAuthHeader(ArtUtils.obtainAppComponentFromContext(this).application())
                        , RequestUtils.createJsonBody(ArtUtils.obtainAppComponentFromContext(this).gson().toJson(req)))
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> ResponseDialog.showLoading(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(ResponseDialog::closeLoading)
                .subscribe(new RxSubscriber<BaseJson<String>>(ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                    @Override
                    public void onResponse(BaseJson<String> response) {
                        // An invalid response changes nothing and leaves the screen open. For a
                        // valid one, both branches show a toast and finish, so success only
                        // decides the branch taken.
                        if (CheckUtils.isValidResponse(response)) {
                            if (response.isSuccess()) {
                                ArtUtils.makeText(getApplicationContext(), "");
                                finish();
                            } else {
                                ArtUtils.makeText(getApplicationContext(), "");
                                finish();
                            }
                        }
                    }
                });


    }

    @Override
    public IPresenter obtainPresenter() {
        // No presenter is used; the activity calls the repository service directly.
        return null;
    }
}
