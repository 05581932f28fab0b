// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary), which no Maven registry here serves.
// A thin settings holder: init() applies the settings to the activity window with Android's own APIs.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

@SuppressWarnings("deprecation") // the system-ui flags are the API level 21 way to style the bars
public class ImmersionBar {
    private static final int MANAGED_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

    private Activity activity;
    private Fragment fragment;
    private boolean darkFont;
    private float darkFontAlpha;
    private boolean fullScreen;
    private BarHide barHide = BarHide.FLAG_SHOW_BAR;
    private int statusBarViewId;
    private View titleBar;
    private View paddedTitleBar;

    private ImmersionBar(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, null);
    }

    /** The fragment's activity is looked up in init(), so this may be called before the fragment is attached. */
    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(null, fragment);
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        return statusBarDarkFont(isDarkFont, 0f);
    }

    /** alpha: how dark the status bar is tinted where the platform cannot draw dark icons (before API 23). */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float alpha) {
        darkFont = isDarkFont;
        darkFontAlpha = alpha;
        return this;
    }

    /** Lets the content also extend under a transparent navigation bar. */
    public ImmersionBar fullScreen(boolean isFullScreen) {
        fullScreen = isFullScreen;
        return this;
    }

    public ImmersionBar hideBar(BarHide hide) {
        barHide = hide == null ? BarHide.FLAG_SHOW_BAR : hide;
        return this;
    }

    /** A placeholder view whose height is set to the status bar height. */
    public ImmersionBar statusBarView(int viewId) {
        statusBarViewId = viewId;
        return this;
    }

    /** A title bar that is pushed down (top padding, taller if its height is fixed) by the status bar height. */
    public ImmersionBar titleBar(View view) {
        titleBar = view;
        return this;
    }

    public ImmersionBar reset() {
        darkFont = false;
        darkFontAlpha = 0f;
        fullScreen = false;
        barHide = BarHide.FLAG_SHOW_BAR;
        statusBarViewId = 0;
        titleBar = null;
        return this;
    }

    public void init() {
        Activity act = activity != null ? activity : fragment != null ? fragment.getActivity() : null;
        if (act == null || act.getWindow() == null) return;
        Window window = act.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (fullScreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        if (barHide == BarHide.FLAG_HIDE_NAVIGATION_BAR) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        boolean lightIcons = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        if (darkFont && lightIcons) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.setStatusBarColor(darkFont && !lightIcons ? Color.argb(Math.round(darkFontAlpha * 255), 0, 0, 0) : Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility((decor.getSystemUiVisibility() & ~MANAGED_FLAGS) | flags);

        int statusBarHeight = statusBarHeight(act);
        if (statusBarViewId != 0) {
            View root = fragment != null ? fragment.getView() : null;
            View placeholder = root != null ? root.findViewById(statusBarViewId) : null;
            if (placeholder == null) placeholder = act.findViewById(statusBarViewId);
            if (placeholder != null) {
                ViewGroup.LayoutParams lp = placeholder.getLayoutParams();
                if (lp != null) {
                    lp.height = statusBarHeight;
                    placeholder.setLayoutParams(lp);
                }
            }
        }
        if (titleBar != null && titleBar != paddedTitleBar) {
            paddedTitleBar = titleBar;
            ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
            if (lp != null && lp.height > 0) {
                lp.height += statusBarHeight;
                titleBar.setLayoutParams(lp);
            }
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight,
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
    }

    public void destroy() {
        activity = null;
        fragment = null;
        titleBar = null;
        paddedTitleBar = null;
    }

    private static int statusBarHeight(Activity act) {
        int id = act.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? act.getResources().getDimensionPixelSize(id) : 0;
    }
}
