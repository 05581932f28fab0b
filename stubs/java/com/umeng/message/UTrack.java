// Stand-in for Umeng push (com.umeng.message), an outside push service that can't be had here.
package com.umeng.message;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
