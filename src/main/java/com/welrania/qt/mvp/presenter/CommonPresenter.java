package com.welrania.qt.mvp.presenter;

import android.graphics.Bitmap;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.qt.app.utils.RxLifecycleUtils;
import com.welrania.qt.mvp.model.CommonRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.UserService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.MebUserAccountDto;
import com.welrania.qt.mvp.model.entity.UserInfo;
import com.welrania.qt.mvp.model.entity.payreq.ResetPayPwdReq;
import com.welrania.qt.mvp.model.entity.req.LoginReq;
import com.welrania.qt.mvp.model.entity.req.RegisterByAppReq;
import com.welrania.qt.mvp.model.entity.req.ResetLoginPwdReq;
import com.welrania.qt.mvp.model.entity.req.VerificationReq;
import com.welrania.qt.mvp.model.entity.req.VerifyCodeReq;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.SessionIds;
import com.welrania.qt.mvp.ui.utils.StringUtils;
import com.welrania.qt.mvp.ui.utils.RequestUtils;

import io.reactivex.annotations.NonNull;

import java.util.List;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.c.c_2;
import me.jessyan.art.c.f_2;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.d_2;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class CommonPresenter extends BasePresenter<CommonRepository> {

  private RxErrorHandler errorHandler;
  private a_2 appComponent;
  private String sessionId = "";


  public CommonPresenter(a_2 appComponent) {
    super(appComponent.h().c(CommonRepository.class));
    this.errorHandler = appComponent.c();
    this.appComponent = appComponent;
  }


  /**
   * 检查用户是否注册过
   * @param msg
   * @param userCode
   */
  public void checkUserRegistered(Message msg, String userCode) {
    b.getmManager()
        .a(UserService.class)
        .userIsRegister(userCode)
        .compose(RxLifecycleUtils.applySchedulers(this, msg))
        .subscribe(
            new RxSubscriber<BaseJson<MebUserAccountDto>>(errorHandler) {
              @Override
              public void onResponse(@NonNull BaseJson<MebUserAccountDto> dto) {
                if (CheckUtils.isNotNull(dto)) {
                  if(dto.isSuccess()){
                    msg.a = 0;
                    msg.c();
                  }else {
                    msg.a = 100;
                    msg.f = dto.getMsg();
                    msg.c();
                  }
                }
              }
            }
        );
  }

  /**
   * 请求发送注册的登录验证码(重新获取)
   * @param msg
   * @param userCode
   */
  public void sendRegisterCode(Message msg, String userCode) {

    VerificationReq req = new VerificationReq();
    req.setUserCode(userCode);

    appComponent.h()
        .a(UserService.class)
        .getRegisterLoginYzm(RequestUtils.createJsonBody(appComponent.b().a(req)))
        .compose(RxLifecycleUtils.applySchedulers(this, msg))
        .subscribe(
            new RxSubscriber<BaseJson<Boolean>>(errorHandler) {
              @Override
              public void onResponse(@NonNull BaseJson<Boolean> dto) {
                if (CheckUtils.isNotNull(dto)) {
                  if(dto.isSuccess()){
                    if(dto.getData()){
                      msg.a = 1;
                      msg.c();
                    }else{
                      msg.a = 3;
                      msg.c();
                    }
                  }else{
                    msg.a = 10089;
                    msg.f = dto.getCode();
                    msg.a().a(dto.getMsg());
                    msg.c();
                  }
                }
              }
            }
        );
  }

  /**
   * 请求发送注册的验证码(重新获取)
   * @param msg
   * @param userCode
   */
  public void sendResetImgCode(Message msg, String userCode) {

    VerificationReq req = new VerificationReq();
    req.setUserCode(userCode);

    appComponent.h()
        .a(UserService.class)
        .getResetHaveImgYzm(RequestUtils.createJsonBody(appComponent.b().a(req)))
        .compose(RxLifecycleUtils.applySchedulers(this, msg))
        .subscribe(
            new RxSubscriber<BaseJson<Boolean>>(errorHandler) {
              @Override
              public void onResponse(@NonNull BaseJson<Boolean> dto) {
                if (CheckUtils.isNotNull(dto)) {
                  if(dto.isSuccess()){
                    if(dto.getData()){
                      msg.a = 1;
                      msg.c();
                    }else{
                      msg.a = 3;
                      msg.c();
                    }
                  }else{
                    msg.a = 10089;
                    msg.f = dto.getCode();
                    msg.a().a(dto.getMsg());
                    msg.c();
                  }
                }
              }
            }
        );
  }

  /**
   * 修改支付密码
   * @param msg
   * @param msgPwd
   * @param newPayPwd
   */
  public void  resetPayPassword(Message msg, String msgPwd, String newPayPwd) {

    ResetPayPwdReq req = new ResetPayPwdReq();
    req.setUserId(c_2.b(appComponent.a(), "id"));
    req.setMsgPwd(msgPwd);
    req.setNewPayPwd(newPayPwd);

    b.getmManager()
        .a(UserService.class)
        .resetPayPwd(RequestUtils.buildAuthHeader(appComponent.a()),
                RequestUtils.createJsonBody(appComponent.b().a(req)))
        .compose(RxLifecycleUtils.applySchedulers(this, msg))
        .subscribe(
            new RxSubscriber<BaseJson<String>>(errorHandler) {
              @Override
              public void onResponse(@NonNull BaseJson<String> dto) {
                if (CheckUtils.isNotNull(dto)) {
                  if(dto.isSuccess()){
                    msg.a = 0;
                    msg.c();
                  }
                }
              }
            }
        );
  }



  /**
   * 网络请求获取图形验证码
   * @param msg
   * @param view
   */
  public void loadImageCaptcha(Message msg, d_2 view) {

    VerifyCodeReq imageCodeReq = new VerifyCodeReq();
    imageCodeReq.setRandom(SessionIds.createRandom());
    imageCodeReq.setSessionId(SessionIds.createSessionId(imageCodeReq.getRandom()));
    sessionId = imageCodeReq.getSessionId();

    b.getmManager()
        .a(UserService.class)
        .getImgYzmNew(  RequestUtils.createJsonBody(appComponent.b().a(imageCodeReq)))
        .compose(RxLifecycleUtils.applySchedulers(this, msg))
        .subscribe(
            new RxSubscriber<Bitmap>(errorHandler) {
              @Override
              public void onResponse(@NonNull Bitmap bitBitmap) {
                if (CheckUtils.isNotNull(bitBitmap)) {
                  msg.a = 2;
                  msg.f = bitBitmap;
                  msg.c();
                } else {
                  msg.a().a("获取图形验证码失败");
                }
              }
            }
        );
  }

  /**
   * 请求验证注册的验证码
   * @param msg
   * @param userCode
   * @param verifyCode
   */
  public void verifyRegisterCode(Message msg, String userCode, String verifyCode) {

    VerificationReq req = new VerificationReq();
    req.setUserCode(userCode);
    req.setSessionId(sessionId);
    req.setVerifyCode(verifyCode);

    appComponent.h()
        .a(UserService.class)
        .getRegisterLoginYzm(RequestUtils.createJsonBody(appComponent.b().a(req)))
        .compose(RxLifecycleUtils.applySchedulers(this, msg))
        .subscribe(
            new RxSubscriber<BaseJson<Boolean>>(errorHandler) {
              @Override
              public void onResponse(@NonNull BaseJson<Boolean> dto) {
                if (CheckUtils.isNotNull(dto)) {
                  if(dto.isSuccess()){
                    if(dto.getData()){
                      msg.a = 1;
                      msg.c();
                    }else{
                      msg.a = 3;
                      msg.c();
                    }
                  }else{
                    msg.a = 10089;
                    msg.f = dto.getCode();
                    msg.a().a(dto.getMsg());
                    msg.c();
                  }
                }
              }
            }
        );
  }

  /**
   * 请求验证注册的图形验证码
   * @param msg
   * @param userCode
   * @param verifyCode
   */
  public void verifyResetImgCode(Message msg, String userCode, String verifyCode) {

    VerificationReq req = new VerificationReq();
    req.setUserCode(userCode);
    req.setSessionId(sessionId);
    req.setVerifyCode(verifyCode);

    appComponent.h()
        .a(UserService.class)
        .getResetHaveImgYzm(RequestUtils.createJsonBody(appComponent.b().a(req)))
        .compose(RxLifecycleUtils.applySchedulers(this, msg))
        .subscribe(
            new RxSubscriber<BaseJson<Boolean>>(errorHandler) {
              @Override
              public void onResponse(@NonNull BaseJson<Boolean> dto) {
                if (CheckUtils.isNotNull(dto)) {
                  if(dto.isSuccess()){
                    if(dto.getData()){
                      msg.a = 1;
                      msg.c();
                    }else{
                      msg.a = 3;
                      msg.c();
                    }
                  }else{
                    msg.a = 10089;
                    msg.f = dto.getCode();
                    msg.a().a(dto.getMsg());
                    msg.c();
                  }
                }
              }
            }
        );
  }

  /**
   * 请求发送登录的验证码
   * @param msg
   * @param userCode
   */
  public void sendLoginCode(Message msg, String userCode) {
    VerificationReq req = new VerificationReq();
    req.setUserCode(userCode);
    
    appComponent.h()
        .a(UserService.class)
        .getLoginYzm(RequestUtils.createJsonBody(appComponent.b().a(req)))
        .compose(RxLifecycleUtils.applySchedulers(this, msg))
        .subscribe(
            new RxSubscriber<BaseJson<Boolean>>(errorHandler) {
              @Override
              public void onResponse(@NonNull BaseJson<Boolean> dto) {
                if (CheckUtils.isNotNull(dto)) {
                  if(dto.isSuccess()){
                    if(dto.getData()){
                      msg.a = 1;
                      msg.c();
                    }else{
                      msg.a = 3;
                      msg.c();
                    }
                  }else{
                    msg.a().a(dto.getMsg());
                  }
                }
              }
            }
        );
  }


  /**
   * 请求验证登录时手机验证码
   * @param msg
   * @param userCode
   * @param verifyCode
   */
  public void verifyLoginCode(Message msg, String userCode, String verifyCode) {
    VerificationReq req = new VerificationReq();
    req.setUserCode(userCode);
    req.setSessionId(sessionId);
    req.setVerifyCode(verifyCode);

    appComponent.h()
        .a(UserService.class)
        .getLoginYzm(RequestUtils.createJsonBody(appComponent.b().a(req)))
        .compose(RxLifecycleUtils.applySchedulers(this, msg))
        .subscribe(
            new RxSubscriber<BaseJson<Boolean>>(errorHandler) {
              @Override
              public void onResponse(@NonNull BaseJson<Boolean> dto) {
                if (CheckUtils.isNotNull(dto)) {
                  if(dto.isSuccess()){
                    if(dto.getData()){
                      msg.a = 1;
                      msg.c();
                    }else{
                      msg.a = 3;
                      msg.c();
                    }
                  }else{
                    msg.a().a(dto.getMsg());
                  }
                }
              }
            }
        );
  }

  /**
   * 注册
   * @param msg
   * @param userCode
   * @param msgPwd
   * @param pwd
   */
  public void registerUser(Message msg, String userCode, String msgPwd, String pwd) {

    RegisterByAppReq req = new RegisterByAppReq();
    req.setUserCode(userCode);
    req.setMsgPwd(msgPwd);
    req.setPwd(pwd);


    b.getmManager()
        .a(UserService.class)
        .userRegisterApp(RequestUtils.createJsonBody(appComponent.b().a(req)))
        .compose(RxLifecycleUtils.applySchedulers(this, msg))
        .subscribe(
            new RxSubscriber<BaseJson<String>>(errorHandler) {
              @Override
              public void onResponse(@NonNull BaseJson<String> dto) {
                if (CheckUtils.isNotNull(dto)) {
                  if(dto.isSuccess()){
                    //注册成功
                    msg.a = 10;
                    msg.c();
                  }else {
                    msg.a = 100;
                    msg.f = dto.getMsg();
                    msg.c();
                  }
                }
              }
            }
        );
  }

  /**
   * 登录
   * @param loginType
   * @param userCode
   * @param pwd
   * @param msgPwd
   */
  public void login2(Message msg,String loginType, String userCode, String pwd, String msgPwd){

    LoginReq req = new LoginReq();
    req.setUserCode(userCode);
    if("0".equals(loginType)){
      //用户使用短信验证码登录
      req.setPwd(msgPwd);
    }else {
      //用户使用密码进行登录
      req.setPwd(pwd);
    }
    req.setType(loginType);

    b.getmManager()
        .a(UserService.class)
        .login(RequestUtils.createJsonBody(appComponent.b().a(req)))
        .compose(RxLifecycleUtils.applySchedulers(this, msg))
        .subscribe(
            new RxSubscriber<BaseJson<UserInfo>>(errorHandler) {
              @Override
              public void onResponse(@NonNull BaseJson<UserInfo> dto) {
                if (CheckUtils.isNotNull(dto)) {
                  if(dto.isSuccess()){
                    if(CheckUtils.isNotNull(dto.getData())){
                      //登录成功，保存用户信息
                      UserInfo info = dto.getData();
                      c_2.a(appComponent.a(), "id", info.getId());
                      c_2.a(appComponent.a(), "userCode", StringUtils.isEmpty(info.getUserCode()) ? "" : info.getUserCode());
                      c_2.a(appComponent.a(), "userPwd", pwd);
                      c_2.a(appComponent.a(), "userName", StringUtils.isEmpty(info.getUserName()) ? "" : info.getUserName());
                      c_2.a(appComponent.a(), "nickName", StringUtils.isEmpty(info.getNickName()) ? "" : info.getNickName());
                      c_2.a(appComponent.a(), "sex", StringUtils.isEmpty(info.getSex()) ? "" : info.getSex());
                      c_2.a(appComponent.a(), "userPic", StringUtils.isEmpty(info.getUserPic()) ? "" : info.getUserPic());
                      c_2.a(appComponent.a(), "payPwd", StringUtils.isEmpty(info.getPayPwd()) ? "" : info.getPayPwd());
                      c_2.a(appComponent.a(), "token", StringUtils.isEmpty(info.getToken()) ? "" : info.getToken());
                      c_2.a(appComponent.a(), "login_first", true);
                      c_2.a(appComponent.a(), "guide", true);

                      msg.a = 0;
                      msg.c();
                    }
                  }else {
                    msg.a = 7;
                    msg.f = dto.getMsg();
                    msg.c();
                  }
                }else {
                  msg.a = 7;
                  msg.f = "登录失败,服务器未返回";
                  msg.c();
                }
              }
            }
        );

  }

  /**
   * 重置登录密码
   * @param msg
   * @param userCode
   * @param pwd
   * @param msgPwd
   */
  public void resetLoginPassword(Message msg, String userCode, String pwd, String msgPwd) {

    ResetLoginPwdReq req = new ResetLoginPwdReq();
    req.setUserCode(userCode);
    req.setPwd(pwd);
    req.setMsgPwd(msgPwd);

    b.getmManager()
        .a(UserService.class)
        .resetLoginPwd(RequestUtils.createJsonBody(appComponent.b().a(req))
        )
        .compose(RxLifecycleUtils.applySchedulers(this, msg))
        .subscribe(
            new RxSubscriber<BaseJson<String>>(errorHandler) {
              @Override
              public void onResponse(@NonNull BaseJson<String> dto) {
                if (CheckUtils.isNotNull(dto)) {
                  if(dto.isSuccess()){
                    msg.a = 1;
                    msg.c();
                  }else {
                    msg.a = 101;
                    msg.c();
                  }
                }
              }
            }
        );
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    errorHandler = null;
    appComponent = null;
  }

  public void requestPermissions(Message msg, RxPermissions rxPermissions) {
    f_2.d(new f_2.b_2() {
      @Override
      public void a() {
        msg.a = 10086;
        msg.b();
      }

      @Override
      public void b(List<String> deniedPermission) {
        msg.a = 10087;
        msg.b();
      }

      @Override
      public void a(List<String> deniedPermission) {
        msg.a = 10088;
        msg.b();
      }
    }, rxPermissions, errorHandler);
  }

}
