/*
 * Used in two steps: builder() creates the dialog, fills the plate field and wires its buttons,
 * then show() displays it; calling show() before builder() finds no dialog. The result goes back
 * only through the handler passed in.
 */
package com.welrania.qt.mvp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import com.welrania.fuyang.R;

/**
 * Asks for a plate number. On confirm it sends the typed plate to the handler as what 1200016,
 * obj the plate, and closes.
 */
public class InputCarInfoDialog {
    private final Handler handler;
    private final Context context;
    private final String plate;
    private Dialog dialog;

    public InputCarInfoDialog(Handler handler, Context context, String plate) {
        this.handler = handler;
        this.context = context;
        this.plate = plate;
    }

    public InputCarInfoDialog builder() {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_input_car_info_layout);
        EditText input = dialog.findViewById(R.id.et_plate);
        // Starts with the plate passed to the constructor, so the user edits it rather than
        // retyping it.
        input.setText(plate);
        // Cancel closes the dialog without sending anything.
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // Trimmed so surrounding spaces are not sent; an empty field still sends an empty
            // string.
            Message.obtain(handler, 1200016, input.getText().toString().trim()).sendToTarget();
            dialog.dismiss();
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
