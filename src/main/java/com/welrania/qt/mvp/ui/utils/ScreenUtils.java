package com.welrania.qt.mvp.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 屏幕适配工具类
 */
public class ScreenUtils {
    /**
     * dp 转 px
     *
     * @param context
     * @param dp
     * @return
     */
    public static float dpToPx(Context context, float dp) {
        if (context == null) {
            // Null context yields -1, so dpToPxInt then returns (int)(-0.5f) = 0.
            return -1;
        }
        return dp * getDensity(context);
    }

    /**
     * dp 转 px 的 int形式
     *
     * @param context 上下文
     * @param dp      需要转换的值
     * @return 返回转换后的像素int值
     */
    public static int dpToPxInt(Context context, float dp) {
        // Adds 0.5 before truncating to round to nearest. Example: 10dp at density 2.75 is 27.5,
        // giving 28.
        return (int) (dpToPx(context, dp) + 0.5f);
    }

    /**
     * 获取屏幕宽高
     *
     * @param context
     * @return 获取到的屏幕宽高在数组中的位置如："width=屏幕宽，height=屏幕高"
     * int[0] = width, int[1] = height
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics displayMetrics2 = getDisplayMetrics2(context);
        return new int[]{displayMetrics2.widthPixels, displayMetrics2.heightPixels};
    }


    /**
     * 屏幕密度
     *
     * @param context
     * @return
     */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }


    /**
     * 获取显示器相关属性对象
     *
     * @param context
     * @return
     */
    public static DisplayMetrics getDisplayMetrics2(Context context) {
        Activity mActivity;
        // Unwraps only one ContextWrapper level. The base context must then be an Activity, or the
        // cast throws ClassCastException.
        if (!(context instanceof Activity) && (context instanceof ContextWrapper)) {
            mActivity = (Activity) ((ContextWrapper) context).getBaseContext();
        } else {
            mActivity = (Activity) context;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Reads the default display's metrics through the Activity's WindowManager, not the
        // context's resources.
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }


    public static void hideKeyboard(Context context, View view) {
        //InputMethodManager:用来管理软键盘的工具类
        if (view != null) {
            // A view not attached to a window has no token, and then nothing is hidden.
            IBinder iBinder = view.getWindowToken();
            if (iBinder != null) {
                // Flags 0 hides the keyboard whether it was shown implicitly, explicitly or forced.
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                //隐藏软键盘
                inputMethodManager.hideSoftInputFromWindow(iBinder, 0);
            }
        }
    }

    /**
     * @param display 获得焦点的View
     */
    public static void showKeyboard(Context context, View display) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED requests the keyboard even if it was not asked for implicitly.
        inputMethodManager.showSoftInput(display, InputMethodManager.SHOW_FORCED);
    }


}
