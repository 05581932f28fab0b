package com.welrania.qt.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The "get code" button of the pay-password screen: start() begins the 60 second countdown anew,
 * resetButton() ends it at once.
 */
public class CountdownButton extends CountdownView {

    public CountdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        resetState();
        run();
    }

    public void resetButton() {
        resetState();
    }
}
