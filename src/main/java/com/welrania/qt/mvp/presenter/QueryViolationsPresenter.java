/*
 * Drives a card purchase against remote services: a validity check for plate and card, then
 * creation of a BoCardDto from an AppBoCardReq, then payment of that BoCardDto by WeChat, AliPay
 * or wallet. Every method fills a request object, passes it through appComponent.gson().toJson(...)
 * and RequestUtils.createJsonBody, adds the auth header, and subscribes through RxLifecycleUtils with
 * the caller's Message. Outcomes return only by writing a numeric code into message.what, sometimes
 * a payload into message.obj, then calling message.handleMessageToTargetUnrecycle(). The
 * appComponent and errorHandler fields are shared by every call and cleared in onDestroy.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.app.utils.RxLifecycleUtils;
import com.welrania.qt.mvp.model.CommonRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.CommonService;
import com.welrania.qt.mvp.model.api.service.PayService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.BoCardDto;
import com.welrania.qt.mvp.model.entity.CardDto;
import com.welrania.qt.mvp.model.entity.payreq.AliPayResponse;
import com.welrania.qt.mvp.model.entity.payreq.AppBoCardReq;
import com.welrania.qt.mvp.model.entity.payreq.PayCardOverageReq;
import com.welrania.qt.mvp.model.entity.payreq.PayCardReq;
import com.welrania.qt.mvp.model.entity.payreq.WeChatResponse;
import com.welrania.qt.mvp.model.entity.req.BoCardCheckReq;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.RequestUtils;

import io.reactivex.annotations.NonNull;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class QueryViolationsPresenter extends BasePresenter<CommonRepository> {

    private RxErrorHandler errorHandler;
    /**
     * Kept so each request can fetch its service and read the "id" value at call time; onDestroy
     * nulls it, so no request method may run after that or it throws NullPointerException on the
     * first dereference.
     */
    private AppComponent appComponent;

    public QueryViolationsPresenter(AppComponent appComponent) {
        // The repository given to BasePresenter comes from
        // appComponent.repositoryManager().createRepository(...), but the
        // request methods below do not use it; each fetches its service through
        // appComponent.repositoryManager().createRetrofitService(...) per call.
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
        this.appComponent = appComponent;
    }

    /**
     * 校验车牌与卡片的有效时间
     *
     * @param message
     * @param cardDto
     */
    public void checkViolation(Message message, CardDto cardDto, String plate, String plateColor, String time) {
        // Sends the user id read under key "id", cardDto's code, plate, plate color and the time
        // string unchanged; cardDto must be non-null or getCode throws before any request is
        // built.
        BoCardCheckReq boCardCheckReq = new BoCardCheckReq();
        boCardCheckReq.setUserId(DataHelper.getStringSF(appComponent.application(), "id"));
        boCardCheckReq.setCardCode(cardDto.getCode());
        boCardCheckReq.setPlate(plate);
        boCardCheckReq.setPlateColor(plateColor);
        boCardCheckReq.setValidTime(time);
        // onResponse is the only callback overridden; anything else about the call is left to
        // RxSubscriber, which is built with errorHandler.
        appComponent.repositoryManager().createRetrofitService(CommonService.class)
                .checkTimeRequest(RequestUtils.buildAuthHeader(appComponent.application()), RequestUtils.createJsonBody(appComponent.gson().toJson(boCardCheckReq)))
                .compose(RxLifecycleUtils.applySchedulers(this, message))
                .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler) {
                    @Override
                    public void onResponse(@NonNull BaseJson<String> result) {
                        // A null result writes nothing to message and calls nothing, so in that
                        // case the caller receives no outcome code at all.
                        if (CheckUtils.isNotNull(result)) {
                            // Code 2 means passed, 1 means rejected; on rejection the server text
                            // goes to message.getTarget().showMessage(...) before code 1 is set and
                            // message.handleMessageToTargetUnrecycle() is called.
                            if (result.isSuccess()) {
                                //通过
                                message.what = 2;
                                message.handleMessageToTargetUnrecycle();
                            } else {
                                //不通过
                                message.getTarget().showMessage(result.getMsg());
                                message.what = 1;
                                message.handleMessageToTargetUnrecycle();
                            }
                        }
                    }
                });
    }


    /**
     * 微信支付
     *
     * @param message
     * @param boCardDto
     */
    public void payByWeChat(Message message, BoCardDto boCardDto) {
        // Only the user id and boCardDto.getBoCardCode() are sent; boCardDto is the type
        // createBusiness places in message.obj, and it must be non-null.
        PayCardReq payCardReq = new PayCardReq();
        payCardReq.setUserId(DataHelper.getStringSF(appComponent.application(), "id"));
        payCardReq.setBoCardCode(boCardDto.getBoCardCode());
        appComponent.repositoryManager().createRetrofitService(PayService.class)
                .goWeChatPayRequestApi(RequestUtils.buildAuthHeader(appComponent.application()), RequestUtils.createJsonBody(appComponent.gson().toJson(payCardReq)))
                .compose(RxLifecycleUtils.applySchedulers(this, message))
                .subscribe(new RxSubscriber<BaseJson<WeChatResponse>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<WeChatResponse> result) {
                        if (CheckUtils.isNotNull(result)) {
                            // Success stores the WeChatResponse in message.obj with code 30; failure
                            // sets 31 and leaves message.obj as it was, so a reader must check the
                            // code before using obj.
                            if (result.isSuccess()) {
                                //获取秘钥成功
                                message.what = 30;
                                message.obj = result.getData();
                                message.handleMessageToTargetUnrecycle();
                            } else {
                                message.getTarget().showMessage(result.getMsg());
                                message.what = 31;
                                message.handleMessageToTargetUnrecycle();
                            }
                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        // Base cleanup runs first; the onResponse callbacks touch only message and result, so they
        // do not read these fields, but any new request call after this point would throw.
        super.onDestroy();
        this.errorHandler = null;
        this.appComponent = null;
    }

    /**
     * 通过车牌和卡片类型生成业务
     *
     * @param message
     * @param cardDto
     */
    public void createBusiness(Message message, String plate, String plateColor, String time, CardDto cardDto, String owenerName) {
        // Argument order differs from checkViolation: plate, color and time come before cardDto,
        // with owenerName last. The same plate, color, card code and time are sent, plus the owner
        // name.
        AppBoCardReq boCardReq = new AppBoCardReq();
        boCardReq.setUserId(DataHelper.getStringSF(appComponent.application(), "id"));
        boCardReq.setPlate(plate);
        boCardReq.setOwenerName(owenerName);
        boCardReq.setPlateColor(plateColor);
        boCardReq.setCardCode(cardDto.getCode());
        boCardReq.setValidTime(time);
        appComponent.repositoryManager().createRetrofitService(CommonService.class)
                .createBusinessRequest(RequestUtils.buildAuthHeader(appComponent.application()), RequestUtils.createJsonBody(appComponent.gson().toJson(boCardReq)))
                .compose(RxLifecycleUtils.applySchedulers(this, message))
                .subscribe(new RxSubscriber<BaseJson<BoCardDto>>(errorHandler) {
                    @Override
                    public void onResponse(@NonNull BaseJson<BoCardDto> result) {
                        if (CheckUtils.isNotNull(result)) {

                            if (result.isSuccess()) {
                                // Only a success carrying non-null data yields code 0 with the
                                // BoCardDto in message.obj. Success with null data sets no code and
                                // calls no message.handleMessageToTargetUnrecycle(); a failure also
                                // sets no code and calls no message.handleMessageToTargetUnrecycle(),
                                // reporting only through message.getTarget().showMessage(msg).
                                if (CheckUtils.isNotNull(result.getData())) {
                                    //生成业务成功
                                    message.what = 0;
                                    message.obj = result.getData();
                                    message.handleMessageToTargetUnrecycle();
                                }

                            } else {
                                //生成业务失败
                                message.getTarget().showMessage(result.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 支付宝支付
     *
     * @param message
     * @param boCardDto
     */
    public void payByAliPay(Message message, BoCardDto boCardDto) {
        // Same request as payByWeChat but sent to goAliPayRequestApi; codes 50 and 51 keep it
        // apart from WeChat's 30 and 31, so whoever reads message.what can tell which channel
        // answered.
        PayCardReq payCardReq = new PayCardReq();
        payCardReq.setUserId(DataHelper.getStringSF(appComponent.application(), "id"));
        payCardReq.setBoCardCode(boCardDto.getBoCardCode());
        appComponent.repositoryManager().createRetrofitService(PayService.class)
                .goAliPayRequestApi(RequestUtils.buildAuthHeader(appComponent.application()), RequestUtils.createJsonBody(appComponent.gson().toJson(payCardReq)))
                .compose(RxLifecycleUtils.applySchedulers(this, message))
                .subscribe(new RxSubscriber<BaseJson<AliPayResponse>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<AliPayResponse> result) {
                        if (CheckUtils.isNotNull(result)) {
                            if (result.isSuccess()) {
                                //获取秘钥成功
                                message.what = 50;
                                message.obj = result.getData();
                                message.handleMessageToTargetUnrecycle();
                            } else {
                                message.getTarget().showMessage(result.getMsg());
                                message.what = 51;
                                message.handleMessageToTargetUnrecycle();
                            }
                        }
                    }
                });
    }

    /**
     * 钱包支付
     *
     * @param message
     * @param boCardDto
     * @param payPwd
     */
    public void payByWallet(Message message, BoCardDto boCardDto, String payPwd) {
        // payPwd goes into the request exactly as given, with no local check, so an empty or wrong
        // password is judged only by the server's reply.
        PayCardOverageReq payCardOverageReq = new PayCardOverageReq();
        payCardOverageReq.setUserId(DataHelper.getStringSF(appComponent.application(), "id"));
        payCardOverageReq.setBoCardCode(boCardDto.getBoCardCode());
        payCardOverageReq.setPayPwd(payPwd);
        appComponent.repositoryManager().createRetrofitService(PayService.class)
                .goWalletPayRequestApi(RequestUtils.buildAuthHeader(appComponent.application()), RequestUtils.createJsonBody(appComponent.gson().toJson(payCardOverageReq)))
                .compose(RxLifecycleUtils.applySchedulers(this, message))
                .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<String> result) {
                        if (CheckUtils.isNotNull(result)) {
                            // Success shows a fixed text through message.getTarget().showMessage(...)
                            // and sets 20; failure shows the server text and sets 21. Both branches
                            // end in message.handleMessageToTargetUnrecycle(), unlike the failure
                            // branch of createBusiness.
                            if (result.isSuccess()) {
                                //支付成功
                                message.getTarget().showMessage("钱包支付成功");
                                message.what = 20;
                                message.handleMessageToTargetUnrecycle();
                            } else {
                                message.getTarget().showMessage(result.getMsg());
                                //支付失败
                                message.what = 21;
                                message.handleMessageToTargetUnrecycle();
                            }
                        }
                    }
                });
    }

}
