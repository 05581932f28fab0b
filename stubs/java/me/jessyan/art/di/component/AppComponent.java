// Stand-in for MVPArt (me.jessyan:art): the library is not served by any Maven registry here,
// so only the members the app calls are written, from those calls.
package me.jessyan.art.di.component;

import android.app.Application;

import com.google.gson.Gson;

import me.jessyan.art.http.imageloader.ImageLoader;
import me.jessyan.art.integration.AppManager;
import me.jessyan.art.integration.RepositoryManager;
import me.jessyan.art.mvp.IRepositoryManager;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import retrofit2.Retrofit;

/**
 * The app-wide objects. The app's Application builds one, typically in onCreate:
 * <pre>
 * appComponent = new AppComponent(this, retrofit, gson, rxErrorHandler);
 * </pre>
 * where retrofit already has its base URL, OkHttpClient, converter and call adapter. Building it
 * also starts tracking the application's activities (for ArtUtils.startActivity(Intent),
 * snackbarText and killAll), so it has to be built before the first activity is created.
 */
public class AppComponent {
    private final Application application;
    private final IRepositoryManager repositoryManager;
    private final RxErrorHandler rxErrorHandler;
    private final Gson gson;
    private final ImageLoader imageLoader = new ImageLoader();

    public AppComponent(Application application, Retrofit retrofit, Gson gson, RxErrorHandler rxErrorHandler) {
        if (application == null || gson == null || rxErrorHandler == null) {
            throw new NullPointerException("application, gson and rxErrorHandler are required");
        }
        this.application = application;
        this.repositoryManager = new RepositoryManager(retrofit);
        this.gson = gson;
        this.rxErrorHandler = rxErrorHandler;
        AppManager.install(application);
    }

    public Application application() {
        return application;
    }

    public IRepositoryManager repositoryManager() {
        return repositoryManager;
    }

    public RxErrorHandler rxErrorHandler() {
        return rxErrorHandler;
    }

    public Gson gson() {
        return gson;
    }

    public ImageLoader imageLoader() {
        return imageLoader;
    }
}
