/*
 * Handles the parking flows on the home screen: checking for registered vehicles, listing parking
 * records, creating parking-lot and general orders, getting fee quotes, paying zero-fee records
 * and looking up month-car details. Where a request needs the user id, the method reads it from
 * shared preferences under "id". POST-style requests serialise a request object with
 * appComponent's Gson and wrap it with RequestUtils.toRequestBody, while the lookups pass values
 * as separate arguments. Every call goes through CommonService or PayService created by
 * appComponent's repository manager. Responses arrive as BaseJson and are mapped to codes on the
 * given Message, and several failure branches first pass the server message to
 * msg.getTarget().showMessage.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.app.utils.RxLifecycleUtils;
import com.welrania.qt.mvp.model.CommonRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.CommonService;
import com.welrania.qt.mvp.model.api.service.PayService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.BoPkinPreDto;
import com.welrania.qt.mvp.model.entity.MebVehicleDto;
import com.welrania.qt.mvp.model.entity.MonthCarDetailDto;
import com.welrania.qt.mvp.model.entity.ParkingRecordCacheDto;
import com.welrania.qt.mvp.model.entity.payreq.BoPostPaidReq;
import com.welrania.qt.mvp.model.entity.payreq.BoPostpaidDto;
import com.welrania.qt.mvp.model.entity.payreq.PayPkinZeroReq;
import com.welrania.qt.mvp.model.entity.req.BoPkinPreReq;
import com.welrania.qt.mvp.model.entity.req.MouthCarReq;
import com.welrania.qt.mvp.model.entity.req.PreBoOrderReq;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.RequestUtils;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The reporting scheme is the same as in the other presenters: msg.what carries a result code,
 * msg.obj the payload if any, and msg.handleMessageToTargetUnrecycle() sends it. A code only has
 * meaning together with the method that sent it. For example, 3 means "no records" in
 * getParkingRecords but a paid zero-fee record in payParkingZero.
 */
public class HomeParkCarPresenter extends BasePresenter<CommonRepository> {
    /**
     * Given to every RxSubscriber. It is set from appComponent in the constructor and cleared in
     * onDestroy.
     */
    private RxErrorHandler errorHandler;
    /**
     * Supplies the repository manager, application context and Gson used to build each request.
     * Any method called after onDestroy would find it null on its first line.
     */
    private AppComponent appComponent;

    public HomeParkCarPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
        this.appComponent = appComponent;
    }

    /**
     * 获取车辆列表
     * @param msg
     */
    public void getCarList(Message msg){
        // The user id is read from shared preferences under "id" and sent as a query argument.
        // Whatever DataHelper.getStringSF returns when nothing is stored is sent unchanged.
        appComponent.repositoryManager().createRetrofitService(CommonService.class).getCarListMag(RequestUtils.buildHeader(appComponent.application()), DataHelper.getStringSF(appComponent.application(),"id"))
                .compose(RxLifecycleUtils.bindToLifecycle(this,msg))
                .subscribe(new RxSubscriber<BaseJson<List<MebVehicleDto>>>(errorHandler) {
                    // Errors are folded into code 100 along with an empty list and a failed
                    // response. The receiver cannot tell a network error from having no vehicles.
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        msg.what = 100;
                        msg.handleMessageToTargetUnrecycle();
                    }

                    @Override
                    public void onResponse(BaseJson<List<MebVehicleDto>> listBaseJson) {
                        // A null body sends nothing, whereas a request error sends 100.
                        if(CheckUtils.isNotNull(listBaseJson)){
                            if(listBaseJson.isSuccess()){
                                if(CheckUtils.isNotEmpty(listBaseJson.getData())){
                                    // Only whether the user has any vehicle is reported; the list
                                    // itself is not put into msg.obj.
                                    msg.what = 0;
                                    msg.handleMessageToTargetUnrecycle();
                                }else{
                                    msg.what = 100;
                                    msg.handleMessageToTargetUnrecycle();
                                }
                            }else {
                                msg.what = 100;
                                msg.handleMessageToTargetUnrecycle();
                            }
                        }

                    }
                });
    }


    public void getParkingRecords(Message msg) {
        Observable<BaseJson<List<ParkingRecordCacheDto>>> parkingRecordList = appComponent.repositoryManager().createRetrofitService(CommonService.class).getParkingRecordList(RequestUtils.buildHeader(appComponent.application()), DataHelper.getStringSF(appComponent.application(), "id"));
        parkingRecordList.compose(RxLifecycleUtils.bindToLifecycle(this, msg))
                .subscribe(new RxSubscriber<BaseJson<List<ParkingRecordCacheDto>>>(errorHandler) {
                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        // Errors, empty lists and failed responses all report 3 without setting
                        // msg.obj.
                        msg.what = 3;
                        msg.handleMessageToTargetUnrecycle();
                    }

                    @Override
                    public void onResponse(BaseJson<List<ParkingRecordCacheDto>> listBaseJson) {
                        if (CheckUtils.isNotNull(listBaseJson)) {
                            if (listBaseJson.isSuccess()) {
                                // Code 2 carries the list only when CheckUtils.isNotEmpty accepts
                                // it. Code 3 then leaves msg.obj as it was, with no payload set.
                                List<ParkingRecordCacheDto> data = listBaseJson.getData();
                                if (CheckUtils.isNotEmpty(data)) {
                                    msg.what = 2;
                                    msg.obj = data;
                                    msg.handleMessageToTargetUnrecycle();
                                } else {
                                    msg.what = 3;
                                    msg.handleMessageToTargetUnrecycle();
                                }
                            } else {
                                msg.what = 3;
                                msg.handleMessageToTargetUnrecycle();
                            }
                        }
                    }
                });
    }



    /**
     * The stored user id and boPkinCode go into a PayPkinZeroReq. getPkinZero builds the same
     * request but calls getPkinZeroApi instead of getSectionZeroApi, and reports the same codes 3
     * and 103.
     */
    public void payParkingZero(Message msg,String boPkinCode) {
        PayPkinZeroReq payPkinZeroReq = new PayPkinZeroReq();
        payPkinZeroReq.setUserId(DataHelper.getStringSF(appComponent.application(),"id"));
        payPkinZeroReq.setBoPkinCode(boPkinCode);
        // The request object becomes JSON through appComponent's Gson and is then wrapped by
        // RequestUtils.toRequestBody. The keys sent therefore follow PayPkinZeroReq's Gson
        // mapping.
        Observable<BaseJson<String>> sectionZeroApi = appComponent.repositoryManager().createRetrofitService(PayService.class).getSectionZeroApi(RequestUtils.buildHeader(appComponent.application()), RequestUtils.toRequestBody(appComponent.gson().toJson(payPkinZeroReq)));
        sectionZeroApi.compose(RxLifecycleUtils.bindToLifecycleWithProgress(this, msg))
                .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<String> stringBaseJson) {
                        if(CheckUtils.isNotNull(stringBaseJson)){
                            if(stringBaseJson.isSuccess()){
                                // Code 3 carries the returned string. There is no onError override
                                // here, so a request error sends no code from this method.
                                msg.what = 3;
                                msg.obj = stringBaseJson.getData();
                                msg.handleMessageToTargetUnrecycle();
                            }else {
                                // On failure the server message is passed to
                                // msg.getTarget().showMessage and is also returned in msg.obj under
                                // code 103.
                                msg.getTarget().showMessage(stringBaseJson.getMsg());
                                msg.what = 103;
                                msg.obj = stringBaseJson.getMsg();
                                msg.handleMessageToTargetUnrecycle();
                            }
                        }
                    }
                });
    }








    @Override
    public void onDestroy() {
        // Clearing both fields stops any later call from building a request, since each method
        // uses appComponent before anything else.
        super.onDestroy();
        this.errorHandler = null;
        this.appComponent = null;
    }



    /**
     * 创建停车场停车订单
     * @param msg
     * @param recordCode
     * @param couponCode
     */
    public void createParkLotOrder(Message msg, String recordCode, String couponCode){
        // This BoPostPaidReq is built the same way as in createOrder, from the stored user id,
        // recordCode and couponCode. Only the endpoint and the result codes differ.
        BoPostPaidReq boPostPaidReq = new BoPostPaidReq();
        boPostPaidReq.setUserId(DataHelper.getStringSF(appComponent.application(),"id"));
        boPostPaidReq.setRecordCode(recordCode);
        boPostPaidReq.setCouponCode(couponCode);
        Observable<BaseJson<BoPostpaidDto>> service = appComponent.repositoryManager().createRetrofitService(PayService.class).createParkLotOrderBusinessApi(RequestUtils.buildHeader(appComponent.application()), RequestUtils.toRequestBody(appComponent.gson().toJson(boPostPaidReq)));
        service.compose(RxLifecycleUtils.bindToLifecycleWithProgress(this, msg))
                .subscribe(new RxSubscriber<BaseJson<BoPostpaidDto>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<BoPostpaidDto> boPostpaidDtoBaseJson) {
                        if(CheckUtils.isNotNull(boPostpaidDtoBaseJson)){
                            if(boPostpaidDtoBaseJson.isSuccess()){
                                // There are three outcomes: 6 with the BoPostpaidDto on success,
                                // 104 with the server message when getCode() equals the string
                                // "510104", and 102 with the message otherwise. Only the 102
                                // branch also calls showMessage, so a 104 message reaches the user
                                // only if the receiver shows it.
                                msg.what = 6;
                                msg.obj = boPostpaidDtoBaseJson.getData();
                                msg.handleMessageToTargetUnrecycle();
                            }else if ("510104".equals(boPostpaidDtoBaseJson.getCode())) {
                                msg.what = 104;
                                msg.obj = boPostpaidDtoBaseJson.getMsg();
                                msg.handleMessageToTargetUnrecycle();
                            } else {
                                msg.getTarget().showMessage(boPostpaidDtoBaseJson.getMsg());
                                msg.what = 102;
                                msg.obj = boPostpaidDtoBaseJson.getMsg();
                                msg.handleMessageToTargetUnrecycle();
                            }
                        }
                    }
                });

    }

    /**
     * Success reports 4 with the BoPostpaidDto. Failure reports 5 with no payload, after passing
     * the server message to msg.getTarget().showMessage.
     */
    public void createOrder(Message msg, String recordCode, String couponCode) {
        // The request is built from the stored user id, recordCode and couponCode exactly as in
        // createParkLotOrder, but it goes to createOrderBusinessApi.
        BoPostPaidReq boPostPaidReq = new BoPostPaidReq();
        boPostPaidReq.setUserId(DataHelper.getStringSF(appComponent.application(),"id"));
        boPostPaidReq.setRecordCode(recordCode);
        boPostPaidReq.setCouponCode(couponCode);
        Observable<BaseJson<BoPostpaidDto>> service = appComponent.repositoryManager().createRetrofitService(PayService.class).createOrderBusinessApi(RequestUtils.buildHeader(appComponent.application()), RequestUtils.toRequestBody(appComponent.gson().toJson(boPostPaidReq)));
        service.compose(RxLifecycleUtils.bindToLifecycleWithProgress(this, msg))
                .subscribe(new RxSubscriber<BaseJson<BoPostpaidDto>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<BoPostpaidDto> boPostpaidDtoBaseJson) {
                        if(CheckUtils.isNotNull(boPostpaidDtoBaseJson)){
                            // A null body sends nothing. Success and failure are told apart only
                            // by code 4 or 5.
                            if(boPostpaidDtoBaseJson.isSuccess()){
                                msg.what = 4;
                                msg.obj = boPostpaidDtoBaseJson.getData();
                                msg.handleMessageToTargetUnrecycle();
                            }else {
                                msg.getTarget().showMessage(boPostpaidDtoBaseJson.getMsg());
                                msg.what = 5;
                                msg.handleMessageToTargetUnrecycle();
                            }
                        }
                    }
                });
    }

    /**
     * 创建停车订单获取车辆费用
     * @param msg
     */

    public void getRoadPre(Message msg,PreBoOrderReq preBoOrderReq) {
        // The caller supplies the whole PreBoOrderReq. It is serialised as given, and no stored
        // user id is added, unlike the other order requests here.
        Observable<BaseJson<BoPkinPreDto>> payObservable = appComponent.repositoryManager().createRetrofitService(PayService.class).getRoadPreApi(RequestUtils.buildHeader(appComponent.application()), RequestUtils.toRequestBody(appComponent.gson().toJson(preBoOrderReq)));
        payObservable.compose(RxLifecycleUtils.bindToLifecycleWithProgress(this,msg)).subscribe(new RxSubscriber<BaseJson<BoPkinPreDto>>(errorHandler) {
            @Override
            public void onResponse(BaseJson<BoPkinPreDto> boPkinPreDtoBaseJson) {
                if(CheckUtils.isNotNull(boPkinPreDtoBaseJson)){
                    if(boPkinPreDtoBaseJson.isSuccess()){
                        // getRoadPre and getPkinPre both report code 1 with a BoPkinPreDto and
                        // code 100 on failure. A receiver using both cannot tell from the code
                        // which request answered.
                        msg.what = 1;
                        msg.obj = boPkinPreDtoBaseJson.getData();
                        msg.handleMessageToTargetUnrecycle();
                    }else{
                        // On failure the server message is shown and a fixed debug line is logged.
                        // msg.obj is not set, so code 100 carries no new payload.
                        msg.getTarget().showMessage(boPkinPreDtoBaseJson.getMsg());
                        LogUtils.debugInfo("生成业务订单失败");
                        msg.what = 100;
                        msg.handleMessageToTargetUnrecycle();
                    }
                }
            }
        });
    }

    /**
     * 支付0元停车
     * @param msg
     * @param recordCode
     */
    public void getPkinZero(Message msg, String recordCode) {
        // recordCode fills the BoPkinCode field of PayPkinZeroReq, the same field payParkingZero
        // fills from its boPkinCode parameter.
        PayPkinZeroReq payPkinZeroReq = new PayPkinZeroReq();
        payPkinZeroReq.setUserId(DataHelper.getStringSF(appComponent.application(),"id"));
        payPkinZeroReq.setBoPkinCode(recordCode);
        Observable<BaseJson<String>> payObservable = appComponent.repositoryManager().createRetrofitService(PayService.class).getPkinZeroApi(RequestUtils.buildHeader(appComponent.application()), RequestUtils.toRequestBody(appComponent.gson().toJson(payPkinZeroReq)));
        payObservable.compose(RxLifecycleUtils.bindToLifecycleWithProgress(this,msg)).subscribe(new RxSubscriber<BaseJson<String>>(errorHandler) {
            @Override
            public void onResponse(BaseJson<String> stringBaseJson) {
                if(CheckUtils.isNotNull(stringBaseJson)){
                    if(stringBaseJson.isSuccess()){
                        msg.what = 3;
                        msg.obj = stringBaseJson.getData();
                        msg.handleMessageToTargetUnrecycle();
                    }else {
                        msg.getTarget().showMessage(stringBaseJson.getMsg());
                        msg.what = 103;
                        msg.obj = stringBaseJson.getMsg();
                        msg.handleMessageToTargetUnrecycle();
                    }
                }
            }
        });
    }

    /**
     * 出场/立即支付
     * @param msg
     */
    public void getPkinPre(Message msg, String recordCode) {
        // BoPkinPreReq carries the stored user id and the record code. Its response is handled
        // exactly like getRoadPre's, with codes 1 and 100.
        BoPkinPreReq boPkinPreReq = new BoPkinPreReq();
        boPkinPreReq.setUserId(DataHelper.getStringSF(appComponent.application(),"id"));
        boPkinPreReq.setRecordCode(recordCode);
        Observable<BaseJson<BoPkinPreDto>> payObservable = appComponent.repositoryManager().createRetrofitService(PayService.class).getPkinPreApi(RequestUtils.buildHeader(appComponent.application()), RequestUtils.toRequestBody(appComponent.gson().toJson(boPkinPreReq)));
        payObservable.compose(RxLifecycleUtils.bindToLifecycleWithProgress(this,msg)).subscribe(new RxSubscriber<BaseJson<BoPkinPreDto>>(errorHandler) {
            @Override
            public void onResponse(BaseJson<BoPkinPreDto> boPkinPreDtoBaseJson) {
                if(CheckUtils.isNotNull(boPkinPreDtoBaseJson)){
                    if(boPkinPreDtoBaseJson.isSuccess()){
                        msg.what = 1;
                        msg.obj = boPkinPreDtoBaseJson.getData();
                        msg.handleMessageToTargetUnrecycle();
                    }else{
                        msg.getTarget().showMessage(boPkinPreDtoBaseJson.getMsg());
                        LogUtils.debugInfo("生成业务订单失败");
                        msg.what = 100;
                        msg.handleMessageToTargetUnrecycle();
                    }
                }
            }
        });
    }

    /**
     * 临时车切月
     * @param message
     * @param mouthCarReq
     */

    public void getMonthCarInfo(Message message, MouthCarReq mouthCarReq) {
        // The MouthCarReq is not serialised. Its recordSrc, plate, plateColor, opmCode and
        // startTime are passed one by one as separate arguments to getMouthCarInfoApi, in that
        // order.
        appComponent.repositoryManager().createRetrofitService(PayService.class)
                .getMouthCarInfoApi(RequestUtils.buildHeader(appComponent.application()), mouthCarReq.getRecordSrc(),mouthCarReq.getPlate(),mouthCarReq.getPlateColor(),mouthCarReq.getOpmCode(),mouthCarReq.getStartTime())
                .compose(RxLifecycleUtils.bindToLifecycle(this,message))
                .subscribe(new RxSubscriber<BaseJson<MonthCarDetailDto>>(errorHandler) {
            @Override
            public void onResponse(@NonNull BaseJson<MonthCarDetailDto> monthCarDetailDtoBaseJson) {
                if(CheckUtils.isNotNull(monthCarDetailDtoBaseJson)){
                    if(monthCarDetailDtoBaseJson.isSuccess()){
                        if(CheckUtils.isNotNull(monthCarDetailDtoBaseJson)){
                            // Only a successful, non-null response sends a message: code 4 with
                            // the MonthCarDetailDto. Failed responses, null bodies and request
                            // errors send nothing.
                            message.what = 4;
                            message.obj = monthCarDetailDtoBaseJson.getData();
                            message.handleMessageToTargetUnrecycle();
                        }
                    }
                }
            }
        });
    }

}
