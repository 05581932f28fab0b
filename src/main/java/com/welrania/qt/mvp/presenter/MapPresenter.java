/*
 * Loads map data around a given point (nearby parking lots, nearby parks, park ranges and a
 * recommended lot) and asks for location permission, reporting each result as a code on the given
 * Message. Each request builds a CommonService from appComponent's repository manager and sends
 * longitude then latitude as strings. Each binds to the lifecycle of this presenter and the
 * message, then maps the BaseJson response to a code. Codes differ per method, so one receiver can
 * handle them all: 1, 3 and 0 for the three list requests, 7, 8 and 9 for the recommendation, 4, 5
 * and 6 for permission, and 100 for an empty result from any list request.
 */
package com.welrania.qt.mvp.presenter;

import com.amap.api.services.core.LatLonPoint;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.qt.app.utils.RxLifecycleUtils;
import com.welrania.qt.mvp.model.MapRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.CommonService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.BerthDto;
import com.welrania.qt.mvp.model.entity.ParkLotDto;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.RequestUtils;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 地图界面逻辑
 */

public class MapPresenter extends BasePresenter<MapRepository> {
    /**
     * Given to every RxSubscriber and to PermissionUtil.location. It is set in the constructor and
     * nulled in onDestroy.
     */
    private RxErrorHandler errorHandler;
    /**
     * Supplies the repository manager and application context for every map request. Each request
     * method dereferences it first, so none can run after onDestroy.
     */
    private AppComponent appComponent;

    public MapPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(MapRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
        this.appComponent = appComponent;
    }

    /**
     * 获取地图上的停车场
     * @param message
     * @param latLonPoint
     */
    public void getNearByParkLots(Message message, LatLonPoint latLonPoint) {
        // Coordinates are turned into strings by concatenation, longitude first. For a point at
        // latitude 30.05 and longitude 119.95, the service receives "119.95" and then "30.05".
        Observable<BaseJson<List<BerthDto>>> berthDtoList = appComponent.repositoryManager().createRetrofitService(CommonService.class).getNearByParkLotList(RequestUtils.buildHeader(appComponent.application()), latLonPoint.getLongitude() + "", latLonPoint.getLatitude() + "");
        berthDtoList.compose(RxLifecycleUtils.bindToLifecycleWithProgress(this,message))
                .subscribe(new RxSubscriber<BaseJson<List<BerthDto>>>(errorHandler) {

                    @Override
                    public void onResponse(BaseJson<List<BerthDto>> listBaseJson) {
                        if(CheckUtils.isNotNull(listBaseJson)){
                            if(listBaseJson.isSuccess()){
                                List<BerthDto> data = listBaseJson.getData();
                                if(CheckUtils.isNotEmpty(data)){
                                    message.what = 1;
                                    message.obj = data;
                                    message.handleMessageToTargetUnrecycle();
                                }else{
                                    // An empty list reports 100 with no payload. The other two
                                    // list requests use the same code for an empty result.
                                    message.what = 100;
                                    message.handleMessageToTargetUnrecycle();
                                }
                            }else {
                                // A failed response sets no code; the server message only goes to
                                // message.getTarget().showMessage.
                                message.getTarget().showMessage(listBaseJson.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 获取免租街
     * @param message
     * @param latLonPoint
     */
    public void getParkRanges(Message message, LatLonPoint latLonPoint) {
        // Same request shape as getNearByParkLots, but it calls getParkRangeList, and success
        // reports 3 instead of 1.
        Observable<BaseJson<List<BerthDto>>> berthDtoObservable = appComponent.repositoryManager().createRetrofitService(CommonService.class).getParkRangeList(RequestUtils.buildHeader(appComponent.application()), latLonPoint.getLongitude() + "", latLonPoint.getLatitude() + "");
        berthDtoObservable.compose(RxLifecycleUtils.bindToLifecycleWithProgress(this,message))
                .subscribe(new RxSubscriber<BaseJson<List<BerthDto>>>(errorHandler) {

                    @Override
                    public void onResponse(BaseJson<List<BerthDto>> listBaseJson) {
                        if(CheckUtils.isNotNull(listBaseJson)){
                            if(listBaseJson.isSuccess()){
                                List<BerthDto> data = listBaseJson.getData();
                                if(CheckUtils.isNotEmpty(data)){
                                    message.what = 3;
                                    message.obj = data;
                                    message.handleMessageToTargetUnrecycle();
                                }else{
                                    message.what = 100;
                                    message.handleMessageToTargetUnrecycle();
                                }
                            }else {
                                // As in the other list requests, a failed response only shows the
                                // server message, and a null body sends nothing.
                                message.getTarget().showMessage(listBaseJson.getMsg());
                            }

                        }
                    }
                });
    }
    /**
     * 获取地图上的停车场
     * @param message
     * @param latLonPoint
     */
    public void getNearByParks(Message message, LatLonPoint latLonPoint) {
        // Calls getNearByParkList, and success reports code 0 with the list. Empty and failed
        // results are handled as in getNearByParkLots.
        Observable<BaseJson<List<BerthDto>>> berthDtoList = appComponent.repositoryManager().createRetrofitService(CommonService.class).getNearByParkList(RequestUtils.buildHeader(appComponent.application()), latLonPoint.getLongitude() + "", latLonPoint.getLatitude() + "");
        berthDtoList.compose(RxLifecycleUtils.bindToLifecycleWithProgress(this,message))
                .subscribe(new RxSubscriber<BaseJson<List<BerthDto>>>(errorHandler) {

                    @Override
                    public void onResponse(BaseJson<List<BerthDto>> listBaseJson) {
                        if(CheckUtils.isNotNull(listBaseJson)){
                            if(listBaseJson.isSuccess()){
                                List<BerthDto> data = listBaseJson.getData();
                                if(CheckUtils.isNotEmpty(data)){
                                    message.what = 0;
                                    message.obj = data;
                                    message.handleMessageToTargetUnrecycle();
                                }else{
                                    message.what = 100;
                                    message.handleMessageToTargetUnrecycle();
                                }
                            }else {
                                message.getTarget().showMessage(listBaseJson.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 获取推荐点的停车场
     * @param message
     * @param latLonPoint
     */
    public void getRecommendDot(Message message, LatLonPoint latLonPoint) {
        Observable<BaseJson<ParkLotDto>> berthDtoList = appComponent.repositoryManager().createRetrofitService(CommonService.class).getRecommendDotRequest(RequestUtils.buildHeader(appComponent.application()), latLonPoint.getLongitude() + "", latLonPoint.getLatitude() + "");
        // This request returns a single ParkLotDto rather than a list, and it is bound with
        // bindToLifecycle instead of the progress variant used by the three list requests.
        berthDtoList.compose(RxLifecycleUtils.bindToLifecycle(this,message))
                .subscribe(new RxSubscriber<BaseJson<ParkLotDto>>(errorHandler) {
                    // Request errors share code 9 with failed and null responses. The receiver
                    // sees one failure code for every unsuccessful path.
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        message.what = 9;
                        message.handleMessageToTargetUnrecycle();
                    }

                    @Override
                    public void onResponse(BaseJson<ParkLotDto> listBaseJson) {
                        if(CheckUtils.isNotNull(listBaseJson)){
                            if(listBaseJson.isSuccess()){
                                // Success with no data is kept apart as code 8, so the receiver
                                // can tell "no recommended lot" from a failure (9).
                                if(CheckUtils.isNotNull(listBaseJson.getData())){
                                    message.what = 7;
                                    message.obj = listBaseJson.getData();
                                    message.handleMessageToTargetUnrecycle();
                                }else{
                                    message.what = 8;
                                    message.handleMessageToTargetUnrecycle();
                                }
                            }else {
                                message.what = 9;
                                message.handleMessageToTargetUnrecycle();
                            }
                        }else {
                            // This is the only request in this presenter that reports a null body.
                            // It does so as code 9.
                            message.what = 9;
                            message.handleMessageToTargetUnrecycle();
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
     * 请求权限
     * @param msg
     * @param rxPermissions
     */
    public void requestPermissions(Message msg, RxPermissions rxPermissions) {
        // Location permission reports codes 4, 5 and 6 without setting msg.obj. The lists of
        // refused permissions given to the two refusal callbacks are not forwarded.
        PermissionUtil.location(new PermissionUtil.RequestPermission(){

            @Override
            public void onRequestPermissionSuccess() {
                //用户同意所有权限
                msg.what=4;
                msg.handleMessageToTargetUnrecycle();
            }

            @Override
            public void onRequestPermissionFailure(List<String> noRequestPermissionList) {
                //权限被拒绝
                msg.what=5;
                msg.handleMessageToTargetUnrecycle();
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> noPermissionList) {
                //权限被拒绝
                msg.what=6;
                msg.handleMessageToTargetUnrecycle();
            }

        }, rxPermissions,errorHandler);
    }
}
