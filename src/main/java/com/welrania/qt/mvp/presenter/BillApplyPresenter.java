package com.welrania.qt.mvp.presenter;

import com.welrania.qt.app.utils.RxLifecycleUtils;
import com.welrania.qt.mvp.model.BillApplyRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.CommonService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.InvoiceHisDetaiPayListDto;
import com.welrania.qt.mvp.model.entity.InvoiceHisDetailDto;
import com.welrania.qt.mvp.model.entity.InvoiceHisListDto;
import com.welrania.qt.mvp.model.entity.InvoiceTaxnumDto;
import com.welrania.qt.mvp.model.entity.ParkingRecordListDto;
import com.welrania.qt.mvp.model.entity.req.InvoiceApplyInsertReq;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.RequestUtils;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Invoice screens. msg.what codes: 0 submit ok; 1 submit failed or a history list loaded; 2 detail
 * or company list; 3 apply list or tax-number match; 100 nothing to show.
 */
public class BillApplyPresenter extends BasePresenter<BillApplyRepository> {
    private RxErrorHandler errorHandler;
    private AppComponent appComponent;

    public BillApplyPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(BillApplyRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
        this.appComponent = appComponent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        // Every request starts from appComponent, so none of them may be started after destroy.
        this.appComponent = null;
    }

    /**
     * 开票提交
     */
    public void submitBillApply(Message msg, InvoiceApplyInsertReq invoiceApplyInsertReq) {
        // The body is the Gson JSON of the request, so the JSON keys follow field names such as
        // invoiceOrderList, not getter names.
        appComponent.repositoryManager().createRetrofitService(CommonService.class)
                .getBillApplyApi(RequestUtils.buildAuthHeader(appComponent.application()), RequestUtils.createJsonBody(appComponent.gson().toJson(invoiceApplyInsertReq)))
                .compose(RxLifecycleUtils.applySchedulers(this,msg))
                .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler) {
                    // A network failure also sends 1, after the shared error handler has run, so
                    // the view always learns that the submission ended.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                            msg.what = 1;
                            msg.handleMessageToTarget();
                    }

                    @Override
                    public void onResponse(BaseJson<String> baseJson) {
                        // When the body check fails, neither 0 nor 1 is sent.
                        if (CheckUtils.isNotNull(baseJson)) {
                            if (baseJson.isSuccess()) { //操作成功
                                    msg.what = 0;
                                    msg.handleMessageToTarget();
                            } else { //外界 toast
                                    // A rejection both shows the server message and sends 1; the
                                    // view gets two signals for one failure.
                                    msg.getTarget().showMessage(baseJson.getMsg());
                                    msg.what = 1;
                                    msg.handleMessageToTarget();
                            }
                        }
                    }
                });
    }

    /**
     * 发票历史详情
     */
    public void getInvoiceHisDetail(Message msg, String code, String lierenStatus) {
        // There is no onError override here: a network failure only reaches the shared error
        // handler, and no 100 is sent.
        appComponent.repositoryManager().createRetrofitService(CommonService.class)
                .getBillHisDetailApi(RequestUtils.buildAuthHeader(appComponent.application()), code, lierenStatus)
                .compose(RxLifecycleUtils.applySchedulers(this,msg))
                .subscribe(new RxSubscriber<BaseJson<InvoiceHisDetailDto>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<InvoiceHisDetailDto> baseJson) {
                        if (CheckUtils.isNotNull(baseJson)) {
                            // An unsuccessful response and a missing data object both map to 100;
                            // only real data yields 2.
                            if (baseJson.isSuccess()) { //操作成功
                                if (CheckUtils.isNotNull(baseJson.getData())){
                                        msg.what = 2;
                                        msg.obj = baseJson.getData();
                                        msg.handleMessageToTarget();
                                } else { //数据为null 无数据展示
                                    msg.what = 100;
                                    msg.handleMessageToTarget();
                                }
                            } else {
                                msg.what = 100;
                                msg.handleMessageToTarget();
                            }
                        }
                    }
                });
    }

    /**
     * 历史发票列表
     */
    public void requestInvoiceHistory(Message msg, String startTime, String endTime) {
        // Every failure path, including network errors, ends in 100, so 100 means no list to show
        // rather than one specific error.
        appComponent.repositoryManager().createRetrofitService(CommonService.class)
                .getBillHisListApi(RequestUtils.buildAuthHeader(appComponent.application()), DataHelper.getStringSF(appComponent.application(), "id"), startTime, endTime)
                .compose(RxLifecycleUtils.applyListSchedulers(this,msg))
                .subscribe(new RxSubscriber<BaseJson<List<InvoiceHisListDto>>>(errorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 100;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onResponse(BaseJson<List<InvoiceHisListDto>> baseJson) {
                        if (CheckUtils.isNotNull(baseJson)) {
                            if (baseJson.isSuccess()) { //操作成功
                                // A non-empty list sends 1, the same code a failed submit uses;
                                // the view must know which request it made.
                                if (CheckUtils.isNotEmpty(baseJson.getData())){
                                    msg.what = 1;
                                    msg.obj = baseJson.getData();
                                    msg.handleMessageToTarget();
                                } else {
                                    msg.what = 100;
                                    msg.handleMessageToTarget();
                                }
                            } else {
                                msg.what = 100;
                                msg.handleMessageToTarget();
                            }
                        }
                    }
                });
    }

    /**
     * 发票申请历史(根据状态)
     */
    public void loadApplyList(Message msg, String opmCode, String lierenStatus, String startTime, String endTime) {
        // Filters by the caller's opmCode and status instead of the stored user id.
        appComponent.repositoryManager().createRetrofitService(CommonService.class)
                .getBillApplyHisListApi(RequestUtils.buildAuthHeader(appComponent.application()), opmCode, startTime, endTime, lierenStatus)
                .compose(RxLifecycleUtils.applyListSchedulers(this,msg))
                .subscribe(new RxSubscriber<BaseJson<List<InvoiceHisDetaiPayListDto>>>(errorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 100;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onResponse(BaseJson<List<InvoiceHisDetaiPayListDto>> baseJson) {
                        if (CheckUtils.isNotNull(baseJson)) {
                            if (baseJson.isSuccess()) { //操作成功
                                // Also sends 1, like loadBillHisList, so the two results cannot be
                                // told apart by msg.what.
                                if (CheckUtils.isNotEmpty(baseJson.getData())){
                                    msg.what = 1;
                                        msg.obj = baseJson.getData();
                                        msg.handleMessageToTarget();
                                } else {
                                    msg.what = 100;
                                    msg.handleMessageToTarget();
                                }
                            } else {
                                msg.what = 100;
                                msg.handleMessageToTarget();
                            }
                        }
                    }
                });
    }

    /**
     * 申请发票记录
     */
    public void loadApplyList(Message msg, String startTime, String endTime) {
        // Sends 3, the same code queryCompanyNum uses for a tax-number match.
        appComponent.repositoryManager().createRetrofitService(CommonService.class).getApplyListApi(RequestUtils.buildAuthHeader(appComponent.application()), DataHelper.getStringSF(appComponent.application(), "id"), startTime, endTime)
                .compose(RxLifecycleUtils.applyListSchedulers(this,msg))
                .subscribe(new RxSubscriber<BaseJson<List<ParkingRecordListDto>>>(errorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 100;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onResponse(BaseJson<List<ParkingRecordListDto>> baseJson) {
                        if (CheckUtils.isNotNull(baseJson)) {
                            if (baseJson.isSuccess()) { //操作成功
                                if (CheckUtils.isNotEmpty(baseJson.getData())){
                                        msg.what = 3;
                                        msg.obj = baseJson.getData();
                                        msg.handleMessageToTarget();
                                } else {
                                    msg.what = 100;
                                    msg.handleMessageToTarget();
                                }
                            } else {
                                msg.what = 100;
                                msg.handleMessageToTarget();
                            }
                        }
                    }
                });
    }

    /**
     * 税号查询公司
     */
    public void queryCompanyNum(Message msg, String companyNum) {
        // Every 100 from here carries text in msg.obj: fixed text on a network error, otherwise
        // the server message.
        appComponent.repositoryManager().createRetrofitService(CommonService.class).getQueryCompanyNumListApi(RequestUtils.buildAuthHeader(appComponent.application()), companyNum)
                .compose(RxLifecycleUtils.applySchedulers(this,msg))
                .subscribe(new RxSubscriber<BaseJson<InvoiceTaxnumDto>>(errorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 100;
                        msg.obj = "查询失败";
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onResponse(BaseJson<InvoiceTaxnumDto> baseJson) {
                        if (CheckUtils.isNotNull(baseJson)) {
                            if (baseJson.isSuccess()) { //操作成功
                                if (CheckUtils.isNotNull(baseJson.getData())){
                                        // A single company object goes out as obj with code 3.
                                        msg.what = 3;
                                        msg.obj = baseJson.getData();
                                        msg.handleMessageToTarget();
                                } else {
                                    msg.what = 100;
                                    msg.obj = baseJson.getMsg();
                                    msg.handleMessageToTarget();
                                }
                            } else {
                                msg.what = 100;
                                msg.obj = baseJson.getMsg();
                                msg.handleMessageToTarget();
                            }
                        }
                    }
                });
    }

    /**
     * 输入查询 公司
     */
    public void queryCompanyList(Message msg, String companyName) {
        // Search by name: a non-empty list sends 2; failures send 100 with text, exactly as in
        // queryCompanyNum.
        appComponent.repositoryManager().createRetrofitService(CommonService.class)
                .getQueryCompanyListApi(RequestUtils.buildAuthHeader(appComponent.application()), companyName)
                .compose(RxLifecycleUtils.applySchedulers(this,msg))
                .subscribe(new RxSubscriber<BaseJson<List<InvoiceTaxnumDto>>>(errorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 100;
                        msg.obj = "查询失败";
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onResponse(BaseJson<List<InvoiceTaxnumDto>> baseJson) {
                        if (CheckUtils.isNotNull(baseJson)) {
                            if (baseJson.isSuccess()) { //操作成功
                                if (CheckUtils.isNotEmpty(baseJson.getData())){
                                        msg.what = 2;
                                        msg.obj = baseJson.getData();
                                        msg.handleMessageToTarget();
                                } else {
                                    msg.what = 100;
                                    msg.obj = baseJson.getMsg();
                                    msg.handleMessageToTarget();
                                }
                            } else {
                                msg.what = 100;
                                msg.obj = baseJson.getMsg();
                                msg.handleMessageToTarget();
                            }
                        }
                    }
                });
    }
}
