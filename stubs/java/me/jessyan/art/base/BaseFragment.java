// Stand-in for MVPArt (me.jessyan:art): the library is not served by any Maven registry here,
// so only the members the app calls are written, from those calls.
package me.jessyan.art.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleObserver;

import com.gyf.barlibrary.ImmersionBar;

import org.simple.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import me.jessyan.art.mvp.IPresenter;

/**
 * Base of the app's fragments (the fork's shape, with the activity and immersionBar fields and
 * addDisposable). Order: onAttach sets activity → onCreate registers on EventBus if useEventBus()
 * and sets mPresenter = obtainPresenter() → onCreateView: initView(...) then ButterKnife.bind →
 * onActivityCreated: immersionBar = ImmersionBar.with(this), then initData(...). onDestroyView
 * unbinds; onDestroy disposes what addDisposable got, unregisters, calls mPresenter.onDestroy()
 * and destroys immersionBar.
 */
public abstract class BaseFragment<P extends IPresenter> extends Fragment {
    protected P mPresenter;
    /** The host activity, set in onAttach. */
    protected FragmentActivity activity;
    /** ImmersionBar.with(this), created before initData; the fragment calls init() itself. */
    protected ImmersionBar immersionBar;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Unbinder unbinder;
    private boolean registeredOnEventBus;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
            registeredOnEventBus = true;
        }
        mPresenter = obtainPresenter();
        if (mPresenter instanceof LifecycleObserver) {
            getLifecycle().addObserver((LifecycleObserver) mPresenter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        if (view != null) {
            unbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        immersionBar = ImmersionBar.with(this);
        initData(savedInstanceState);
    }

    /** Whether this fragment's @Subscriber methods receive EventBus events; true unless overridden. */
    public boolean useEventBus() {
        return true;
    }

    /** Inflates and returns the fragment's view. */
    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** Runs once the view is bound and the activity is created. */
    public abstract void initData(Bundle savedInstanceState);

    /** The presenter of this screen, or null. Runs in onCreate, before initView. */
    public abstract P obtainPresenter();

    /** Disposed in onDestroy; one added after that is disposed at once. */
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        unbinder = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        if (registeredOnEventBus) {
            EventBus.getDefault().unregister(this);
            registeredOnEventBus = false;
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
        if (immersionBar != null) {
            immersionBar.destroy();
            immersionBar = null;
        }
        super.onDestroy();
    }
}
