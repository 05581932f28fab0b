/*
 * Observes a delete request for NotificationMsgActivity's list. When the stream completes, it
 * drops the item at the stored position from the activity's adapter and redraws the list.
 */
package com.welrania.qt.mvp.ui.activity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import me.jessyan.art.c.e_2;

class NotificationDeleteObserver implements Observer<String> {
    final NotificationMsgActivity activity;
    final int position;

    NotificationDeleteObserver(NotificationMsgActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSubscribe(Disposable d) {
        e_2.a("1");
    }

    @Override
    public void onNext(String s) {
        e_2.a("2");
    }

    @Override
    public void onError(Throwable e) {
        e_2.a("3");
    }

    @Override
    public void onComplete() {
        // position is the index captured at construction; onError leaves the list unchanged.
        activity.adapter.remove(position);
        activity.adapter.notifyDataSetChanged();
        e_2.a("4");
        if (activity.adapter.getItemCount() == 0) {
            // Status 12 is set only when this removal empties the list.
            activity.loadDataLayout.setStatus(12);
        }
    }
}
