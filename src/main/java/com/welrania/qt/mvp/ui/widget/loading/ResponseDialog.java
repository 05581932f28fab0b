package com.welrania.qt.mvp.ui.widget.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The one loading dialog the app shows while a request runs. Showing it again replaces the one
 * that is open; closing it when none is open does nothing.
 */
public class ResponseDialog {

    private static Dialog dialog;

    public static void showLoading(Context context) {
        showLoading(context, "加载中...");
    }

    public static void showLoading(Context context, String msg) {
        showLoading(context, msg, true);
    }

    public static void showLoading(Context context, String msg, boolean cancelable) {
        closeLoading();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        content.setPadding(48, 32, 48, 32);
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        text.setPadding(24, 0, 0, 0);
        content.addView(text);
        dialog = new Dialog(context);
        dialog.setContentView(content);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void closeLoading() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (RuntimeException ignored) {
                // The activity that showed it is already gone.
            }
            dialog = null;
        }
    }
}
