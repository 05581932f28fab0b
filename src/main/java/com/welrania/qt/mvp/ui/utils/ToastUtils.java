/*
 * Shows short toasts from any thread by posting the work to a main-looper Handler. One static
 * Toast is kept, so a new message cancels the one still on screen. The style fields are static and
 * apply to every toast shown after they are set. applyStyle reads the static toast, so it must run
 * only after showOnMainThread has created it.
 */
package com.welrania.qt.mvp.ui.utils;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.TextViewCompat;

import com.welrania.qt.UcApplication;

public final class ToastUtils {

    /**
     * Bound to the main looper, so show can be called from background threads.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Toast toast;
    private static int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    private static int xOffset = 0;
    /**
     * 64dp converted to pixels with rounding, e.g. density 2.0 gives 128; it is computed at class
     * load, so UcApplication must already have an instance.
     */
    private static int yOffset = (int) (64 * UcApplication.getInstance().getResources().getDisplayMetrics().density + 0.5);
    // -16777217 表示未设置颜色
    private static int backgroundColor = -16777217;
    /**
     * -1 means no background resource has been set.
     */
    private static int backgroundRes = -1;
    private static int messageColor = -16777217;

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            // Clearing the reference makes a second cancel call a no-op.
            toast = null;
        }
    }

    private static void applyStyle() {
        View toastView = toast.getView();
        // A background resource wins over a background color when both are set.
        if (backgroundRes != -1) {
            toastView.setBackgroundResource(backgroundRes);
        } else if (backgroundColor != -16777217) {
            // SRC_IN tints the existing background drawable with the color while keeping its
            // shape.
            toastView.getBackground().setColorFilter(new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN));
        }
        toast.setGravity(gravity, xOffset, yOffset);
    }

    public static void show(CharSequence message) {
        showOnMainThread(message, Toast.LENGTH_SHORT);
    }

    /**
     * Only toasts shown after this call are affected.
     */
    public static void setBackgroundColor(int backgroundColor) {
        ToastUtils.backgroundColor = backgroundColor;
    }

    private static void showOnMainThread(final CharSequence message, final int duration) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Cancelling first ensures that only the newest message is visible.
                cancel();
                toast = Toast.makeText(UcApplication.getInstance(), message, duration);
                TextView textView = toast.getView().findViewById(android.R.id.message);
                if (messageColor != -16777217) {
                    // The text appearance is reset before the custom color is applied.
                    TextViewCompat.setTextAppearance(textView, android.R.style.TextAppearance);
                    textView.setTextColor(messageColor);
                }

                applyStyle();
                toast.show();
            }
        });
    }
}
