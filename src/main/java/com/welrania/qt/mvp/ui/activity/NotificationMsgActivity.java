/*
 * Shows the signed-in user's stored notification messages in a pull-to-refresh list and lets the
 * user open one, delete one, or clear them all. Database reads and writes stay off the main
 * thread. Refreshing goes through the static LoadMessagesTask. Single deletes and clear-all go
 * through RxJava on the io scheduler, with their results handled on the main thread. The adapter
 * is built in createPresenter and wired up in initView, so that call order is required. A
 * successful clear-all reloads the list through onRefresh, and destroying the page posts a "hide"
 * event.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welrania.fuyang.R;
import com.welrania.qt.adapter.NotificationMsgAdapter;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.app.room.AppDatabase;
import com.welrania.qt.app.room.DatabaseProvider;
import com.welrania.qt.app.room.entity.MessageBean;
import com.welrania.qt.app.room.dao.MessageDao;
import com.welrania.qt.mvp.model.entity.EventMsg;
import com.welrania.qt.mvp.model.event.TabSwitchMsg;
import com.welrania.qt.mvp.presenter.NotificationMsgPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.qt.mvp.ui.widget.dialog.AlertDialogCustom;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.EventBus;

public class NotificationMsgActivity extends BaseActivity<NotificationMsgPresenter> implements
        IView, CommonTitleBar.OnTitleBarListener, OnRefreshListener, BaseRecyclerAdapter.OnItemLongClickListener, BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    RefreshLayout swipeRefreshLayout;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    /**
     * Created in createPresenter rather than in initView, and LoadMessagesTask writes results into
     * it directly through the activity.
     */
    NotificationMsgAdapter adapter;
    /**
     * Holds the most recently shown delete dialog so its button listeners can dismiss it.
     */
    private AlertDialogCustom dialog;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_notification_msg;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        swipeRefreshLayout.setOnRefreshListener(this);
        // Relies on adapter already existing; if createPresenter had not run before initView,
        // these calls would throw NullPointerException.
        adapter.setOnItemLongClickListener(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        onRefresh(swipeRefreshLayout);
    }

    @Override
    public NotificationMsgPresenter createPresenter() {
        // The adapter is built here because initView, which needs it, runs afterwards.
        adapter = new NotificationMsgAdapter(this);
        return new NotificationMsgPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.show(message);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Only a default branch exists, so every presenter message is ignored.
        switch (message.what) {
            default:
                break;
        }
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // action 2 closes the page, action 3 clears all messages of the current user
        if (action == 2) {
            finish();
        } else if (action == 3) {
            // The DAO is fetched on the main thread but only used inside subscribe, which runs on
            // the io scheduler.
            final MessageDao messageDao = DatabaseProvider.getInstance(this).messageDao();
            Observable<Boolean> observable =
                    Observable.create(new ObservableOnSubscribe<Boolean>() {
                        @Override
                        public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                            // Messages are looked up by the value DataHelper.getStringSF returns
                            // for "id". deleteAll is only called with a non-empty list, and the
                            // emitted flag tells the main thread which toast to show.
                            List<MessageBean> messages = messageDao.findByUserId(DataHelper.getStringSF(getApplicationContext(), "id"));
                            if (CheckUtils.isNotEmpty(messages)) {
                                messageDao.deleteAll(messages);
                                emitter.onNext(true);
                            } else {
                                emitter.onNext(false);
                            }
                            emitter.onComplete();
                        }
                    });
            // The query and delete run on Schedulers.io(), while this lambda runs on the main
            // thread, where touching views and showing a toast is allowed.
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                if (result) {
                    // Starts a fresh LoadMessagesTask after the rows have been deleted.
                    onRefresh(swipeRefreshLayout);
                    showMessage("清空消息成功");
                } else {
                    showMessage("暂无消息可以清空");
                }
            });
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Each pull starts a new task, and its onPostExecute ends the refresh through
        // refresher.finishRefresh() whether or not messages were found.
        new LoadMessagesTask(this, refreshLayout).execute();
    }

    @Override
    public void onItemClick(View parent, Object data, int position) {
        MessageBean messageBean = (MessageBean) data;
        // Types "0", "1" and any other unlisted type post TabSwitchMsg(0) on the TAB_SWITCH tag
        // and close this page. "2" opens ParkingRecordActivity, and "3" or "4" open
        // ArrearsPayActivity, leaving this page on the back stack. A null type falls to the else
        // branch because equals is called on the literal.
        if ("0".equals(messageBean.type)) {
            EventBus.getDefault().post(new TabSwitchMsg(0), "TAB_SWITCH");
            finish();
        } else if ("1".equals(messageBean.type)) {
            EventBus.getDefault().post(new TabSwitchMsg(0), "TAB_SWITCH");
            finish();
        } else if ("2".equals(messageBean.type)) {
            startActivity(new Intent(this, ParkingRecordActivity.class));
        } else if ("3".equals(messageBean.type)) {
            startActivity(new Intent(this, ArrearsPayActivity.class));
        } else if ("4".equals(messageBean.type)) {
            startActivity(new Intent(this, ArrearsPayActivity.class));
        } else {
            EventBus.getDefault().post(new TabSwitchMsg(0), "TAB_SWITCH");
            finish();
        }
    }

    @Override
    public void onItemLongClick(View parent, Object data, int position) {
        // The row position is passed along so it can be handed to NotificationDeleteObserver once
        // the delete finishes.
        showDeleteDialog((MessageBean) data, position);
    }

    // Loads the current user's messages off the main thread
    private static class LoadMessagesTask extends AsyncTask<Void, Void, List<MessageBean>> {
        /**
         * Weak, so a task still running after the page closes does not keep the activity alive;
         * the class is static for the same reason, holding no implicit outer reference.
         */
        private WeakReference<NotificationMsgActivity> activityRef;
        /**
         * Taken once in the constructor on the main thread, so the background step needs the
         * activity only to read the user id.
         */
        private AppDatabase database;
        private RefreshLayout refresher;
        /**
         * Stays null when the database or the activity is gone, and that null is what
         * doInBackground then returns.
         */
        private List<MessageBean> messages;

        public LoadMessagesTask(NotificationMsgActivity activity, RefreshLayout refresher) {
            activityRef = new WeakReference<>(activity);
            database = DatabaseProvider.getInstance(activity);
            this.refresher = refresher;
        }

        @Override
        protected List<MessageBean> doInBackground(Void... params) {
            // The activity is checked first because DataHelper.getStringSF is given it as the
            // context for reading the id.
            if (database != null && activityRef.get() != null) {
                messages = database.messageDao().findByUserId(DataHelper.getStringSF(activityRef.get(), "id"));
            }
            return messages;
        }

        @Override
        protected void onPostExecute(List<MessageBean> messageBeans) {
            super.onPostExecute(messageBeans);
            // View work runs only if the activity still exists, since the task may finish after
            // the page has been destroyed.
            if (activityRef != null) {
                NotificationMsgActivity activity = activityRef.get();
                if (activity != null) {
                    // Adapter data is replaced only for a non-empty result; for an empty one the
                    // status is set to 12 and the adapter's current contents are left as they
                    // were.
                    if (CheckUtils.isNotEmpty(messageBeans)) {
                        activity.adapter.setData(messageBeans);
                        refresher.finishRefresh();
                        activity.loadDataLayout.setStatus(11);
                    } else {
                        refresher.finishRefresh();
                        activity.loadDataLayout.setStatus(12);
                    }
                }
            }
        }
    }

    private void showDeleteDialog(final MessageBean messageBean, final int position) {
        // Each long press builds a new dialog and overwrites the field.
        dialog = new AlertDialogCustom.Builder(this)
                .setContentView(R.layout.dialog_cancle_subscribe_layout)
                .show();
        dialog.getView(R.id.temp_lly).setBackgroundResource(R.drawable.shape_dialog_top_white);
        final TextView titleTv = dialog.getView(R.id.tv_title);
        titleTv.setTextColor(ContextCompat.getColor(this, R.color.back));
        titleTv.setText("删除通知");
        dialog.setText(R.id.textView4, "确定删除此条通知吗?");
        dialog.setOnClickListener(R.id.tv_sure, v -> {
            dialog.dismiss();
            //删除
            Observable.<String>create(emitter -> {
                DatabaseProvider.getInstance(NotificationMsgActivity.this).messageDao().delete(messageBean);
                emitter.onNext("0");
                emitter.onComplete();
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NotificationDeleteObserver(NotificationMsgActivity.this, position));
        });
        dialog.setOnClickListener(R.id.tv_cancel, v -> {
            dialog.dismiss();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy, so subscribers to the "hide" tag hear about every
        // destruction of this page.
        EventBus.getDefault().post(new EventMsg("hide"), "hide");
    }
}
