package com.welrania.qt.mvp.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welrania.fuyang.R;

import java.time.Duration;

/** Helpers for the list screens that fill from local data when pulled to refresh. */
final class LocalScreens {

    /** Pulls the screen's list to refresh and waits out the screen's delay. */
    static RecyclerView refresh(Activity activity, long delayMillis) {
        ((OnRefreshListener) activity).onRefresh((RefreshLayout) activity.findViewById(R.id.swipeRefreshLayout));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(delayMillis));
        return activity.findViewById(R.id.recyclerView);
    }

    /** The row view at the position, laid out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the view and lets the main looper run (ButterKnife's clicks are debounced until then). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks today and the current time in the date then time dialogs a date row opens. */
    static void pickDateTime(FragmentActivity activity, int rowId) {
        click(activity.findViewById(rowId));
        FragmentManager fragments = activity.getSupportFragmentManager();
        DialogFragment date = (DialogFragment) fragments.findFragmentByTag("date_picker");
        ((DatePickerDialog) date.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment time = (DialogFragment) fragments.findFragmentByTag("time_picker");
        ((TimePickerDialog) time.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String center(Activity activity, int id) {
        return ((SuperTextView) activity.findViewById(id)).getCenterString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private LocalScreens() {
    }
}
