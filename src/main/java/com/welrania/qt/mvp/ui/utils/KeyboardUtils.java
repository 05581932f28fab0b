package com.welrania.qt.mvp.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

public final class KeyboardUtils {
    /**
     * Return whether soft keyboard is visible.
     *
     * @param activity The activity.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isKeyboardVisible(Activity activity) {
        // The threshold is in pixels. A smaller gap between the content bottom and the visible
        // frame, such as a navigation bar, counts as hidden.
        final int visibleThreshold = 200;
        return isKeyboardHeightAtLeast(activity, visibleThreshold);
    }

    /**
     * Show the soft input.
     *
     * @param activity The activity.
     */
    public static void showKeyboard(Activity activity) {
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        View focusView = activity.getCurrentFocus();
        if (focusView == null) {
            // With no focused view, a new View is created here. It is not attached to any window.
            focusView = new View(activity);
            focusView.setFocusable(true);
            focusView.setFocusableInTouchMode(true);
            focusView.requestFocus();
        }
        imm.showSoftInput(focusView, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Hide the soft input.
     *
     * @param activity The activity.
     */
    public static void hideKeyboard(final Activity activity) {
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        View focusedView = activity.getCurrentFocus();
        // A new View is not attached, so its window token is null.
        if (focusedView == null) focusedView = new View(activity);
        imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
    }

    /**
     * Return whether the keyboard is visible.
     *
     * @param activity The activity.
     * @param height   The height.
     * @return {@code true}: yes, {@code false}: no.
     */
    public static boolean isKeyboardHeightAtLeast(final Activity activity, final int height) {
        return getKeyboardHeight(activity) >= height;
    }

    /**
     * Return the height of soft input.
     *
     * @param activity The activity.
     * @return the height of soft input
     */
    private static int getKeyboardHeight(final Activity activity) {
        // The activity's content FrameLayout must already have a child, so setContentView must
        // have run first.
        View contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // For example, a content bottom of 2000 with a visible bottom of 1200 gives 800.
        return contentView.getBottom() - r.bottom;
    }
}
