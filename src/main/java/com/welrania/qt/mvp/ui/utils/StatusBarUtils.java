/*
 * Helpers for the status bar and text views: turning status-bar icons dark through vendor-specific
 * window flags reached by reflection, reading the status bar height, setting compound drawables,
 * and producing view ids. setStatusBarDark tries the two reflective routes in order and reports
 * true on API 23 and above even when neither route applies; it does not set any platform flag
 * itself. Reflection errors are swallowed and reported as false.
 */
package com.welrania.qt.mvp.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.UUID;

public class StatusBarUtils {


    /**
     * 修改魅族状态栏字体颜色
     */
    public static boolean setMeizuDarkIcon(Window window, boolean darkIcon) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Both fields are private members of WindowManager.LayoutParams, so they are
                // looked up by name and made accessible; a missing field throws and the method
                // returns false.
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                //原状态栏字体值
                int value = meizuFlags.getInt(lp);
                //要修改的状态栏字体值
                int bit = darkFlag.getInt(null);
                // Only the flag bit changes. With value 0b0100 and bit 0b0001, dark gives 0b0101
                // and light gives 0b0100.
                if (darkIcon) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                //将修改后的值赋值给lp.meizuFlags
                meizuFlags.setInt(lp, value);
                //更新lp
                window.setAttributes(lp);
                // This is reached only after setAttributes, which applies the changed params to
                // the window.
                result = true;
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * 修改状态栏字体颜色为深色
     * 4.4以下 不操作
     * 1、MIUI 修改状态栏字体颜色
     * 2、Flyme 修改状态栏字体颜色
     * 3、其他手机 6.0及以上返回true
     */
    public static boolean setStatusBarDark(Context activity) {
        // Below KitKat the window is not touched and false is returned. The Context must be an
        // Activity, or the cast throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final Window window = ((Activity) activity).getWindow();
            // The routes are tried in order, and the second is attempted only when the first
            // returns false.
            if (setMiuiDarkIcon(window, true)) {
                //MIUI 修改状态栏字体颜色
                return true;
            } else if (setMeizuDarkIcon(window, true)) {
                //Flyme 修改状态栏字体颜色
                return true;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //其他手机 6.0及以上
                return true;
            }
        }
        return false;
    }

    /**
     * 修改MIUI状态栏字体颜色
     */
    public static boolean setMiuiDarkIcon(Window window, boolean darkIcon) {
        boolean result = false;
        if (window != null) {
            Class<? extends Window> clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                // If this class does not exist on the device, the lookup throws and the method
                // returns false.
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkIcon) {
                    // SetExtraFlags(value, mask) sets the masked bits to value, so passing the
                    // flag as both arguments sets it and passing 0 clears it.
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            } catch (Exception e) {
            }
        }
        return result;
    }


    /**
     * 获取状态栏高度(px)
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // GetIdentifier returns 0 when the name is not found, and getDimensionPixelSize(0) then
        // throws Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    /**
     * 设置View drawableRight
     */
    public static void setDrawableRight(Context context, TextView view, int drawable, int padding) {
        if (context != null) {
            Drawable resDrawable = context.getResources().getDrawable(drawable);
            if (resDrawable != null) {
                // The drawable keeps its intrinsic size; padding is in pixels and separates it
                // from the text.
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, resDrawable, null);
                view.setCompoundDrawablePadding(padding);
            }
        }
    }

    /**
     * 全局生成ID
     */
    public static int generateViewId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return View.generateViewId();
        } else {
            // Below API 17, the hash of a random UUID is used, which can be any int, including a
            // negative one.
            return UUID.randomUUID().hashCode();
        }
    }

    /**
     * 设置View drawableLeft
     */
    public static void setDrawableLeft(Context context, TextView view, int drawable, int padding) {
        if (context != null) {
            Drawable resDrawable = context.getResources().getDrawable(drawable);
            if (resDrawable != null) {
                // This mirrors setDrawableRight but puts the drawable in the left slot.
                view.setCompoundDrawablesWithIntrinsicBounds(resDrawable, null, null, null);
                view.setCompoundDrawablePadding(padding);
            }
        }
    }

}
