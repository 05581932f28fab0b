// Stand-in for the Meizu push channel receiver (org.android.agoo.mezu.MeizuPushReceiver), an outside
// push service that can't be had here: registration succeeds and nothing is pushed. A broadcast
// with ACTION_REGISTER registers this device: it gets a push id (made once, kept in preferences)
// through onRegister; every other broadcast is no push message and is ignored.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class MeizuPushReceiver extends BroadcastReceiver {
    public static final String ACTION_REGISTER = "org.android.agoo.mezu.REGISTER";
    private static final String PREFS = "agoo_meizu_push";
    private static final String KEY_PUSH_ID = "push_id";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ACTION_REGISTER.equals(intent.getAction())) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String pushId = prefs.getString(KEY_PUSH_ID, null);
            if (pushId == null) pushId = UUID.randomUUID().toString().replace("-", "");
            onRegister(context, pushId);
        }
    }

    /** Registration succeeded with pushId; kept so that later registrations get the same id. */
    public void onRegister(Context context, String pushId) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_PUSH_ID, pushId).apply();
    }
}
