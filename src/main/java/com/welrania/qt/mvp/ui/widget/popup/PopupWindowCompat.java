package com.welrania.qt.mvp.ui.widget.popup;

import android.content.Context;
import android.widget.PopupWindow;

/** The app's own drop-down popup (the invoice title search results). */
public class PopupWindowCompat extends PopupWindow {

    public PopupWindowCompat(Context context) {
        super(context);
    }
}
