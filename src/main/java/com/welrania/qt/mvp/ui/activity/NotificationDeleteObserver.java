/*
 * Observes a delete request for NotificationMsgActivity's list. When the stream completes, it
 * drops the item at the stored position from the activity's adapter and redraws the list.
 */
package com.welrania.qt.mvp.ui.activity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import me.jessyan.art.utils.LogUtils;

class NotificationDeleteObserver implements Observer<String> {
    final NotificationMsgActivity activity;
    final int position;

    NotificationDeleteObserver(NotificationMsgActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSubscribe(Disposable d) {
        LogUtils.debugInfo("1");
    }

    @Override
    public void onNext(String s) {
        LogUtils.debugInfo("2");
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.debugInfo("3");
    }

    @Override
    public void onComplete() {
        // position is the index captured at construction; onError leaves the list unchanged.
        activity.adapter.remove(position);
        activity.adapter.notifyDataSetChanged();
        LogUtils.debugInfo("4");
        if (activity.adapter.getItemCount() == 0) {
            // Status 12 is set only when this removal empties the list.
            activity.loadDataLayout.setStatus(12);
        }
    }
}
