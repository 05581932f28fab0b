/*
 * Declares the HTTP calls behind parking payment: business data and unpaid details for pay_section
 * and pay_parklot, zero-amount payment reports, monthly-car details, and wx_order, zfb_order and
 * overage payments for sections, parking lots, arrears and card purchases, plus wx_order and
 * zfb_order recharges. Retrofit implements the interface, and each call yields an RxJava
 * Observable that sends its request only when subscribed. Every method but getUsers passes the
 * caller's token in the X-Token header and, except getMouthCarInfoApi, a prebuilt RequestBody
 * whose content type the caller sets. Replies arrive wrapped in BaseJson, whose code isSuccess
 * tests.
 */
package com.welrania.qt.mvp.model.api.service;

import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.BoPkinDto;
import com.welrania.qt.mvp.model.entity.BoPkinPreDto;
import com.welrania.qt.mvp.model.entity.MonthCarDetailDto;
import com.welrania.qt.mvp.model.entity.User;
import com.welrania.qt.mvp.model.entity.payreq.AliPayResponse;
import com.welrania.qt.mvp.model.entity.payreq.BoPostpaidDto;
import com.welrania.qt.mvp.model.entity.payreq.WeChatResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * createParkLotOrderBusinessApi and getCreateBusinessApi post to the same pay_parklot/business
 * path and differ only in reading data as BoPostpaidDto or BoPkinDto, so the method chosen decides
 * which fields get mapped. getPkinPreApi and getRoadPreApi share the BoPkinPreDto result but use
 * the different paths pay_parklot/bo/pkin_pre and me/order/road/bo/pkin_pre. The zero-payment and
 * overage calls return BaseJson<String>, so their outcome is read from the code rather than a
 * typed payload. In getMouthCarInfoApi Retrofit URL-encodes each query value and leaves out any
 * passed as null, e.g. a null opmCode sends only recordSrc, plate, plateColor and startTime.
 */
public interface PayService {

    String HEADER_API_VERSION = "Accept: application/vnd.github.v3+json";
    /**
     * 获取运营商接口-路侧停车
     */
    @POST("pay_section/business")
    Observable<BaseJson<BoPostpaidDto>> createOrderBusinessApi(@Header("X-Token") String token,
                                                               @Body RequestBody body);

    /**
     * 获取运营商接口-路位停车
     */
    @POST("pay_parklot/business")
    Observable<BaseJson<BoPostpaidDto>> createParkLotOrderBusinessApi(@Header("X-Token") String token,
                                                               @Body RequestBody body);

    /**
     * 获取运营商接口-路位停车
     */
    @POST("pay_parklot/business")
    Observable<BaseJson<BoPkinDto>> getCreateBusinessApi(@Header("X-Token") String token,
                                                         @Body RequestBody body);

    /**
     *获取路位停车未支付信息
     */
    @POST("pay_parklot/bo/pkin_pre")
    Observable<BaseJson<BoPkinPreDto>> getPkinPreApi(@Header("X-Token") String token,
                                                     @Body RequestBody body);

    /**
     *获取路侧停车未支付信息
     */
    @POST("me/order/road/bo/pkin_pre")
    Observable<BaseJson<BoPkinPreDto>> getRoadPreApi(@Header("X-Token") String token,
                                                     @Body RequestBody body);



    /**
     * 通知服务器完成零支付
     */
    @POST("pay_parklot/lot/pkin/pay_zero")
    Observable<BaseJson<String>> getPkinZeroApi( @Header("X-Token") String token,
                                                 @Body RequestBody body);

    /**
     * 获取月租停车缴费弹窗信息
     */
    @GET("app/month_car/detail")
    Observable<BaseJson<MonthCarDetailDto>> getMouthCarInfoApi(@Header("X-Token") String token,
                                                               @Query("recordSrc") String recordSrc,
                                                               @Query("plate") String plate,
                                                               @Query("plateColor") String plateColor,
                                                               @Query("opmCode") String opmCode,
                                                               @Query("startTime") String startTime);

    /**
     *通知服务器完成零支付
     */
    @POST("pay_section/pay_zero")
    Observable<BaseJson<String>> getSectionZeroApi( @Header("X-Token") String token,
                                                    @Body RequestBody body);


    /**
     * 调取微信预下单
     * 开通预付费，路位
     */
    @POST("pay_parklot/wx_order")
    Observable<BaseJson<WeChatResponse>> userParkLotWeChatPayApi(@Header("X-Token") String token,
                                                               @Body RequestBody body);
    
    
    /**
     * 调用支付宝支付
     * 开通预付费，路位
     */
    @POST("pay_parklot/zfb_order")
    Observable<BaseJson<AliPayResponse>> userParkLotAliPayApi(@Header("X-Token") String token,
                                                             @Body RequestBody body);


    /**
     * 修改钱包预付费额钱
     * 开通预付费, 路位
     */
    @POST("pay_parklot/overage")
    Observable<BaseJson<String>> userParkLotWalletPayApi(@Header("X-Token") String token,
                                                        @Body RequestBody body);

    
    /**
     * 调用支付宝支付
     * 开通预付费, 路侧
     */
    @POST("pay_section/zfb_order")
    Observable<BaseJson<AliPayResponse>> userAliPayApi(@Header("X-Token") String token,
                                                       @Body RequestBody body);

    /**
     * 调用支付宝充值
     */
    @POST("recharge/zfb_order")
    Observable<BaseJson<AliPayResponse>> userAliPayRechargeApi(@Header("X-Token") String token,
                                                               @Body RequestBody body);

    /**
     *调取微信预下单
     * 开通预付费，路侧
     */
    @POST("pay_section/wx_order")
    Observable<BaseJson<WeChatResponse>> userWeChatPayApi(@Header("X-Token") String token,
                                                          @Body RequestBody body);

    /**
     *调取微信充值预下单
     */
    @POST("recharge/wx_order")
    Observable<BaseJson<WeChatResponse>> userWeChatRechargeApi(@Header("X-Token") String token,
                                                          @Body RequestBody body);

    /**
     *修改钱包预付费额钱
     * 开通预付费, 路侧
     */
    @POST("pay_section/overage")
    Observable<BaseJson<String>> userWalletPayApi(@Header("X-Token") String token,
                                                  @Body RequestBody body);



    /**********************************补缴费信息******************************************************/
    /**
     * 调用支付宝欠费
     */
    @POST("pay_arrear/zfb_order")
    Observable<BaseJson<AliPayResponse>> userArrearsOverageForAliPayApi(@Header("X-Token") String token,
                                                                        @Body RequestBody body);
    /**
     *调取微信欠费
     */
    @POST("pay_arrear/wx_order")
    Observable<BaseJson<WeChatResponse>> userArrearsWeChatApi(@Header("X-Token") String token,
                                                              @Body RequestBody body);
    /**
     *欠费钱包
     */
    @POST("pay_arrear/overage")
    Observable<BaseJson<String>> userArrearsForWallet(@Header("X-Token") String token,
                                                      @Body RequestBody body);

    /**
     *购买车位图微信
     */
    @POST("card/wx_order")
    Observable<BaseJson<WeChatResponse>> goWeChatPayRequestApi(@Header("X-Token") String token,
                                                               @Body RequestBody body);
    /**
     *购买车位图支付宝
     */
    @POST("card/zfb_order")
    Observable<BaseJson<AliPayResponse>> goAliPayRequestApi(@Header("X-Token") String token,
                                                            @Body RequestBody body);

    /**
     *购买车图钱包
     */
    @POST("card/overage")
    Observable<BaseJson<String>> goWalletPayRequestApi(@Header("X-Token") String token,
                                                            @Body RequestBody body);

    /**
     * 请求服务器
     *
     * @param since 起始 id
     * @param perPage 每页数量
     * @return 用户列表
     */
    @GET("/users")
    @Headers(HEADER_API_VERSION)
    Observable<List<User>> getUsers(@Query("since") int since, @Query("per_page") int perPage);
}
