/*
 * Shows a date picker dialog that opens on today's date. When the "FLAG" argument is true, picks
 * are limited to the range from now to 30 days ahead, and the result goes to a hosting activity
 * that implements DateSelectListener as a compact string and a dashed string. Otherwise a pick
 * opens a TimePickerFragment and hands it a year-month-day text, so the final value arrives from
 * that fragment once a time is chosen.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import com.welrania.qt.mvp.ui.utils.DateUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择Dialog
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    private String selectedDate;
    /**
     * Read from the "FLAG" argument in onCreateDialog; it stays false when there are no arguments
     * or no flag, as with newInstance().
     */
    private boolean limitDateRange;


    /**
     * @param limitDate 额外限定日期参数
     */
    public static DatePickerFragment newInstanceWithLimit(boolean limitDate) {
        Bundle args = new Bundle();
        DatePickerFragment fragment = new DatePickerFragment();
        args.putBoolean("FLAG", limitDate);
        fragment.setArguments(args);
        return fragment;
    }



    public static DatePickerFragment newInstance() {
        Bundle args = new Bundle();
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            limitDateRange = getArguments().getBoolean("FLAG");
        }
        // 使用当前日期作为日历的默认日期
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH);
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        DatePickerDialog startDatePickerDialog = new DatePickerDialog(
                getActivity(), this, year, month, day) {
            @Override
            protected void onStop() {
                super.onStop();
            }
        };
        if (limitDateRange) {
            DatePicker datePicker = startDatePickerDialog.getDatePicker();
            // The lower bound is the current moment, so earlier days are disabled; the upper bound
            // is 30 calendar days later, computed by DateUtils.addToDate with Calendar.DATE.
            datePicker.setMinDate(System.currentTimeMillis());
            datePicker.setMaxDate(DateUtils.addToDate(new Date(), Calendar.DATE, 30).getTime());
        }
        return startDatePickerDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        if (limitDateRange) {
            // If the hosting activity does not implement DateSelectListener, the picked date is
            // dropped.
            if (getActivity() instanceof DateSelectListener) {
                DateSelectListener dateSelectListener = (DateSelectListener) getActivity();
                // DatePicker months are zero-based, so 1 is added. Months and days below 10 get a
                // leading zero: month index 2 and day 5 become "03" and "05", which gives
                // year+"0305" as the real date and year+"-03-05" for display.
                int newMonth = month + 1;
                String monthString = "";
                if (newMonth > 0 && newMonth < 10) {
                    monthString = "0" + newMonth;
                } else {
                    monthString = newMonth + "";
                }
                String dayString = "";
                if (day > 0 && day < 10) {
                    dayString = "0" + day;
                } else {
                    dayString = "" + day;
                }
                selectedDate = year + monthString + dayString;
                dateSelectListener.onDateSelected(selectedDate, year + "-" + monthString + "-" + dayString);
            }
        } else {
            TimePickerFragment dialogFragment = new TimePickerFragment();
            dialogFragment.show(getFragmentManager(), "time_picker");
            // Month and day are not padded here, so month index 2 and day 5 give year+"年3月5日".
            // appendText runs right after show() is requested and before the user can pick a time,
            // so the date text is in place before onTimeSet adds the time after it.
            selectedDate = year + "年" + (month + 1) + "月" + day + "日";
            dialogFragment.appendText(selectedDate);
        }
    }
}
