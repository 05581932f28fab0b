// Stand-in for MVPArt (me.jessyan:art): the library is not served by any Maven registry here,
// so only the members the app calls are written, from those calls.
package me.jessyan.art.integration;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the application's activities through ActivityLifecycleCallbacks, for ArtUtils'
 * startActivity(Intent), snackbarText and killAll. Installed by the AppComponent constructor;
 * the last installed one is current (one per Application).
 */
public final class AppManager implements Application.ActivityLifecycleCallbacks {
    private static volatile AppManager current;

    private final Application application;
    private final List<Activity> activities = new ArrayList<>();
    private Activity resumedActivity;

    private AppManager(Application application) {
        this.application = application;
    }

    /** Registers a tracker on this Application (once) and makes it the current one. */
    public static synchronized AppManager install(Application application) {
        if (current == null || current.application != application) {
            AppManager manager = new AppManager(application);
            application.registerActivityLifecycleCallbacks(manager);
            current = manager;
        }
        return current;
    }

    /** The current tracker; throws when no AppComponent has been built yet. */
    public static AppManager getAppManager() {
        AppManager manager = current;
        if (manager == null) {
            throw new IllegalStateException("No AppComponent has been built yet, so no activities are tracked");
        }
        return manager;
    }

    public Application getApplication() {
        return application;
    }

    /** The resumed activity, else the most recently created one that is not finishing, else null. */
    public synchronized Activity getCurrentActivity() {
        if (resumedActivity != null && !resumedActivity.isFinishing()) {
            return resumedActivity;
        }
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return null;
    }

    /** Starts from the current activity, or from the application in a new task when there is none. */
    public void startActivity(Intent intent) {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        }
    }

    /** Finishes every tracked activity. */
    public void killAll() {
        List<Activity> copy;
        synchronized (this) {
            copy = new ArrayList<>(activities);
        }
        for (Activity activity : copy) {
            activity.finish();
        }
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        resumedActivity = activity;
    }

    @Override
    public synchronized void onActivityPaused(Activity activity) {
        if (resumedActivity == activity) {
            resumedActivity = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        if (resumedActivity == activity) {
            resumedActivity = null;
        }
    }
}
