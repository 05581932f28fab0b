/*
 * Hosts the order records screen: a title bar whose close action finishes the page, and a
 * container holding one AllRecordOrderFragment. The fromPage intent extra is read before the
 * fragment is created and is passed to it. A handler delays the status bar setup by 500 ms, and
 * its pending callbacks are dropped in onDestroy.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.RecordPresenter;
import com.welrania.qt.mvp.ui.fragment.AllRecordOrderFragment;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

public class OrderRecordActivity extends BaseActivity<RecordPresenter> implements
        IView, CommonTitleBar.OnTitleBarListener {

	@BindView(R.id.titleBar)
	CommonTitleBar titleBar;
	@BindView(R.id.container)
	FrameLayout container;

	/**
	 * Stays 1, both from this initializer and the getIntExtra fallback, when no fromPage extra was
	 * sent.
	 */
	private int fromPage = 1;

	@Override
	public int getLayoutId(Bundle savedInstanceState) {

		return R.layout.activity_order_record;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// Runs the status bar styling 500 ms after initView rather than immediately.
		handler.postDelayed(() -> immersionBar
				.statusBarDarkFont(true)
				.init(), 500);
		titleBar.setListener(this);
		if (getIntent() != null) {
			fromPage =getIntent().getIntExtra("fromPage",1);
		}
		showRecordFragment();
	}


	@Override
	public RecordPresenter createPresenter() {
		return new RecordPresenter(ArtUtils.obtainAppComponentFromContext(this));
	}

	@Override
	public void showMessage(@NonNull String message) {
	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showLoading() {

	}

	@Override
	public void handleMessage(@NonNull Message message) {
	}

	@Override
	public void onClicked(View v, int action, String extra) {
		// action 2 closes the page
		if (action == 2) {
			finish();
		}
	}

	private void showRecordFragment() {
		FragmentManager fm = getSupportFragmentManager();
		// An existing fragment in the container, for example one restored after recreation, is
		// reused so that a second copy is not added on top of it.
		Fragment fragmentA = fm.findFragmentById(R.id.container);
		if (fragmentA == null) {
			LogUtils.debugInfo("add new lotFragment");
			AllRecordOrderFragment fragment = AllRecordOrderFragment.newInstance(fromPage);
			fm.beginTransaction().add(R.id.container, fragment).commit();
		} else {
			fm.beginTransaction().show(fragmentA);

			LogUtils.debugInfo("found existing FragmentA, no need to add it again !!");
		}
	}

	/**
	 * Created while the activity is constructed on the main thread, so it posts to the main
	 * looper.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the pending delayed immersionBar call so it cannot run after the activity is
		// destroyed.
		handler.removeCallbacksAndMessages(null);
	}
}
