/*
 * Loads the wallet's record list for a date range, changes the auto-renew setting and fetches
 * member dictionary entries, each reporting to the view through the caller's Message. The list
 * request is wired by hand: it runs on the io scheduler with retries, registers its Disposable
 * with the presenter and recycles msg once the stream ends. The other two requests compose
 * RxLifecycleUtils.applySchedulers instead. Every call reads the token from the AppComponent's
 * application, plus the user id stored under "id" where needed, and onDestroy clears that
 * AppComponent.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.app.utils.RxLifecycleUtils;
import com.welrania.qt.mvp.model.CommonRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.CommonService;
import com.welrania.qt.mvp.model.api.service.UserService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.DictionaryDto;
import com.welrania.qt.mvp.model.entity.HttpTwoResult;
import com.welrania.qt.mvp.model.entity.UserRecordPageDto;
import com.welrania.qt.mvp.model.entity.req.OverageAutoReq;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.RequestUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class MyWallerPresenter extends BasePresenter<CommonRepository> {

    private RxErrorHandler errorHandler;
    private AppComponent appComponent;

    public MyWallerPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
        this.appComponent = appComponent;
    }


    /**
     * For a non-empty list, isPullLoadMore picks the code: true sends 0 and false sends 1. An
     * empty list sends 100 with no data, and a null result sends nothing. startTime and endTime go
     * to the server unchanged.
     */
    public void loadWallerDetailList(Message msg, boolean isPullLoadMore, String startTime, String endTime) {
        appComponent.repositoryManager().createRetrofitService(CommonService.class).wallerDetailListApi(
                RequestUtils.getToken(appComponent.application()),
                DataHelper.getStringSF(appComponent.application(), "id"),
                startTime, endTime)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Runs once, when the chain is first subscribed; retries resubscribe above
                    // this point and add no further Disposable.
                    addDispose(disposable);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Recycles msg after completion, error or disposal; the sends above use the
                    // Unrecycle variant so the message stays intact until here, and msg must not
                    // be reused once the stream ends.
                    msg.recycle();
                })
                .subscribe(new RxSubscriber<HttpTwoResult<List<UserRecordPageDto>>>(errorHandler) {

                    @Override
                    public void onResponse(HttpTwoResult<List<UserRecordPageDto>> result) {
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
                            }else {
                                msg.what = 100;
                                msg.handleMessageToTargetUnrecycle();
                            }
                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, every request method fails on the null appComponent.
        this.errorHandler = null;
        this.appComponent = null;
    }

    /***
     * 更改自动续费状态
     * @param msg
     */
    public void updateAutoStatus(Message msg, String isAuto) {
        // The body carries the stored user id and isAuto exactly as given. A success sends code 0
        // with no data, and a failed response sends nothing.
        OverageAutoReq overageAutoReq = new OverageAutoReq();
        overageAutoReq.setUserId(DataHelper.getStringSF(appComponent.application(), "id"));
        overageAutoReq.setIsAuto(isAuto);
        appComponent.repositoryManager().createRetrofitService(UserService.class).isAuto(
                RequestUtils.getToken(appComponent.application()),
                RequestUtils.createBody(appComponent.gson().toJson(overageAutoReq)))
                .compose(RxLifecycleUtils.applySchedulers(this, msg))
                .subscribe(new RxSubscriber<BaseJson<String>>(appComponent.rxErrorHandler()) {

                    @Override
                    public void onResponse(@NonNull BaseJson<String> stringBaseJson) {
                        if (CheckUtils.isNotNull(stringBaseJson) && stringBaseJson.isSuccess()) {
                            msg.what = 0;
                            msg.handleMessageToTargetUnrecycle();
                        }
                    }
                });
    }


    /**
     * Sends only the token. A success returns code 1 with the list in msg.obj, unchecked for
     * emptiness. That is the same code loadWallerDetailList uses for a fresh page, so a view using
     * both must tell them apart by the Message it passed.
     */
    public void loadDictionaryMembers(Message msg){
        appComponent.repositoryManager().createRetrofitService(UserService.class).getDictionaryMemberApi(
                RequestUtils.getToken(appComponent.application()))
                .compose(RxLifecycleUtils.applySchedulers(this, msg))
                .subscribe(new RxSubscriber<BaseJson<List<DictionaryDto>>>(errorHandler){

                    @Override
                    public void onResponse(@NonNull BaseJson<List<DictionaryDto>> base) {
                        if (CheckUtils.isNotNull(base) && base.isSuccess()) {
                            if(CheckUtils.isNotNull(base)){
                                msg.what = 1;
                                msg.obj = base.getData();
                                msg.handleMessageToTargetUnrecycle();
                            }
                        }
                    }
                });
    }
}
