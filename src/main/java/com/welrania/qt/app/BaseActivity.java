package com.welrania.qt.app;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleObserver;

import com.gyf.barlibrary.ImmersionBar;

import org.simple.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import me.jessyan.art.mvp.IPresenter;

/**
 * The base of the app's screens. onCreate registers the screen on the EventBus, creates its
 * presenter (before the layout, because screens build adapters there), readies the immersion bar,
 * sets the layout from initView (by default getLayoutId, then getLayout), binds its views and
 * then calls initData. Everything is released in onDestroy.
 */
public class BaseActivity<P extends IPresenter> extends AppCompatActivity {

    protected P mPresenter;
    protected P presenter;
    protected ImmersionBar immersionBar;
    protected ImmersionBar mImmersionBar;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        mPresenter = presenter = obtainPresenter();
        if (mPresenter instanceof LifecycleObserver) {
            getLifecycle().addObserver((LifecycleObserver) mPresenter);
        }
        immersionBar = mImmersionBar = ImmersionBar.with(this);
        int layoutId = initView(savedInstanceState);
        if (layoutId != 0) {
            setContentView(layoutId);
            unbinder = ButterKnife.bind(this);
        }
        initData(savedInstanceState);
    }

    public boolean useEventBus() {
        return true;
    }

    public int initView(Bundle savedInstanceState) {
        return getLayoutId(savedInstanceState);
    }

    public int getLayoutId(Bundle savedInstanceState) {
        return getLayout(savedInstanceState);
    }

    public int getLayout(Bundle savedInstanceState) {
        return 0;
    }

    public void initData(Bundle savedInstanceState) {
    }

    public P obtainPresenter() {
        return createPresenter();
    }

    public P createPresenter() {
        return null;
    }

    /** Closes the soft keyboard and keeps it closed (e.g. while a pay-password dialog is shown). */
    public void hideSoftKeyboard() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Lets the soft keyboard open again as usual. */
    public void restoreSoftKeyboard() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void addSubscribe(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        immersionBar.destroy();
        mPresenter = presenter = null;
    }
}
