/*
 * Lets the user fill in the owner name, a bound vehicle and a start date for the card passed in
 * the "item" extra, then confirms the card's term before opening BuyCardOrderActivity. The vehicle
 * arrives either from CarManagerActivity through onActivityResult or from a vehicle-list message
 * in handleMessage, and both paths set tvBindCar and plateColor. Picking a date stores the raw
 * value in selectedDate, shows the display form in tvValid and asks the QueryViolationsPresenter
 * to check it; a message with what 1 then opens a conflict notice. The purchase button checks the
 * inputs and then shows a dialog whose end date is the start plus the card's months. A
 * "pay_finish" event closes the screen.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.CardDto;
import com.welrania.qt.mvp.model.entity.MebVehicleDto;
import com.welrania.qt.mvp.model.event.FinishActMsg;
import com.welrania.qt.mvp.presenter.CarManagerPresenter;
import com.welrania.qt.mvp.presenter.QueryViolationsPresenter;
import com.welrania.qt.mvp.ui.fragment.DateSelectListener;
import com.welrania.qt.mvp.ui.fragment.DatePickerFragment;
import com.welrania.qt.mvp.ui.utils.SpanUtils;
import com.welrania.qt.mvp.ui.utils.DateUtils;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.dialog.AlertDialogCustom;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;

import java.util.Date;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

import org.simple.eventbus.Subscriber;

public class BuyCardSelectActivity extends BaseActivity<QueryViolationsPresenter> implements IView, CommonTitleBar.OnTitleBarListener, DateSelectListener {


    @BindView(R.id.et_name)
    EditText etName;
    /**
     * Second presenter, created next to the main one in obtainPresenter; it is held here rather
     * than as mPresenter, so onDestroy releases it by hand.
     */
    private CarManagerPresenter carManagerPresenter;
    /**
     * Filled together with plateColors from the same vehicle list, so index i of each belongs to
     * the same vehicle; an entry stays null where that vehicle's plate is empty.
     */
    private String[] plates;
    /**
     * Starts as "0" and is replaced whenever a vehicle is chosen; it goes with the plate to the
     * date check and to the order screen.
     */
    private String plateColor = "0";
    private String[] plateColors;
    /**
     * Read from the "item" extra in initData; its type sets the term length and its range fills
     * the confirmation dialog.
     */
    private CardDto cardDto;
    private AlertDialogCustom rangeDialog;
    /**
     * Raw picker date in the yyyyMMdd form that showValidityText parses; while it is null, the end
     * date is counted from the current time.
     */
    private String selectedDate = null;


    /**
     * Any non-null message on the "pay_finish" tag closes this screen, so the form does not stay
     * behind once the payment flow reports it is done.
     */
    @Subscriber(tag = "pay_finish")
    private void finishAct(FinishActMsg finishActMsg) {
        if (finishActMsg != null) {
            finish();
        }
    }

    /**
     * Returns true when input is missing, after a toast for the first blank field (owner name is
     * checked before the bound vehicle); callers stop on true.
     */
    private boolean checkInput() {
        if (!CheckUtils.isNotEmpty(etName.getText().toString())) {
            showMessage("请输入车主姓名");
            return true;
        }
        if (!CheckUtils.isNotEmpty(tvBindCar.getText().toString())) {
            showMessage("请先选择绑定车辆");
            return true;
        }
        return false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        if (getIntent() != null) {
            cardDto = (CardDto) getIntent().getSerializableExtra("item");
        }
        // Today in yyyy-MM-dd is shown as the default start while selectedDate is still null, so
        // the purchase button can pass its start-date check without a pick.
        tvValid.setText(DateUtils.formatDate(new Date(), "yyyy-MM-dd"));
    }

    @Override
    public void showLoading() {
        ResponseDialog.showLoading(this);
    }

    @Override
    public void hideLoading() {
        ResponseDialog.closeLoading();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request started by the sexLayout click (code 100) is handled, and only with
        // result code 100 and non-null data; otherwise the current plate and colour are kept.
        if (requestCode == 100) {
            if (resultCode == 100) {
                if (data != null) {
                    tvBindCar.setText(data.getStringExtra("plate"));
                    plateColor = data.getStringExtra("plateColor");
                }
            }
        }
    }


    @Override
    public void onClicked(View v, int action, String extra) {
        // Title bar action 2 closes the screen; other actions are ignored.
        if (action == 2) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released and cleared here because obtainPresenter created it outside mPresenter.
        if (carManagerPresenter != null) {
            carManagerPresenter.onDestroy();
            carManagerPresenter = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    @OnClick({R.id.rlyTime, R.id.sexLayout, R.id.superButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sexLayout:
                Intent mIntent = new Intent(this, CarManagerActivity.class);
                // Passes buyCardFlag 1 to CarManagerActivity; the chosen plate comes back in
                // onActivityResult under request code 100.
                mIntent.putExtra("buyCardFlag", 1);
                startActivityForResult(mIntent, 100);
                break;
            case R.id.rlyTime:
                //选择日期
                if (checkInput()) {
                    return;
                }
                // The picked date comes back through onDateSelected.
                DatePickerFragment.newInstanceWithLimit(true)
                        .show(getSupportFragmentManager(), "date_picker");
                break;
            case R.id.superButton:
                //进行验证
                if (checkInput()) {
                    return;
                }
                // Fires only when the start text shown in tvValid is empty.
                if (!CheckUtils.isNotEmpty(tvValid.getText().toString())) {
                    showMessage("请选择生效时间");
                    return;
                }

                // The order details are gathered only when the dialog's confirm button is pressed,
                // not here.
                showRangeDialog(cardDto);
                break;
        }
    }

    @Override
    public QueryViolationsPresenter obtainPresenter() {
        // Both presenters are built from the same app component; only the QueryViolationsPresenter
        // is returned and becomes mPresenter.
        carManagerPresenter = new CarManagerPresenter(ArtUtils.obtainAppComponentFromContext(this));
        return new QueryViolationsPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_buy_card_select;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // Vehicle-list replies are told apart from other what-0 messages by their
                // presenter class; the first vehicle becomes the default when its plate is
                // non-empty.
                if (message.isFromThisPresenter(CarManagerPresenter.class)) {
                    List<MebVehicleDto> carlist = (List<MebVehicleDto>) message.obj;
                    if (CheckUtils.isNotEmpty(carlist.get(0).getPlate())) {
                        tvBindCar.setText(carlist.get(0).getPlate());
                        plateColor = carlist.get(0).getPlateColor();
                    }
                    plates = new String[carlist.size()];
                    plateColors = new String[carlist.size()];
                    for (int i = 0; i < carlist.size(); i++) {
                        if (CheckUtils.isNotEmpty(carlist.get(i).getPlate())) {
                            plates[i] = carlist.get(i).getPlate();
                            plateColors[i] = carlist.get(i).getPlateColor();
                        }

                    }

                }
                break;
            case 1:
                //生效时间有冲突
                showTimeConflictDialog();
                break;
            default:
                break;
        }

    }

    @Override
    public void onDateSelected(String date, String showDate) {
        // selectedDate keeps the raw value for the end-date math, while tvValid keeps the display
        // form that is later sent to the order screen.
        selectedDate = date;
        tvValid.setText(showDate);


        //校验生效时间是否合法
        mPresenter.checkViolation(Message.obtain(this, QueryViolationsPresenter.class), cardDto, tvBindCar.getText().toString(), plateColor, date);

    }


    /**
     * A new dialog is built for each conflict message; both buttons only dismiss it, so the chosen
     * date is kept either way.
     */
    private AlertDialogCustom timeConflictDialog;

    private void showTimeConflictDialog() {
        timeConflictDialog = new AlertDialogCustom.Builder(this).setContentView(R.layout.dialog_cancle_subscribe_layout).show();
        timeConflictDialog.setText(R.id.tv_title, "生效时间须知");
        timeConflictDialog.setText(R.id.textView4, "您本次选择的生效时间和其他的时间有冲突,确定用此时间做为生效时间吗?");
        timeConflictDialog.setText(R.id.tv_sure, "确定");
        timeConflictDialog.setOnClickListener(R.id.tv_sure, view -> {
            timeConflictDialog.dismiss();
        });
        timeConflictDialog.setOnClickListener(R.id.tv_cancel, view -> timeConflictDialog.dismiss());
    }

    private void showRangeDialog(final CardDto item) {
        // A new dialog is built on every press. Card types "1" to "4" map to 1, 3, 6 and 12
        // months; for example, type "3" passes 6. Any other type leaves the start and end texts as
        // they are in the layout.
        rangeDialog = new AlertDialogCustom.Builder(this).setContentView(R.layout.dialog_look_range_sure_layout).show();
        TextView Tv_info = rangeDialog.getView(R.id.tv_info);
        TextView Tv_end_time = rangeDialog.getView(R.id.tv_end_time);
        //判断时长
        if ("1".equals(item.getType())) {
            showValidityText(Tv_info, Tv_end_time, 1);

        } else if ("2".equals(item.getType())) {
            showValidityText(Tv_info, Tv_end_time, 3);
        } else if ("3".equals(item.getType())) {
            showValidityText(Tv_info, Tv_end_time, 6);

        } else if ("4".equals(item.getType())) {
            showValidityText(Tv_info, Tv_end_time, 12);
        }
        rangeDialog.setText(R.id.tv_range, item.getRange());
        rangeDialog.setOnClickListener(R.id.img_dismiss, view -> rangeDialog.dismiss());
        // Confirm sends the card, plate, shown start text, plate colour and owner name (under the
        // key "owenerName") to BuyCardOrderActivity; this screen stays open until a pay_finish
        // event arrives.
        rangeDialog.setOnClickListener(R.id.tv_sure, view -> {
            rangeDialog.dismiss();
            Intent mIntent = new Intent(this, BuyCardOrderActivity.class);
            mIntent.putExtra("item", item);
            mIntent.putExtra("car", tvBindCar.getText().toString());
            mIntent.putExtra("time", tvValid.getText().toString());
            mIntent.putExtra("plateColor", plateColor);
            mIntent.putExtra("owenerName", etName.getText().toString());

            startActivity(mIntent);
        });
    }


    /**
     * Builds two lines, each with the label in one colour and the value in another: the start
     * label with tvValid's text, then the end label with the start plus month. The start is
     * selectedDate parsed as yyyyMMdd, or the current time when no date was picked; for example,
     * month 12 asks DateUtils.addMonths for twelve months past that start, shown as yyyy-MM-dd.
     */
    private void showValidityText(TextView tv_info, TextView Tv_end_time, int month) {
        //生效时间
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("生效时间:");
        spanUtils.setForegroundColor(Color.parseColor("#999999"));
        spanUtils.append(tvValid.getText().toString());
        spanUtils.setForegroundColor(Color.parseColor("#469FD8"));
        tv_info.setText(spanUtils.create());

        //到期时间
        if (CheckUtils.isNotEmpty(selectedDate)) {
            Date date = DateUtils.parseDate(selectedDate, "yyyyMMdd");
            SpanUtils spanUtils1 = new SpanUtils();
            spanUtils1.append("到期时间:");
            spanUtils1.setForegroundColor(Color.parseColor("#999999"));
            spanUtils1.append(DateUtils.formatDate(DateUtils.addMonths(date, month), "yyyy-MM-dd"));
            spanUtils1.setForegroundColor(Color.parseColor("#469FD8"));
            Tv_end_time.setText(spanUtils1.create());
        } else {
            SpanUtils spanUtils1 = new SpanUtils();
            spanUtils1.append("到期时间:");
            spanUtils1.setForegroundColor(Color.parseColor("#999999"));
            spanUtils1.append(DateUtils.formatDate(DateUtils.addMonths(new Date(), month), "yyyy-MM-dd"));
            spanUtils1.setForegroundColor(Color.parseColor("#469FD8"));
            Tv_end_time.setText(spanUtils1.create());
        }
    }

    /**
     * Bound by BuyCardSelectActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_bind_car)
    TextView tvBindCar;
    @BindView(R.id.sexLayout)
    RelativeLayout sexLayout;
    @BindView(R.id.view01)
    View view01;
    @BindView(R.id.tv_valid)
    TextView tvValid;
    @BindView(R.id.rlyTime)
    RelativeLayout rlyTime;
    @BindView(R.id.lly_bottom)
    LinearLayout llyBottom;
    @BindView(R.id.superButton)
    SuperButton superButton;
}
