/*
 * Shows a fixed table of the points each user action earns, with no presenter and no data loading.
 * Seven TextViews are filled in initData, each with a label followed by "+10分", through
 * UserIntegralFragment_ViewBinding, which assigns the package-private fields directly.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.utils.SpanUtils;
import com.welrania.qt.mvp.ui.widget.shadow.ShadowRelativeLayout;

import me.jessyan.art.base.BaseFragment;

public class UserIntegralFragment extends BaseFragment {
    /**
     * These fields are package-private and annotated so that the binding class in the same package
     * can assign them; making them private would break that assignment.
     */
    @BindView(R.id.tvRegister)
    TextView tvRegister;
    @BindView(R.id.tvPerfectInfo)
    TextView tvPerfectInfo;
    @BindView(R.id.tvUserAuth)
    TextView tvUserAuth;
    @BindView(R.id.tvCarAuth)
    TextView tvCarAuth;
    @BindView(R.id.tvConsumption)
    TextView tvConsumption;
    @BindView(R.id.tvRecharge)
    TextView tvRecharge;
    @BindView(R.id.tvFeedback)
    TextView tvFeedback;
    /**
     * Bound along with the text views, so the layout must contain a cardView of this type or
     * binding fails.
     */
    @BindView(R.id.cardView)
    ShadowRelativeLayout cardView;


    public static UserIntegralFragment newInstance() {
        Bundle args = new Bundle();
        UserIntegralFragment fragment = new UserIntegralFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_integral,container,false);
    }

    @Override
    public me.jessyan.art.mvp.IPresenter obtainPresenter() {
        // Returning null means this fragment runs without a presenter, and nothing in it calls
        // one.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Every row follows the same order: append the label, append the score, set a foreground
        // colour resolved from R.color.tv_gary3 against the hosting activity, then create() the
        // text and set it on the bound TextView. To change a label or score, edit the matching
        // pair and keep the colour call after the score append, as in the other rows.
        SpanUtils spanUtils1 = new SpanUtils();
        spanUtils1.append("用户注册：");
        spanUtils1.append("+10分");
        spanUtils1.setForegroundColor(ContextCompat.getColor(activity, R.color.tv_gary3));
        tvRegister.setText(spanUtils1.create());

        SpanUtils spanUtils2 = new SpanUtils();
        spanUtils2.append("完善信息：");
        spanUtils2.append("+10分");
        spanUtils2.setForegroundColor(ContextCompat.getColor(activity, R.color.tv_gary3));
        tvPerfectInfo.setText(spanUtils2.create());

        SpanUtils spanUtils3 = new SpanUtils();
        spanUtils3.append("实名认证：");
        spanUtils3.append("+10分");
        spanUtils3.setForegroundColor(ContextCompat.getColor(activity, R.color.tv_gary3));
        tvUserAuth.setText(spanUtils3.create());

        SpanUtils spanUtils4 = new SpanUtils();
        spanUtils4.append("车辆认证：");
        spanUtils4.append("+10分");
        spanUtils4.setForegroundColor(ContextCompat.getColor(activity, R.color.tv_gary3));
        tvCarAuth.setText(spanUtils4.create());

        SpanUtils spanUtils5 = new SpanUtils();
        // The consumption and recharge rows carry their rate unit in the label, while the score
        // text stays the same as in the other rows.
        spanUtils5.append("停车消费(元/分)：");
        spanUtils5.append("+10分");
        spanUtils5.setForegroundColor(ContextCompat.getColor(activity, R.color.tv_gary3));
        tvConsumption.setText(spanUtils5.create());

        SpanUtils spanUtils6 = new SpanUtils();
        spanUtils6.append("用户充值(元/分)：");
        spanUtils6.append("+10分");
        spanUtils6.setForegroundColor(ContextCompat.getColor(activity, R.color.tv_gary3));
        tvRecharge.setText(spanUtils6.create());
        // The feedback row is built the same way as the six rows above it.
        SpanUtils spanUtils7 = new SpanUtils();
        spanUtils7.append("意见反馈(被采纳)：");
        spanUtils7.append("+10分");
        spanUtils7.setForegroundColor(ContextCompat.getColor(activity, R.color.tv_gary3));
        tvFeedback.setText(spanUtils7.create());
    }
}
