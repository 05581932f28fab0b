/*
 * Shows the details of one parking record. initData reads either a road record (hisPageDto) or a
 * parking-lot record (parkHisPageDto), chosen by fromPage, and refreshDetail fills the header and
 * requests the detail rows. handleMessage chains the requests: case 0 stores the details and then
 * asks for the appeal list, and case 1 appends the appeal rows after the stored details. The
 * screen reloads on onRestart and on the user_arrears_success event, and the appeal button opens
 * AppealActivity with the record code.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.ParklotRecordHisPageDto;
import com.welrania.qt.mvp.model.entity.SectionRecordDetailDto;
import com.welrania.qt.mvp.model.entity.SectionRecordHisPageDto;
import com.welrania.qt.mvp.model.event.ArrearsEventMsg;
import com.welrania.qt.mvp.presenter.ParkRecordPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.DictionaryUtils;
import com.welrania.qt.mvp.ui.utils.ImageLoader;
import com.welrania.qt.mvp.ui.utils.PlateColors;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.adapter.SectionRecordAdapter2;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

import org.simple.eventbus.Subscriber;

public class ParkRecordDetailActivity extends BaseActivity<ParkRecordPresenter> implements IView, CommonTitleBar.OnTitleBarListener {

    @BindView(R.id.inTime)
    TextView inTime;
    @BindView(R.id.outTime)
    TextView outTime;
    @BindView(R.id.lly01)
    LinearLayout lly01;
    @BindView(R.id.btAppeal)
    SuperButton btAppeal;
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.img_car)
    ImageView imgCar;
    @BindView(R.id.tv_car_color)
    ImageView tvCarColor;
    @BindView(R.id.tv_car_plate)
    TextView tvCarPlate;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SectionRecordHisPageDto sectionRecord;//路内停车记录详情
    private ParklotRecordHisPageDto parklotRecord;//路外停车记录详情
    /**
     * 0 uses sectionRecord and 1 uses parklotRecord; any other value leaves the screen unfilled,
     * and the appeal button then sends no record code.
     */
    private int fromPage;
    /**
     * Created in createPresenter; initData hands it to recyclerView, so it must exist by then.
     */
    private SectionRecordAdapter2 recordAdapter;
    /**
     * Detail rows from the last case 0. Case 1 appends the appeal rows to a copy of this list, so
     * repeated reloads do not pile them up.
     */
    private List<SectionRecordDetailDto> detailList;

    /**
     * On a non-null user_arrears_success event, sets the status text to the paid label at once and
     * reloads the detail rows; the header itself is not redrawn.
     */
    @Subscriber(tag = "user_arrears_success")
    private void updateAct(ArrearsEventMsg msg) {
        if (msg != null) {
            tvStatus.setText("已缴费");
            if (fromPage == 0) {
                mPresenter.loadRoadDetails(Message.obtain(this), sectionRecord.getRecordCode());
            } else if (fromPage == 1) {
                mPresenter.loadParkLotDetails(Message.obtain(this), parklotRecord.getRecordCode());
            }
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_park_record_detail;
    }

    /**
     * The adapter is attached before the extras are read. Both records are read whatever fromPage
     * is, but only the one that matches fromPage is used.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        ArtUtils.configRecyclerView(recyclerView, new LinearLayoutManager(this));
        recyclerView.setAdapter(recordAdapter);
        if (getIntent() != null) {
            this.sectionRecord = (SectionRecordHisPageDto) getIntent().getSerializableExtra("hisPageDto");
            this.parklotRecord = (ParklotRecordHisPageDto) getIntent().getSerializableExtra("parkHisPageDto");
            this.fromPage = getIntent().getIntExtra("fromPage", 0);
        }
        refreshDetail();
        // The record code is read when the button is clicked, from the record that matches
        // fromPage.
        btAppeal.setOnClickListener(v -> {
            Intent intent;
            intent = new Intent(this, AppealActivity.class);
            if (fromPage == 0) {
                intent.putExtra("recordCode", sectionRecord.getRecordCode());
            } else if (fromPage == 1) {
                intent.putExtra("recordCode", parklotRecord.getRecordCode());
            }
            ArtUtils.startActivity(intent);
        });
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        if (action == 2) {
            finish();
        }
    }

    /**
     * Both loading hooks are empty, so no indicator is shown while requests run.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * Redraws the header from the record chosen by fromPage and starts the detail request; a null
     * record skips both. Called from initData and again on every onRestart.
     */
    private void refreshDetail() {
        if (this.fromPage == 0) {
            if (CheckUtils.isNotNull(sectionRecord)) {
                if (CheckUtils.isNotEmpty(sectionRecord.getSectionName())) {
                    tvName.setText(sectionRecord.getSectionName());
                } else {
                    tvName.setText("");
                }
                // Road records show pic1 as the car image, while parking-lot records show inPic.
                ImageLoader.getInstance().loadUrl(this, sectionRecord.getPic1(), imgCar);
                // An empty plate or time leaves the view's previous text, which matters when this
                // runs again after a restart.
                if (CheckUtils.isNotEmpty(sectionRecord.getPlate())) {
                    tvCarPlate.setText(sectionRecord.getPlate());
                }
                PlateColors.showPlateImage(this, sectionRecord.getPlateColor(), tvCarPlate);
                if (CheckUtils.isNotEmpty(sectionRecord.getChargeStartTime())) {
                    inTime.setText("驶入时间: " + sectionRecord.getChargeStartTime());
                }
                if (CheckUtils.isNotEmpty(sectionRecord.getChargeEndTime())) {
                    outTime.setText("离开时间: " + sectionRecord.getChargeEndTime());
                }
                // Only road records show the payment status. The text comes from the
                // PAYMENT_STATUS dictionary with an empty default, and the colour is set for
                // status 0, 1, or 2 and 3 (the same gray); any other value keeps the current
                // colour.
                tvStatus.setVisibility(View.VISIBLE);
                String status = DictionaryUtils.getDrValue("PAYMENT_STATUS", sectionRecord.getPaymentStatus(), "");
                tvStatus.setText(status);
                if ("0".equals(sectionRecord.getPaymentStatus())) {
                    tvStatus.setTextColor(ContextCompat.getColor(this, R.color.chocolate));
                } else if ("1".equals(sectionRecord.getPaymentStatus())) {
                    tvStatus.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
                } else if ("2".equals(sectionRecord.getPaymentStatus())) {
                    tvStatus.setTextColor(ContextCompat.getColor(this, R.color.tv_gary2));
                } else if ("3".equals(sectionRecord.getPaymentStatus())) {
                    tvStatus.setTextColor(ContextCompat.getColor(this, R.color.tv_gary2));
                }
                mPresenter.loadRoadDetails(Message.obtain(this), sectionRecord.getRecordCode());
            }
        } else if (this.fromPage == 1) {
            if (CheckUtils.isNotNull(parklotRecord)) {
                if (CheckUtils.isNotEmpty(parklotRecord.getParklotName())) {
                    tvName.setText(parklotRecord.getParklotName());
                } else {
                    tvName.setText("");
                }
                ImageLoader.getInstance().loadUrl(this, parklotRecord.getInPic(), imgCar);
                if (CheckUtils.isNotEmpty(parklotRecord.getPlate())) {
                    tvCarPlate.setText(parklotRecord.getPlate());
                }
                PlateColors.showPlateImage(this, parklotRecord.getPlateColor(), tvCarPlate);
                if (CheckUtils.isNotEmpty(parklotRecord.getInTime())) {
                    inTime.setText("驶入时间: " + parklotRecord.getInTime());
                }
                if (CheckUtils.isNotEmpty(parklotRecord.getOutTime())) {
                    outTime.setText("离开时间: " + parklotRecord.getOutTime());
                }
                mPresenter.loadParkLotDetails(Message.obtain(this), parklotRecord.getRecordCode());
            }
        }
    }


    /**
     * Coming back to this screen, for example from AppealActivity, reloads the header, the details
     * and the appeal list.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        refreshDetail();
    }


    /**
     * Also creates the list adapter that initData attaches to recyclerView.
     */
    @Override
    public ParkRecordPresenter createPresenter() {
        recordAdapter = new SectionRecordAdapter2(this);
        return new ParkRecordPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // Case 0 stores the detail rows, shows them, then requests the appeal list for the
            // same record code, so the appeal rows always arrive after the details.
            case 0:
                List<SectionRecordDetailDto> list = (List<SectionRecordDetailDto>) message.obj;
                detailList = list;
                recordAdapter.setData(list);
                if (fromPage == 0) {
                    mPresenter.loadAppealList(Message.obtain(this), this.sectionRecord.getRecordCode());
                } else if (fromPage == 1) {
                    mPresenter.loadAppealList(Message.obtain(this), this.parklotRecord.getRecordCode());
                }
                break;
            case 1:
                List<SectionRecordDetailDto> data = (List<SectionRecordDetailDto>) message.obj;
                // data must be non-null; each appeal row is given business type 1 before it is
                // merged.
                for (SectionRecordDetailDto recordDetailDto : data) {
                    recordDetailDto.setBusinessType(1);
                }
                // Copies detailList so appeal rows never enter the stored details; detailList must
                // already have been set by case 0.
                List<SectionRecordDetailDto> rows = new ArrayList<>(detailList);
                rows.addAll(data);
                recordAdapter.setData(rows);
                break;
            case 101:
                showMessage((String) message.obj);
                break;
            default:
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

}
