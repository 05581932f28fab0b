/*
 * Shows the parking record of one of the user's bound cars on the home page, and lets the user
 * switch between cars, pay, or open a monthly-car dialog. onResume and refreshView ask the
 * presenter for the car list, passing a Message aimed at this view, and the answers come back to
 * handleMessage keyed by message.what. Code 0 starts the parking-record request, 2 delivers the
 * records, 3 and 100 show empty states, and 4 delivers monthly-car details. The records live in
 * dataList, and selectedIndex picks the one that fillCarInfo renders. fillCarInfo also caches
 * plate colour, record type, start time and berth code for the QR request in onViewClicked, and
 * SelectCarActivity returns a new index through onActivityResult.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.model.entity.MonthCarDetailDto;
import com.welrania.qt.mvp.model.entity.ParkingRecordCacheDto;
import com.welrania.qt.mvp.model.entity.req.MouthCarReq;
import com.welrania.qt.mvp.presenter.HomeParkCarPresenter;
import com.welrania.qt.mvp.ui.activity.BindCarActivity;
import com.welrania.qt.mvp.ui.activity.ParkCarOrdersActivity;
import com.welrania.qt.mvp.ui.activity.SelectCarActivity;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.DateUtils;
import com.welrania.qt.mvp.ui.utils.NumberFormats;
import com.welrania.qt.mvp.ui.utils.SpanUtils;
import com.welrania.qt.mvp.ui.widget.dialog.AlertDialogCustom;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;

/**
 * 首页->停车记录数据展示
 */
public class HomeParkCarFragment extends BaseFragment<HomeParkCarPresenter> implements IView {
    @BindView(R.id.temp_tv01)
    TextView tempTv01;
    @BindView(R.id.lly_add)
    LinearLayout llyAdd;
    @BindView(R.id.rly_exist)
    RelativeLayout rlyExist;
    @BindView(R.id.rly_container)
    RelativeLayout rlyContainer;
    @BindView(R.id.img_car)
    ImageView imgCar;
    @BindView(R.id.tv_plate)
    TextView tvPlate;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.temp_img)
    ImageView tempImg;
    @BindView(R.id.temp_view)
    View tempView;
    @BindView(R.id.tv_adress)
    TextView tvAdress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.img_pay)
    ImageView imgPay;
    @BindView(R.id.imgNoCar)
    ImageView imgNoCar;
    @BindView(R.id.imgVipType)
    ImageView imgVipType;
    @BindView(R.id.llyPay)
    LinearLayout llyPay;
    @BindView(R.id.llyPayLayout)
    LinearLayout llyPayLayout;
    @BindView(R.id.tvCarStatus)
    TextView tvCarStatus;
    @BindView(R.id.tvCarIn)
    TextView tvCarIn;
    @BindView(R.id.imgVip)
    ImageView imgVip;
    /**
     * Index into dataList of the record on screen, and also the record that the pay button acts
     * on; starts at 0.
     */
    private int selectedIndex;
    /**
     * Records from the latest what=2 message, replaced whole on each load; may be null or empty
     * when that message carried none, which the click handlers guard against with isNotEmpty.
     */
    private List<ParkingRecordCacheDto> dataList;
    //车牌颜色
    private String plateColor;
    /**
     * Type of the shown record: "0" makes the QR request carry berthCode; "0" or "1" sets the
     * fromPage extra when paying.
     */
    private String recordType;
    /**
     * Entry time as displayed; it is stripped of '-', ' ' and ':' before being sent as the QR
     * request start time.
     */
    private String chargeStartTime;
    //车位
    private String berthCode;

    public static HomeParkCarFragment newInstance() {
        return new HomeParkCarFragment();
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.item_home_park_car_layout, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Starting with an empty list means clicks before the first load find nothing to act on,
        // instead of a null list.
        dataList = new ArrayList<>();
        tempImg.setVisibility(View.GONE);
    }

    @Override
    public HomeParkCarPresenter obtainPresenter() {
        return new HomeParkCarPresenter(ArtUtils.obtainAppComponentFromContext(activity));
    }

    @Override
    public void showLoading() {
        ResponseDialog.showLoading(activity);
    }

    @Override
    public void hideLoading() {
        ResponseDialog.closeLoading();
    }

    @Override
    public void handleMessage(Message message) {
        // Each branch switches between the record card rlyExist and the empty panel rlyContainer.
        switch (message.what) {
            case 0:
                // Second stage of loading: after the car-list step reports what=0, ask for parking
                // records with a fresh Message aimed at this view.
                mPresenter.getParkingRecords(Message.obtain(this));
                break;
            case 2:
                dataList = (List<ParkingRecordCacheDto>) message.obj;
                // An empty or null list leaves the card as it was; only dataList changes.
                if (CheckUtils.isNotEmpty(dataList)) {
                    rlyExist.setVisibility(View.VISIBLE);
                    rlyContainer.setVisibility(View.GONE);
                    // selectedIndex is kept across reloads unless it is past the end of the new
                    // list, which resets it to 0. refreshView resets it to 0, and the picker
                    // result changes it.
                    if (selectedIndex >= dataList.size()) {
                        selectedIndex = 0;
                    }
                    fillCarInfo(dataList.get(selectedIndex));
                }
                break;
            case 3:
                tempTv01.setText("暂无停车信息");
                rlyExist.setVisibility(View.GONE);
                rlyContainer.setVisibility(View.VISIBLE);
                // No records: the empty panel shows the bind-car image and hides the add-car
                // entry.
                imgNoCar.setImageResource(R.drawable.home_bind_car);
                llyAdd.setVisibility(View.GONE);
                break;
            case 100:
                // No bound cars: shows a toast and the empty panel, but llyAdd keeps whatever
                // visibility it had, so it stays hidden after an earlier what=3.
                showMessage("暂无绑定车辆");
                rlyContainer.setVisibility(View.VISIBLE);
                rlyExist.setVisibility(View.GONE);
                break;
            case 4:
                MonthCarDetailDto dto = (MonthCarDetailDto) message.obj;
                showQrCodeDialog(dto);
                break;
        }
    }

    //显示车辆详细信息
    private void showQrCodeDialog(MonthCarDetailDto dto) {
        AlertDialogCustom alertDialogCustom = new AlertDialogCustom.Builder(activity)
                .setContentView(R.layout.dialog_qr_code_layout)
                .show();


        TextView tvInfo = (TextView) alertDialogCustom.getView(R.id.tvInfo);
        TextView tvInfo2 = (TextView) alertDialogCustom.getView(R.id.tvInfo2);
        // A null address leaves only the label.
        tvInfo.setText(dto.getAddress() != null ? "停车点:" + dto.getAddress() : "停车点:");
        // The validity range is shown only when both ends have text; for example, start S and end
        // E give 有效期:S-E, and otherwise only the label is shown.
        if (CheckUtils.hasText(dto.getStartTime()) && CheckUtils.hasText(dto.getEndTime())) {
            String s = "有效期:" + dto.getStartTime() + "-" + dto.getEndTime();
            tvInfo2.setText(s);
        } else {
            tvInfo2.setText("有效期:");
        }
        alertDialogCustom.getView(R.id.imgClose).setOnClickListener(v -> alertDialogCustom.dismiss());
    }

    //设置当前车辆基本信息
    private void fillCarInfo(ParkingRecordCacheDto parkingRecordCacheDto) {
        // A null record changes nothing, including the cached fields below.
        if (CheckUtils.isNotNull(parkingRecordCacheDto)) {
            //车牌颜色
            plateColor = parkingRecordCacheDto.getPlateColor();
            //记录类型
            recordType = parkingRecordCacheDto.getType();
            //开始时间
            chargeStartTime = parkingRecordCacheDto.getChargeStartTime();
            //车位号码
            berthCode = parkingRecordCacheDto.getBerthCode();
            // A blank plate, name or entry time skips setText, so the text from the previously
            // shown record stays in place.
            if (CheckUtils.hasText(parkingRecordCacheDto.getPlate())) {
                tvPlate.setText(parkingRecordCacheDto.getPlate());
            }
            if (CheckUtils.hasText(parkingRecordCacheDto.getName())) {
                tvAdress.setText(parkingRecordCacheDto.getName());
            }
            if (CheckUtils.hasText(parkingRecordCacheDto.getChargeStartTime())) {
                tvCarIn.setText(parkingRecordCacheDto.getChargeStartTime());
            }
            if (CheckUtils.hasText(parkingRecordCacheDto.getTime())) {
                SpanUtils spanUtils = new SpanUtils();
                // time must be a whole-number string, parsed once for each part: a leading part
                // from formatDurationDh and a minutes part from formatMinutesPart. Non-numeric
                // text throws NumberFormatException.
                spanUtils.append(DateUtils.formatDurationDh(Long.valueOf(Long.parseLong(parkingRecordCacheDto.getTime()))));
                spanUtils.setForegroundColor(Color.parseColor("#999999"));
                spanUtils.append(DateUtils.formatMinutesPart(Long.valueOf(Long.parseLong(parkingRecordCacheDto.getTime()))));
                spanUtils.setForegroundColor(ContextCompat.getColor(activity, R.color.price_color));
                spanUtils.append("分");
                spanUtils.setForegroundColor(Color.parseColor("#999999"));
                tvTime.setText(spanUtils.create());
            } else {
                tvTime.setText("0小时0分");
            }

            // A null payMoney shows ¥0.0; otherwise formatMoney produces the figure after the ¥
            // sign.
            if (CheckUtils.isNotNull(parkingRecordCacheDto.getPayMoney())) {
                SpanUtils spanUtils2 = new SpanUtils();
                spanUtils2.append("¥");
                spanUtils2.append(NumberFormats.formatMoney(parkingRecordCacheDto.getPayMoney()));
                spanUtils2.setForegroundColor(ContextCompat.getColor(activity, R.color.price_color));
                spanUtils2.setFontSize(25, true);
                tvPrice.setText(spanUtils2.create());
            } else {
                tvPrice.setText("¥0.0");
            }
            // Any vipType text hides the pay button and price and shows the VIP badge; tvCarStatus
            // is hidden either way.
            if (CheckUtils.hasText(parkingRecordCacheDto.getVipType())) {
                tvCarStatus.setVisibility(View.GONE);
                imgVip.setVisibility(View.VISIBLE);
                llyPay.setVisibility(View.GONE);
                tvPrice.setVisibility(View.GONE);
            } else {
                tvCarStatus.setVisibility(View.GONE);
                imgVip.setVisibility(View.GONE);
                llyPay.setVisibility(View.VISIBLE);
                tvPrice.setVisibility(View.VISIBLE);
            }
            // 是否为特殊车辆, "1" 为是
            if (CheckUtils.hasText(parkingRecordCacheDto.getIsSpecialCar())) {
                if ("1".equals(parkingRecordCacheDto.getIsSpecialCar())) {//月租车
                    llyPayLayout.setVisibility(View.GONE);
                    imgVipType.setVisibility(View.VISIBLE);
                } else {//临时车
                    llyPayLayout.setVisibility(View.VISIBLE);
                    imgVipType.setVisibility(View.GONE);
                }
            } else {//临时车
                llyPayLayout.setVisibility(View.VISIBLE);
                imgVipType.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This and onHiddenChanged only log; reloading is done by onResume and refreshView.
        LogUtils.debugInfo("setUserVisibleHint停车记录HomeFragment01(内部的fragment)----->" + isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including after returning from BindCarActivity,
        // ParkCarOrdersActivity or SelectCarActivity; selectedIndex survives unless the new list
        // is shorter.
        mPresenter.getCarList(Message.obtain(this));
        LogUtils.debugInfo("onResume停车记录HomeFragment01(内部的fragment)----->");
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.debugInfo("onHiddenChanged停车记录HomeFragment01(内部的fragment)----->" + hidden);
    }

    /**
     * 重置选中下标并重新加载车辆数据
     */
    public void refreshView(Object fragmentPageIndex) {
        // Resetting the index before the request makes the reload show the first record. Before a
        // presenter exists, this only logs.
        if (mPresenter != null) {
            selectedIndex = 0;
            mPresenter.getCarList(Message.obtain(this));
            LogUtils.debugInfo("左右切换,刷新视图");
        } else {
            LogUtils.debugInfo("mPresenter出现了null刷新视图");
        }
    }

    @Override
    public void showMessage(String message) {
        ArtUtils.makeText(activity, message);
    }

    @OnClick({R.id.lly_add, R.id.tv_switch, R.id.llyPay, R.id.imgVipType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_add:
                ArtUtils.startActivity(activity, new Intent(activity, BindCarActivity.class));
                break;
            case R.id.tv_switch:
                // A null or empty list does nothing, and a single record only shows a toast
                // because there is nothing to switch to.
                if (CheckUtils.isNotEmpty(dataList)) {
                    if (dataList.size() == 1) {
                        showMessage("当前只有一条记录");
                    } else {
                        Intent intent = new Intent(activity, SelectCarActivity.class);
                        // The whole list is sent as a Serializable extra; the picker's answer
                        // comes back through onActivityResult.
                        intent.putExtra("dataList", (Serializable) dataList);
                        startActivityForResult(intent, 100);
                    }
                }
                break;
            case R.id.llyPay://支付
                if (CheckUtils.isNotEmpty(dataList)) {
                    ParkingRecordCacheDto parkingRecordCacheDto = dataList.get(selectedIndex);
                    if (CheckUtils.isNotNull(parkingRecordCacheDto)) {
                        // Payment needs a numeric, non-zero amount: "0" or "0.00" shows a toast
                        // instead, and non-numeric text makes parseDouble throw
                        // NumberFormatException.
                        if (CheckUtils.hasText(parkingRecordCacheDto.getPayMoney()) && Double.parseDouble(parkingRecordCacheDto.getPayMoney()) != 0) {
                            Intent intent = new Intent(activity, ParkCarOrdersActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("RecordCacheDto", parkingRecordCacheDto);
                            intent.putExtras(bundle);
                            // fromPage follows the type: "0" gives 0, "1" gives 1, and any other
                            // type sends no fromPage extra.
                            if ("0".equals(parkingRecordCacheDto.getType())) {
                                intent.putExtra("fromPage", 0);
                            } else if ("1".equals(parkingRecordCacheDto.getType())) {
                                intent.putExtra("fromPage", 1);
                            }
                            intent.putExtra("isOwn", 0);
                            startActivity(intent);
                        } else {
                            showMessage("还未产生费用,暂不需要支付");
                        }
                    }
                }
                break;
            case R.id.imgVipType://显示二维码
                MouthCarReq mouthCarReq = new MouthCarReq();
                // The plate is read from the screen, so it is the last non-blank plate that
                // fillCarInfo rendered.
                mouthCarReq.setPlate(tvPlate.getText().toString());
                mouthCarReq.setPlateColor(plateColor);
                mouthCarReq.setRecordSrc(recordType);
                // Example: "yyyy-MM-dd HH:mm:ss" becomes "yyyyMMddHHmmss"; a null time stays null.
                mouthCarReq.setStartTime(chargeStartTime == null ? null : chargeStartTime.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", ""));
                // The berth code is sent only for type "0" records.
                if ("0".equals(recordType)) {
                    mouthCarReq.setOpmCode(berthCode);
                }
                // A what=4 reply carrying a MonthCarDetailDto opens showQrCodeDialog.
                mPresenter.getMonthCarInfo(Message.obtain(this), mouthCarReq);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode; a result of 100 carries the picked index.
        switch (resultCode) {
            case 100:
                // Defaults to 0 when the extra is missing. onActivityResult runs before onResume,
                // so the reload that follows keeps this index if it is still in range.
                selectedIndex = data.getIntExtra("clickPostion", 0);
                if (CheckUtils.isNotEmpty(dataList)) {
                    fillCarInfo(dataList.get(selectedIndex));
                }
                break;
        }
    }
}
