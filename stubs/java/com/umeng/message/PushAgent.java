// Stand-in for Umeng push (com.umeng.message), an outside push service that can't be had here:
// registration and alias binding succeed on this device, and nothing is pushed by itself.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class PushAgent {
    private static PushAgent instance;
    private final Map<String, String> aliases = new HashMap<>();

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Binds the alias of the given type to this device and reports success on the main thread. */
    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        aliases.put(type, alias);
        new Handler(Looper.getMainLooper()).post(() -> callBack.onMessage(true, "alias " + type + " = " + alias));
    }
}
