/*
 * Shows the details of one booking target handed over in the launching intent, and lets the user
 * go on to pay for it. initView reads the bean once and copies its title, address, fast-slot
 * counts, opening time, prices and shop into the bound views. The same bean is kept in detailBean
 * so the pay button can pass it to BerthDataSource before opening SubscribePayActivity. The screen
 * closes from the title bar or when an event tagged "finish" arrives.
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
import com.welrania.qt.common.module.data.BerthDataSource;
import com.welrania.qt.mvp.model.event.FinishActMsg;
import com.welrania.qt.mvp.presenter.SubscribePilesDetailPresenter;
import com.welrania.qt.mvp.temp.SubscribePilesBean;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class SubscribePilesDetailActivity extends BaseActivity<SubscribePilesDetailPresenter>
        implements IView, CommonTitleBar.OnTitleBarListener{

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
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
    @BindView(R.id.include_info)
    LinearLayout includeInfo;
    @BindView(R.id.tv_kuai_num)
    TextView tvKuaiNum;
    @BindView(R.id.tv_man_num)
    TextView tvManNum;
    @BindView(R.id.lly_berthnum)
    LinearLayout llyBerthnum;
    @BindView(R.id.tv_time)
    SuperTextView tvTime;
    @BindView(R.id.tv_cost)
    SuperTextView tvCost;
    @BindView(R.id.tv_charge_cost)
    SuperTextView tvChargeCost;
    @BindView(R.id.tv_service_cost)
    SuperTextView tvServiceCost;
    @BindView(R.id.tv_merchant)
    SuperTextView tvMerchant;
    @BindView(R.id.tv_service_phone)
    SuperTextView tvServicePhone;
    @BindView(R.id.bt_play)
    SuperButton btPlay;

    /**
     * Set only in initView. onViewClicked relies on it holding the bean that came in the intent.
     */
    private SubscribePilesBean detailBean;

    /**
     * Receives events posted with the "finish" tag, so another screen can close this one. A null
     * message is ignored.
     */
    @Subscriber(tag = "finish")
    private void finishAct(FinishActMsg msg){
        if (msg != null){
            finish();
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_subscribe_piles_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setListener(this);
        // The launcher must put a SubscribePilesBean under the "detail" key. If it is missing, the
        // result is null and the next line throws.
        detailBean = (SubscribePilesBean) getIntent().getSerializableExtra("detail");
        carName.setText(detailBean.getTitle());
        tvAdress.setText(detailBean.getAddress());
        // Builds the free/total text for fast slots. For example, 3 empty out of 8 gives "空闲3/共8".
        tvKuaiNum.setText("空闲" + detailBean.getFastEmptyNum() + "/共" + detailBean.getFastEmptyTotalNum());
        tvTime.setCenterString(detailBean.getOpenTime());
        tvCost.setCenterString(detailBean.getStopPrice());
        tvChargeCost.setCenterString(detailBean.getChagerPrice());
        tvServiceCost.setCenterString(detailBean.getServicePrice());
        tvMerchant.setCenterString(detailBean.getShop());
    }

    @Override
    public void onClicked(View v, int directionType, String viewText) {
        // Only direction type 2 from the title bar closes the screen. Other title-bar taps are
        // ignored.
        if (directionType == 2) {
            finish();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:

                break;
            default:
                break;
        }
    }

    @OnClick(R.id.bt_play)
    public void onViewClicked() {
        // The bean travels through BerthDataSource, not the intent. Only the from flag and the
        // price go as extras.
        BerthDataSource.setSubscribePilesBean(detailBean);
        Intent i = new Intent(this, SubscribePayActivity.class);
        i.putExtra("from", 1);
        // The price is always the fixed string "5" and from is always 1, whatever the bean holds.
        // The receiving screen must read price as a String extra.
        i.putExtra("price", "5");
        me.jessyan.art.utils.ArtUtils.startActivity(this, i);
    }

    @Override
    public SubscribePilesDetailPresenter createPresenter() {
        return new SubscribePilesDetailPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }


}
