package com.welrania.qt.mvp.model.api;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Receives one request's reply in onResponse. Errors go to the app's error handler; callers that
 * override onError call super first and then send their own failure code.
 */
public abstract class RxSubscriber<T> extends ErrorHandleSubscriber<T> {

    public RxSubscriber(RxErrorHandler errorHandler) {
        super(errorHandler);
    }

    @Override
    public void onNext(T t) {
        onResponse(t);
    }

    public abstract void onResponse(T t);
}
