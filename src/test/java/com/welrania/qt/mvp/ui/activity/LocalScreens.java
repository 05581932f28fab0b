package com.welrania.qt.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

/** Helpers for the screens that work on local data: lists filled on a pull, rows, date pickers, photos. */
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

    /**
     * Grants the camera and storage, so that a tap on a photo view goes straight on. The file
     * provider's roots, kept from an earlier test's app folders, are dropped too.
     */
    static void grantCamera() throws ReflectiveOperationException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /** Answers the gallery with a picture file, lets the crop screen return it and hands that back; the cropped file. */
    static File pickAndCrop(Activity activity, File picture) throws IOException {
        try (OutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        ShadowActivity screen = shadowOf(activity);
        ShadowActivity.IntentForResult gallery = screen.getNextStartedActivityForResult();
        screen.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = screen.getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).create().get();
        Intent cropped = shadowOf(cropScreen).getResultIntent();
        screen.receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), cropped);
        return new File(UCrop.getOutput(cropped).getPath());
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
