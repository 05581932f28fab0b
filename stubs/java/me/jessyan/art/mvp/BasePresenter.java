// Stand-in for MVPArt (me.jessyan:art): the library is not served by any Maven registry here,
// so only the members the app calls are written, from those calls.
package me.jessyan.art.mvp;

import androidx.lifecycle.LifecycleObserver;

import org.simple.eventbus.EventBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's presenters. Registers itself on EventBus when created (if useEventBus()), and
 * on onDestroy() unregisters, disposes everything added with addDispose and destroys the model.
 * It is a LifecycleObserver so that subclasses can use @OnLifecycleEvent; the base activity and
 * fragment add it to their lifecycle.
 */
public class BasePresenter<M extends IModel> implements IPresenter, LifecycleObserver {
    protected M mModel;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private boolean registeredOnEventBus;

    public BasePresenter() {
        onStart();
    }

    public BasePresenter(M model) {
        this.mModel = model;
        onStart();
    }

    @Override
    public void onStart() {
        if (useEventBus() && !registeredOnEventBus) {
            EventBus.getDefault().register(this);
            registeredOnEventBus = true;
        }
    }

    /** Whether this presenter receives EventBus events; true unless overridden. */
    public boolean useEventBus() {
        return true;
    }

    /** Disposed on onDestroy(); one added after that is disposed at once. */
    public void addDispose(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    @Override
    public void onDestroy() {
        if (registeredOnEventBus) {
            EventBus.getDefault().unregister(this);
            registeredOnEventBus = false;
        }
        compositeDisposable.dispose();
        if (mModel != null) {
            mModel.onDestroy();
        }
        mModel = null;
    }
}
