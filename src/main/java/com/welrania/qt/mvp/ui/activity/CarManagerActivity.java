/*
 * Lists the member's bound vehicles and lets the user open, add or unbind one, or, in pick mode,
 * hand one back to the caller. initData wires the list and title bar, reads buyCardFlag from the
 * intent and starts the first load. Later loads run on pull-to-refresh and in onRestart. Each
 * request goes through CarManagerPresenter with a Message addressed to this view, and the reply
 * comes back in handleMessage keyed by message.what. The adapter is built in obtainPresenter and
 * attached in initData, so both use the one instance.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welrania.fuyang.R;
import com.welrania.qt.adapter.CarManagerAdapter;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.MebVehicleDto;
import com.welrania.qt.mvp.presenter.CarManagerPresenter;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.LoadDataLayout;
import com.welrania.qt.mvp.ui.widget.dialog.AlertDialogCustom;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;

import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

/**
 * 车辆管理页面
 */
public class CarManagerActivity extends BaseActivity<CarManagerPresenter> implements
		IView, CommonTitleBar.OnTitleBarListener, OnRefreshListener, BaseRecyclerAdapter.OnItemClickListener,
		BaseRecyclerAdapter.OnItemLongClickListener {

	@BindView(R.id.titleBar)
	CommonTitleBar titleBar;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.loadDataLayout)
	LoadDataLayout loadDataLayout;
	@BindView(R.id.swipeRefreshLayout)
	RefreshLayout refreshLayout;
	@BindView(R.id.lly_bottom_btn)
	LinearLayout llyBottomBtn;
	private CarManagerAdapter adapter;
	/**
	 * Chooses what an item click does: 0, the default when the extra is absent, opens a detail
	 * page; 1 returns the chosen vehicle to the caller; any other value makes item clicks do
	 * nothing.
	 */
	private int buyCardFlag;

	@Override
	public void initData(Bundle arg0) {
		titleBar.setListener(this);
		ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
		refreshLayout.setOnRefreshListener(this);
		// adapter is assigned only in obtainPresenter, so this line relies on that method having
		// already run.
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(this);
		adapter.setOnItemLongClickListener(this);
		if (getIntent() != null) {
			buyCardFlag = getIntent().getIntExtra("buyCardFlag", 0);
		}
		// Calling the refresh callback directly gives the first load the same path as a user pull.
		onRefresh(refreshLayout);
	}

	@Override
	public void hideLoading() {
		ResponseDialog.closeLoading();
	}

	@Override
	public void showLoading() {
		ResponseDialog.showLoading(this);
	}

	@Override
	public void onClicked(View v, int action, String extra) {
		// Only action 2 from the title bar is handled, and it closes the page; every other action
		// is ignored.
		if (action == 2) {
			this.finish();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads the list each time the activity returns to the foreground, for example after
		// BindCarActivity, so newly bound cars appear without a manual pull.
		mPresenter.loadCarList(Message.obtain(this));
	}

	@OnClick(R.id.lly_bottom_btn)
	public void onViewClicked() {
		Intent intent = new Intent(this, BindCarActivity.class);
		ArtUtils.startActivity(this, intent);
	}

	@Override
	public CarManagerPresenter obtainPresenter() {
		this.adapter = new CarManagerAdapter(this);
		return new CarManagerPresenter(ArtUtils.obtainAppComponentFromContext(this));
	}

	@Override
	public void onItemLongClick(View view, Object obj, int position) {
		MebVehicleDto mebVehicleDto = (MebVehicleDto) obj;
		showUnbindDialog(mebVehicleDto);
	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		mPresenter.loadCarList(Message.obtain(this));
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case 0:
				refreshLayout.finishRefresh();
				loadDataLayout.setStatus(11);
				List<MebVehicleDto> data = (List<MebVehicleDto>) message.obj;
				adapter.setData(data);
				// The add button is hidden once three or more vehicles are listed: a list of 3
				// hides it, while a list of 2 leaves it as it was.
				if (data.size() >= 3) {
					llyBottomBtn.setVisibility(View.GONE);
				}
				break;
			case 1:
				ToastUtils.show("车辆解绑成功");
				this.finish();
				break;
			// A load that yields no vehicles stops the refresh spinner and puts the empty image
			// and text in place of the list.
			case 100:
				refreshLayout.finishRefresh();
				loadDataLayout.setStatus(12);
				loadDataLayout.setEmptyImage(R.drawable.app_car_empty);
				loadDataLayout.setEmptyText("您还未添加常用车辆,请添加车辆");
				break;
			case 101:
				showMessage("");
				break;
		}
	}

	private void showUnbindDialog(MebVehicleDto mebVehicleDto) {
		final AlertDialogCustom alertDialogCustom = new AlertDialogCustom.Builder(this)
				.setContentView(R.layout.dialog_unbind_car_layout)
				.show();
		// Confirming sends the unbind request but leaves the dialog open. A success reply (what 1)
		// shows a toast and finishes the whole activity.
		alertDialogCustom.setOnClickListener(R.id.tv_sure, v -> {
			mPresenter.unbindCar(Message.obtain(this), mebVehicleDto.getPlate(),
					mebVehicleDto.getPlateColor());
		});
		alertDialogCustom.setOnClickListener(R.id.tv_cancel, v -> {
			alertDialogCustom.dismiss();
		});
	}


	@Override
	public void onItemClick(View view, Object obj, int position) {
		MebVehicleDto dto = (MebVehicleDto) obj;
		if (buyCardFlag == 0) {
			// Approval status "0" routes to the authentication page. Any other status, including
			// null, opens the bind detail page, and both pages get the whole vehicle as an extra.
			if ("0".equals(dto.getApprovalStatus())) {
				Intent intent = new Intent(this, CarAuthenticationActivity.class);
				intent.putExtra("MebVehicleDto", dto);
				ArtUtils.startActivity(this, intent);
			} else {
				Intent intent = new Intent(this, CarBindDetailActivity.class);
				intent.putExtra("MebVehicleDto", dto);
				ArtUtils.startActivity(this, intent);
			}
		} else if (buyCardFlag == 1) {
			Intent intent = new Intent();
			intent.putExtra("plate", dto.getPlate());
			intent.putExtra("plateColor", dto.getPlateColor());
			// The caller reads back result code 100 with the plate and plateColor extras;
			// finishing right away delivers the result.
			setResult(100, intent);
			finish();
		}
	}

	@Override
	public void showMessage(String message) {
		ToastUtils.show(message);
	}

	@Override
	public int initView(Bundle arg0) {
		return R.layout.activity_car_manager;
	}

}
