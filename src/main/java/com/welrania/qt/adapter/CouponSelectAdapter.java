/*
 * Lists a user's coupons for selection. Each row shows the coupon kind, expiry, usage range and a
 * checked or unchecked icon. Tapping a row flips that coupon's isCheck flag, rebinds the whole
 * list and reports the new state to the optional OnCouponCheckListener. Tapping the range text
 * splits the range name on slashes and shows the parts in a list dialog through the
 * FragmentManager given at construction.
 */
package com.welrania.qt.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.model.entity.UserCouponDto;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.MoneyUtils;
import com.welrania.qt.mvp.ui.utils.SpanUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcViewHolder;
import com.welrania.qt.mvp.ui.widget.dialog.DialogFragmentHelper;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.LogUtils;

public class CouponSelectAdapter extends BaseRecyclerAdapter<UserCouponDto> {
    private FragmentManager fragmentManager;

    /**
     * A new list filled with the constructor's coupons, so later adding to or removing from the
     * caller's list does not change it. A null argument leaves it empty.
     */
    private List<UserCouponDto> coupons;
    /**
     * Notified after each row tap. Null is allowed and skips the callback.
     */
    public OnCouponCheckListener listener;

    public CouponSelectAdapter(Context context, FragmentManager fragmentManager, List<UserCouponDto> coupons) {
        super(context);
        this.fragmentManager = fragmentManager;
        this.coupons = new ArrayList<>();
        LogUtils.debugInfo("****BottomSheetAdapter-------->" + (coupons == null ? 0 : coupons.size()));
        if (coupons != null) {
            this.coupons.addAll(coupons);
        }
    }

    public void setListener(OnCouponCheckListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId(int position, UserCouponDto bean) {
        return R.layout.item_select_coupon_layout;
    }

    @Override
    protected void convert(UcViewHolder holder, UserCouponDto dto, int position) {
        holder.setText(R.id.tv_name, dto.getCouponCode());
        ImageView imageView = (ImageView) holder.getView(R.id.check_item);
        if (dto.isCheck()) {
            imageView.setImageResource(R.drawable.img_xz);
        } else {
            imageView.setImageResource(R.drawable.img_wxz);
        }
        holder.setText(R.id.tv_indate_ime, "有效期至:" + dto.getInvalidTime());
        holder.setText(R.id.tv_range, "使用范围:" + dto.getRangeName());
        TextView coupontype = (TextView) holder.getView(R.id.tv_status);
        if ("1".equals(dto.getCouponType())) {
            // Every branch overwrites the coupon code set above, so tv_name always ends up showing
            // the coupon kind.
            holder.setText(R.id.tv_name, "金额券");
            // A fee that MoneyUtils cannot format is logged instead of failing the bind. tv_status
            // text is then cleared.
            try {
                String couponFee = MoneyUtils.format(dto.getCouponFee());
                coupontype.setText(couponFee + "元");
            } catch (Exception e) {
                e.printStackTrace();
                coupontype.setText("");
            }
            // Text size and tvTimes visibility are set in each typed branch because a reused row
            // may carry the other type's values.
            coupontype.setTextSize(20);
            holder.setVisible(R.id.tvTimes,false);
        } else if ("2".equals(dto.getCouponType())) {
            holder.setText(R.id.tv_name, "次券");
            // Builds 免费停车1次 with the fixed count 1 coloured #469FD8 between two #999999 segments.
            SpanUtils spanUtils=new SpanUtils();
            spanUtils.append("免费停车");
            spanUtils.setForegroundColor(Color.parseColor("#999999"));
            spanUtils.append("1");
            spanUtils.setForegroundColor(Color.parseColor("#469FD8"));
            spanUtils.append("次");
            spanUtils.setForegroundColor(Color.parseColor("#999999"));
            coupontype.setText(spanUtils.create());
            coupontype.setTextSize(16);
            holder.setVisible(R.id.tvTimes,true);
        } else {
            holder.setText(R.id.tv_name, "券");
        }
        // Toggles the model object in place, then notifyDataSetChanged rebinds every row so the
        // icon follows the flag. Nothing clears other coupons, so several can be checked at once.
        holder.setOnClickListener(R.id.rootView, v -> {
            if (dto.isCheck) {
                dto.isCheck = false;
            } else {
                dto.isCheck = true;
            }
            this.notifyDataSetChanged();
            if(listener!=null){
                // isCheck() reports the state just toggled, e.g. false after tapping a coupon that
                // was already checked.
                listener.onCouponChecked(dto,position,dto.isCheck());
            }
        });
        holder.setOnClickListener(R.id.tv_range, v -> {
            String rangeName = dto.getRangeName();
            if (CheckUtils.isNotNull(rangeName)) {
                // A range name such as A/B/C becomes three dialog entries. The dialog's result
                // goes to CouponRangeDialogListener.
                String[] rangeinfo = rangeName.split("/");
                DialogFragmentHelper.showListDialog(fragmentManager, "使用范围", rangeinfo, new CouponRangeDialogListener(this),true);
            }
        });
    }

    public interface OnCouponCheckListener{
        void onCouponChecked(UserCouponDto dto, int position, boolean isCheck);
    }
}
