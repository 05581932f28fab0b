package com.welrania.qt.mvp.temp;

import android.widget.Checkable;

/**
 * Pairs a name with a checked flag through Android's Checkable interface. The flag starts false,
 * and toggle flips it each call.
 */
public class SelectItemBeam implements Checkable {
    public String mName;
    private boolean isChecked;

    public SelectItemBeam(String name) {
        mName = name;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void toggle() {
        isChecked = !isChecked;
    }
}
