// Stand-in for RxErrorHandler (me.jessyan:rxerrorhandler): the library is not served by any
// Maven registry here, so only the members the app calls are written, from those calls.
package me.jessyan.rxerrorhandler.handler;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * For {@code retryWhen}: resubscribes up to maxRetries times, retryDelaySecond seconds after each
 * error, then lets the last error through. One instance counts the retries of one stream.
 */
public class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {
    private static final String TAG = "RetryWithDelay";
    private final int maxRetries;
    private final int retryDelaySecond;
    private int retryCount;

    public RetryWithDelay(int maxRetries, int retryDelaySecond) {
        this.maxRetries = maxRetries;
        this.retryDelaySecond = retryDelaySecond;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(t -> {
            if (++retryCount <= maxRetries) {
                Log.d(TAG, "retry " + retryCount + "/" + maxRetries + " in " + retryDelaySecond + "s after " + t);
                return Observable.timer(retryDelaySecond, TimeUnit.SECONDS);
            }
            return Observable.error(t);
        });
    }
}
