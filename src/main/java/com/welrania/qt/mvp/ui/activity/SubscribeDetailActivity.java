/*
 * Shows the details of one bookable berth handed over by the list screen and leads on to payment.
 * initData reads a SubscribeBerthBean from the "berthBean" intent extra and copies its text into
 * the bound views. It uses those views directly, so binding must already be done when it is
 * called. The title bar's action 2 closes the screen, and the bottom button opens
 * SubscribePayActivity with the berth's stop price.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.fuyang.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.SubscribeDetailPresenter;
import com.welrania.qt.mvp.temp.SubscribeBerthBean;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class SubscribeDetailActivity extends BaseActivity<SubscribeDetailPresenter> implements IView, CommonTitleBar.OnTitleBarListener {

    /**
     * Berth received through the intent. It stays null when the extra is absent, so initData and
     * the pay button both check it before use.
     */
    private SubscribeBerthBean berthBean;

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.car_name)
    TextView carName;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.tv_adress)
    TextView tvAdress;
    @BindView(R.id.img_guide)
    ImageView imgGuide;
    @BindView(R.id.rly_info)
    RelativeLayout rlyInfo;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.lly_berthnum)
    LinearLayout llyBerthnum;
    @BindView(R.id.tv_usable)
    TextView tvUsable;
    @BindView(R.id.lly_usable)
    LinearLayout llyUsable;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.lly_price)
    LinearLayout llyPrice;
    @BindView(R.id.tv_standard)
    SuperTextView tvStandard;
    @BindView(R.id.tv_time)
    SuperTextView tvTime;
    @BindView(R.id.tv_phone)
    SuperTextView tvPhone;
    @BindView(R.id.superButton)
    SuperButton superButton;

    @Override
    public void initData(Bundle savedInstanceState) {

        titleBar.setListener(this);

        // A missing "berthBean" extra leaves berthBean null and the screen keeps the text its
        // layout defines.
        if (getIntent() != null) {
            berthBean = (SubscribeBerthBean) getIntent().getSerializableExtra("berthBean");
        }

        // With no berth every field keeps its layout text; nothing else in initData depends on the
        // bean.
        if (CheckUtils.isNotNull(berthBean)) {
            carName.setText(berthBean.getTitle());
            distance.setText(berthBean.getDistance());
            tvAdress.setText(berthBean.getAddress());
            tvTotalNum.setText(berthBean.getSlowTotalNum());
            tvUsable.setText(berthBean.getSlowEmptyNum());
            tvPrice.setText(berthBean.getServicePrice());

            tvStandard.setCenterString(berthBean.getStandard());
            // Start and end times are joined with a dash, for example "08:00" and "20:00" give
            // "08:00-20:00"; a null time would show as the text "null".
            tvTime.setCenterString(berthBean.getStartTime() + "-" + berthBean.getEndTime());
            tvPhone.setCenterString(berthBean.getServicePhone());
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void handleMessage(Message message) {

        switch (message.what) {

        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_subscribe_detail;
    }

    @Override
    public SubscribeDetailPresenter createPresenter() {
        return new SubscribeDetailPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void onClicked(View view, int i, String s) {
        // Only title bar action 2 is handled and closes the screen; any other action is ignored.
        switch (i) {
            case 2:
                finish();
                break;
        }
    }


    /**
     * One handler serves all five clickable views that the binding registers, dispatching on the
     * clicked view's id.
     */
    @OnClick({R.id.img_guide, R.id.lly_berthnum, R.id.lly_usable, R.id.lly_price, R.id.superButton})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.img_guide:
                break;
            case R.id.lly_berthnum:
                break;
            case R.id.lly_usable:
                break;
            case R.id.lly_price:
                break;
            case R.id.superButton:
                intent = new Intent(this, SubscribePayActivity.class);
                // When the berth is missing the pay screen still starts, but without the "price"
                // and "from" extras.
                if (CheckUtils.isNotNull(berthBean)) {
                    // An empty stop price is sent as the string "0", so whenever a berth exists
                    // the pay screen receives a price text; "from" is 0 on both paths.
                    if (CheckUtils.isNotEmpty(berthBean.getStopPrice())) {
                        intent.putExtra("price", berthBean.getStopPrice());
                        intent.putExtra("from", 0);
                    } else {
                        intent.putExtra("price", "0");
                        intent.putExtra("from", 0);
                    }

                }
                ArtUtils.startActivity(this, intent);

                break;
        }
    }
}
