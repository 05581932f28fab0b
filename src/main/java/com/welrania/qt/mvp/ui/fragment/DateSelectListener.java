/*
 * Receives a picked date as a value string and as a display string.
 */
package com.welrania.qt.mvp.ui.fragment;

/**
 * 日期选择接口
 */
public interface DateSelectListener {

    void onDateSelected(String realDate, String displayDate);
}
