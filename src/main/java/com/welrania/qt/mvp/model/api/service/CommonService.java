/*
 * Declares the app's HTTP endpoints for Retrofit, which builds a client from this interface. Each
 * method returns an RxJava Observable, and the request only runs once something subscribes. Every
 * call sends the caller's session token in the X-Token header. Reads pass their filters as query
 * strings, and writes send a RequestBody the caller has already encoded. Paged lists take start
 * and length as strings. Most replies are wrapped in BaseJson, but several paged record lists come
 * back as HttpTwoResult directly, and one arrears call nests HttpTwoResult inside BaseJson.
 */
package com.welrania.qt.mvp.model.api.service;

import com.welrania.qt.mvp.model.entity.ArrearBean;
import com.welrania.qt.mvp.model.entity.AuthenticationDto;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.BerthDto;
import com.welrania.qt.mvp.model.entity.BoCardDto;
import com.welrania.qt.mvp.model.entity.CarBean;
import com.welrania.qt.mvp.model.entity.CarDefaultBean;
import com.welrania.qt.mvp.model.entity.CardDto;
import com.welrania.qt.mvp.model.entity.ChildEntity;
import com.welrania.qt.mvp.model.entity.ComplainDto;
import com.welrania.qt.mvp.model.entity.ConsultListDto;
import com.welrania.qt.mvp.model.entity.HttpTwoResult;
import com.welrania.qt.mvp.model.entity.InvoiceHisDetaiPayListDto;
import com.welrania.qt.mvp.model.entity.InvoiceHisDetailDto;
import com.welrania.qt.mvp.model.entity.InvoiceHisListDto;
import com.welrania.qt.mvp.model.entity.InvoiceTaxnumDto;
import com.welrania.qt.mvp.model.entity.MebVehicleDto;
import com.welrania.qt.mvp.model.entity.NewsDetailDto;
import com.welrania.qt.mvp.model.entity.NewsListDto;
import com.welrania.qt.mvp.model.entity.OrderDto;
import com.welrania.qt.mvp.model.entity.OrderInfoDto;
import com.welrania.qt.mvp.model.entity.ParkBean;
import com.welrania.qt.mvp.model.entity.ParkLotDto;
import com.welrania.qt.mvp.model.entity.ParkingArrearRecordDto;
import com.welrania.qt.mvp.model.entity.ParkingRecordCacheDto;
import com.welrania.qt.mvp.model.entity.ParkingRecordDto;
import com.welrania.qt.mvp.model.entity.ParkingRecordListDto;
import com.welrania.qt.mvp.model.entity.ParklotRecordHisPageDto;
import com.welrania.qt.mvp.model.entity.SectionArrearPageDto;
import com.welrania.qt.mvp.model.entity.SectionRecordDetailDto;
import com.welrania.qt.mvp.model.entity.SectionRecordHisPageDto;
import com.welrania.qt.mvp.model.entity.UserCardDto;
import com.welrania.qt.mvp.model.entity.UserCouponDto;
import com.welrania.qt.mvp.model.entity.UserRecordPageDto;
import com.welrania.qt.mvp.model.entity.WeatherBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Relative paths resolve against the base URL the Retrofit instance was built with, so no endpoint
 * here names a host. Retrofit leaves out a query parameter whose value is null, so callers can
 * pass null to skip a filter such as plate. Two overloads of getArrearsList exist and differ only
 * by their parameter lists. The four-argument form hits a paged arrears path and returns BaseJson
 * around HttpTwoResult. The two-argument form shares the parking_record/list path with
 * getArrearsForPlateList but sends no plate filter.
 */
public interface CommonService {
    /**
     * Lists the user's vehicles as MebVehicleDto from the vehicle path. getCarList below returns
     * CarBean from the plate path instead, so callers must pick the one whose entity type their
     * screen expects. Both send the user id as the userId query, and a null id drops that
     * parameter from the request.
     */
    @GET("vehicle/list")
    Observable<BaseJson<List<MebVehicleDto>>> getCarListMag(@Header("X-Token") String token, @Query("userId") String userId);

    /**
     * 获取车辆数据
     *
     * @param usercode
     * @return
     */

    @GET("plate/list?")
    Observable<BaseJson<List<CarBean>>> getCarList(@Header("X-Token") String token, @Query("userId") String usercode);

    /**
     * 车牌绑定
     *
     * @param body
     * @return
     */

    @POST("vehicle/bind")
    Observable<BaseJson<String>> toBindCarApi(@Header("X-Token") String token, @Body RequestBody body);

    /**
     * 车牌审核
     *
     * @param body
     * @return
     */

    @POST("vehicle/approval")
    Observable<BaseJson<String>> toBindCarPlateApi(@Header("X-Token") String token, @Body RequestBody body);


    /**
     * 获取新闻类别
     *
     * @return
     */

    @GET("news/consult/list")
    Observable<BaseJson<List<ConsultListDto>>> getNewsApi(@Header("X-Token") String token);

    /**
     * 获取新闻列表
     *
     * @return
     */

    @GET("news/list")
    Observable<BaseJson<List<NewsListDto>>> getNewsListApi(@Header("X-Token") String token);

    /**
     * 获取新闻详情
     *
     * @param code
     * @return
     */

    @GET("news/detail")
    Observable<BaseJson<NewsDetailDto>> getNewsDetailApi(@Header("X-Token") String token, @Query("code") String code);


    /**
     * 提交开票申请
     *
     * @param body
     * @return
     */

    @POST("app/invoice/apply")
    Observable<BaseJson<String>> getBillApplyApi(@Header("X-Token") String token, @Body RequestBody body);

    /**
     * 获取开票metadata
     *
     * @param user_code
     * @param start
     * @param length
     * @return
     */

    @GET("app/invoice/apply_list")
    Observable<BaseJson<List<ParkingRecordListDto>>> getApplyListApi(@Header("X-Token") String token,
                                                                     @Query("userId") String user_code,
                                                                     @Query("start") String start,
                                                                     @Query("length") String length);

    /**
     * 获取开票历史从表
     *
     * @param invoiceId
     * @param invoiceStatus
     * @return
     */

    @GET("app/invoice/his_detail/list")
    Observable<BaseJson<List<InvoiceHisDetaiPayListDto>>> getBillApplyHisListApi(@Header("X-Token") String token,
                                                                                 @Query("invoiceId") String invoiceId,
                                                                                 @Query("invoiceStatus") String invoiceStatus,
                                                                                 @Query("start") String start,
                                                                                 @Query("length") String length);

    /**
     * 获取开票历史主表
     *
     * @param userId
     * @param start
     * @param length
     * @return
     */

    @GET("app/invoice/his_list")
    Observable<BaseJson<List<InvoiceHisListDto>>> getBillHisListApi(@Header("X-Token") String token,
                                                                    @Query("userId") String userId,
                                                                    @Query("start") String start,
                                                                    @Query("length") String length);

    /**
     * 获取开票历史详情-展示停车费详情
     *
     * @param invoiceId
     * @param invoiceStatus
     * @return
     */

    @GET("app/invoice/his_detail")
    Observable<BaseJson<InvoiceHisDetailDto>> getBillHisDetailApi(@Header("X-Token") String token,
                                                                  @Query("invoiceId") String invoiceId,
                                                                  @Query("invoiceStatus") String invoiceStatus);

    /**
     * 获取单位名称查询
     *
     * @param name
     * @return
     */

    @GET("app/invoice/query_company")
    Observable<BaseJson<List<InvoiceTaxnumDto>>> getQueryCompanyListApi(@Header("X-Token") String token,
                                                                        @Query("name") String name);


    /**
     * 获取单位名称查询
     *
     * @param companyIdentity
     * @return
     */

    @GET("app/invoice/get_company_info")
    Observable<BaseJson<InvoiceTaxnumDto>> getQueryCompanyNumListApi(@Header("X-Token") String token,
                                                                     @Query("companyIdentity") String companyIdentity);

    /**
     * 获取系统参数
     *
     * @param ctrlkey
     * @return BaseJson<CarDefaultBean>
     */
    @GET("config/member")
    Observable<BaseJson<CarDefaultBean>> getSysConfigApi(@Header("X-Token") String token, @Query("ctrlKey") String ctrlkey);

    /**
     * 获取欠费列表
     *
     * @param user_code
     * @param plate_num
     * @param color_code
     * @param start
     * @param length
     * @return Observable<BaseJson < HttpTwoResult < List < ArrearBean>>>>
     */

    @GET("arrearsRecordList?")
    Observable<BaseJson<HttpTwoResult<List<ArrearBean>>>> getArrearsList(@Header("X-Token") String token,
                                                                         @Query("usercode") String user_code,
                                                                         @Query("plate") String plate_num,
                                                                         @Query("plateColor") String color_code,
                                                                         @Query("start") String start,
                                                                         @Query("length") String length);

    /**
     * 获取欠费列表
     *
     * @param user_code
     * @param plate_num
     * @param color_code
     * @return Observable<BaseJson < List < ParkingArrearRecordDto>>>
     */

    @GET("parking_record/list")
    Observable<BaseJson<List<ParkingArrearRecordDto>>> getArrearsForPlateList(@Header("X-Token") String token,
                                                                              @Query("userId") String user_code,
                                                                              @Query("plate") String plate_num,
                                                                              @Query("plateColor") String color_code);

    /**
     * 获取欠费列表
     *
     * @param user_code 用户code
     * @return Observable<BaseJson < List < ParkingArrearRecordDto>>>
     */

    @GET("parking_record/list")
    Observable<BaseJson<List<ParkingArrearRecordDto>>> getArrearsList(@Header("X-Token") String token,
                                                                      @Query("userId") String user_code);

    /**
     * 获取欠费明细
     *
     * @param arrearsCode
     * @return Observable<BaseJson < List < ChildEntity>>>
     */
    @GET("parking_record/detail")
    Observable<BaseJson<List<ChildEntity>>> getArrearsDetail(@Header("X-Token") String token,
                                                             @Query("arrearsCode") String arrearsCode);

    /**
     * 获取路内停车记录
     *
     * @param usercode
     * @return Observable<BaseJson < List < ParkingRecordDto>>>
     */
    @GET("parking/record/list")
    Observable<BaseJson<List<ParkingRecordDto>>> getPaymentOthersList(@Header("X-Token") String token,
                                                                      @Query("userId") String usercode,
                                                                      @Query("plate") String plate,
                                                                      @Query("plateColor") String plateColor);

    /**
     * 获取天气信息
     *
     * @param city 城市
     * @return BaseJson<List < WeatherBean>>
     */
    @GET("news/weather")
    Observable<BaseJson<List<WeatherBean>>> getWeatherApi(@Header("X-Token") String token, @Query("city") String city);

    /**
     * 根据车牌获取停车场数据
     *
     * @param plate      车牌
     * @param plateColor plate_color
     * @return Observable<BaseJson < List < ParkBean>>>
     */

    @GET("parklot/list?")
    Observable<BaseJson<List<ParkBean>>> getParkingLot(@Header("X-Token") String token,
                                                       @Query("plate") String plate,
                                                       @Query("plateColor") String plateColor);

    /**
     * 根据停车场数组获取停车场数据
     *
     * @param plates      车牌
     * @param plateColors plateColor
     * @return Observable<BaseJson < List < ParkBean>>>
     */
    @GET("parkingUserCache?")
    Observable<BaseJson<List<ParkBean>>> getLoadParking(@Header("X-Token") String token,
                                                        @Query("plates") String plates,
                                                        @Query("plateColors") String plateColors,
                                                        @Query("start") String start,
                                                        @Query("length") String length);

    /**
     * 是否开启下单前自检
     *
     * @return
     */
    @POST("card/business_check")
    Observable<BaseJson<String>> checkTimeRequest(@Header("X-Token") String token, @Body RequestBody body);

    /**
     * 获取临时停车数据
     *
     * @return
     */
    @GET("parking_record/cache")
    Observable<BaseJson<List<ParkingRecordCacheDto>>> getParkingRecordList(@Header("X-Token") String token,
                                                                           @Query("userId") String userId);

    /**
     * 获取附近推荐停车结果数据
     *
     * @return
     */
    @GET("range/recommended_parking_spot")
    Observable<BaseJson<ParkLotDto>> getRecommendDotRequest(@Header("X-Token") String token,
                                                            @Query("lng") String lng,
                                                            @Query("lat") String lat);

    /**
     * 获取泊位停车数据
     *
     * @return
     */
    @GET("range")
    Observable<BaseJson<List<BerthDto>>> getParkRangeList(@Header("X-Token") String token,
                                                          @Query("lng") String lng,
                                                          @Query("lat") String lat);

    /**
     * 获取附近路段泊位数据
     *
     * @return
     */
    @GET("range/section")
    Observable<BaseJson<List<BerthDto>>> getNearByParkList(@Header("X-Token") String token,
                                                           @Query("lng") String lng,
                                                           @Query("lat") String lat);

    /**
     * 获取附近停车场数据
     *
     * @return
     */
    @GET("range/parklot")
    Observable<BaseJson<List<BerthDto>>> getNearByParkLotList(@Header("X-Token") String token,
                                                              @Query("lng") String lng,
                                                              @Query("lat") String lat);

    /**
     * 获取包月范围内停车结果数据
     *
     * @return
     */
    @GET("range/recommend")
    Observable<BaseJson<ParkLotDto>> getRecommendRequest(@Header("X-Token") String token,
                                                         @Query("lng") String lng,
                                                         @Query("lat") String lat);


    /**
     * 获取路内停车记录
     *
     * @return
     */
    @GET("parking_record/section_his/page")
    Observable<HttpTwoResult<List<SectionRecordHisPageDto>>> getLoadParkList(@Header("X-Token") String token,
                                                                             @Query("userId") String userId,
                                                                             @Query("start") String start,
                                                                             @Query("length") String length);

    /**
     * 根据停车记录编码获取路内泊车详情
     *
     * @return
     */
    @GET("parking_record/section_his/detail")
    Observable<BaseJson<List<SectionRecordDetailDto>>> getRoadDetails(@Header("X-Token") String token,
                                                                      @Query("userId") String userId,
                                                                      @Query("recordCode") String recordCode);


    /**
     * 根据停车记录编码获取申诉列表
     *
     * @return
     */
    @GET("appeal/list")
    Observable<BaseJson<List<SectionRecordDetailDto>>> getAppealListApi(@Header("X-Token") String token,
                                                                        @Query("userId") String usercode,
                                                                        @Query("recordCode") String recordCode);


    /**
     * 获取路内停车欠费记录
     *
     * @return
     */
    @GET("parking_record/section_arrear/page")
    Observable<HttpTwoResult<List<SectionArrearPageDto>>> getRoadArrearsList(@Header("X-Token") String token,
                                                                             @Query("userId") String userId,
                                                                             @Query("start") String start,
                                                                             @Query("length") String length);

    /**
     * 输入用户编号和车牌号模糊搜索路内停车欠费记录
     *
     * @return
     */
    @GET("parking_record/section_arrear/plate_page")
    Observable<HttpTwoResult<List<SectionArrearPageDto>>> getSearchRoadArrearsList(@Header("X-Token") String token,
                                                                                   @Query("userId") String userId,
                                                                                   @Query("plate") String plate,
                                                                                   @Query("start") String start,
                                                                                   @Query("length") String length);


    /**
     * 获取停车场停车记录
     *
     * @return
     */
    @GET("parking_record/parklot_his/page")
    Observable<HttpTwoResult<List<ParklotRecordHisPageDto>>> getParkLotList(@Header("X-Token") String token,
                                                                            @Query("userId") String user_code,
                                                                            @Query("start") String start,
                                                                            @Query("length") String length);

    /**
     * 根据停车记录编码获取停车场停车详情
     *
     * @return
     */
    @GET("parking_record/parklot_his/detail")
    Observable<BaseJson<List<SectionRecordDetailDto>>> getParkLotDetails(@Header("X-Token") String token,
                                                                         @Query("userId") String user_code,
                                                                         @Query("recordCode") String recordCode);

    /**
     * 获取包月停车记录
     *
     * @return
     */
    @GET("card/page")
    Observable<HttpTwoResult<List<CardDto>>> getCardSearchList(@Header("X-Token") String token,
                                                               @Query("parklotName") String parklotName,
                                                               @Query("start") String start,
                                                               @Query("length") String length);

    /**
     * 获取包月范围
     *
     * @return
     */
    @GET("range/parklot/name_list")
    Observable<BaseJson<List<String>>> getCardSearchRangeList(@Header("X-Token") String token,
                                                              @Query("parklotName") String parklotName);

    /**
     * 创建包月业务
     *
     * @return
     */
    @POST("card/business")
    Observable<BaseJson<BoCardDto>> createBusinessRequest(@Header("X-Token") String token, @Body RequestBody body);

    /**
     * 录入权益认证订单
     *
     * @return
     */
    @POST("authentication/approval")
    Observable<BaseJson<String>> insertAuthenticationPay(@Header("X-Token") String token, @Body RequestBody body);

    /**
     * 获取用户未支付列表
     *
     * @return
     */
    @GET("me/order/unpay/list")
    Observable<BaseJson<List<OrderInfoDto>>> getUnpaidList(@Header("X-Token") String token,
                                                           @Query("userId") String user_code,
                                                           @Query("start") String start,
                                                           @Query("length") String length);

    /**
     * 获取用户所有订单列表
     *
     * @return
     */
    @GET("me/order/all/list")
    Observable<BaseJson<List<OrderDto>>> getUserAllRecordList(@Header("X-Token") String token,
                                                              @Query("userId") String userId);

    /**
     * 根据用户编码获取权益认证信息
     *
     * @return
     */
    @GET("authentication")
    Observable<BaseJson<AuthenticationDto>> getAuthentication(@Header("X-Token") String token,
                                                              @Query("userId") String userId);

    /**
     * 车辆解绑
     *
     * @param body
     * @return
     */
    @POST("vehicle/unbind")
    Observable<BaseJson<String>> unBindCarRequest(@Header("X-Token") String token, @Body RequestBody body);

    /**
     * 获取已生效包月
     *
     * @return
     */
    @GET("card/user/valid")
    Observable<HttpTwoResult<List<UserCardDto>>> getValidCardList(@Header("X-Token") String token,
                                                                  @Query("userId") String userId,
                                                                  @Query("start") String start,
                                                                  @Query("length") String length);

    /**
     * 获取失效包月
     *
     * @return
     */
    @GET("card/user/invalid")
    Observable<HttpTwoResult<List<UserCardDto>>> getInvalidCardList(@Header("X-Token") String token,
                                                                    @Query("userId") String userId,
                                                                    @Query("start") String start,
                                                                    @Query("length") String length);

    /**
     * 投诉列表
     *
     * @return
     */
    @GET("complain/list")
    Observable<BaseJson<List<ComplainDto>>> getComplaintList(@Header("X-Token") String token,
                                                             @Query("userId") String userId,
                                                             @Query("start") String start,
                                                             @Query("length") String length);

    /**
     * 获取优惠券列表
     *
     * @return
     */
    @GET("app/coupon/list")
    Observable<BaseJson<List<UserCouponDto>>> getValidCouponList(@Header("X-Token") String token,
                                                                 @Query("userId") String userId,
                                                                 @Query("start") String start,
                                                                 @Query("length") String length);

    /**
     * 获取已过期的优惠券列表
     *
     * @return
     */
    @GET("app/coupon/his")
    Observable<BaseJson<List<UserCouponDto>>> getCouponOverdueList(@Header("X-Token") String token,
                                                                   @Query("userId") String userId,
                                                                   @Query("start") String start,
                                                                   @Query("length") String length);

    /**
     * 钱包详情明细
     *
     * @return
     */
    @GET("overage/record")
    Observable<HttpTwoResult<List<UserRecordPageDto>>> wallerDetailListApi(@Header("X-Token") String token,
                                                                           @Query("userId") String userId,
                                                                           @Query("start") String start,
                                                                           @Query("length") String length);


    /**
     * 交易记录
     *
     * @return
     */
    @GET("me/order/lot/list/detail")
    Observable<BaseJson<List<OrderInfoDto>>> getAllLotRecordList(@Header("X-Token") String token,
                                                                 @Query("userId") String userId,
                                                                 @Query("start") String start,
                                                                 @Query("length") String length);

    /**
     * Road-side variant of the transaction record list. It takes the same token, user id and
     * paging as getAllLotRecordList and differs only in path. It returns the same OrderInfoDto
     * list inside BaseJson, so one adapter can show lot, road and month-card records. Paging
     * values are strings, for example start "0" and length "10" for a first page of ten.
     */
    @GET("me/order/road/list/detail")
    Observable<BaseJson<List<OrderInfoDto>>> getAllRoadRecordList(@Header("X-Token") String token,
                                                                  @Query("userId") String userId,
                                                                  @Query("start") String start,
                                                                  @Query("length") String length);


    /**
     * Month-card variant of the same record list, under the lot path. It shares the parameters and
     * OrderInfoDto result type with the two calls above, so switching tabs only needs a change of
     * method.
     */
    @GET("me/order/lot/list/monthcard")
    Observable<BaseJson<List<OrderInfoDto>>> getAllCardRecordList(@Header("X-Token") String token,
                                                                  @Query("userId") String userId,
                                                                  @Query("start") String start,
                                                                  @Query("length") String length);


    /**
     * 取消订单
     *
     * @return
     */
    @POST("me/order/cancel")
    Observable<BaseJson<String>> userCancelApi(@Header("X-Token") String token, @Body RequestBody body);

    /**
     * 删除订单
     *
     * @return
     */
    @POST("me/order/delete")
    Observable<BaseJson<String>> userDeleteRequest(@Header("X-Token") String token, @Body RequestBody body);
}
