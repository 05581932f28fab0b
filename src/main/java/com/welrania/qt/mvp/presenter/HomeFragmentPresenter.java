/*
 * Fetches home-screen data (a news list, notices, weather and a news detail) and asks for
 * external-storage permission, reporting each outcome through the Message passed in. Each request
 * method follows the same path. It builds a CommonService from appComponent's repository manager
 * with headers from RequestUtils.buildHeader, binds the Observable to the lifecycle of this
 * presenter and the message, and turns the BaseJson response into a result code inside an
 * RxSubscriber. All methods share the errorHandler and appComponent fields, and onDestroy clears
 * both, so requests must be started before that call.
 */
package com.welrania.qt.mvp.presenter;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.qt.app.utils.RxLifecycleUtils;
import com.welrania.qt.mvp.model.HomeFragmentRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.CommonService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.ConsultListDto;
import com.welrania.qt.mvp.model.entity.NewsDetailDto;
import com.welrania.qt.mvp.model.entity.NewsListDto;
import com.welrania.qt.mvp.model.entity.WeatherBean;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.RequestUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Every request ends the same way: it sets msg.what to a result code, sets msg.obj to the payload
 * where there is one, and then calls msg.handleMessageToTargetUnrecycle(). Receivers branch on
 * that code.
 */
public class HomeFragmentPresenter extends BasePresenter<HomeFragmentRepository> {

    /**
     * Handed to every RxSubscriber and to PermissionUtil. It is taken from appComponent in the
     * constructor and nulled in onDestroy.
     */
    private RxErrorHandler errorHandler;
    /**
     * Supplies the repository manager and application context for each request. Every request
     * method dereferences it first, so none can run after onDestroy has cleared it.
     */
    private AppComponent appComponent;


    /**
     * The repository for BasePresenter comes from the same component whose repository manager
     * later creates each Retrofit service.
     */
    public HomeFragmentPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(HomeFragmentRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
        this.appComponent = appComponent;
    }

    /**
     * 获取新闻列表
     * @param msg
     */
    public void getNewsList(Message msg){
        // A new CommonService is created on every call, and the headers are rebuilt from the
        // application context each time.
        Observable<BaseJson<List<NewsListDto>>> newsListApi = appComponent.repositoryManager().createRetrofitService(CommonService.class).getNewsListApi(RequestUtils.buildHeader(appComponent.application()));
        newsListApi.compose(RxLifecycleUtils.bindToLifecycle(this,msg))
                .subscribe(new RxSubscriber<BaseJson<List<NewsListDto>>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<List<NewsListDto>> listBaseJson) {
                        // A null body sends no message at all, so the receiver gets neither code 7
                        // nor a list.
                        if(CheckUtils.isNotNull(listBaseJson)){
                            if(listBaseJson.isSuccess()){
                                msg.what = 7;
                                // On success getData() is passed on as is, without a null or empty
                                // check. Only the failure branch guarantees that msg.obj is a
                                // non-null list.
                                msg.obj = listBaseJson.getData();
                                msg.handleMessageToTargetUnrecycle();
                            }else{
                                // Failure still reports code 7, with an empty list in place of the
                                // data, so a receiver of code 7 can always treat msg.obj as a list.
                                msg.what = 7;
                                msg.obj = new ArrayList<NewsListDto>();
                                msg.handleMessageToTargetUnrecycle();
                            }
                        }
                    }
                });
    }

    /**
     * 获取首页消息通知
     * @param msg
     */
    public void getNews(Message msg){
        Observable<BaseJson<List<ConsultListDto>>> consultList = appComponent.repositoryManager().createRetrofitService(CommonService.class).getNewsApi(RequestUtils.buildHeader(appComponent.application()));
        consultList.compose(RxLifecycleUtils.bindToLifecycle(this, msg))
                .subscribe(new RxSubscriber<BaseJson<List<ConsultListDto>>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<List<ConsultListDto>> listBaseJson) {
                        if (CheckUtils.isNotNull(listBaseJson)) {
                            if (listBaseJson.isSuccess()) {
                                // Code 2 is sent only when CheckUtils.isNotEmpty accepts the data.
                                // Anything else on success falls to code 3, the same code a failed
                                // response gets.
                                if (CheckUtils.isNotEmpty(listBaseJson.getData())) {
                                    msg.what = 2;
                                    msg.obj = listBaseJson.getData();
                                    msg.handleMessageToTargetUnrecycle();
                                } else {
                                    // An empty list on success and a failed response both report
                                    // code 3, and msg.obj is then an empty string, not a list.
                                    msg.what = 3;
                                    msg.obj = "";
                                    msg.handleMessageToTargetUnrecycle();
                                }
                            } else {
                                msg.what = 3;
                                msg.obj = "";
                                msg.handleMessageToTargetUnrecycle();
                            }
                        }
                    }
                });
    }

    /**
     * 获取天气情况
     * @param msg
     */
    public void getWeather(Message msg) {
        // The location argument is a fixed string, not taken from the device or the message, so
        // every call asks for the same place.
        Observable<BaseJson<List<WeatherBean>>> listObservable = appComponent.repositoryManager().createRetrofitService(CommonService.class).getWeatherApi(RequestUtils.buildHeader(appComponent.application()),"富阳" );
        listObservable.compose(RxLifecycleUtils.bindToLifecycle(this, msg))
                .subscribe(new RxSubscriber<BaseJson<List<WeatherBean>>>(errorHandler) {
                    // getWeather is the only request in this class that overrides onError. A
                    // request error therefore still reaches the receiver as code 1 with an empty
                    // string, after super.onError has run.
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        msg.what = 1;
                        msg.obj = "";
                        msg.handleMessageToTargetUnrecycle();
                    }

                    @Override
                    public void onResponse(BaseJson<List<WeatherBean>> listBaseJson) {
                        if (CheckUtils.isNotNull(listBaseJson)) {
                            if (listBaseJson.isSuccess()) {
                                if (CheckUtils.isNotEmpty(listBaseJson.getData())) {
                                    msg.what = 0;
                                    // Only the first entry is reported. For data [a, b, c] the
                                    // receiver gets a alone as a WeatherBean, not the list.
                                    msg.obj = listBaseJson.getData().get(0);
                                    msg.handleMessageToTargetUnrecycle();
                                } else {
                                    msg.what = 1;
                                    msg.obj = "";
                                    msg.handleMessageToTargetUnrecycle();
                                }
                            } else {
                                msg.what = 1;
                                msg.obj = "";
                                msg.handleMessageToTargetUnrecycle();
                            }

                        }
                    }

                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing both fields after super.onDestroy means any later call to a request method
        // fails on its first use of appComponent.
        this.errorHandler = null;
        this.appComponent = null;
    }

    /**
     * 获取新闻详情信息
     */
    public void getNewsDetail(Message message,String id) {
        Observable<BaseJson<NewsDetailDto>> newsDetailApi = appComponent.repositoryManager().createRetrofitService(CommonService.class).getNewsDetailApi(RequestUtils.buildHeader(appComponent.application()), id);
        // This request uses bindToLifecycleWithProgress rather than bindToLifecycle, the only one
        // in this class to do so.
        newsDetailApi.compose(RxLifecycleUtils.bindToLifecycleWithProgress(this, message))
                .subscribe(new RxSubscriber<BaseJson<NewsDetailDto>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<NewsDetailDto> newsDetailDtoBaseJson) {
                        if(CheckUtils.isNotNull(newsDetailDtoBaseJson)){
                            if(newsDetailDtoBaseJson.isSuccess()){
                                // Code 0 carries the NewsDetailDto. Code 100 with an empty string
                                // reports a failed response, and a null body sends nothing.
                                message.what = 0;
                                message.obj = newsDetailDtoBaseJson.getData();
                                message.handleMessageToTargetUnrecycle();
                            }else {
                                message.what = 100;
                                message.obj = "";
                                message.handleMessageToTargetUnrecycle();
                            }
                        }
                    }
                });
    }

    /**
     * 请求权限
     * @param msg
     * @param rxPermissions
     */
    public void requestPermissions(Message msg, RxPermissions rxPermissions) {
        // The three callbacks report codes 4, 5 and 6 without setting msg.obj. These codes are kept
        // apart from the 2, 3 and 7 used by the news requests.
        PermissionUtil.externalStorage(new PermissionUtil.RequestPermission(){

            @Override
            public void onRequestPermissionSuccess() {
                //用户同意所有权限
                msg.what=4;
                msg.handleMessageToTargetUnrecycle();
            }

            // Both refusal callbacks ignore the list of refused permissions. The receiver can tell
            // a plain refusal (5) from a never-ask-again refusal (6) only by the code.
            @Override
            public void onRequestPermissionFailure(List<String> noRequestPermissionList) {
                //权限被拒绝
                msg.what=5;
                msg.handleMessageToTargetUnrecycle();
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> noPermissionList) {
                //权限被拒绝
                msg.what=6;
                msg.handleMessageToTargetUnrecycle();
            }

        }, rxPermissions,errorHandler);
    }
}
