/*
 * Starts section, parking-lot and arrears payments, wallet recharges and a balance query, each as
 * one remote call whose outcome lands in the caller's Message. Every method fills a request object
 * with the user id read under key "id", sends it with an auth header, and on a non-null response
 * sets message.what, sometimes message.obj, then calls message.handleMessageToTargetUnrecycle().
 * Codes follow the channel, not the target: 30/31 for WeChat, 50/51 for AliPay, 20/21 for wallet
 * payments, 40/41 for wallet arrears and 2 for the balance. The shared appComponent and
 * errorHandler fields are nulled in onDestroy.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.app.utils.RxLifecycleUtils;
import com.welrania.qt.mvp.model.SubscribePayRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.PayService;
import com.welrania.qt.mvp.model.api.service.UserService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.OverageDto;
import com.welrania.qt.mvp.model.entity.payreq.AliPayResponse;
import com.welrania.qt.mvp.model.entity.payreq.PayArrearOverageReq;
import com.welrania.qt.mvp.model.entity.payreq.PayArrearReq;
import com.welrania.qt.mvp.model.entity.payreq.PayParklotOverageReq;
import com.welrania.qt.mvp.model.entity.payreq.PayParklotReq;
import com.welrania.qt.mvp.model.entity.payreq.PaySectionOverageReq;
import com.welrania.qt.mvp.model.entity.payreq.PaySectionReq;
import com.welrania.qt.mvp.model.entity.payreq.RechargeReq;
import com.welrania.qt.mvp.model.entity.payreq.WeChatResponse;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.RequestUtils;

import io.reactivex.annotations.NonNull;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class SubscribePayPresenter extends BasePresenter<SubscribePayRepository> {

    private RxErrorHandler errorHandler;
    /**
     * Read on every request to fetch services and the "id" value; once onDestroy nulls it, any
     * further request method throws NullPointerException.
     */
    private AppComponent appComponent;

    public SubscribePayPresenter(AppComponent appComponent) {
        // The SubscribePayRepository passed to BasePresenter is never used below; every method
        // reaches its service through appComponent.repositoryManager().createRetrofitService(...)
        // instead.
        super(appComponent.repositoryManager().createRepository(SubscribePayRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
        this.appComponent = appComponent;
    }


    /**
     * 获取余额
     *
     * @param message
     */
    public void loadOverageTotal(Message message) {
        // The user id travels as a plain argument beside the auth header rather than inside a JSON
        // body, and this call uses applySchedulersSilently, whereas every payment method here uses
        // applySchedulers.
        appComponent.repositoryManager().createRetrofitService(UserService.class)
                .getOverageTotal(RequestUtils.buildAuthHeader(appComponent.application()), DataHelper.getStringSF(appComponent.application(), "id"))
                .compose(RxLifecycleUtils.applySchedulersSilently(this, message))
                .subscribe(new RxSubscriber<BaseJson<OverageDto>>(errorHandler) {
                    @Override
                    public void onResponse(@NonNull BaseJson<OverageDto> result) {
                        if (CheckUtils.isNotNull(result)) {
                            // Only a successful reply is acted on: code 2 with the OverageDto in
                            // message.obj. A failed reply or a null result leaves message untouched
                            // and message.handleMessageToTargetUnrecycle() uncalled, so the caller
                            // gets no balance update and no error code.
                            if (result.isSuccess()) {

                                if (CheckUtils.isNotNull(result)) {
                                    //更新界面
                                    message.what = 2;
                                    message.obj = result.getData();
                                    message.handleMessageToTargetUnrecycle();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 缴费 路段 微信
     *
     * @param message
     * @param recordCode
     * @param boPostpaidCode
     * @param isBusiness
     */
    public void paySectionByWeChat(Message message, String recordCode, String boPostpaidCode, int isBusiness) {
        // isBusiness is sent as its decimal string in the isOwn field, e.g. 1 becomes "1" and 0
        // becomes "0"; no range is checked, so any int, even -5, passes through as "-5".
        PaySectionReq paySectionReq = new PaySectionReq();
        paySectionReq.setUserId(DataHelper.getStringSF(appComponent.application(), "id"));
        paySectionReq.setRecordCode(recordCode);
        paySectionReq.setBoPostpaidCode(boPostpaidCode);
        paySectionReq.setIsOwn(String.valueOf(isBusiness));
        appComponent.repositoryManager().createRetrofitService(PayService.class)
                .userWeChatPayApi(RequestUtils.buildAuthHeader(appComponent.application()), RequestUtils.createJsonBody(appComponent.gson().toJson(paySectionReq)))
                .compose(RxLifecycleUtils.applySchedulers(this, message))
                .subscribe(new RxSubscriber<BaseJson<WeChatResponse>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<WeChatResponse> result) {
                        if (CheckUtils.isNotNull(result)) {
                            // payParklotByWeChat, rechargeByWeChat and payArrearsByWeChat set the
                            // same 30 and 31, so the code alone cannot show which of them
                            // answered; the caller has to track which one it started.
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
        // Runs the base cleanup before clearing the fields; the onResponse callbacks read only
        // message and result, so they are unaffected, but new requests after this throw.
        super.onDestroy();
        this.errorHandler = null;
        this.appComponent = null;
    }


    /**
     * 缴费 路段 钱包
     *
     * @param message
     * @param recordCode
     * @param boPostpaidCode
     * @param payPwd
     * @param isBusiness
     */
    public void paySectionByWallet(Message message, String recordCode, String boPostpaidCode, String payPwd, int isBusiness) {
        // Carries the same fields as the WeChat section request plus payPwd, forwarded as given;
        // note that payPwd comes before isBusiness in the argument list, and isBusiness is again
        // turned into its decimal string.
        PaySectionOverageReq paySectionOverageReq = new PaySectionOverageReq();
        paySectionOverageReq.setUserId(DataHelper.getStringSF(appComponent.application(), "id"));
        paySectionOverageReq.setRecordCode(recordCode);
        paySectionOverageReq.setBoPostpaidCode(boPostpaidCode);
        paySectionOverageReq.setPayPwd(payPwd);
        paySectionOverageReq.setIsOwn(String.valueOf(isBusiness));

        appComponent.repositoryManager().createRetrofitService(PayService.class)
                .userWalletPayApi(RequestUtils.buildAuthHeader(appComponent.application()), RequestUtils.createJsonBody(appComponent.gson().toJson(paySectionOverageReq)))
                .compose(RxLifecycleUtils.applySchedulers(this, message))
                .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<String> result) {
                        if (CheckUtils.isNotNull(result)) {
                            // Success shows a fixed text through
                            // message.getTarget().showMessage(...) and sets 20; failure shows the
                            // server text and sets 21. Both branches call
                            // message.handleMessageToTargetUnrecycle(), and payParklotByWallet uses
                            // the same pair.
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

    /**
     * 缴费停车场 微信
     *
     * @param message
     * @param recordCode
     * @param boPkinCode
     */
    public void payParklotByWeChat(Message message, String recordCode, String boPkinCode) {
        // PayParklotReq receives only the user id and boPkinCode, with no isOwn field, unlike the
        // section requests; the local name paySectionReq still holds a PayParklotReq.
        PayParklotReq paySectionReq = new PayParklotReq();
        paySectionReq.setUserId(DataHelper.getStringSF(appComponent.application(), "id"));
        paySectionReq.setBoPkinCode(boPkinCode);
        appComponent.repositoryManager().createRetrofitService(PayService.class)
                .userParkLotWeChatPayApi(RequestUtils.buildAuthHeader(appComponent.application()), RequestUtils.createJsonBody(appComponent.gson().toJson(paySectionReq)))
                .compose(RxLifecycleUtils.applySchedulers(this, message))
                .subscribe(new RxSubscriber<BaseJson<WeChatResponse>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<WeChatResponse> result) {
                        if (CheckUtils.isNotNull(result)) {

                            // Success puts the WeChatResponse in message.obj with code 30; failure
                            // shows the server text, sets 31 and leaves message.obj untouched.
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

    /**
     * 缴费停车场 钱包
     *
     * @param message
     * @param recordCode
     * @param boPkinCode
     * @param payPwd
     */
    public void payParklotByWallet(Message message, String recordCode, String boPkinCode, String payPwd) {
        // Only user id, boPkinCode and payPwd are set on PayParklotOverageReq; the password is
        // forwarded as typed, so an empty one is judged only by the server.
        PayParklotOverageReq paySectionOverageReq = new PayParklotOverageReq();
        paySectionOverageReq.setUserId(DataHelper.getStringSF(appComponent.application(), "id"));
        paySectionOverageReq.setBoPkinCode(boPkinCode);
        paySectionOverageReq.setPayPwd(payPwd);

        appComponent.repositoryManager().createRetrofitService(PayService.class)
                .userParkLotWalletPayApi(RequestUtils.buildAuthHeader(appComponent.application()), RequestUtils.createJsonBody(appComponent.gson().toJson(paySectionOverageReq)))
                .compose(RxLifecycleUtils.applySchedulers(this, message))
                .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<String> result) {
                        if (CheckUtils.isNotNull(result)) {

                            // Uses the same 20 and 21 as the section wallet payment, so the two
                            // wallet flows are told apart only by which method the caller started.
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

    /**
     * 充值 微信
     *
     * @param message
     * @param fee
     */
    public void rechargeByWeChat(Message message, String fee) {
        // fee goes into rechargeMoney as the same string, with no parsing or bounds check here, so
        // "0", "-1" or non-numeric text reaches the server unchanged.
        RechargeReq rechargeReq = new RechargeReq();
        rechargeReq.setUserId(DataHelper.getStringSF(appComponent.application(), "id"));
        rechargeReq.setRechargeMoney(fee);
        appComponent.repositoryManager().createRetrofitService(PayService.class)
                .userWeChatRechargeApi(RequestUtils.buildAuthHeader(appComponent.application()), RequestUtils.createJsonBody(appComponent.gson().toJson(rechargeReq)))
                .compose(RxLifecycleUtils.applySchedulers(this, message))
                .subscribe(new RxSubscriber<BaseJson<WeChatResponse>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<WeChatResponse> result) {
                        if (CheckUtils.isNotNull(result)) {

                            // A recharge reports through the same 30 and 31 as the WeChat
                            // payments, with the WeChatResponse in message.obj on success.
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

    /**
     * 缴费 停车欠费 钱包
     *
     * @param message
     * @param arrearsCodes
     * @param inputPassword
     */
    public void payArrearsByWallet(Message message, List arrearsCodes, String inputPassword) {
        // arrearsCodes is a raw List set directly as arrearCode, so element types are not checked
        // and an empty list is sent as is; payPwd carries inputPassword unchanged.
        PayArrearOverageReq payArrearOverageReq = new PayArrearOverageReq();
        payArrearOverageReq.setUserId(DataHelper.getStringSF(appComponent.application(), "id"));
        payArrearOverageReq.setArrearCode(arrearsCodes);
        payArrearOverageReq.setPayPwd(inputPassword);
        appComponent.repositoryManager().createRetrofitService(PayService.class)
                .userArrearsForWallet(RequestUtils.buildAuthHeader(appComponent.application()), RequestUtils.createJsonBody(appComponent.gson().toJson(payArrearOverageReq)))
                .compose(RxLifecycleUtils.applySchedulers(this, message))
                .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<String> result) {
                        if (CheckUtils.isNotNull(result)) {

                            // Success shows a fixed text and sets 40, failure shows the server
                            // text and sets 41; these differ from 20/21, so arrears wallet results
                            // stay distinct from the other wallet payments.
                            if (result.isSuccess()) {
                                //补缴成功
                                message.getTarget().showMessage("补缴成功");
                                message.what = 40;
                                message.handleMessageToTargetUnrecycle();
                            } else {
                                message.getTarget().showMessage(result.getMsg());
                                message.what = 41;
                                message.handleMessageToTargetUnrecycle();
                            }
                        }
                    }
                });
    }

    /**
     * 缴费 停车欠费 微信
     *
     * @param message
     * @param codes
     */
    public void payArrearsByWeChat(Message message, List<String> codes) {
        // Builds the same PayArrearReq as payArrearsByAliPay, only the endpoint differs; codes is
        // passed as given, so an empty list is sent unchanged.
        PayArrearReq payArrearReq = new PayArrearReq();
        payArrearReq.setUserId(DataHelper.getStringSF(appComponent.application(), "id"));
        payArrearReq.setArrearCode(codes);
        appComponent.repositoryManager().createRetrofitService(PayService.class)
                .userArrearsWeChatApi(RequestUtils.buildAuthHeader(appComponent.application()), RequestUtils.createJsonBody(appComponent.gson().toJson(payArrearReq)))
                .compose(RxLifecycleUtils.applySchedulers(this, message))
                .subscribe(new RxSubscriber<BaseJson<WeChatResponse>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<WeChatResponse> result) {
                        if (CheckUtils.isNotNull(result)) {

                            // Success stores the WeChatResponse in message.obj with 30; failure sets
                            // 31 after showing the server text, leaving message.obj as it was.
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

    /**
     * 缴费停车欠费 支付宝
     *
     * @param message
     * @param codes
     */
    public void payArrearsByAliPay(Message message, List<String> codes) {
        // Same request fields as the WeChat arrears call, sent to userArrearsOverageForAliPayApi;
        // outcome codes are the AliPay pair 50 and 51.
        PayArrearReq payArrearReq = new PayArrearReq();
        payArrearReq.setUserId(DataHelper.getStringSF(appComponent.application(), "id"));
        payArrearReq.setArrearCode(codes);
        appComponent.repositoryManager().createRetrofitService(PayService.class)
                .userArrearsOverageForAliPayApi(RequestUtils.buildAuthHeader(appComponent.application()), RequestUtils.createJsonBody(appComponent.gson().toJson(payArrearReq)))
                .compose(RxLifecycleUtils.applySchedulers(this, message))
                .subscribe(new RxSubscriber<BaseJson<AliPayResponse>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<AliPayResponse> result) {
                        if (CheckUtils.isNotNull(result)) {

                            // Success puts the AliPayResponse in message.obj with 50; failure shows
                            // the server text and sets 51, shared with every other AliPay method
                            // here.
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
     * 缴费路段 支付宝
     *
     * @param message
     * @param recordCode
     * @param boPostpaidCode
     * @param isBusiness
     */
    public void paySectionByAliPay(Message message, String recordCode, String boPostpaidCode, int isBusiness) {
        // Mirrors paySectionByWeChat field for field, including isBusiness turned into its string
        // isOwn, but targets userAliPayApi and reports through 50/51.
        PaySectionReq paySectionReq = new PaySectionReq();
        paySectionReq.setUserId(DataHelper.getStringSF(appComponent.application(), "id"));
        paySectionReq.setRecordCode(recordCode);
        paySectionReq.setBoPostpaidCode(boPostpaidCode);
        paySectionReq.setIsOwn(String.valueOf(isBusiness));
        appComponent.repositoryManager().createRetrofitService(PayService.class)
                .userAliPayApi(RequestUtils.buildAuthHeader(appComponent.application()), RequestUtils.createJsonBody(appComponent.gson().toJson(paySectionReq)))
                .compose(RxLifecycleUtils.applySchedulers(this, message))
                .subscribe(new RxSubscriber<BaseJson<AliPayResponse>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<AliPayResponse> result) {
                        if (CheckUtils.isNotNull(result)) {

                            // Success stores the AliPayResponse in message.obj with 50; failure sets
                            // 51 and leaves message.obj untouched.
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
     * 缴费停车场 阿里支付
     *
     * @param message
     * @param recordCode
     * @param boPkinCode
     */
    public void payParklotByAliPay(Message message, String recordCode, String boPkinCode) {
        // Sends only user id and boPkinCode, like payParklotByWeChat, to userParkLotAliPayApi.
        PayParklotReq paySectionReq = new PayParklotReq();
        paySectionReq.setUserId(DataHelper.getStringSF(appComponent.application(), "id"));
        paySectionReq.setBoPkinCode(boPkinCode);
        appComponent.repositoryManager().createRetrofitService(PayService.class)
                .userParkLotAliPayApi(RequestUtils.buildAuthHeader(appComponent.application()), RequestUtils.createJsonBody(appComponent.gson().toJson(paySectionReq)))
                .compose(RxLifecycleUtils.applySchedulers(this, message))
                .subscribe(new RxSubscriber<BaseJson<AliPayResponse>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<AliPayResponse> result) {
                        if (CheckUtils.isNotNull(result)) {

                            // Codes 50 and 51, the same as the other AliPay section, arrears and
                            // recharge calls.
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
     * 充值 ALiAPI
     *
     * @param message
     * @param fee
     */
    public void rechargeByAliPay(Message message, String fee) {
        // fee passes unchanged into rechargeMoney, as in rechargeByWeChat; only the endpoint and
        // the 50/51 codes differ.
        RechargeReq rechargeReq = new RechargeReq();
        rechargeReq.setUserId(DataHelper.getStringSF(appComponent.application(), "id"));
        rechargeReq.setRechargeMoney(fee);
        appComponent.repositoryManager().createRetrofitService(PayService.class)
                .userAliPayRechargeApi(RequestUtils.buildAuthHeader(appComponent.application()), RequestUtils.createJsonBody(appComponent.gson().toJson(rechargeReq)))
                .compose(RxLifecycleUtils.applySchedulers(this, message))
                .subscribe(new RxSubscriber<BaseJson<AliPayResponse>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<AliPayResponse> result) {
                        if (CheckUtils.isNotNull(result)) {

                            // Success sets 50 with the AliPayResponse in message.obj; failure shows
                            // the server text and sets 51.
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
                });    }
}
