/*
 * Loads the club screens' card and coupon lists through CommonService and reports every result
 * only through the Message passed in. Each public method builds the service from the app
 * component's repository manager and adds the auth header from RequestUtils. The methods for the
 * user's own lists also send the user id stored under "id" in DataHelper, which
 * CommonPresenter.login2 writes at login. The view reads the outcome from msg.what: 0 or 1 for a
 * refreshed or further page, 3 for a one-shot list, and 100 or 101 for an empty result or an
 * error. Both fields are set in the constructor and cleared in onDestroy, so no request method may
 * run after destruction.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.app.utils.RxLifecycleUtils;
import com.welrania.qt.mvp.model.ClubRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.CommonService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.CardDto;
import com.welrania.qt.mvp.model.entity.HttpTwoResult;
import com.welrania.qt.mvp.model.entity.UserCardDto;
import com.welrania.qt.mvp.model.entity.UserCouponDto;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.RequestUtils;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ClubPresenter extends BasePresenter<ClubRepository> {

  /**
   * Handed to every RxSubscriber below so a failed call goes through the shared error handler
   * before the view gets its failure code; cleared in onDestroy.
   */
  private RxErrorHandler errorHandler;
  /**
   * Source of the Retrofit services, of the application context used for stored values and of the
   * auth header; every request method starts with it, so each throws a NullPointerException once
   * onDestroy has cleared it.
   */
  private AppComponent appComponent;


  public ClubPresenter(AppComponent appComponent) {
    // Creates the ClubRepository that BasePresenter keeps as its model.
    super(appComponent.repositoryManager().createRepository(ClubRepository.class));
    this.errorHandler = appComponent.rxErrorHandler();
    this.appComponent = appComponent;
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // Drops the app-wide references when the view goes away; the presenter must not be asked for
    // data afterwards.
    errorHandler = null;
    appComponent = null;

  }

  /**
   * 搜索卡片类型集合
   * @param msg
   * @param isRefresh
   * @param pageNo
   * @param pageSize
   */
  public void requestCardList(Message msg, boolean isRefresh,String countryId, String pageNo, String pageSize) {
    // Searches card types for countryId, with pageNo and pageSize passed through unchanged as
    // strings, so the caller tracks paging. Example: a page with 10 cards and isRefresh true sends
    // what 0 with the list in obj; the same page with isRefresh false sends what 1, letting the
    // view tell a reload from a further page.
    appComponent.repositoryManager()
        .createRetrofitService(CommonService.class)
        .getCardSearchList(RequestUtils.buildAuthHeader(appComponent.application()),countryId,pageNo,pageSize)
        .compose(RxLifecycleUtils.applyListSchedulers(this, msg))
        .subscribe(
            new RxSubscriber<HttpTwoResult<List<CardDto>>>(errorHandler){
              @Override
              public void onResponse(HttpTwoResult<List<CardDto>> dto) {
                // A null response sends no message at all, so in that case the view gets neither
                // data nor the failure code.
                if(CheckUtils.isNotNull(dto)){
                  // A missing or empty data list is reported like a failure, as what 100 with no
                  // obj, so a later page that comes back empty reaches the view with the same code
                  // as an error.
                  if(CheckUtils.isNotEmpty(dto.getData())){
                    if(isRefresh){
                      msg.what = 0;
                      msg.obj = dto.getData();
                      msg.handleMessageToTargetUnrecycle();
                    }else{
                      msg.what = 1;
                      msg.obj = dto.getData();
                      msg.handleMessageToTargetUnrecycle();
                    }
                  }else{
                    msg.what = 100;
                    msg.handleMessageToTargetUnrecycle();
                  }
                }
              }

              @Override
              public void onError(Throwable t) {
                // The base subscriber handles the error through errorHandler first; the view then
                // gets what 100, the same code used for an empty page.
                super.onError(t);
                msg.what = 100;
                msg.handleMessageToTargetUnrecycle();
              }
            }
        );
  }


  /**
   * 分页加载 卡集合
   * @param msg
   * @param isRefresh
   * @param pageNo
   * @param pageSize
   */
  public void loadValidCardPage(Message msg, boolean isRefresh,String pageNo, String pageSize) {
    // Pages the current user's valid cards; the user id is read from the "id" value saved by
    // login2, so the call depends on a login having stored it. Results are mapped exactly as in
    // requestCardList: 0 on refresh, 1 for a further page, 100 for empty or error.
    appComponent.repositoryManager()
        .createRetrofitService(CommonService.class)
        .getValidCardList(RequestUtils.buildAuthHeader(appComponent.application()),
            DataHelper.getStringSF(appComponent.application(), "id"),pageNo,pageSize)
        .compose(RxLifecycleUtils.applyListSchedulers(this, msg))
        .subscribe(
            new RxSubscriber<HttpTwoResult<List<UserCardDto>>>(errorHandler){
              @Override
              public void onResponse(HttpTwoResult<List<UserCardDto>> dto) {
                if(CheckUtils.isNotNull(dto)){
                  if(CheckUtils.isNotEmpty(dto.getData())){
                    if(isRefresh){
                      msg.what = 0;
                      msg.obj = dto.getData();
                      msg.handleMessageToTargetUnrecycle();
                    }else{
                      msg.what = 1;
                      msg.obj = dto.getData();
                      msg.handleMessageToTargetUnrecycle();
                    }
                  }else{
                    msg.what = 100;
                    msg.handleMessageToTargetUnrecycle();
                  }
                }
              }

              @Override
              public void onError(Throwable t) {
                super.onError(t);
                msg.what = 100;
                msg.handleMessageToTargetUnrecycle();
              }
            }
        );
  }

  /**
   * 分页加载 卡券集合
   * @param msg
   * @param isRefresh
   * @param pageNo
   * @param pageSize
   */
  public void loadValidCouponPage(Message msg, boolean isRefresh,String pageNo, String pageSize) {
    // Coupon counterpart of loadValidCardPage, with the same user id source and the same 0, 1 and
    // 100 codes, but the list arrives in a BaseJson wrapper.
    appComponent.repositoryManager()
        .createRetrofitService(CommonService.class)
        .getValidCouponList(RequestUtils.buildAuthHeader(appComponent.application()),
            DataHelper.getStringSF(appComponent.application(), "id"),pageNo,pageSize)
        .compose(RxLifecycleUtils.applyListSchedulers(this, msg))
        .subscribe(
            new RxSubscriber<BaseJson<List<UserCouponDto>>>(errorHandler){
              @Override
              public void onResponse(BaseJson<List<UserCouponDto>> dto) {
                if(CheckUtils.isNotNull(dto)){
                  if(CheckUtils.isNotEmpty(dto.getData())){
                    if(isRefresh){
                      msg.what = 0;
                      msg.obj = dto.getData();
                      msg.handleMessageToTargetUnrecycle();
                    }else{
                      msg.what = 1;
                      msg.obj = dto.getData();
                      msg.handleMessageToTargetUnrecycle();
                    }
                  }else{
                    msg.what = 100;
                    msg.handleMessageToTargetUnrecycle();
                  }
                }
              }

              @Override
              public void onError(Throwable t) {
                super.onError(t);
                msg.what = 100;
                msg.handleMessageToTargetUnrecycle();
              }
            }
        );
  }

  /**
   * 分页加载 失效卡集合
   * @param msg
   * @param isRefresh
   * @param pageNo
   * @param pageSize
   */
  public void loadInvalidCardPage(Message msg, boolean isRefresh, String pageNo, String pageSize) {
    // Pages the user's invalid cards with the same 0, 1 and 100 codes as the other page loaders,
    // but composes applySchedulers rather than applyListSchedulers.
    appComponent.repositoryManager()
        .createRetrofitService(CommonService.class)
        .getInvalidCardList(RequestUtils.buildAuthHeader(appComponent.application()),
            DataHelper.getStringSF(appComponent.application(), "id"),pageNo,pageSize)
        .compose(RxLifecycleUtils.applySchedulers(this, msg))
        .subscribe(
            new RxSubscriber<HttpTwoResult<List<UserCardDto>>>(errorHandler){
              @Override
              public void onResponse(HttpTwoResult<List<UserCardDto>> dto) {
                if(CheckUtils.isNotNull(dto)){
                  if(CheckUtils.isNotEmpty(dto.getData())){
                    if(isRefresh){
                      msg.what = 0;
                      msg.obj = dto.getData();
                      msg.handleMessageToTargetUnrecycle();
                    }else{
                      msg.what = 1;
                      msg.obj = dto.getData();
                      msg.handleMessageToTargetUnrecycle();
                    }
                  }else{
                    msg.what = 100;
                    msg.handleMessageToTargetUnrecycle();
                  }
                }
              }

              @Override
              public void onError(Throwable t) {
                super.onError(t);
                msg.what = 100;
                msg.handleMessageToTargetUnrecycle();
              }
            }
        );
  }

  /**
   * 加载失效的优惠券信息
   * @param msg
   */
  public void loadOverdueCouponList(Message msg) {
    // Fetches one fixed page of overdue coupons, passing "0" and "10" in the pageNo and pageSize
    // positions that loadOverdueCouponPage fills from its arguments. It reports what 3 with data
    // and 101 for empty or error, codes that differ from the paged loaders' 0, 1 and 100, so a
    // view handling both can tell the results apart.
    appComponent.repositoryManager()
        .createRetrofitService(CommonService.class)
        .getCouponOverdueList(RequestUtils.buildAuthHeader(appComponent.application()),
            DataHelper.getStringSF(appComponent.application(), "id"),"0","10")
        .compose(RxLifecycleUtils.applySchedulers(this, msg))
        .subscribe(
            new RxSubscriber<BaseJson<List<UserCouponDto>>>(errorHandler){
              @Override
              public void onResponse(BaseJson<List<UserCouponDto>> dto) {
                if(CheckUtils.isNotNull(dto)){
                  if(CheckUtils.isNotEmpty(dto.getData())){
                    msg.what = 3;
                    msg.obj = dto.getData();
                    msg.handleMessageToTargetUnrecycle();
                  }else{
                    msg.what = 101;
                    msg.handleMessageToTargetUnrecycle();
                  }
                }
              }

              @Override
              public void onError(Throwable t) {
                // Errors here share the empty-result code 101, matching this method's own success
                // code 3 rather than the paged 100.
                super.onError(t);
                msg.what = 101;
                msg.handleMessageToTargetUnrecycle();
              }
            }
        );
  }


  /**
   * 卡列表搜索范围
   * @param msg
   * @param keyword
   */
  public void loadCardSearchRange(Message msg, String keyword) {
    // Requests the search-range strings for keyword; any non-empty list is sent as what 0 and an
    // empty list or an error as 100, with no refresh or paging distinction.
    appComponent.repositoryManager()
        .createRetrofitService(CommonService.class)
        .getCardSearchRangeList(RequestUtils.buildAuthHeader(appComponent.application()),keyword)
        .compose(RxLifecycleUtils.applySchedulers(this, msg))
        .subscribe(
            new RxSubscriber<BaseJson<List<String>>>(errorHandler){
              @Override
              public void onResponse(BaseJson<List<String>> dto) {
                if(CheckUtils.isNotNull(dto)){
                  if(CheckUtils.isNotEmpty(dto.getData())){
                    msg.what = 0;
                    msg.obj = dto.getData();
                    msg.handleMessageToTargetUnrecycle();
                  }else{
                    msg.what = 100;
                    msg.handleMessageToTargetUnrecycle();
                  }
                }
              }

              @Override
              public void onError(Throwable t) {
                super.onError(t);
                msg.what = 100;
                msg.handleMessageToTargetUnrecycle();
              }
            }
        );
  }

  /**
   * 过期卡券列表
   * @param msg
   * @param isRefresh
   * @param pageNo
   * @param pageSize
   */
  public void loadOverdueCouponPage(Message msg, boolean isRefresh, String pageNo, String pageSize) {
    // Paged form of loadOverdueCouponList over the same getCouponOverdueList call; it takes the
    // caller's pageNo and pageSize and uses the 0, 1 and 100 codes instead of 3 and 101.
    appComponent.repositoryManager()
        .createRetrofitService(CommonService.class)
        .getCouponOverdueList(RequestUtils.buildAuthHeader(appComponent.application()),
            DataHelper.getStringSF(appComponent.application(), "id"),pageNo,pageSize)
        .compose(RxLifecycleUtils.applyListSchedulers(this, msg))
        .subscribe(
            new RxSubscriber<BaseJson<List<UserCouponDto>>>(errorHandler){
              @Override
              public void onResponse(BaseJson<List<UserCouponDto>> dto) {
                if(CheckUtils.isNotNull(dto)){
                  if(CheckUtils.isNotEmpty(dto.getData())){
                    if(isRefresh){
                      msg.what = 0;
                      msg.obj = dto.getData();
                      msg.handleMessageToTargetUnrecycle();
                    }else{
                      msg.what = 1;
                      msg.obj = dto.getData();
                      msg.handleMessageToTargetUnrecycle();
                    }
                  }else{
                    msg.what = 100;
                    msg.handleMessageToTargetUnrecycle();
                  }
                }
              }

              @Override
              public void onError(Throwable t) {
                super.onError(t);
                msg.what = 100;
                msg.handleMessageToTargetUnrecycle();
              }
            }
        );
  }

  /**
   * 加载失效卡
   * @param msg
   */
  public void loadInvalidCardList(Message msg) {
    // One fixed page, pageNo "0" with pageSize "10", of invalid cards from the same endpoint as
    // loadInvalidCardPage, reported as what 3 or 101 like loadOverdueCouponList.
    appComponent.repositoryManager()
        .createRetrofitService(CommonService.class)
        .getInvalidCardList(RequestUtils.buildAuthHeader(appComponent.application()),
            DataHelper.getStringSF(appComponent.application(), "id"),"0","10")
        .compose(RxLifecycleUtils.applySchedulers(this, msg))
        .subscribe(
            new RxSubscriber<HttpTwoResult<List<UserCardDto>>>(errorHandler){
              @Override
              public void onResponse(HttpTwoResult<List<UserCardDto>> dto) {
                if(CheckUtils.isNotNull(dto)){
                  if(CheckUtils.isNotEmpty(dto.getData())){
                    msg.what = 3;
                    msg.obj = dto.getData();
                    msg.handleMessageToTargetUnrecycle();
                  }else{
                    msg.what = 101;
                    msg.handleMessageToTargetUnrecycle();
                  }
                }
              }

              @Override
              public void onError(Throwable t) {
                super.onError(t);
                msg.what = 101;
                msg.handleMessageToTargetUnrecycle();
              }
            }
        );
  }
}
