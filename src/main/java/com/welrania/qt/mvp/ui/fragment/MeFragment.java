/*
 * Builds the account screen. It shows the user's avatar, name, balance, plate count and
 * verification state, and opens other activities when the user taps. initData wires the listeners
 * and fills the avatar and nickname from SharedPreferences. onResume and onHiddenChanged then ask
 * MePresenter for fresh data, which comes back through handleMessage as integer codes and is
 * applied in updateUserInfo. Event-bus subscribers update the red dot, avatar and name from other
 * screens. The customer-service number moves from MineDto into servicePhone, then into the dialog
 * label, and is read back from that label when the presenter reports that dialing may proceed.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.SuperTextView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrania.fuyang.R;
import com.welrania.qt.mvp.model.entity.EventMsg;
import com.welrania.qt.mvp.model.entity.MemberDto;
import com.welrania.qt.mvp.model.entity.MineDto;
import com.welrania.qt.mvp.presenter.CarManagerPresenter;
import com.welrania.qt.mvp.presenter.MePresenter;
import com.welrania.qt.mvp.ui.activity.ArrearsPayActivity;
import com.welrania.qt.mvp.ui.activity.AuthenticationActivity;
import com.welrania.qt.mvp.ui.activity.CarBerthManagerActivity;
import com.welrania.qt.mvp.ui.activity.CarManagerActivity;
import com.welrania.qt.mvp.ui.activity.ComplaintListActivity;
import com.welrania.qt.mvp.ui.activity.ConfigActivity;
import com.welrania.qt.mvp.ui.activity.CreditListActivity;
import com.welrania.qt.mvp.ui.activity.HireRecordActivity;
import com.welrania.qt.mvp.ui.activity.MyOrderActivity;
import com.welrania.qt.mvp.ui.activity.MyWallerActivity;
import com.welrania.qt.mvp.ui.activity.NotificationMsgActivity;
import com.welrania.qt.mvp.ui.activity.ParkingRecordActivity;
import com.welrania.qt.mvp.ui.activity.SubscribeChargeRecordActivity;
import com.welrania.qt.mvp.ui.activity.UserInfoActivity;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ImageLoader;
import com.welrania.qt.mvp.ui.utils.StringUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CircleImageView;
import com.welrania.qt.mvp.ui.widget.dialog.AlertDialogCustom;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.DeviceUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

/**
 * Header page of the user's account. Clicks from the six SuperTextView rows arrive in
 * onClickListener(SuperTextView), and all other clicks arrive in onClick. Results from the presenter
 * come back through handleMessage(Message) as integer codes.
 */
public class MeFragment extends BaseFragment<MePresenter> implements IView, View.OnClickListener, SuperTextView.OnSuperTextViewClickListener {

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.temp_tv01)
    TextView tempTv01;
    @BindView(R.id.lly_wallet)
    RelativeLayout llyWallet;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.lly_plate)
    RelativeLayout llyPlate;
    @BindView(R.id.tv_parkcar_num)
    TextView tvParkcarNum;
    @BindView(R.id.lly_parkcar)
    LinearLayout llyParkcar;
    @BindView(R.id.tv_bearth_num)
    TextView tvBearthNum;
    @BindView(R.id.lly_subscribe_bearth)
    LinearLayout llySubscribeBearth;
    @BindView(R.id.tv_charge_num)
    TextView tvChargeNum;
    @BindView(R.id.lly_subscribe_charge)
    LinearLayout llySubscribeCharge;
    @BindView(R.id.tv_share_num)
    TextView tvShareNum;
    @BindView(R.id.lly_share_parkcar)
    LinearLayout llyShareParkcar;
    @BindView(R.id.tv_real_name)
    SuperTextView tvRealName;
    @BindView(R.id.tv_bearth_manager)
    SuperTextView tvBearthManager;
    @BindView(R.id.tv_order_manager)
    SuperTextView tvOrderManager;
    @BindView(R.id.tv_cost_money)
    SuperTextView tvCostMoney;
    @BindView(R.id.tv_suggestion)
    SuperTextView tvSuggestion;
    @BindView(R.id.tv_service_phone)
    SuperTextView tvServicePhone;
    @BindView(R.id.img_news)
    ImageView imgNews;
    @BindView(R.id.img_user)
    CircleImageView imgUser;
    @BindView(R.id.img_config)
    ImageView imgConfig;
    @BindView(R.id.rly_img)
    RelativeLayout rlyImg;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.imgRed)
    ImageView imgRed;
    @BindView(R.id.temp_tv02)
    TextView tempTv02;
    @BindView(R.id.temp_img)
    ImageView tempImg;
    @BindView(R.id.temp_img02)
    ImageView tempImg02;
    @BindView(R.id.tv_test)
    TextView tvTest;
    @BindView(R.id.tvPointsSystem)
    TextView tvPointsSystem;
    /**
     * Customer-service number from the last MineDto. It stays "" until updateUserInfo runs, so
     * until then the dialog shows only the bare prefix.
     */
    private String servicePhone = "";
    /**
     * A new dialog is created each time the service row is tapped. handleMessage code 4 reads the
     * number from this instance, so the dialog must exist before that code arrives.
     */
    private AlertDialogCustom dialog;
    /**
     * Built in initData and passed to MePresenter for each call-permission request.
     */
    private RxPermissions rxPermissions;
    /**
     * Last profile received on code 9. It is passed as an extra to the user-info and wallet
     * screens, and is null until the first load arrives.
     */
    private MineDto mineDto;
    /**
     * Plate count shown in tvNum. It starts at "0" and is replaced only by a non-empty value from
     * MineDto.
     */
    private String vehicleNum = "0";
    /**
     * Set on code 8. Its nickname replaces the shown name only when it is non-empty.
     */
    private MemberDto memberDto;
    /**
     * A second presenter built from the same AppComponent as MePresenter. It is created in
     * obtainPresenter and released in onDestroy.
     */
    private CarManagerPresenter carManagerPresenter;
    /**
     * Fetched from the activity in obtainPresenter and handed to both presenters.
     */
    private me.jessyan.art.di.component.AppComponent repositoryManager;


    /**
     * Sends the six SuperTextView rows to onClickListener and the avatar, icons and summary tiles
     * to onClick. It needs the bound views, so it runs from initData.
     */
    private void setListeners() {
        tvRealName.setOnSuperTextViewClickListener(this);
        tvBearthManager.setOnSuperTextViewClickListener(this);
        tvOrderManager.setOnSuperTextViewClickListener(this);
        tvCostMoney.setOnSuperTextViewClickListener(this);
        tvSuggestion.setOnSuperTextViewClickListener(this);
        tvServicePhone.setOnSuperTextViewClickListener(this);
        imgNews.setOnClickListener(this);
        imgConfig.setOnClickListener(this);
        imgUser.setOnClickListener(this);
        llyWallet.setOnClickListener(this);
        llyPlate.setOnClickListener(this);
        llyParkcar.setOnClickListener(this);
        llySubscribeBearth.setOnClickListener(this);
        llySubscribeCharge.setOnClickListener(this);
        llyShareParkcar.setOnClickListener(this);
        tvPointsSystem.setOnClickListener(this);
    }

    // 显示服务电话
    private void showServiceDialog() {
        // The label is built from servicePhone at the moment of the tap. For example, servicePhone
        // "12345" gives "客服电话:12345".
        dialog = new AlertDialogCustom.Builder(activity)
                .setContentView(R.layout.dialog_cancle_subscribe_layout)
                .show();
        dialog.setText(R.id.tv_title, "联系客服");
        if (CheckUtils.isNotEmpty(servicePhone)) {
            dialog.setText(R.id.textView4, "客服电话:" + servicePhone);
        } else {
            dialog.setText(R.id.textView4, "客服电话:");
        }
        dialog.setText(R.id.tv_sure, "确定拨打");
        dialog.setOnClickListener(R.id.tv_sure, v -> {
            dialog.dismiss();
            // The dialog is dismissed before asking for the call permission. rxPermissions must
            // already exist, and it is set up in initData(Bundle).
            mPresenter.requestPermission(Message.obtain(this, MePresenter.class), rxPermissions);
        });
        dialog.setOnClickListener(R.id.tv_cancel, v -> {
            dialog.dismiss();
        });
    }

    /************************************* 事件分发 ***************************************************/

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    /**
     * 显示或隐藏小红点
     */
    @Subscriber(tag = "hide")
    private void updateRedPoint(EventMsg msg) {
        // Posts under tag "hide" carry either "show" or "hide". Any other text leaves the dot as
        // it is.
        if (msg != null) {
            LogUtils.debugInfo("收到更新消息");
            if ("show".equals(msg.getMessage())) {
                imgRed.setVisibility(View.VISIBLE);
            } else if ("hide".equals(msg.getMessage())) {
                imgRed.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 更新个人头像
     */
    @Subscriber(tag = "HEAD")
    private void updateUserImgWithTag(EventMsg msg) {
        if (msg != null) {
            // Only the avatar URI of the event is used; the image loader puts the picture into
            // imgUser.
            ImageLoader.getInstance().loadImage(activity, msg.getHeadUri(), imgUser);
        }
    }

    /**
     * 更新昵称
     */
    @Subscriber(tag = "NAME")
    private void updateUserWithTag(EventMsg msg) {
        if (msg != null) {
            // This event, code 8 and updateUserInfo all write userName, so whichever reaches the
            // view last decides the name shown.
            userName.setText(msg.getMessage());
        }
    }


    /************************************* 生命周期 ***************************************************/

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false, so the returned view is attached by the fragment framework rather
        // than here.
        return inflater.inflate(R.layout.fragment_me, container, false);
    }


    @Override
    public void hideLoading() {
        ResponseDialog.closeLoading();
    }

    @Override
    public void showLoading() {
        ResponseDialog.showLoading(activity);
    }

    @Override
    public void onClick(View v) {
        // Handles the plain views wired in setListeners. The avatar and wallet screens receive the
        // current mineDto, which is still null before the first profile load.
        switch (v.getId()) {
            case R.id.img_config:  //设置
                ArtUtils.startActivity(activity, new Intent(activity, ConfigActivity.class));
                break;
            case R.id.img_news:  // 消息通知
                ArtUtils.startActivity(activity, new Intent(activity, NotificationMsgActivity.class));
                break;
            case R.id.img_user:  //  用户头像
                Intent intent3 = new Intent(activity, UserInfoActivity.class);
                intent3.putExtra("mineDto", mineDto);
                ArtUtils.startActivity(activity, intent3);
                break;
            case R.id.tvPointsSystem:  // 积分信息
                ArtUtils.startActivity(activity, new Intent(activity, CreditListActivity.class));
                break;
            case R.id.lly_wallet: //  我的钱包
                Intent intent4 = new Intent(activity, MyWallerActivity.class);
                intent4.putExtra("mineDto", mineDto);
                ArtUtils.startActivity(activity, intent4);
                break;
            case R.id.lly_plate: //  车牌管理
                ArtUtils.startActivity(activity, new Intent(activity, CarManagerActivity.class));
                break;
            case R.id.lly_parkcar: // 我的泊位
                ArtUtils.startActivity(activity, new Intent(activity, CarBerthManagerActivity.class));
                break;
            case R.id.lly_subscribe_bearth:
                break;
            case R.id.lly_subscribe_charge:
                ArtUtils.startActivity(activity, new Intent(activity, SubscribeChargeRecordActivity.class));
                break;
            case R.id.lly_share_parkcar://  车位出租
                ArtUtils.startActivity(activity, new Intent(activity, HireRecordActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment builds carManagerPresenter itself in obtainPresenter, so it releases it
        // here. Nulling the field makes a repeat call a no-op.
        if (null != carManagerPresenter) {
            carManagerPresenter.onDestroy();
            this.carManagerPresenter = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.debugInfo("onHiddenChanged停车记录MeFragment03----->" + hidden);
        // Refreshes the profile each time the fragment is shown again. A hide/show switch does not
        // run onResume, so without this the data would go stale.
        if (!hidden) {
            mPresenter.loadMeUserInfo(Message.obtain(this, MePresenter.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both loads run on every resume, and their results come back through handleMessage.
        mPresenter.loadServiceTelephone(Message.obtain(this, MePresenter.class));
        mPresenter.loadMeUserInfo(Message.obtain(this, MePresenter.class));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // titleBar pads rlyImg below the status bar, and the status bar is switched to dark icons.
        immersionBar.titleBar(rlyImg).statusBarDarkFont(true).init();
        rxPermissions = new RxPermissions(activity); //打电话的权限管理
        setListeners();
        // The cached avatar and nickname are shown at once, so the header is not blank before the
        // presenter answers.
        String picUrl = DataHelper.getStringSF(getContext(), "userPic");
        ImageLoader.getInstance().loadImage(activity, picUrl, imgUser);
        String nickName = DataHelper.getStringSF(getContext(), "nickName");
        userName.setText(nickName);
    }

    @Override
    public MePresenter obtainPresenter() {
        // Both presenters are built from this one AppComponent; carManagerPresenter is created
        // here as a side effect.
        repositoryManager = ArtUtils.obtainAppComponentFromContext(activity);
        carManagerPresenter = new CarManagerPresenter(repositoryManager);
        return new MePresenter(repositoryManager);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void handleMessage(Message message) {
        // Codes 0, 2, 3 and 100 and any unknown code leave the view unchanged.
        switch (message.what) {
            case 2:
                break;
            case 4:  //  拨打电话
                // Reads the number back from the label built in showServiceDialog, so that dialog
                // must have been created first.
                if (message.isFromThisPresenter(MePresenter.class)) {
                    TextView textView = (TextView) dialog.getView(R.id.textView4);
                    // The label text without its "客服电话:" prefix, i.e. the number, or "" when no
                    // phone has been loaded yet.
                    String string = textView.getText().toString().replace("客服电话:", "");
                    DeviceUtils.openDial(activity, string);
                }
                break;

            case 5: //   申请打电话权限
                // Code 5 asks for the call permission again with the same RxPermissions instance.
                mPresenter.requestPermission(Message.obtain(this, MePresenter.class), rxPermissions);
                break;
            case 6:// 跳转到系统设置页面引导用户手动打开权限打电话权限
                // Opens the general system settings page, where the user has to grant the call
                // permission by hand.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                ArtUtils.startActivity(activity, intent);
                break;
            case 8:  // 获取默认昵称是否已经输入
                if (message.isFromThisPresenter(MePresenter.class)) {
                    // The cast expects message.obj to be a MemberDto or null. A null DTO or a
                    // blank nickname leaves the shown name unchanged.
                    memberDto = (MemberDto) message.obj;
                    if (CheckUtils.isNotNull(memberDto) && CheckUtils.isNotEmpty(memberDto.getNickName())) {
                        userName.setText(memberDto.getNickName());
                    }
                }
                break;
            case 9:  //  获取个人信息
                // mineDto is overwritten even when the result is null, and later avatar and wallet
                // taps then pass null.
                mineDto = (MineDto) message.obj;
                if (CheckUtils.isNotNull(mineDto)) {
                    updateUserInfo(mineDto);
                }
                break;
            case 0:
                break;
            case 100:
                message.isFromThisPresenter(CarManagerPresenter.class);
                break;

            case 3:
                break;
            default:
                break;
        }
    }

    /**
     * 更新数据
     */
    private void updateUserInfo(MineDto mineDto) {
        // The number is kept for the dialog and also saved under "service_phone" in
        // SharedPreferences.
        servicePhone = mineDto.getCustomerPhone();
        DataHelper.setStringSF(activity, "service_phone", servicePhone);  //  客服电话
        if (CheckUtils.isNotEmpty(mineDto.getUserCode())) {  //  用户昵称
            // A non-empty userCode replaces any nickname shown earlier.
            userName.setText(StringUtils.format(mineDto.getUserCode()));
        }
        ImageLoader.getInstance().loadImage(activity, mineDto.getUserPic(), imgUser);  //  用户头像
        if (CheckUtils.isNotEmpty(mineDto.getOveragePrice())) { //  余额
            // For example, overagePrice "12.50" shows "12.50元"; an empty balance shows "0元".
            tvMoney.setText(new StringBuffer().append(mineDto.getOveragePrice()).append("元"));
        } else {
            tvMoney.setText("0元");
        }
        // An empty count keeps the previous vehicleNum and tvNum text.
        if (CheckUtils.isNotEmpty(mineDto.vehicleNum)) {  //  车牌数量
            vehicleNum = mineDto.vehicleNum;
            tvNum.setText(vehicleNum);
        }
        if (CheckUtils.isNotEmpty(mineDto.getAuthenticationStatus())) {
            // Status "0", "1" and "2" map to the pending, approved and rejected labels. Any other
            // value keeps the current right string.
            if ("0".equals(mineDto.getAuthenticationStatus())) {
                tvRealName.setRightString("审核中");
            } else if ("1".equals(mineDto.getAuthenticationStatus())) {
                tvRealName.setRightString("审核通过");
            } else if ("2".equals(mineDto.getAuthenticationStatus())) {
                tvRealName.setRightString("审核未通过");
            }
        }
    }

    @Override
    public void onClickListener(SuperTextView view) {
        // Handles the six rows. The real-name row opens the verification screen whatever its right
        // string says, and the phone row opens the call dialog.
        switch (view.getId()) {
            case R.id.tv_real_name:
                if ("未认证".equals(tvRealName.getRightString())) {
                    Intent intent = new Intent(activity, AuthenticationActivity.class);
                    ArtUtils.startActivity(activity, intent);
                } else {
                    Intent intent = new Intent(activity, AuthenticationActivity.class);
                    ArtUtils.startActivity(activity, intent);
                }
                break;
            case R.id.tv_bearth_manager:  //   车位记录
                ArtUtils.startActivity(activity, new Intent(activity, ParkingRecordActivity.class));
                break;
            case R.id.tv_order_manager:  // 订单记录
                ArtUtils.startActivity(activity, new Intent(activity, MyOrderActivity.class));
                break;
            case R.id.tv_cost_money:   // 交停车费
                ArtUtils.startActivity(activity, new Intent(activity, ArrearsPayActivity.class));
                break;
            case R.id.tv_suggestion: //  投诉建议
                ArtUtils.startActivity(activity, new Intent(activity, ComplaintListActivity.class));
                break;
            case R.id.tv_service_phone: //  客服电话
                showServiceDialog();
                break;
            default:
                break;
        }
    }
}
