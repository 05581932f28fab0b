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

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.c.c_2;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ClubPresenter extends BasePresenter<ClubRepository> {

  private RxErrorHandler errorHandler;
  private a_2 appComponent;


  public ClubPresenter(a_2 appComponent) {
    super(appComponent.h().c(ClubRepository.class));
    this.errorHandler = appComponent.c();
    this.appComponent = appComponent;
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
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
  public void searchCards(Message msg, boolean isRefresh,String countryId, String pageNo, String pageSize) {
    appComponent.h()
        .a(CommonService.class)
        .getCardSearchList(RequestUtils.buildAuthHeader(appComponent.a()),countryId,pageNo,pageSize)
        .compose(RxLifecycleUtils.applyListSchedulers(this, msg))
        .subscribe(
            new RxSubscriber<HttpTwoResult<List<CardDto>>>(errorHandler){
              @Override
              public void onResponse(HttpTwoResult<List<CardDto>> dto) {
                if(CheckUtils.isNotNull(dto)){
                  if(CheckUtils.isNotEmpty(dto.getData())){
                    if(isRefresh){
                      msg.a = 0;
                      msg.f = dto.getData();
                      msg.c();
                    }else{
                      msg.a = 1;
                      msg.f = dto.getData();
                      msg.c();
                    }
                  }else{
                    msg.a = 100;
                    msg.c();
                  }
                }
              }

              @Override
              public void onError(Throwable t) {
                super.onError(t);
                msg.a = 100;
                msg.c();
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
    appComponent.h()
        .a(CommonService.class)
        .getValidCardList(RequestUtils.buildAuthHeader(appComponent.a()),
            c_2.b(appComponent.a(), "id"),pageNo,pageSize)
        .compose(RxLifecycleUtils.applyListSchedulers(this, msg))
        .subscribe(
            new RxSubscriber<HttpTwoResult<List<UserCardDto>>>(errorHandler){
              @Override
              public void onResponse(HttpTwoResult<List<UserCardDto>> dto) {
                if(CheckUtils.isNotNull(dto)){
                  if(CheckUtils.isNotEmpty(dto.getData())){
                    if(isRefresh){
                      msg.a = 0;
                      msg.f = dto.getData();
                      msg.c();
                    }else{
                      msg.a = 1;
                      msg.f = dto.getData();
                      msg.c();
                    }
                  }else{
                    msg.a = 100;
                    msg.c();
                  }
                }
              }

              @Override
              public void onError(Throwable t) {
                super.onError(t);
                msg.a = 100;
                msg.c();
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
    appComponent.h()
        .a(CommonService.class)
        .getValidCouponList(RequestUtils.buildAuthHeader(appComponent.a()),
            c_2.b(appComponent.a(), "id"),pageNo,pageSize)
        .compose(RxLifecycleUtils.applyListSchedulers(this, msg))
        .subscribe(
            new RxSubscriber<BaseJson<List<UserCouponDto>>>(errorHandler){
              @Override
              public void onResponse(BaseJson<List<UserCouponDto>> dto) {
                if(CheckUtils.isNotNull(dto)){
                  if(CheckUtils.isNotEmpty(dto.getData())){
                    if(isRefresh){
                      msg.a = 0;
                      msg.f = dto.getData();
                      msg.c();
                    }else{
                      msg.a = 1;
                      msg.f = dto.getData();
                      msg.c();
                    }
                  }else{
                    msg.a = 100;
                    msg.c();
                  }
                }
              }

              @Override
              public void onError(Throwable t) {
                super.onError(t);
                msg.a = 100;
                msg.c();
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
    appComponent.h()
        .a(CommonService.class)
        .getInvalidCardList(RequestUtils.buildAuthHeader(appComponent.a()),
            c_2.b(appComponent.a(), "id"),pageNo,pageSize)
        .compose(RxLifecycleUtils.applySchedulers(this, msg))
        .subscribe(
            new RxSubscriber<HttpTwoResult<List<UserCardDto>>>(errorHandler){
              @Override
              public void onResponse(HttpTwoResult<List<UserCardDto>> dto) {
                if(CheckUtils.isNotNull(dto)){
                  if(CheckUtils.isNotEmpty(dto.getData())){
                    if(isRefresh){
                      msg.a = 0;
                      msg.f = dto.getData();
                      msg.c();
                    }else{
                      msg.a = 1;
                      msg.f = dto.getData();
                      msg.c();
                    }
                  }else{
                    msg.a = 100;
                    msg.c();
                  }
                }
              }

              @Override
              public void onError(Throwable t) {
                super.onError(t);
                msg.a = 100;
                msg.c();
              }
            }
        );
  }

  /**
   * 加载失效的优惠券信息
   * @param msg
   */
  public void loadOverdueCouponList(Message msg) {
    appComponent.h()
        .a(CommonService.class)
        .getCouponOverdueList(RequestUtils.buildAuthHeader(appComponent.a()),
            c_2.b(appComponent.a(), "id"),"0","10")
        .compose(RxLifecycleUtils.applySchedulers(this, msg))
        .subscribe(
            new RxSubscriber<BaseJson<List<UserCouponDto>>>(errorHandler){
              @Override
              public void onResponse(BaseJson<List<UserCouponDto>> dto) {
                if(CheckUtils.isNotNull(dto)){
                  if(CheckUtils.isNotEmpty(dto.getData())){
                    msg.a = 3;
                    msg.f = dto.getData();
                    msg.c();
                  }else{
                    msg.a = 101;
                    msg.c();
                  }
                }
              }

              @Override
              public void onError(Throwable t) {
                super.onError(t);
                msg.a = 101;
                msg.c();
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
    appComponent.h()
        .a(CommonService.class)
        .getCardSearchRangeList(RequestUtils.buildAuthHeader(appComponent.a()),keyword)
        .compose(RxLifecycleUtils.applySchedulers(this, msg))
        .subscribe(
            new RxSubscriber<BaseJson<List<String>>>(errorHandler){
              @Override
              public void onResponse(BaseJson<List<String>> dto) {
                if(CheckUtils.isNotNull(dto)){
                  if(CheckUtils.isNotEmpty(dto.getData())){
                    msg.a = 0;
                    msg.f = dto.getData();
                    msg.c();
                  }else{
                    msg.a = 100;
                    msg.c();
                  }
                }
              }

              @Override
              public void onError(Throwable t) {
                super.onError(t);
                msg.a = 100;
                msg.c();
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
    appComponent.h()
        .a(CommonService.class)
        .getCouponOverdueList(RequestUtils.buildAuthHeader(appComponent.a()),
            c_2.b(appComponent.a(), "id"),pageNo,pageSize)
        .compose(RxLifecycleUtils.applyListSchedulers(this, msg))
        .subscribe(
            new RxSubscriber<BaseJson<List<UserCouponDto>>>(errorHandler){
              @Override
              public void onResponse(BaseJson<List<UserCouponDto>> dto) {
                if(CheckUtils.isNotNull(dto)){
                  if(CheckUtils.isNotEmpty(dto.getData())){
                    if(isRefresh){
                      msg.a = 0;
                      msg.f = dto.getData();
                      msg.c();
                    }else{
                      msg.a = 1;
                      msg.f = dto.getData();
                      msg.c();
                    }
                  }else{
                    msg.a = 100;
                    msg.c();
                  }
                }
              }

              @Override
              public void onError(Throwable t) {
                super.onError(t);
                msg.a = 100;
                msg.c();
              }
            }
        );
  }

  /**
   * 加载失效卡
   * @param msg
   */
  public void loadInvalidCardList(Message msg) {
    appComponent.h()
        .a(CommonService.class)
        .getInvalidCardList(RequestUtils.buildAuthHeader(appComponent.a()),
            c_2.b(appComponent.a(), "id"),"0","10")
        .compose(RxLifecycleUtils.applySchedulers(this, msg))
        .subscribe(
            new RxSubscriber<HttpTwoResult<List<UserCardDto>>>(errorHandler){
              @Override
              public void onResponse(HttpTwoResult<List<UserCardDto>> dto) {
                if(CheckUtils.isNotNull(dto)){
                  if(CheckUtils.isNotEmpty(dto.getData())){
                    msg.a = 3;
                    msg.f = dto.getData();
                    msg.c();
                  }else{
                    msg.a = 101;
                    msg.c();
                  }
                }
              }

              @Override
              public void onError(Throwable t) {
                super.onError(t);
                msg.a = 101;
                msg.c();
              }
            }
        );
  }
}
