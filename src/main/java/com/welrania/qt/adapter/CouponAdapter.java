/*
 * Binds each UserCouponDto to the coupon item layout, using the same layout for every row. The
 * history flag set at construction picks the bottom background. The coupon type code picks the
 * name and what the status view shows. The range row shows the range name; on click it splits the
 * name on "/" and passes the pieces to a list dialog through the fragment manager supplied at
 * construction.
 */
package com.welrania.qt.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.model.entity.UserCouponDto;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.MoneyUtils;
import com.welrania.qt.mvp.ui.utils.SpanUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcViewHolder;
import com.welrania.qt.mvp.ui.widget.dialog.DialogFragmentHelper;

public class CouponAdapter extends BaseRecyclerAdapter<UserCouponDto> {

    /**
     * Kept to resolve colours with ContextCompat while binding rows.
     */
    private Context context;
    /**
     * True for past coupons; it only changes which background lly_bottom gets.
     */
    private boolean history;
    /**
     * Used when a range row is clicked, so it has to stay usable for as long as rows can be
     * clicked.
     */
    private FragmentManager fragmentManager;

    public CouponAdapter(Context mContext,FragmentManager fragmentManager,boolean history) {
        super(mContext);
        context = mContext;
        this.history = history;
        this.fragmentManager = fragmentManager;

    }

    public void setCouponListener(CouponListener listener) {
    }

    /**
     * CouponListener  优惠券的回调接口
     */
    public interface CouponListener {
    }

    @Override
    protected int getLayoutId(int position, UserCouponDto item) {
        return R.layout.item_coupon_layout;
    }

    @Override
    protected void convert(UcViewHolder holder, UserCouponDto t, int position) {
        if(!history){
            holder.setBackgroundResource(R.id.lly_bottom,R.drawable.bg_coupon);
        }else {
            holder.setBackgroundResource(R.id.lly_bottom,R.drawable.bg_coupon_his);
        }
        TextView tv_sign = (TextView) holder.getView(R.id.tv_status);
        // The type is compared as a string, so a null type falls through to the plain "券" name.
        // Type "1" shows the fee as money and type "2" shows a styled count.
        if("1".equals(t.getCouponType())){
            holder.setText(R.id.tv_name,"金额券");
            // If formatting throws, the text is cleared, but the size and colour below are still
            // applied.
            try {
                String s = MoneyUtils.formatMoney(t.getCouponFee());
                tv_sign.setText(s +"元");
            }catch (Exception e){
                e.printStackTrace();
                tv_sign.setText("");
            }
            tv_sign.setTextSize(22);
            tv_sign.setTextColor(ContextCompat.getColor(context,R.color.chocolate));
        }else if("2".equals(t.getCouponType())){
            holder.setText(R.id.tv_name,"次券");
            // SpanUtils styles the piece appended last, so each setForegroundColor or setFontSize
            // call has to follow the append it is meant for.
            SpanUtils spanUtils = new SpanUtils();
            spanUtils.append("免费停车");
            spanUtils.setForegroundColor(ContextCompat.getColor(context,R.color.gray_color));
            spanUtils.append("1");
            spanUtils.setForegroundColor(ContextCompat.getColor(context,R.color.chocolate));
            // Enlarge the count
            spanUtils.setFontSize(70);
            spanUtils.append("次");
            spanUtils.setForegroundColor(ContextCompat.getColor(context,R.color.gray_color));
            tv_sign.setText(spanUtils.build());
            tv_sign.setTextSize(16);
        }else {
            holder.setText(R.id.tv_name,"券");
        }
        // Both times are joined straight into the text, so a null time shows up as "null".
        holder.setText(R.id.tv_indate_ime,"有效期:" + t.getValidTime()+"至"+t.getInvalidTime());
        if(CheckUtils.isNotBlank(t.getRangeName())){
            holder.setText(R.id.tv_range,"使用范围:"+t.getRangeName());
        }else {
            holder.setText(R.id.tv_range,"使用范围:");
        }
        // Show each "/"-separated range entry in a list dialog
        holder.setOnClickListener(R.id.tv_range, view -> {
            // The range is read when the row is clicked, not when it is bound, and a blank range
            // does nothing. For example, "A/B" gives a dialog with two entries.
            String range = t.getRangeName();
            if(CheckUtils.isNotBlank(range)){
                String[] strings = range.split("/");
                DialogFragmentHelper.showListDialog(fragmentManager,"使用范围",strings,new RangeDialogListener(this),true );
            }
        });
    }



}
