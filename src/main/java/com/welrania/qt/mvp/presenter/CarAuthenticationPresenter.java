/*
 * Uploads a user picture, submits a vehicle approval request and asks for runtime permissions,
 * each reporting through the Message passed in. The upload goes to UserService and the approval to
 * CommonService with the auth header. Both subscribe with the RxErrorHandler held from
 * construction. onDestroy clears that handler and the AppComponent, so no method may run
 * afterwards. msg.a gets 1 and 101 from the upload, 0 and 100 from the approval, and 4, 5 and 6
 * from the permission callbacks.
 */
package com.welrania.qt.mvp.presenter;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.qt.app.utils.RxLifecycleUtils;
import com.welrania.qt.mvp.model.CarAuthenticationRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.CommonService;
import com.welrania.qt.mvp.model.api.service.UserService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.req.VehicleApprovalReq;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.RequestUtils;

import java.io.File;
import java.util.List;

import me.jessyan.art.a.a.AppComponent;
import me.jessyan.art.c.c_2;
import me.jessyan.art.c.f_2;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class CarAuthenticationPresenter extends BasePresenter<CarAuthenticationRepository> {
    private RxErrorHandler errorHandler;
    private AppComponent appComponent;

    public CarAuthenticationPresenter(AppComponent appComponent){
        super(appComponent.h().c(CarAuthenticationRepository.class));
        this.errorHandler = appComponent.c();
        this.appComponent = appComponent;
    }


    /**
     * picpath becomes a multipart part through RequestUtils.createFilePart, and no auth header is
     * sent with this call. Success is judged by isUpFileSuccess, not isSuccess.
     */
    public void uploadUserPic(Message msg, String picpath) {
        appComponent
                .h()
                .a(UserService.class)
                .upUserPic(RequestUtils.createFilePart(picpath))
                .compose(RxLifecycleUtils.bindToLifecycleDefault(this, msg))
                .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        // A transport failure gets the same code 101 as a rejected upload, after
                        // super.onError has run.
                        super.onError(e);
                        msg.a = 101;
                        msg.c();
                    }

                    @Override
                    public void onResponse(BaseJson<String> json) {
                        if (CheckUtils.isValid(json)) {
                            if (json.isUpFileSuccess()) {
                                msg.a = 1;
                                msg.c();
                            } else {
                                msg.a().a(json.getMsg());
                                msg.a = 101;
                                msg.c();
                            }
                        } else {
                            // An invalid response only passes a fixed text to msg.a().a. msg.a
                            // keeps its previous value and msg.c() is not called.
                            msg.a().a("服务器返回异常" );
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

    public void submitVehicleApproval(Message msg,String plate,
                                      String plateColor,String owenerName,
                                      String vehNo, String drivingLic, String panorama){
        VehicleApprovalReq req = new VehicleApprovalReq();
        req.setUserId(c_2.b(appComponent.a(), "id"));
        req.setPlate(plate);
        req.setPlateColor(plateColor);
        req.setOwenerName(owenerName);
        req.setVehNo(vehNo);
        // Only the last path segment is sent, so "/sdcard/pics/lic.jpg" becomes "lic.jpg". The
        // file contents are not part of this request.
        req.setDrivingLic(new File(drivingLic).getName());
        req.setPanorama(new File(panorama).getName());

        appComponent
                .h().a(CommonService.class)
                .toBindCarPlateApi(RequestUtils.buildAuthHeader(appComponent.a()),
                        RequestUtils.createJsonBody(appComponent.b().a(req)))
                .compose(RxLifecycleUtils.bindToLifecycleDefault(this,msg))
                .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<String> json) {
                        // Success sets code 0. On failure the server message goes to msg.a().a
                        // with code 100. An invalid response or a transport error sets no code,
                        // since there is no onError override.
                        if(CheckUtils.isValid(json)){
                            if(json.isSuccess()){
                                msg.a = 0;
                                msg.c();
                            }else{
                                msg.a().a(json.getMsg());
                                msg.a = 100;
                                msg.c();
                            }
                        }
                    }
                });
    }


    public void requestPermissions(Message msg, RxPermissions rxPermissions) {
        // f_2.c receives this callback, rxPermissions and errorHandler. The no-argument a() sets
        // 4, b(list) sets 5 and a(list) sets 6, and the lists passed in are ignored.
        f_2.c(new f_2.b_2() {
            @Override
            public void a() {
                msg.a = 4;
                msg.c();
            }

            @Override
            public void b(List<String> list) {
                msg.a = 5;
                msg.c();
            }

            @Override
            public void a(List<String> list) {
                msg.a = 6;
                msg.c();
            }
        }, rxPermissions, errorHandler);
    }
}
