/*
 * Handles a tapped push notification by parsing the JSON in the Intent's "body" extra into a
 * PushVo. It then copies the fields into a MessageBean according to the custom type, opens a
 * screen for that type and finishes. After that, the bean is inserted through DatabaseProvider's
 * messageDao on an io thread. When the insert completes, an EventMsg("show") is posted on EventBus
 * with the tag "hide" on the main thread. Any exception thrown while parsing or building the bean
 * falls back to opening MainActivity and finishing, and nothing is written.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;

import com.google.gson.Gson;
import com.welrania.qt.app.room.DatabaseProvider;
import com.welrania.qt.app.room.entity.MessageBean;
import com.welrania.qt.mvp.model.entity.EventMsg;
import com.welrania.qt.mvp.model.entity.PushVo;
import com.welrania.qt.mvp.ui.utils.DateUtils;
import com.umeng.message.UmengNotifyClickActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;

import org.simple.eventbus.EventBus;

public class PushActivity extends UmengNotifyClickActivity {

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String messgae = intent.getStringExtra("body");
        LogUtils.debugInfo(messgae);
        Gson gson = new Gson();
        try {
            // A missing or malformed body, or a JSON object with no extra or body section, throws
            // inside this try and goes to the catch below.
            PushVo vo = gson.fromJson(messgae, PushVo.class);
            String custom = vo.getExtra().getCustom();
            String plate = vo.getExtra().getPlate();
            String plateColor = vo.getExtra().getPlateColor();
            String startTime = vo.getExtra().getStartTime();
            String endTime = vo.getExtra().getEndTime();
            String payMoney = vo.getExtra().getPayMoney();
            String arrearMoney = vo.getExtra().getArrearMoney();
            String time = vo.getExtra().getTime();
            MessageBean bean = new MessageBean();
            bean.title = vo.getBody().getTitle();
            bean.content = vo.getBody().getText();
            // The stored date is the local time when the notification was handled, not a time
            // taken from the push.
            bean.date = DateUtils.formatDateTime(new Date());
            // Read through DataHelper under the key "id", so the message is tied to the user
            // stored on this device.
            bean.userId = DataHelper.getStringSF(getApplicationContext(), "id");
            bean.type = custom;

            // Types 0 and 1 store one time, as entry or exit time. Types 2 and 3 store the
            // startTime–endTime range with payMoney. Type 4 stores arrearMoney only. For example,
            // custom "3" fills carInTime, carOutTime and money, and opens ArrearsPayActivity.
            if ("0".equals(custom)) {
                bean.plate = plate;
                bean.plateColor = plateColor;
                bean.carInTime = time;
                startActivity(new Intent(PushActivity.this, MainActivity.class));
            } else if ("1".equals(custom)) {
                bean.plate = plate;
                bean.plateColor = plateColor;
                bean.carOutTime = time;
                startActivity(new Intent(PushActivity.this, MainActivity.class));
            } else if ("2".equals(custom)) {
                bean.plate = plate;
                bean.plateColor = plateColor;
                bean.carInTime = startTime;
                bean.carOutTime = endTime;
                bean.money = payMoney;
                startActivity(new Intent(PushActivity.this, ParkingRecordActivity.class));
            } else if ("3".equals(custom)) {
                bean.plate = plate;
                bean.plateColor = plateColor;
                bean.carInTime = startTime;
                bean.carOutTime = endTime;
                bean.money = payMoney;
                startActivity(new Intent(PushActivity.this, ArrearsPayActivity.class));
            } else if ("4".equals(custom)) {
                bean.plate = plate;
                bean.plateColor = plateColor;
                bean.money = arrearMoney;
                startActivity(new Intent(PushActivity.this, ArrearsPayActivity.class));
            } else {
                startActivity(new Intent(PushActivity.this, MainActivity.class));
            }

            // The activity finishes before the save is scheduled, so the insert runs after this
            // screen is gone, still using this as the context for DatabaseProvider.
            finish();

            Observable.create((ObservableEmitter<String> emitter) -> {
                DatabaseProvider.getInstance(this).messageDao().insert(bean);
                // Emits no items, only completion, so onNext never runs.
                emitter.onComplete();
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String s) {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            // Posted only after a successful insert, so a receiver can reload
                            // messages that already include this one.
                            EventBus.getDefault().post(new EventMsg("show"), "hide");
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            // Fallback path: the screen still closes, and no MessageBean is saved.
            startActivity(new Intent(PushActivity.this, MainActivity.class));
            finish();
        }
    }
}
