/*
 * Shows dialog_set_pwd_layout with two buttons: tv_cancel only closes the dialog, and tv_sure
 * closes it and then starts ResetPayPwdActivity from the dialog's context.
 */
package com.welrania.qt.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.activity.ResetPayPwdActivity;

/**
 * Tells a user without a payment password to set one: "去设置" opens ResetPayPwdActivity,
 * "取消" closes the dialog.
 */
public class SetPwdDialog extends Dialog {

    public SetPwdDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_set_pwd_layout);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // Closed first, so the dialog is already gone when the user comes back from the
            // password screen.
            dismiss();
            getContext().startActivity(new Intent(getContext(), ResetPayPwdActivity.class));
        });
    }
}
