/*
 * Declares the account calls: login, registration, several verification-code requests, login and
 * payment password changes, balance and auto-renew, profile name and detail reads, complaints and
 * appeals, dictionary lists, the service phone and a picture upload. Retrofit implements each as
 * an RxJava Observable that sends its request on subscription. Login, registration, the code
 * requests, resetLoginPwd, userIsRegister and upUserPic take no X-Token header, while the
 * password, balance, profile, complaint, appeal, dictionary and phone calls do. Most wrap their
 * reply in BaseJson, so its code field decides success.
 */
package com.welrania.qt.mvp.model.api.service;

import android.graphics.Bitmap;

import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.DictionaryDto;
import com.welrania.qt.mvp.model.entity.MebUserAccountDto;
import com.welrania.qt.mvp.model.entity.MemberDto;
import com.welrania.qt.mvp.model.entity.MineDto;
import com.welrania.qt.mvp.model.entity.OverageDto;
import com.welrania.qt.mvp.model.entity.User;
import com.welrania.qt.mvp.model.entity.UserInfo;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface UserService {

    /**
     * Fixed Accept header attached only to getUsers; that method also starts its path with a
     * slash, so Retrofit resolves it from the host root rather than under the base URL's path, and
     * it returns a bare List<User> without a BaseJson wrapper.
     */
    String HEADER_API_VERSION = "Accept: application/vnd.github.v3+json";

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

    
    /**
     * Takes no X-Token and reads data as UserInfo; the parameter named date carries the whole
     * request body, whose JSON shape and content type the caller builds.
     */
    @POST("member/login")
    Observable<BaseJson<UserInfo>> login(@Body RequestBody date);



    /**
     * 上传用户图片
     */
    @Multipart
    @POST("http://files.example/file-srv/upload.do?file=")
    Observable<BaseJson<String>> upUserPic(@Part MultipartBody.Part file);


    /**
     * 重置密码（前）获取验证码
     */
    @POST("member/reset_verification_code")
    Observable<BaseJson<Boolean>> getResetHaveImgYzm(@Body RequestBody requestBody);


    /**
     * 修改登陆密码
     */
    @POST("member/change_login_pwd")
    Observable<BaseJson<String>> changeLoginPwd(@Header("X-Token") String token,
                                                @Body RequestBody requestBody);


    /**
     * 通过用户账号，查询用户是否存在
     */
    @GET("member/detail_isRegister")
    Observable<BaseJson<MebUserAccountDto>> userIsRegister(@Query("userCode") String userCode);


    /**
     * 设置支付密码
     */
    @POST("member/set_pay_pwd")
    Observable<BaseJson<String>> setPayPwd(@Header("X-Token")String token,
                               @Body RequestBody requestBody);
    
    /**
     * 重置支付密码
     */
    @POST("member/reset_pay_pwd")
    Observable<BaseJson<String>> resetPayPwd(@Header("X-Token")String token,
                               @Body RequestBody requestBody);
    /**
     * 注册验证码
     */
    @POST("member/register_verification_code")
    Observable<BaseJson<Boolean>> getRegisterLoginYzm(@Body RequestBody requestBody);

    /**
     * 登陆验证码
     */
    @POST("member/login_verification_code")
    Observable<BaseJson<Boolean>> getLoginYzm(@Body RequestBody body);

    /**
     * 图片验证码
     */
    @POST("member/verify_code")
    Observable<BaseJson<String>> getImgYzm(@Body RequestBody body);

    /**
     * 图片验证码（直接返回图片）
     */
    @POST("member/verify_code")
    Observable<Bitmap> getImgYzmNew(@Body RequestBody body);

    /**
     * 重置登陆密码
     */
    @POST("member/reset_login_pwd")
    Observable<BaseJson<String>> resetLoginPwd(@Body RequestBody body);

    /**
     * 用户注册
     */
    @POST("member/register")
    Observable<BaseJson<String>> userRegisterApp(@Body RequestBody body);

    /**
     * 获取服务余额全部
     * 请求方式【GET】
     */
    @GET("overage/detail")
    Observable<BaseJson<OverageDto>> getOverageTotal(@Header("X-Token")String token,
                                             @Query("userId") String userId);

    /**
     * 设置/取消自动续费
     */
    @POST("overage/is_auto")
    Observable<BaseJson<String>> isAuto(@Header("X-Token")String token,
                                  @Body RequestBody body);

    /**
     * 修改名字
     * app/member/change
     */
    @POST("member/change")
    Observable<BaseJson<String>> setUserNameApi(@Header("X-Token")String token,
                                                @Body RequestBody requestBody);

    /**
     * 根据ID获取用户信息
     */
    @GET("member/detail")
    Observable<BaseJson<MemberDto>> getUserInfoApi(@Header("X-Token") String token,
                                                      @Query("userId") String userId);


    /**
     * 个人中心用户信息获取余额
     */
    @GET("mine")
    Observable<BaseJson<MineDto>> getMeUserInfoApi(@Header("X-Token") String token,
                                                   @Query("userId") String userId);
    

    /**
     * 投诉
     * app/complain
     */
    @POST("complain")
    Observable<BaseJson<String>> putComplain(@Header("X-Token")String token,
                                    @Body RequestBody body);

    /**
     * 诉求
     * app/appeal
     */
    @POST("appeal")
    Observable<BaseJson<String>> putAppeal(@Header("X-Token")String token,
                                           @Body RequestBody body);
    

    /**
     * 获取字典信息
     * app/dictionary/member   【GET】
     */
    @GET("dictionary/member")
    Observable<BaseJson<List<DictionaryDto>>> getDictionaryMemberApi(@Header("X-Token") String token);

    /**
     * 获取字典信息
     * app/dictionary/dcroad  【GET】
     */
    @GET("dictionary/dcroad")
    Observable<BaseJson<List<DictionaryDto>>> getDictionaryRoadApi(@Header("X-Token") String token);

    /**
     * 客服电话
     * app/customer/phone
     */
    @GET("customer/phone")
    Observable<BaseJson<String>> getServiceTelephone(@Header("X-Token") String token);

    /**
     *手机通过短信获取验证码
     * @param type 0（注册）  1（找回密码）
     */
    @GET("user/send/register_identifying_code?")
    Observable<BaseJson<String>> getYzm(@Query("phoneNum") String phoneNum,
                                        @Query("type") String type);

    /**
     *验证用户输入的验证码
     * @param msgpwd 短信验证码
     */
    @GET("user/check_register_code?")
    Observable<BaseJson<String>> getVerificationYzm(@Query("phoneNum") String phoneNum,
                                                    @Query("msgpwd") String msgpwd);
    
}
