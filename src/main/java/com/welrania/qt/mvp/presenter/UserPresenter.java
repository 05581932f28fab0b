/*
 * Loads pages of users from UserRepository and appends them to the list shared with the
 * RecyclerView adapter, using the last loaded user id as the cursor for the next page. loadUsers
 * reads from the message whether this is a refresh or a load-more, decides whether the repository
 * cache is evicted, and drives the progress indicators through msg before and after the request.
 * onNext then updates the list and tells the adapter which rows changed.
 */
package com.welrania.qt.mvp.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.qt.mvp.model.UserRepository;
import com.welrania.qt.mvp.model.entity.User;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.base.DefaultAdapter;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class UserPresenter extends BasePresenter<UserRepository> {

    /**
     * Cursor for the next page; starts at 1 and is reset to 1 on every pull-to-refresh.
     */
    private int lastUserId = 1;
    /**
     * Stays true until the first pull-to-refresh, which is the only refresh allowed to use the
     * cache.
     */
    private boolean firstLoad = true;
    private int previousSize;
    private DefaultAdapter adapter;
    private List<User> users = new ArrayList<>();
    private RxErrorHandler errorHandler;

    public UserPresenter(AppComponent appComponent, DefaultAdapter adapter, RxPermissions rxPermissions) {
        super(appComponent.repositoryManager().createRepository(UserRepository.class));
        this.adapter = adapter;
        // From here on, users is whatever adapter.getInfos() returns; onNext changes that list and
        // then notifies the adapter.
        this.users = adapter.getInfos();
        this.errorHandler = appComponent.rxErrorHandler();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        timber.log.Timber.d("onCreate", new Object[0]);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.adapter = null;
        this.users = null;
        this.errorHandler = null;
    }

    /**
     * 请求用户数据
     *
     * @param msg
     */
    public void loadUsers(final Message msg) {
        Object[] objects = msg.objs;
        // msg.objs[0] must hold a Boolean. A null or any other type throws here, before any request
        // is made.
        boolean pullToRefresh = (boolean) objects[0];//是否是下拉刷新
        if (pullToRefresh) {
            lastUserId = 1;
        }

        boolean isEvictCache = pullToRefresh;//是否驱逐缓存,为true即不使用缓存
        // Trace: the first refresh gets isEvictCache false and clears firstLoad; every later
        // refresh evicts the cache; a load-more never evicts.
        if (pullToRefresh && firstLoad) {//第一次下拉刷新时不驱逐缓存
            isEvictCache = false;
            firstLoad = false;
        }

        ((UserRepository) mModel).getUsers(lastUserId, isEvictCache)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误进行重试
                .doOnSubscribe(disposable -> {
                    // This lambda runs on the main thread because of the subscribeOn(mainThread)
                    // placed after doOnSubscribe, while the earlier subscribeOn(io) still runs the
                    // fetch on the io scheduler.
                    addDispose(disposable);
                    if (pullToRefresh) {
                        msg.getTarget().showLoading();//显示下拉刷新的进度条
                    } else {
                        msg.what = 0;//显示上拉加载更多的进度条
                        msg.handleMessageToTargetUnrecycle();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {//在事件流结束时执行,无论正常抑或异常
                    if (pullToRefresh) {
                        msg.getTarget().hideLoading();//隐藏下拉刷新的进度条
                        msg.recycle();
                    } else {
                        msg.what = 1;
                        msg.handleMessageToTarget();//隐藏上拉加载更多的进度条
                    }
                }).subscribe(new ErrorHandleSubscriber<List<User>>(errorHandler) {
            @Override
            public void onNext(List<User> users) {
                // The last user's id becomes the cursor; an empty page keeps the old one. The
                // parameter shadows the field, which is why the field is reached as
                // UserPresenter.this.users.
                if (!users.isEmpty()) lastUserId = users.get(users.size() - 1).getId();//记录最后一个id,用于下一次请求
                if (pullToRefresh) UserPresenter.this.users.clear();//如果是下拉刷新则清空列表
                // Example: with 20 rows shown and a page of 10 arriving, previousSize is 20 and
                // rows 20 to 29 are reported as inserted.
                previousSize = UserPresenter.this.users.size();//更新之前列表总长度,用于确定加载更多的起始位置
                UserPresenter.this.users.addAll(users);//将新数据添加到 RecyclerView 集合中
                if (pullToRefresh)
                    adapter.notifyDataSetChanged();
                else
                    adapter.notifyItemRangeInserted(previousSize, users.size());
            }
        });
    }
}
