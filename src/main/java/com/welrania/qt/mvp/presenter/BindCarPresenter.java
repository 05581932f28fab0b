/*
 * Loads a default province setting, binds a plate to the user and lists payment records for a date
 * range, each reporting through the Message passed in. All three build a CommonService call from
 * the stored AppComponent with the RequestUtils auth header and subscribe with the shared
 * RxErrorHandler. onDestroy nulls both fields, so none of the methods may be called afterwards.
 * Code 0 in msg.what is written by both bindCar and loadPaymentOthers, so a handler can tell them
 * apart only by which call it made.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.app.utils.RxLifecycleUtils;
import com.welrania.qt.mvp.model.CommonRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.CommonService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.CarDefaultBean;
import com.welrania.qt.mvp.model.entity.ParkingRecordDto;
import com.welrania.qt.mvp.model.entity.req.VehicleBindReq;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.RequestUtils;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class BindCarPresenter extends BasePresenter<CommonRepository> {


    private RxErrorHandler errorHandler;
    private AppComponent appComponent;

    public BindCarPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
        this.appComponent = appComponent;
    }


    /**
     * Asks getSysConfigApi for the key "DEFAULT_PROVINCE_CODE". A successful response with valid
     * data sets code 2 and puts the CarDefaultBean in msg.obj. An unsuccessful response or invalid
     * data passes json.getMsg() to msg.getTarget().showMessage and sets code 3. There is no onError
     * override, so a transport failure gets only RxSubscriber's own handling and no code is set.
     */
    public void loadDefaultProvince(Message msg){
        appComponent
                .repositoryManager()
                .createRetrofitService(CommonService.class)
                .getSysConfigApi(RequestUtils.buildAuthHeader(appComponent.application()),
                        "DEFAULT_PROVINCE_CODE")
                .compose(RxLifecycleUtils.bindToLifecycleDefault(this,msg))
                .subscribe(new RxSubscriber<BaseJson<CarDefaultBean>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<CarDefaultBean> json) {
                        if (json.isSuccess()) {
                            if (CheckUtils.isValid(json.getData())) {
                                msg.what = 2;
                                msg.obj = json.getData();
                                msg.handleMessageToTargetUnrecycle();
                            } else {
                                msg.getTarget().showMessage(json.getMsg());
                                msg.what = 3;
                                msg.handleMessageToTargetUnrecycle();
                            }
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                            msg.what = 3;
                            msg.handleMessageToTargetUnrecycle();
                        }
                    }
                });
    }



    /**
     * The body carries the id read via DataHelper.getStringSF under "id" plus the given plate and
     * colour, passed through appComponent.gson().toJson and RequestUtils.createJsonBody. Success
     * sets code 0. Failure passes the server message to msg.getTarget().showMessage, sets code 1
     * and puts json.getCode() in msg.obj.
     */
    public void bindCar(Message msg, String plate, String platecolor){
        VehicleBindReq vehicleBindReq = new VehicleBindReq();
        vehicleBindReq.setUserId(DataHelper.getStringSF(appComponent.application(), "id"));
        vehicleBindReq.setPlate(plate);
        vehicleBindReq.setPlateColor(platecolor);
        appComponent
                .repositoryManager()
                .createRetrofitService(CommonService.class)
                .toBindCarApi(RequestUtils.buildAuthHeader(appComponent.application()),
                        RequestUtils.createJsonBody(appComponent.gson().toJson(vehicleBindReq)))
                .compose(RxLifecycleUtils.bindToLifecycleDefault(this,msg))
                .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<String> json) {
                        if (json.isSuccess()) {
                            msg.what = 0;
                            msg.handleMessageToTargetUnrecycle();
                        } else {
                            msg.getTarget().showMessage(json.getMsg());
                            msg.what = 1;
                            msg.obj = json.getCode();
                            msg.handleMessageToTargetUnrecycle();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appComponent = null;
    }

    /**
     * startTime and endTime go to getPaymentOthersList unchanged. A valid response with a
     * non-empty list sets code 0 with the list in msg.obj, and an empty list sets 100. An invalid
     * response sets nothing, and msg.handleMessageToTargetUnrecycle() is not called.
     */
    public void loadPaymentOthers(final Message msg, String startTime, String endTime) {
        appComponent
                .repositoryManager()
                .createRetrofitService(CommonService.class)
                .getPaymentOthersList(RequestUtils.buildAuthHeader(appComponent.application()),
                        DataHelper.getStringSF(appComponent.application(), "id"),
                        startTime,
                        endTime)
                .compose(RxLifecycleUtils.bindToLifecycle(this, msg))
                .subscribe(new RxSubscriber<BaseJson<List<ParkingRecordDto>>>(errorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        // super.onError is called before code 100, so the errorHandler still
                        // handles the failure.
                        super.onError(e);
                        msg.what = 100;
                        msg.handleMessageToTargetUnrecycle();
                    }

                    @Override
                    public void onResponse(BaseJson<List<ParkingRecordDto>> json) {

                        if (CheckUtils.isValid(json)) {
                            if (CheckUtils.isListNotEmpty(json.getData())) {
                                msg.what = 0;
                                msg.obj = json.getData();
                                msg.handleMessageToTargetUnrecycle();
                            }else{
                                msg.what = 100;
                                msg.handleMessageToTargetUnrecycle();
                            }
                        }
                    }
                });
    }
}
