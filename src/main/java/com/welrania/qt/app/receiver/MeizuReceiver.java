/*
 * Receives Meizu push broadcasts by extending MeizuPushReceiver. Both overrides first let the
 * superclass handle the broadcast or the registration, then write a debug log line; the
 * registration line includes the push id.
 */
package com.welrania.qt.app.receiver;

import android.content.Context;
import android.content.Intent;

import me.jessyan.art.utils.LogUtils;

import org.android.agoo.mezu.MeizuPushReceiver;

/**
 * 魅族推送SDK接收推送消息的广播接收器
 */
public class MeizuReceiver extends MeizuPushReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        LogUtils.debugInfo("MeizuReceiver------------------------>");
    }

    /**
     * 推送注册回调
     *
     * @param context
     * @param pushId  注册得到的push_id
     */
    @Override
    public void onRegister(Context context, String pushId) {
        super.onRegister(context, pushId);
        LogUtils.debugInfo("MeizuReceiver-----pushId------------------->" + pushId);
    }
}
