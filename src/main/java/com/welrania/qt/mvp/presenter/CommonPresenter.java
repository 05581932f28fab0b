/*
 * Runs the account flows: checking whether a user is registered, requesting and verifying SMS and
 * image-captcha codes, registering, logging in, resetting login and pay passwords, and asking for
 * the phone-state permission. Each network method fills a request object, serialises it to JSON
 * with the app component's Gson, calls UserService and reports the outcome to the view through the
 * given Message's what code. The sessionId field links the captcha steps: loadImageCaptcha sets it
 * and the three verify methods send it, so a captcha must be loaded before a code is verified.
 * login2 saves the user's profile to DataHelper preferences, including the "id" that
 * resetPayPassword and the club loaders read later.
 */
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

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class CommonPresenter extends BasePresenter<CommonRepository> {

  /**
   * Handed to each RxSubscriber and to PermissionUtil; cleared in onDestroy.
   */
  private RxErrorHandler errorHandler;
  /**
   * Supplies the repository manager, Gson, the application context and the auth header; cleared in
   * onDestroy, after which the methods that use it throw.
   */
  private AppComponent appComponent;
  /**
   * Session id of the most recently requested image captcha; it stays empty until loadImageCaptcha
   * runs and is replaced on each call, so a verify call always sends the latest captcha's id.
   */
  private String sessionId = "";


  public CommonPresenter(AppComponent appComponent) {
    super(appComponent.repositoryManager().createRepository(CommonRepository.class));
    this.errorHandler = appComponent.rxErrorHandler();
    this.appComponent = appComponent;
  }


  /**
   * 检查用户是否注册过
   * @param msg
   * @param userCode
   */
  public void checkUserRegistered(Message msg, String userCode) {
    // Sends only the user code, with no auth header. A successful response sends what 0, and a
    // failed one sends what 100 with the server's message text in obj. With no onError override
    // here, network errors go only to the RxSubscriber base, and a null response sends nothing.
    mModel.getmManager()
        .createRetrofitService(UserService.class)
        .userIsRegister(userCode)
        .compose(RxLifecycleUtils.applySchedulers(this, msg))
        .subscribe(
            new RxSubscriber<BaseJson<MebUserAccountDto>>(errorHandler) {
              @Override
              public void onResponse(@NonNull BaseJson<MebUserAccountDto> dto) {
                if (CheckUtils.isNotNull(dto)) {
                  if(dto.isSuccess()){
                    msg.what = 0;
                    msg.handleMessageToTargetUnrecycle();
                  }else {
                    msg.what = 100;
                    msg.obj = dto.getMsg();
                    msg.handleMessageToTargetUnrecycle();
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

    // Only the user code is set; verifyRegisterCode calls the same getRegisterLoginYzm endpoint
    // with the captcha session id and the typed code added.
    VerificationReq req = new VerificationReq();
    req.setUserCode(userCode);

    appComponent.repositoryManager()
        .createRetrofitService(UserService.class)
        .getRegisterLoginYzm(RequestUtils.createJsonBody(appComponent.gson().toJson(req)))
        .compose(RxLifecycleUtils.applySchedulers(this, msg))
        .subscribe(
            new RxSubscriber<BaseJson<Boolean>>(errorHandler) {
              @Override
              public void onResponse(@NonNull BaseJson<Boolean> dto) {
                // Success with data true sends what 1 and with data false what 3. A failed
                // response first shows the server message, then sends what 10089 with the server
                // code in obj.
                if (CheckUtils.isNotNull(dto)) {
                  if(dto.isSuccess()){
                    if(dto.getData()){
                      msg.what = 1;
                      msg.handleMessageToTargetUnrecycle();
                    }else{
                      msg.what = 3;
                      msg.handleMessageToTargetUnrecycle();
                    }
                  }else{
                    msg.what = 10089;
                    msg.obj = dto.getCode();
                    msg.getTarget().showMessage(dto.getMsg());
                    msg.handleMessageToTargetUnrecycle();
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

    // Reset-flow counterpart of sendRegisterCode, sent to getResetHaveImgYzm with the same
    // user-code-only request and the same 1, 3 and 10089 codes.
    VerificationReq req = new VerificationReq();
    req.setUserCode(userCode);

    appComponent.repositoryManager()
        .createRetrofitService(UserService.class)
        .getResetHaveImgYzm(RequestUtils.createJsonBody(appComponent.gson().toJson(req)))
        .compose(RxLifecycleUtils.applySchedulers(this, msg))
        .subscribe(
            new RxSubscriber<BaseJson<Boolean>>(errorHandler) {
              @Override
              public void onResponse(@NonNull BaseJson<Boolean> dto) {
                if (CheckUtils.isNotNull(dto)) {
                  if(dto.isSuccess()){
                    if(dto.getData()){
                      msg.what = 1;
                      msg.handleMessageToTargetUnrecycle();
                    }else{
                      msg.what = 3;
                      msg.handleMessageToTargetUnrecycle();
                    }
                  }else{
                    msg.what = 10089;
                    msg.obj = dto.getCode();
                    msg.getTarget().showMessage(dto.getMsg());
                    msg.handleMessageToTargetUnrecycle();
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

    // The user id comes from the "id" stored at login, and this call alone among the password and
    // code requests here carries the auth header.
    ResetPayPwdReq req = new ResetPayPwdReq();
    req.setUserId(DataHelper.getStringSF(appComponent.application(), "id"));
    req.setMsgPwd(msgPwd);
    req.setNewPayPwd(newPayPwd);

    mModel.getmManager()
        .createRetrofitService(UserService.class)
        .resetPayPwd(RequestUtils.buildAuthHeader(appComponent.application()),
                RequestUtils.createJsonBody(appComponent.gson().toJson(req)))
        .compose(RxLifecycleUtils.applySchedulers(this, msg))
        .subscribe(
            new RxSubscriber<BaseJson<String>>(errorHandler) {
              @Override
              public void onResponse(@NonNull BaseJson<String> dto) {
                if (CheckUtils.isNotNull(dto)) {
                  if(dto.isSuccess()){
                    msg.what = 0;
                    msg.handleMessageToTargetUnrecycle();
                  }else {
                    // A failed response is only shown as text and no what code is sent, so the
                    // view gets no message to branch on.
                    msg.getTarget().showMessage(dto.getMsg());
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
  public void loadImageCaptcha(Message msg, IView view) {

    // The session id is derived from a fresh random value and stored in sessionId before the
    // request goes out, so the field already holds the new id even if the image never arrives.
    VerifyCodeReq imageCodeReq = new VerifyCodeReq();
    imageCodeReq.setRandom(SessionIds.createRandom());
    imageCodeReq.setSessionId(SessionIds.createSessionId(imageCodeReq.getRandom()));
    sessionId = imageCodeReq.getSessionId();

    mModel.getmManager()
        .createRetrofitService(UserService.class)
        .getImgYzmNew(  RequestUtils.createJsonBody(appComponent.gson().toJson(imageCodeReq)))
        .compose(RxLifecycleUtils.applySchedulers(this, msg))
        .subscribe(
            new RxSubscriber<Bitmap>(errorHandler) {
              @Override
              public void onResponse(@NonNull Bitmap bitBitmap) {
                if (CheckUtils.isNotNull(bitBitmap)) {
                  // what 2 carries the captcha Bitmap in obj; a null bitmap instead shows a fixed
                  // failure text and sends no code.
                  msg.what = 2;
                  msg.obj = bitBitmap;
                  msg.handleMessageToTargetUnrecycle();
                } else {
                  msg.getTarget().showMessage("获取图形验证码失败");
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

    // Sends the user code, the stored captcha sessionId and the typed code to getRegisterLoginYzm,
    // the endpoint sendRegisterCode uses. The results map to the same 1, 3 and 10089 codes, so
    // what alone does not say which of the two calls answered.
    VerificationReq req = new VerificationReq();
    req.setUserCode(userCode);
    req.setSessionId(sessionId);
    req.setVerifyCode(verifyCode);

    appComponent.repositoryManager()
        .createRetrofitService(UserService.class)
        .getRegisterLoginYzm(RequestUtils.createJsonBody(appComponent.gson().toJson(req)))
        .compose(RxLifecycleUtils.applySchedulers(this, msg))
        .subscribe(
            new RxSubscriber<BaseJson<Boolean>>(errorHandler) {
              @Override
              public void onResponse(@NonNull BaseJson<Boolean> dto) {
                if (CheckUtils.isNotNull(dto)) {
                  if(dto.isSuccess()){
                    if(dto.getData()){
                      msg.what = 1;
                      msg.handleMessageToTargetUnrecycle();
                    }else{
                      msg.what = 3;
                      msg.handleMessageToTargetUnrecycle();
                    }
                  }else{
                    msg.what = 10089;
                    msg.obj = dto.getCode();
                    msg.getTarget().showMessage(dto.getMsg());
                    msg.handleMessageToTargetUnrecycle();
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

    // Reset-flow check of the typed code against the session from loadImageCaptcha, on
    // getResetHaveImgYzm with the 1, 3 and 10089 codes.
    VerificationReq req = new VerificationReq();
    req.setUserCode(userCode);
    req.setSessionId(sessionId);
    req.setVerifyCode(verifyCode);

    appComponent.repositoryManager()
        .createRetrofitService(UserService.class)
        .getResetHaveImgYzm(RequestUtils.createJsonBody(appComponent.gson().toJson(req)))
        .compose(RxLifecycleUtils.applySchedulers(this, msg))
        .subscribe(
            new RxSubscriber<BaseJson<Boolean>>(errorHandler) {
              @Override
              public void onResponse(@NonNull BaseJson<Boolean> dto) {
                if (CheckUtils.isNotNull(dto)) {
                  if(dto.isSuccess()){
                    if(dto.getData()){
                      msg.what = 1;
                      msg.handleMessageToTargetUnrecycle();
                    }else{
                      msg.what = 3;
                      msg.handleMessageToTargetUnrecycle();
                    }
                  }else{
                    msg.what = 10089;
                    msg.obj = dto.getCode();
                    msg.getTarget().showMessage(dto.getMsg());
                    msg.handleMessageToTargetUnrecycle();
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
    // Requests a login code through getLoginYzm. Success maps data true or false to what 1 or 3,
    // while a failed response only shows the server message and sends no code, unlike the register
    // variant's 10089.
    VerificationReq req = new VerificationReq();
    req.setUserCode(userCode);
    
    appComponent.repositoryManager()
        .createRetrofitService(UserService.class)
        .getLoginYzm(RequestUtils.createJsonBody(appComponent.gson().toJson(req)))
        .compose(RxLifecycleUtils.applySchedulers(this, msg))
        .subscribe(
            new RxSubscriber<BaseJson<Boolean>>(errorHandler) {
              @Override
              public void onResponse(@NonNull BaseJson<Boolean> dto) {
                if (CheckUtils.isNotNull(dto)) {
                  if(dto.isSuccess()){
                    if(dto.getData()){
                      msg.what = 1;
                      msg.handleMessageToTargetUnrecycle();
                    }else{
                      msg.what = 3;
                      msg.handleMessageToTargetUnrecycle();
                    }
                  }else{
                    msg.getTarget().showMessage(dto.getMsg());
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
    // Same getLoginYzm endpoint as sendLoginCode with sessionId and the typed code added; outcomes
    // are reported exactly as in sendLoginCode.
    VerificationReq req = new VerificationReq();
    req.setUserCode(userCode);
    req.setSessionId(sessionId);
    req.setVerifyCode(verifyCode);

    appComponent.repositoryManager()
        .createRetrofitService(UserService.class)
        .getLoginYzm(RequestUtils.createJsonBody(appComponent.gson().toJson(req)))
        .compose(RxLifecycleUtils.applySchedulers(this, msg))
        .subscribe(
            new RxSubscriber<BaseJson<Boolean>>(errorHandler) {
              @Override
              public void onResponse(@NonNull BaseJson<Boolean> dto) {
                if (CheckUtils.isNotNull(dto)) {
                  if(dto.isSuccess()){
                    if(dto.getData()){
                      msg.what = 1;
                      msg.handleMessageToTargetUnrecycle();
                    }else{
                      msg.what = 3;
                      msg.handleMessageToTargetUnrecycle();
                    }
                  }else{
                    msg.getTarget().showMessage(dto.getMsg());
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

    // Registers with user code, SMS code and password. Success sends what 10, and failure sends
    // what 100 with the server message in obj.
    RegisterByAppReq req = new RegisterByAppReq();
    req.setUserCode(userCode);
    req.setMsgPwd(msgPwd);
    req.setPwd(pwd);


    mModel.getmManager()
        .createRetrofitService(UserService.class)
        .userRegisterApp(RequestUtils.createJsonBody(appComponent.gson().toJson(req)))
        .compose(RxLifecycleUtils.applySchedulers(this, msg))
        .subscribe(
            new RxSubscriber<BaseJson<String>>(errorHandler) {
              @Override
              public void onResponse(@NonNull BaseJson<String> dto) {
                if (CheckUtils.isNotNull(dto)) {
                  if(dto.isSuccess()){
                    //注册成功
                    msg.what = 10;
                    msg.handleMessageToTargetUnrecycle();
                  }else {
                    msg.what = 100;
                    msg.obj = dto.getMsg();
                    msg.handleMessageToTargetUnrecycle();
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

    // The request's single pwd field carries whichever credential the login type needs, and the
    // type is sent alongside it. Example: loginType "0" sends msgPwd as pwd, while loginType "1"
    // with pwd "abc" sends "abc".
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

    mModel.getmManager()
        .createRetrofitService(UserService.class)
        .login(RequestUtils.createJsonBody(appComponent.gson().toJson(req)))
        .compose(RxLifecycleUtils.applySchedulers(this, msg))
        .subscribe(
            new RxSubscriber<BaseJson<UserInfo>>(errorHandler) {
              @Override
              public void onResponse(@NonNull BaseJson<UserInfo> dto) {
                if (CheckUtils.isNotNull(dto)) {
                  if(dto.isSuccess()){
                    // A successful response without user data sends no message.
                    if(CheckUtils.isNotNull(dto.getData())){
                      //登录成功，保存用户信息
                      UserInfo info = dto.getData();
                      // Saves the profile under fixed preference keys. Every field except id falls
                      // back to "" when StringUtils.isEmpty reports it empty. The "id" saved here
                      // is what resetPayPassword and the ClubPresenter loaders later send as the
                      // user id.
                      DataHelper.setStringSF(appComponent.application(), "id", info.getId());
                      DataHelper.setStringSF(appComponent.application(), "userCode", StringUtils.isEmpty(info.getUserCode()) ? "" : info.getUserCode());
                      DataHelper.setStringSF(appComponent.application(), "userName", StringUtils.isEmpty(info.getUserName()) ? "" : info.getUserName());
                      DataHelper.setStringSF(appComponent.application(), "nickName", StringUtils.isEmpty(info.getNickName()) ? "" : info.getNickName());
                      DataHelper.setStringSF(appComponent.application(), "sex", StringUtils.isEmpty(info.getSex()) ? "" : info.getSex());
                      DataHelper.setStringSF(appComponent.application(), "userPic", StringUtils.isEmpty(info.getUserPic()) ? "" : info.getUserPic());
                      DataHelper.setStringSF(appComponent.application(), "payPwd", StringUtils.isEmpty(info.getPayPwd()) ? "" : info.getPayPwd());
                      DataHelper.setStringSF(appComponent.application(), "token", StringUtils.isEmpty(info.getToken()) ? "" : info.getToken());
                      // Both flags are set to true on every successful login.
                      DataHelper.setBooleanSF(appComponent.application(), "login_first", true);
                      DataHelper.setBooleanSF(appComponent.application(), "guide", true);

                      // what 0 is sent only after all the preference writes above.
                      msg.what = 0;
                      msg.handleMessageToTargetUnrecycle();
                    }
                  }else {
                    // A server-side failure and a null response both send what 7 with text in obj:
                    // either the server's message or a fixed text saying the login failed because
                    // the server returned nothing.
                    msg.what = 7;
                    msg.obj = dto.getMsg();
                    msg.handleMessageToTargetUnrecycle();
                  }
                }else {
                  msg.what = 7;
                  msg.obj = "登录失败,服务器未返回";
                  msg.handleMessageToTargetUnrecycle();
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

    // Resets the login password from user code, new password and SMS code, without the auth
    // header. Success sends what 1, and failure sends what 101 with no text.
    ResetLoginPwdReq req = new ResetLoginPwdReq();
    req.setUserCode(userCode);
    req.setPwd(pwd);
    req.setMsgPwd(msgPwd);

    mModel.getmManager()
        .createRetrofitService(UserService.class)
        .resetLoginPwd(RequestUtils.createJsonBody(appComponent.gson().toJson(req))
        )
        .compose(RxLifecycleUtils.applySchedulers(this, msg))
        .subscribe(
            new RxSubscriber<BaseJson<String>>(errorHandler) {
              @Override
              public void onResponse(@NonNull BaseJson<String> dto) {
                if (CheckUtils.isNotNull(dto)) {
                  if(dto.isSuccess()){
                    msg.what = 1;
                    msg.handleMessageToTargetUnrecycle();
                  }else {
                    msg.what = 101;
                    msg.handleMessageToTargetUnrecycle();
                  }
                }
              }
            }
        );
  }

  @Override
  public void onDestroy() {
    // Only the handler and the component are cleared; sessionId keeps its last value.
    super.onDestroy();
    errorHandler = null;
    appComponent = null;
  }

  /**
   * Asks for the phone-state permission through PermissionUtil with the given RxPermissions and
   * errorHandler. It sends 10086 when granted, 10087 when denied and 10088 when denied with
   * never-ask-again. Unlike the network methods, it calls handleMessageToTarget rather than the
   * Unrecycle variant.
   */
  public void requestPermissions(Message msg, RxPermissions rxPermissions) {
    PermissionUtil.readPhonestate(new PermissionUtil.RequestPermission() {
      @Override
      public void onRequestPermissionSuccess() {
        msg.what = 10086;
        msg.handleMessageToTarget();
      }

      @Override
      public void onRequestPermissionFailure(List<String> deniedPermission) {
        msg.what = 10087;
        msg.handleMessageToTarget();
      }

      @Override
      public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermission) {
        msg.what = 10088;
        msg.handleMessageToTarget();
      }
    }, rxPermissions, errorHandler);
  }

}
