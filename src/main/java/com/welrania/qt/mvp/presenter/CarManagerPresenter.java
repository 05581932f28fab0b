/*
 * Lists the vehicles bound to a user id and unbinds one plate, reporting through the Message
 * passed in. Both methods build CommonService calls from the stored AppComponent with the
 * RequestUtils auth header and the id read via DataHelper.getStringSF under "id". Both subscribe
 * with the shared RxErrorHandler. onDestroy nulls both fields, so neither method may run
 * afterwards. Listing writes codes 0 and 100 to msg.what and unbinding writes 1 and 101, so one
 * handler can tell the results apart.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.app.utils.RxLifecycleUtils;
import com.welrania.qt.mvp.model.CarManagerRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.CommonService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.MebVehicleDto;
import com.welrania.qt.mvp.model.entity.req.VehicleUnbindReq;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.RequestUtils;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class CarManagerPresenter extends BasePresenter<CarManagerRepository> {

    private RxErrorHandler errorHandler;
    private AppComponent appComponent;

    public CarManagerPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CarManagerRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
        this.appComponent = appComponent;
    }

    public void loadCarList(Message msg){
        appComponent
                .repositoryManager()
                .createRetrofitService(CommonService.class)
                .getCarListMag(RequestUtils.buildAuthHeader(appComponent.application()),
                        DataHelper.getStringSF(appComponent.application(), "id"))
                .compose(RxLifecycleUtils.bindToLifecycle(this, msg))
                .subscribe(new RxSubscriber<BaseJson<List<MebVehicleDto>>>(errorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 100;
                        msg.handleMessageToTargetUnrecycle();
                    }

                    @Override
                    public void onResponse(BaseJson<List<MebVehicleDto>> json) {
                        // Code 0 is set only when the response is valid, successful and holds a
                        // non-empty list, which goes in msg.obj. An empty list, an unsuccessful
                        // response or a transport error all set 100. An invalid response sets
                        // nothing, and msg.handleMessageToTargetUnrecycle() is not called.
                        if (CheckUtils.isValid(json)) {
                            if (json.isSuccess()) {
                                if (CheckUtils.isListNotEmpty(json.getData())) {
                                    msg.what = 0;
                                    msg.obj = json.getData();
                                    msg.handleMessageToTargetUnrecycle();
                                } else {
                                    msg.what = 100;
                                    msg.handleMessageToTargetUnrecycle();
                                }
                            } else {
                                msg.what = 100;
                                msg.handleMessageToTargetUnrecycle();
                            }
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
     * The unbind body carries the id, plate and colour, passed through appComponent.gson().toJson
     * and RequestUtils.createJsonBody.
     */
    public void unbindCar(Message msg,String plate,String platecolor){
        VehicleUnbindReq req = new VehicleUnbindReq();
        req.setUserId(DataHelper.getStringSF(appComponent.application(), "id"));
        req.setPlate(plate);
        req.setPlateColor(platecolor);
        appComponent
                .repositoryManager().createRetrofitService(CommonService.class)
                .unBindCarRequest(RequestUtils.buildAuthHeader(appComponent.application()),
                        RequestUtils.createJsonBody(appComponent.gson().toJson(req)))
                .compose(RxLifecycleUtils.bindToLifecycleDefault(this,msg))
                .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        // Only the base handling runs on a transport error, so no code is set and
                        // msg.handleMessageToTargetUnrecycle() is not called, unlike in loadCarList.
                        super.onError(e);
                    }

                    @Override
                    public void onResponse(BaseJson<String> json) {
                        // Success sets 1 and an unsuccessful response sets 101. Unlike in bindCar,
                        // the server message is not passed to msg.getTarget().showMessage.
                        if(CheckUtils.isValid(json)){
                            if(json.isSuccess()){
                                msg.what = 1;
                                msg.handleMessageToTargetUnrecycle();
                            }else{
                                msg.what = 101;
                                msg.handleMessageToTargetUnrecycle();
                            }
                        }
                    }
                });
    }
}
