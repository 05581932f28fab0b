package com.welrania.qt.mvp.temp;

public class SelectItemBeam {
    public String mName;
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
