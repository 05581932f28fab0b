// Stand-in for RxErrorHandler (me.jessyan:rxerrorhandler): the library is not served by any
// Maven registry here, so only the members the app calls are written, from those calls.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

/** Receives every error that reaches an ErrorHandleSubscriber. */
public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);
}
