/*
 * Starts the app: onCreate stores this object in a static field for getInstance and builds the
 * framework's AppComponent through GlobalConfiguration, which getAppComponent then returns.
 */
package com.welrania.qt;

import android.app.Application;

import com.welrania.qt.app.GlobalConfiguration;

import me.jessyan.art.base.App;
import me.jessyan.art.di.component.AppComponent;

public class UcApplication extends Application implements App {

    private static UcApplication instance;
    private AppComponent appComponent;

    /**
     * Returns null until the system has called onCreate.
     */
    public static UcApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appComponent = GlobalConfiguration.createAppComponent(this);
    }

    @Override
    public AppComponent getAppComponent() {
        return appComponent;
    }
}
