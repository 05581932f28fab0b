// Stand-in for RxErrorHandler (me.jessyan:rxerrorhandler): the library is not served by any
// Maven registry here, so only the members the app calls are written, from those calls.
package me.jessyan.rxerrorhandler.handler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Observer whose errors go to the RxErrorHandler's ResponseErrorListener. Subclasses implement
 * onNext and may override onError (calling super.onError first). A null handler is tolerated:
 * the error is then only printed.
 */
public abstract class ErrorHandleSubscriber<T> implements Observer<T> {
    private final RxErrorHandler errorHandler;

    public ErrorHandleSubscriber(RxErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
        if (errorHandler != null && errorHandler.getResponseErrorListener() != null) {
            errorHandler.getResponseErrorListener().handleResponseError(errorHandler.getContext(), t);
        }
    }
}
