/*
 * Shows a 24-hour time picker that opens at the current time. Once a time is set, it adds that
 * time to the date text given through appendText and sends the whole text to a DateSelectListener
 * activity.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
    /**
     * Starts empty and only grows: appendText adds the date, and onTimeSet then adds the time
     * without padding, so 9:05 gives the date text followed by "9点5分".
     */
    private String timeText = "";

    public void appendText(String dateText) {
        timeText = timeText + dateText;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 使用当前时间作为日历的默认时间
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int minute = Calendar.getInstance().get(Calendar.MINUTE);
        TimePickerDialog startTimePickerDialog = new TimePickerDialog(
                getActivity(), this, hour, minute, true) {
            @Override
            protected void onStop() {
                super.onStop();
            }
        };
        return startTimePickerDialog;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        if (getActivity() instanceof DateSelectListener) {
            DateSelectListener dateSelectListener = (DateSelectListener) getActivity();
            timeText = timeText + hourOfDay + "点" + minute + "分";
            // The same combined text is passed as both the value string and the display string.
            dateSelectListener.onDateSelected(timeText, timeText);
        }
    }
}
