/*
 * Loads parking arrears from the server and hands them to the view through the Message it is
 * given. There are three loads: the current user's arrear list, the child details of one arrear,
 * and the arrears for one plate and color. Each builds a CommonService from the shared
 * AppComponent, sends the auth header, runs through RxLifecycleUtils, then sets msg.what and
 * msg.obj and delivers the message. The two list loads share code 2 for data and 100 for empty
 * data, while the detail load uses 4 and 101. None overrides onError, so this class sets no code
 * when a request fails. Both fields are cleared in onDestroy, so no load may run after it.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.app.utils.RxLifecycleUtils;
import com.welrania.qt.mvp.model.ArrearsPayRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.CommonService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.ChildEntity;
import com.welrania.qt.mvp.model.entity.ParkingArrearRecordDto;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.RequestUtils;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ArrearsPayPresenter extends BasePresenter<ArrearsPayRepository> {
    private RxErrorHandler errorHandler;
    /**
     * Every load needs this field to build the service, the auth header and the stored user id.
     */
    private AppComponent appComponent;

    public ArrearsPayPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(ArrearsPayRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
        this.appComponent = appComponent;
        new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        // After this, any load call would dereference a null appComponent, so loads must only run
        // before destruction.
        this.appComponent = null;
    }

    //我的欠费列表
    public void loadArrearsList(Message msg) {
        // The user id comes from the value stored under key "id" through DataHelper.getStringSF.
        // Both list loads use applyListSchedulers, while the detail load uses applySchedulers.
        appComponent.repositoryManager().createRetrofitService(CommonService.class)
                .getArrearsList(RequestUtils.buildAuthHeader(appComponent.application()), DataHelper.getStringSF(appComponent.application(), "id"))
                .compose(RxLifecycleUtils.applyListSchedulers(this, msg))
                .subscribe(new RxSubscriber<BaseJson<List<ParkingArrearRecordDto>>>(errorHandler) {
                    @Override
                    public void onResponse(@NonNull BaseJson<List<ParkingArrearRecordDto>> baseJson) {
                        // If this check on baseJson fails, no message is sent at all, and the view
                        // gets no callback for this request.
                        if (CheckUtils.isNotNull(baseJson)) {
                            if (CheckUtils.isNotEmpty(baseJson.getData())) {
                                    msg.what = 2;
                                    msg.obj = baseJson.getData();
                                    msg.handleMessageToTarget();
                            } else {
                                // Code 100 means the reply arrived but the list was empty. It is
                                // sent without an obj, so the view must not read msg.obj here.
                                msg.what = 100;
                                msg.handleMessageToTarget();
                            }
                        }
                    }
                });
    }

    //欠费子详情
    public void loadArrearsDetail(Message msg, String arrearsCode) {
        // Unlike the two list loads, this one takes the arrear code directly and sends no user id.
        appComponent.repositoryManager().createRetrofitService(CommonService.class)
                .getArrearsDetail(RequestUtils.buildAuthHeader(appComponent.application()), arrearsCode)
                .compose(RxLifecycleUtils.applySchedulers(this, msg))
                .subscribe(new RxSubscriber<BaseJson<List<ChildEntity>>>(errorHandler) {
                    @Override
                    public void onResponse(@NonNull BaseJson<List<ChildEntity>> baseJson) {
                        if (CheckUtils.isNotNull(baseJson)) {
                            if (CheckUtils.isNotEmpty(baseJson.getData())) {
                                    msg.what = 4;
                                    msg.obj = baseJson.getData();
                                    msg.handleMessageToTarget();
                            } else {
                                // The detail load signals empty data with 101 rather than 100, so
                                // the view can tell an empty detail from an empty list.
                                msg.what = 101;
                                msg.handleMessageToTarget();
                            }
                        }
                    }
                });
    }

    /**
     * 根据车牌查询欠费详细列表
     *
     * @param msg
     * @param plate
     * @param color
     */
    public void loadArrearsForPlate(Message msg, String plate, String color) {
        // This sends the same stored user id as loadArrearsList, plus the plate and color. It
        // reuses codes 2 and 100, so the view handles its result exactly like the full list.
        appComponent.repositoryManager().createRetrofitService(CommonService.class)
                .getArrearsForPlateList(RequestUtils.buildAuthHeader(appComponent.application()), DataHelper.getStringSF(appComponent.application(), "id"), plate, color)
                .compose(RxLifecycleUtils.applyListSchedulers(this, msg))
                .subscribe(new RxSubscriber<BaseJson<List<ParkingArrearRecordDto>>>(errorHandler) {
                    @Override
                    public void onResponse(@NonNull BaseJson<List<ParkingArrearRecordDto>> baseJson) {
                        if (CheckUtils.isNotNull(baseJson)) {
                            if (CheckUtils.isNotEmpty(baseJson.getData())){
                                    // msg.obj holds the List of ParkingArrearRecordDto returned by
                                    // the server.
                                    msg.what = 2;
                                    msg.obj = baseJson.getData();
                                    msg.handleMessageToTarget();
                            } else {
                                msg.what = 100;
                                msg.handleMessageToTarget();
                            }
                        }
                    }
                });
    }
}
