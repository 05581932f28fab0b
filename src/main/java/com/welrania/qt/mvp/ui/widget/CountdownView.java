package com.welrania.qt.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The "get code" button: run() disables it and counts 60 seconds down in its text, then it comes
 * back with its first text; resetState() ends the count at once.
 */
public class CountdownView extends AppCompatTextView implements Runnable {
    private static final int SECONDS = 60;

    private CharSequence initialText;
    private int remaining;
    private boolean counting;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void run() {
        if (!counting) {
            counting = true;
            initialText = getText();
            remaining = SECONDS;
            setEnabled(false);
        }
        if (remaining > 0) {
            setText(remaining + "s");
            remaining--;
            postDelayed(this, 1000);
        } else {
            resetState();
        }
    }

    public void resetState() {
        removeCallbacks(this);
        counting = false;
        remaining = 0;
        if (initialText != null) {
            setText(initialText);
        }
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
