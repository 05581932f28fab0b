/*
 * Creates and shows a title-less dialog from a layout id in one call. Builder collects the layout,
 * bottom gravity and width; show() creates the dialog, applies these to its window and shows it.
 * The returned dialog then reaches the layout's views by id; setText expects that id to be a
 * TextView.
 */
package com.welrania.qt.mvp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

/**
 * A dialog built from a layout: the Builder sets the layout, whether it rises from the bottom and
 * whether it spans the screen width; the dialog then gives access to the layout's views by id.
 */
public class AlertDialogCustom extends Dialog {

    /**
     * Private, so a dialog can only come from Builder.show(), which applies the window settings.
     */
    private AlertDialogCustom(Context context) {
        super(context);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // The caller picks T, so a wrong type fails with ClassCastException where the result is
        // assigned. An id that is not in the layout returns null.
        return (T) findViewById(viewId);
    }

    public void setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }

    public static class Builder {
        private final Context context;
        /**
         * Stays 0 unless setContentView is called, so that call has to come before show().
         */
        private int layoutId;
        private boolean fromBottom;
        private boolean fullWidth;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder fromBottom(boolean fromBottom) {
            this.fromBottom = fromBottom;
            return this;
        }

        public Builder fullWidth() {
            this.fullWidth = true;
            return this;
        }

        public AlertDialogCustom show() {
            AlertDialogCustom dialog = new AlertDialogCustom(context);
            // requestWindowFeature has to run before setContentView, or the platform throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layoutId);
            Window window = dialog.getWindow();
            // A transparent window background means only the layout's own background is drawn.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (fromBottom) {
                window.setGravity(Gravity.BOTTOM);
            }
            // The width follows fullWidth, and the height always wraps the layout.
            window.setLayout(fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();
            return dialog;
        }
    }
}
