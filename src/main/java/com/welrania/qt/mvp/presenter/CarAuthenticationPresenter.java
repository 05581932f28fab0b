/*
 * Uploads a user picture, submits a vehicle approval request and asks for runtime permissions,
 * each reporting through the Message passed in. The upload goes to UserService and the approval to
 * CommonService with the auth header. Both subscribe with the RxErrorHandler held from
 * construction. onDestroy clears that handler and the AppComponent, so no method may run
 * afterwards. msg.what gets 1 and 101 from the upload, 0 and 100 from the approval, and 4, 5 and 6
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

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class CarAuthenticationPresenter extends BasePresenter<CarAuthenticationRepository> {
    private RxErrorHandler errorHandler;
    private AppComponent appComponent;

    public CarAuthenticationPresenter(AppComponent appComponent){
        super(appComponent.repositoryManager().createRepository(CarAuthenticationRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
        this.appComponent = appComponent;
    }


    /**
     * picpath becomes a multipart part through RequestUtils.createFilePart, and no auth header is
     * sent with this call. Success is judged by isUpFileSuccess, not isSuccess.
     */
    public void uploadUserPic(Message msg, String picpath) {
        appComponent
                .repositoryManager()
                .createRetrofitService(UserService.class)
                .upUserPic(RequestUtils.createFilePart(picpath))
                .compose(RxLifecycleUtils.bindToLifecycleDefault(this, msg))
                .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        // A transport failure gets the same code 101 as a rejected upload, after
                        // super.onError has run.
                        super.onError(e);
                        msg.what = 101;
                        msg.handleMessageToTargetUnrecycle();
                    }

                    @Override
                    public void onResponse(BaseJson<String> json) {
                        if (CheckUtils.isValid(json)) {
                            if (json.isUpFileSuccess()) {
                                msg.what = 1;
                                msg.handleMessageToTargetUnrecycle();
                            } else {
                                msg.getTarget().showMessage(json.getMsg());
                                msg.what = 101;
                                msg.handleMessageToTargetUnrecycle();
                            }
                        } else {
                            // An invalid response only passes a fixed text to
                            // msg.getTarget().showMessage. msg.what keeps its previous value and
                            // msg.handleMessageToTargetUnrecycle() is not called.
                            msg.getTarget().showMessage("服务器返回异常" );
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
        req.setUserId(DataHelper.getStringSF(appComponent.application(), "id"));
        req.setPlate(plate);
        req.setPlateColor(plateColor);
        req.setOwenerName(owenerName);
        req.setVehNo(vehNo);
        // Only the last path segment is sent, so "/sdcard/pics/lic.jpg" becomes "lic.jpg". The
        // file contents are not part of this request.
        req.setDrivingLic(new File(drivingLic).getName());
        req.setPanorama(new File(panorama).getName());

        appComponent
                .repositoryManager().createRetrofitService(CommonService.class)
                .toBindCarPlateApi(RequestUtils.buildAuthHeader(appComponent.application()),
                        RequestUtils.createJsonBody(appComponent.gson().toJson(req)))
                .compose(RxLifecycleUtils.bindToLifecycleDefault(this,msg))
                .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<String> json) {
                        // Success sets code 0. On failure the server message goes to
                        // msg.getTarget().showMessage with code 100. An invalid response or a
                        // transport error sets no code, since there is no onError override.
                        if(CheckUtils.isValid(json)){
                            if(json.isSuccess()){
                                msg.what = 0;
                                msg.handleMessageToTargetUnrecycle();
                            }else{
                                msg.getTarget().showMessage(json.getMsg());
                                msg.what = 100;
                                msg.handleMessageToTargetUnrecycle();
                            }
                        }
                    }
                });
    }


    public void requestPermissions(Message msg, RxPermissions rxPermissions) {
        // PermissionUtil.launchCamera receives this callback, rxPermissions and errorHandler. The
        // no-argument onRequestPermissionSuccess() sets 4, onRequestPermissionFailure(list) sets 5
        // and onRequestPermissionFailureWithAskNeverAgain(list) sets 6, and the lists passed in
        // are ignored.
        PermissionUtil.launchCamera(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                msg.what = 4;
                msg.handleMessageToTargetUnrecycle();
            }

            @Override
            public void onRequestPermissionFailure(List<String> list) {
                msg.what = 5;
                msg.handleMessageToTargetUnrecycle();
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> list) {
                msg.what = 6;
                msg.handleMessageToTargetUnrecycle();
            }
        }, rxPermissions, errorHandler);
    }
}
