package com.welrania.qt.app.utils;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

/**
 * Transformers for a presenter's requests: the request runs on the io threads, its reply reaches
 * the view on the main thread, and disposing the presenter cancels it. The ones "with progress"
 * (applySchedulers, bindToLifecycleWithProgress) also show the view's loading dialog while it
 * runs; the list and load variants leave that to the list's refresh indicator.
 */
public class RxLifecycleUtils {

    private static <T> ObservableTransformer<T, T> bind(BasePresenter presenter, Message msg, boolean progress) {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    presenter.addDispose(disposable);
                    IView view = msg.getTarget();
                    if (progress && view != null) {
                        view.showLoading();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    IView view = msg.getTarget();
                    if (progress && view != null) {
                        view.hideLoading();
                    }
                });
    }

    public static <T> ObservableTransformer<T, T> applySchedulers(BasePresenter presenter, Message msg) {
        return bind(presenter, msg, true);
    }

    public static <T> ObservableTransformer<T, T> bindToLifecycleWithProgress(BasePresenter presenter, Message msg) {
        return bind(presenter, msg, true);
    }

    public static <T> ObservableTransformer<T, T> applySchedulersSilently(BasePresenter presenter, Message msg) {
        return bind(presenter, msg, false);
    }

    public static <T> ObservableTransformer<T, T> applyListSchedulers(BasePresenter presenter, Message msg) {
        return bind(presenter, msg, false);
    }

    public static <T> ObservableTransformer<T, T> applyLoadSchedulers(BasePresenter presenter, Message msg) {
        return bind(presenter, msg, false);
    }

    public static <T> ObservableTransformer<T, T> bindToLifecycle(BasePresenter presenter, Message msg) {
        return bind(presenter, msg, false);
    }

    public static <T> ObservableTransformer<T, T> bindToLifecycleDefault(BasePresenter presenter, Message msg) {
        return bind(presenter, msg, false);
    }
}
