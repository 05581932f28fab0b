/*
 * Loads the user's parking records of several kinds (order history, unpaid orders, on-road,
 * parking-lot and section records, their details and appeals) and cancels or deletes orders
 * through CommonService. Every call sends the stored token, and most also send the user id. Each
 * method builds its service from the shared AppComponent, composes an RxLifecycleUtils transformer
 * keyed to the presenter and msg, and on a response writes a code and payload into the caller's
 * Message before sending it to its view. In the paged loaders, non-empty data goes out as 0 when
 * isPullLoadMore is true and 1 otherwise; every list loader sends 100 for empty data and after an
 * error. Cancel and delete serialize a request object with the AppComponent's Gson.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.app.utils.RxLifecycleUtils;
import com.welrania.qt.mvp.model.ParkRecordRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.CommonService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.HttpTwoResult;
import com.welrania.qt.mvp.model.entity.OrderDto;
import com.welrania.qt.mvp.model.entity.OrderInfoDto;
import com.welrania.qt.mvp.model.entity.ParklotRecordHisPageDto;
import com.welrania.qt.mvp.model.entity.SectionRecordDetailDto;
import com.welrania.qt.mvp.model.entity.SectionRecordHisPageDto;
import com.welrania.qt.mvp.model.entity.req.CancelBoOrderReq;
import com.welrania.qt.mvp.model.entity.req.DeleteOrderReq;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.RequestUtils;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Codes used in msg.what: 0 and 1 for loaded lists, 100 for empty lists and request errors, 101
 * for a deleted order or a failed appeal query, and 102 for a cancelled order.
 */
public class ParkRecordPresenter extends BasePresenter<ParkRecordRepository> {

    /**
     * Handed to every RxSubscriber below; in the overridden onError methods, the superclass call
     * that uses it runs before code 100 is sent.
     */
    private RxErrorHandler errorHandler;
    /**
     * Source of the repository manager, application and Gson for each request; cleared in
     * onDestroy, after which every method here fails.
     */
    private AppComponent appComponent;

    public ParkRecordPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(ParkRecordRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
        this.appComponent = appComponent;
    }


    /***
     * 查询订单历史
     * @param msg
     */
    public void loadUserAllRecords(Message msg){
        // Returns the whole history in one call, so there is no isPullLoadMore and a non-empty
        // list always goes out as 0. An empty or null list sends 100 and a null wrapper sends
        // nothing. The success flag is not consulted; only the data decides the code.
        appComponent.repositoryManager().createRetrofitService(CommonService.class).getUserAllRecordList(
                RequestUtils.getToken(appComponent.application()),
                DataHelper.getStringSF(appComponent.application(), "id"))
                .compose(RxLifecycleUtils.applyLoadSchedulers(this, msg))
                .subscribe(new RxSubscriber<BaseJson<List<OrderDto>>>(errorHandler) {

                    @Override
                    public void onResponse(BaseJson<List<OrderDto>> baseJson) {
                        if (CheckUtils.isNotNull(baseJson)) {
                            if(CheckUtils.isNotEmpty(baseJson.getData())){
                                msg.what = 0;
                                msg.obj = baseJson.getData();
                                msg.handleMessageToTargetUnrecycle();
                            }else{
                                msg.what = 100;
                                msg.handleMessageToTargetUnrecycle();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The throwable is handled by RxSubscriber first, then 100 goes out, the
                        // same code as an empty list, so the view cannot tell an error from no
                        // data by code alone.
                        super.onError(t);
                        msg.what = 100;
                        msg.handleMessageToTargetUnrecycle();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing appComponent means any request method called after destruction throws, so the
        // view must drop its reference to the presenter here.
        this.errorHandler = null;
        this.appComponent = null;
    }

    /***
     * 查询未支付订单
     * @param msg
     */
    public void loadUnpaidList(Message msg, boolean isPullLoadMore, String roadName, String plateNumber){
        // roadName and plateNumber are sent unchanged next to the token and user id. Example: a
        // first load with isPullLoadMore false that returns three orders sends what 1 with the
        // three-item list in obj. The same response on a pull-to-load-more sends what 0.
        appComponent.repositoryManager().createRetrofitService(CommonService.class).getUnpaidList(
                RequestUtils.getToken(appComponent.application()),
                DataHelper.getStringSF(appComponent.application(), "id"),
                roadName,plateNumber)
                .compose(RxLifecycleUtils.applyLoadSchedulers(this, msg))
                .subscribe(new RxSubscriber<BaseJson<List<OrderInfoDto>>>(errorHandler) {

                    @Override
                    public void onResponse(BaseJson<List<OrderInfoDto>> baseJson) {
                        if (CheckUtils.isNotNull(baseJson)) {
                            if(CheckUtils.isNotEmpty(baseJson.getData())){
                                if (isPullLoadMore) {
                                    msg.what = 0;
                                    msg.obj = baseJson.getData();
                                    msg.handleMessageToTargetUnrecycle();
                                } else {
                                    msg.what = 1;
                                    msg.obj = baseJson.getData();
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
                        // Errors end the same way as an empty result: the subscriber's own
                        // handling, then code 100.
                        msg.what = 100;
                        msg.handleMessageToTargetUnrecycle();
                    }
                });
    }

    /***
     * 查询路内记录
     * @param msg
     */
    public void loadAllRoadRecords(Message msg, boolean isPullLoadMore, String roadName, String plateNumber){
        // Same request shape and codes as loadUnpaidList, against getAllRoadRecordList; the
        // response is again a BaseJson list of OrderInfoDto whose success flag is not checked.
        appComponent.repositoryManager().createRetrofitService(CommonService.class).getAllRoadRecordList(
                RequestUtils.getToken(appComponent.application()),
                DataHelper.getStringSF(appComponent.application(), "id"),
                roadName,plateNumber)
                .compose(RxLifecycleUtils.applyLoadSchedulers(this, msg))
                .subscribe(new RxSubscriber<BaseJson<List<OrderInfoDto>>>(errorHandler) {

                    @Override
                    public void onResponse(BaseJson<List<OrderInfoDto>> recordBaseJson) {
                        if (CheckUtils.isNotNull(recordBaseJson)) {
                            if(CheckUtils.isNotEmpty(recordBaseJson.getData())){
                                if (isPullLoadMore) {
                                    msg.what = 0;
                                    msg.obj = recordBaseJson.getData();
                                    msg.handleMessageToTargetUnrecycle();
                                } else {
                                    msg.what = 1;
                                    msg.obj = recordBaseJson.getData();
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
                });
    }

    /***
     * 查询停车场记录
     * @param msg
     */
    public void loadAllLotRecords(Message msg, boolean isPullLoadMore, String parkName, String plateNumber){
        // parkName takes the place of roadName; the codes and error handling match
        // loadAllRoadRecords exactly.
        appComponent.repositoryManager().createRetrofitService(CommonService.class).getAllLotRecordList(
                RequestUtils.getToken(appComponent.application()),
                DataHelper.getStringSF(appComponent.application(), "id"),
                parkName,plateNumber)
                .compose(RxLifecycleUtils.applyLoadSchedulers(this, msg))
                .subscribe(new RxSubscriber<BaseJson<List<OrderInfoDto>>>(errorHandler) {

                    @Override
                    public void onResponse(BaseJson<List<OrderInfoDto>> recordBaseJson) {
                        if (CheckUtils.isNotNull(recordBaseJson)) {
                            if(CheckUtils.isNotEmpty(recordBaseJson.getData())){
                                if (isPullLoadMore) {
                                    msg.what = 0;
                                    msg.obj = recordBaseJson.getData();
                                    msg.handleMessageToTargetUnrecycle();
                                } else {
                                    msg.what = 1;
                                    msg.obj = recordBaseJson.getData();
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
                });
    }

    /***
     * 取消订单
     * @param msg
     * @param orderInfoDto
     */
    public void cancelOrder(Message msg, OrderInfoDto orderInfoDto){

        // orderInfoDto must not be null, since its code, order type and record source are read
        // before any request is made; the order's code is sent as boCode.
        CancelBoOrderReq cancelBoOrderReq = new CancelBoOrderReq();
        cancelBoOrderReq.setBoCode(orderInfoDto.getCode());
        cancelBoOrderReq.setOrderType(orderInfoDto.getOrderType());
        cancelBoOrderReq.setRecordSrc(orderInfoDto.getRecordSrc());

        // The body is the Gson JSON of cancelBoOrderReq. Like deleteOrder, this call uses
        // applySchedulers rather than applyLoadSchedulers.
        appComponent.repositoryManager().createRetrofitService(CommonService.class).userCancelApi(
                RequestUtils.getToken(appComponent.application()),
                RequestUtils.createBody(appComponent.gson().toJson(cancelBoOrderReq)))
                .compose(RxLifecycleUtils.applySchedulers(this, msg))
                .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler) {

                    @Override
                    public void onResponse(BaseJson<String> stringBaseJson) {
                        if (CheckUtils.isNotNull(stringBaseJson)) {
                            // Success sends 102. A failed response sets the failure text through
                            // msg.getTarget() and sends without changing msg.what. A null body
                            // sends nothing.
                            if(stringBaseJson.isSuccess()){
                                msg.what = 102;
                                msg.handleMessageToTargetUnrecycle();
                            }else{
                                msg.getTarget().showMessage("取消业务订单失败");
                                msg.handleMessageToTargetUnrecycle();
                            }
                        }
                    }
                });
    }

    /***
     * 查询区间记录
     * @param msg
     * @param isPullLoadMore
     * @param startDate
     * @param endDate
     */
    public void loadSectionRecordList(Message msg, boolean isPullLoadMore, String startDate, String endDate) {
        // The response here is an HttpTwoResult, not a BaseJson, and only null is checked on it
        // before the data picks 0, 1 or 100. startDate and endDate are sent unchanged;
        // isPullLoadMore only picks the code and does not alter the request.
        appComponent.repositoryManager().createRetrofitService(CommonService.class).getLoadParkList(
                RequestUtils.getToken(appComponent.application()),
                DataHelper.getStringSF(appComponent.application(), "id"),
                startDate, endDate)
                .compose(RxLifecycleUtils.applyLoadSchedulers(this, msg))
                .subscribe(new RxSubscriber<HttpTwoResult<List<SectionRecordHisPageDto>>>(errorHandler) {

                    @Override
                    public void onResponse(HttpTwoResult<List<SectionRecordHisPageDto>> result) {
                        if(CheckUtils.isNotNull(result)){
                            if(CheckUtils.isNotEmpty(result.getData())){
                                if (isPullLoadMore) {
                                    msg.what = 0;
                                    msg.obj = result.getData();
                                    msg.handleMessageToTargetUnrecycle();
                                } else {
                                    msg.what = 1;
                                    msg.obj = result.getData();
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
                        // An error sends 100 after the subscriber's handling, matching the
                        // empty-list case.
                        msg.what = 100;
                        msg.handleMessageToTargetUnrecycle();
                    }
                });
    }

    /***
     * 查询区间详情
     * @param msg
     * @param recordSrc
     */
    public void loadParkLotDetails(Message msg, String recordSrc){
        // Only a successful, non-empty list is sent, as code 0. An empty list, a failed response
        // or an error sends nothing, because onError is not overridden here. recordSrc is sent
        // with the token and user id.
        appComponent.repositoryManager().createRetrofitService(CommonService.class).getParkLotDetails(
                RequestUtils.getToken(appComponent.application()),
                DataHelper.getStringSF(appComponent.application(), "id"),
                recordSrc)
                .compose(RxLifecycleUtils.applyLoadSchedulers(this, msg))
                .subscribe(new RxSubscriber<BaseJson<List<SectionRecordDetailDto>>>(errorHandler) {

                    @Override
                    public void onResponse( BaseJson<List<SectionRecordDetailDto>> listBaseJson) {
                        if (CheckUtils.isNotNull(listBaseJson) && listBaseJson.isSuccess()) {
                            if(CheckUtils.isNotEmpty(listBaseJson.getData())){
                                msg.what = 0;
                                msg.obj = listBaseJson.getData();
                                msg.handleMessageToTargetUnrecycle();
                            }
                        }
                    }
                });
    }

    /***
     * 查询停车场记录列表
     * @param msg
     * @param isPullLoadMore
     * @param startDate
     * @param endDate
     */
    public void loadParkLotList(Message msg, boolean isPullLoadMore, String startDate, String endDate) {
        // Mirrors loadSectionRecordList with getParkLotList and ParklotRecordHisPageDto pages: 0
        // for more data, 1 for a fresh page, 100 for empty data or an error.
        appComponent.repositoryManager().createRetrofitService(CommonService.class).getParkLotList(
                RequestUtils.getToken(appComponent.application()),
                DataHelper.getStringSF(appComponent.application(), "id"),
                startDate, endDate)
                .compose(RxLifecycleUtils.applyLoadSchedulers(this, msg))
                .subscribe(new RxSubscriber<HttpTwoResult<List<ParklotRecordHisPageDto>>>(errorHandler) {

                    @Override
                    public void onResponse(HttpTwoResult<List<ParklotRecordHisPageDto>> result) {
                        if(CheckUtils.isNotNull(result)){
                            if(CheckUtils.isNotEmpty(result.getData())){
                                if (isPullLoadMore) {
                                    msg.what = 0;
                                    msg.obj = result.getData();
                                    msg.handleMessageToTargetUnrecycle();
                                } else {
                                    msg.what = 1;
                                    msg.obj = result.getData();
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
                        // As in the other list loaders, an error ends with code 100 after
                        // RxSubscriber's own handling.
                        msg.what = 100;
                        msg.handleMessageToTargetUnrecycle();
                    }
                });
    }

    /**
     * 路内记录详情
     * @param msg
     * @param recordSrc
     */
    public void loadRoadDetails(Message msg, String recordSrc){
        // Handled like loadParkLotDetails: code 0 with a non-empty list, nothing otherwise. That 0
        // is also the code the list loaders use for an appended page, so the view must know which
        // request its Message belongs to.
        appComponent.repositoryManager().createRetrofitService(CommonService.class).getRoadDetails(
                RequestUtils.getToken(appComponent.application()),
                DataHelper.getStringSF(appComponent.application(), "id"),
                recordSrc)
                .compose(RxLifecycleUtils.applyLoadSchedulers(this, msg))
                .subscribe(new RxSubscriber<BaseJson<List<SectionRecordDetailDto>>>(errorHandler) {

                    @Override
                    public void onResponse(BaseJson<List<SectionRecordDetailDto>> listBaseJson) {
                        if (CheckUtils.isNotNull(listBaseJson) && listBaseJson.isSuccess()) {
                            if (CheckUtils.isNotEmpty(listBaseJson.getData())) {
                                msg.what = 0;
                                msg.obj = listBaseJson.getData();
                                msg.handleMessageToTargetUnrecycle();
                            }
                        }
                    }
                });
    }

    /**
     * A non-empty appeal list goes out as code 1 with the list in msg.obj. The failure code 101 is
     * also deleteOrder's success code, so a view that calls both must track which request it made.
     */
    public void loadAppealList(Message msg, String recordSrc){
        appComponent.repositoryManager().createRetrofitService(CommonService.class).getAppealListApi(
                RequestUtils.getToken(appComponent.application()),
                DataHelper.getStringSF(appComponent.application(), "id"),
                recordSrc)
                .compose(RxLifecycleUtils.applyLoadSchedulers(this, msg))
                .subscribe(new RxSubscriber<BaseJson<List<SectionRecordDetailDto>>>(errorHandler) {

                    @Override
                    public void onResponse(BaseJson<List<SectionRecordDetailDto>> listBaseJson) {
                        // A failed response sends 101 with the server's message text in msg.obj. A
                        // successful response with an empty list sends nothing.
                        if (CheckUtils.isNotNull(listBaseJson)) {
                            if (listBaseJson.isSuccess()) {
                                if (CheckUtils.isNotEmpty(listBaseJson.getData())){
                                    msg.what = 1;
                                    msg.obj = listBaseJson.getData();
                                    msg.handleMessageToTargetUnrecycle();
                                }
                            }else{
                                msg.what = 101;
                                msg.obj = listBaseJson.getMsg();
                                msg.handleMessageToTargetUnrecycle();
                            }
                        }
                    }
                });
    }

    /**
     * orderInfoDto must not be null; its code is sent as obPostpaidCode with its record source and
     * order type.
     */
    public void deleteOrder(Message msg, OrderInfoDto orderInfoDto){

        DeleteOrderReq deleteOrderReq = new DeleteOrderReq();
        deleteOrderReq.setRecordSrc(orderInfoDto.getRecordSrc());
        deleteOrderReq.setObPostpaidCode(orderInfoDto.getCode());
        deleteOrderReq.setOrderType(orderInfoDto.getOrderType());

        appComponent.repositoryManager().createRetrofitService(CommonService.class).userDeleteRequest(
                RequestUtils.getToken(appComponent.application()),
                RequestUtils.createBody(appComponent.gson().toJson(deleteOrderReq)))
                .compose(RxLifecycleUtils.applySchedulers(this, msg))
                .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler) {

                    @Override
                    public void onResponse(BaseJson<String> stringBaseJson) {
                        if (CheckUtils.isNotNull(stringBaseJson)) {
                            // Success sends 101 without data. A failed response shows a fixed
                            // failure text on the target view and then sends msg with msg.what
                            // unchanged; a null body sends nothing.
                            if(stringBaseJson.isSuccess()){
                                msg.what = 101;
                                msg.handleMessageToTargetUnrecycle();
                            }else{
                                msg.getTarget().showMessage("删除失败");
                                msg.handleMessageToTargetUnrecycle();
                            }
                        }
                    }
                });
    }



}
