/*
 * Fetches complaint records for a time range and reports the outcome through the Message passed
 * in. The user id comes from DataHelper.getStringSF under the key "id". The AppComponent and
 * RxErrorHandler are kept from construction. loadComplaints uses them to build the CommonService
 * call, the auth header and the subscriber. onDestroy clears both, so loadComplaints must not run
 * after it.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.app.utils.RxLifecycleUtils;
import com.welrania.qt.mvp.model.BillApplyRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.CommonService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.ComplainDto;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.RequestUtils;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class BillHistoryPresenter extends BasePresenter<BillApplyRepository> {
    private RxErrorHandler errorHandler;
    private AppComponent appComponent;

    public BillHistoryPresenter(AppComponent appComponent) {
        // The repository handed to BasePresenter is looked up by class through
        // appComponent.repositoryManager(). The RxErrorHandler taken from
        // appComponent.rxErrorHandler() is shared by every subscriber this presenter creates.
        super(appComponent.repositoryManager().createRepository(BillApplyRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
        this.appComponent = appComponent;
    }

    /**
     * refresh only picks which code goes into msg.what. startTime and enTime are passed to
     * getComplaintList unchanged, after the auth header and the id.
     */
    public void loadComplaints(final Message msg, final boolean refresh, String startTime, String enTime) {
        appComponent
                .repositoryManager()
                .createRetrofitService(CommonService.class)
                .getComplaintList(RequestUtils.buildAuthHeader(appComponent.application()),
                        DataHelper.getStringSF(appComponent.application(), "id"),
                        startTime,
                        enTime)
                .compose(RxLifecycleUtils.bindToLifecycle(this, msg))
                .subscribe(new RxSubscriber<BaseJson<List<ComplainDto>>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<List<ComplainDto>> json) {
                        // Codes in msg.what are 0 for a refresh with data, 1 for a non-refresh load
                        // with data, and 100 for an empty list or an error. msg.obj carries the list
                        // only for 0 and 1. When isValid rejects json, msg is left untouched and
                        // msg.handleMessageToTargetUnrecycle() is not called.
                        if (CheckUtils.isValid(json)) {
                            if (CheckUtils.isListNotEmpty(json.getData())) {
                                if (refresh) {
                                    msg.what = 0;
                                    msg.obj = json.getData();
                                    msg.handleMessageToTargetUnrecycle();
                                } else {
                                    msg.what = 1;
                                    msg.obj = json.getData();
                                    msg.handleMessageToTargetUnrecycle();
                                }
                            }else{
                                msg.what = 100;
                                msg.handleMessageToTargetUnrecycle();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, so the shared errorHandler still sees the
                        // failure before code 100 is set.
                        super.onError(e);
                        msg.what = 100;
                        msg.handleMessageToTargetUnrecycle();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appComponent = null;
    }
}
