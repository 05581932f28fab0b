/*
 * Renders a user's parking cards as list rows and opens a detail dialog for a card's range.
 * convert fills the price, plate, number, validity dates and range from a UserCardDto. It then
 * picks the type label and background from the adapter-wide mode fixed at construction. Mode 0
 * hides img_valid and draws a colour-coded background per type; any other mode shows img_valid
 * over a gray background. Tapping rly_range calls showRangeDialog, which builds a new dialog,
 * explains the period for the card's type and shows the range text.
 */
package com.welrania.qt.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.model.entity.UserCardDto;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.PlateColors;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcViewHolder;
import com.welrania.qt.mvp.ui.widget.dialog.AlertDialogCustom;

public class MonthCardAdapter extends BaseRecyclerAdapter<UserCardDto> {

    private int mode = 0;// 0代表可用卡号；1代表失效卡号
    /**
     * Holds the most recently opened range dialog; the dismiss listener reads this field when it
     * is tapped.
     */
    private AlertDialogCustom dialog;
    private Context context;

    public MonthCardAdapter(Context context, int mode) {
        super(context);
        this.mode = mode;
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(UcViewHolder holder, final UserCardDto dto, int position) {
        TextView carNum = (TextView) holder.getView(R.id.tv_car_plate);
        // Passes the plate colour and the plate TextView to PlateColors.showPlateImageAlt before
        // the plate text itself is set further down.
        PlateColors.showPlateImageAlt(context, dto.getPlateColor(), carNum);
        // Each field sets its view in both branches, so a rebound row never keeps a previous
        // card's text; a price that CheckUtils treats as empty shows ￥0.
        if (CheckUtils.isNotEmpty(dto.getPrice())) {
            holder.setText(R.id.tv_price, "￥" + dto.getPrice());
        } else {
            holder.setText(R.id.tv_price, "￥0");
        }
        if (CheckUtils.isNotEmpty(dto.getPlate())) {
            holder.setText(R.id.tv_car_plate, dto.getPlate());
        } else {
            holder.setText(R.id.tv_car_plate, "");
        }
        if (CheckUtils.isNotEmpty(dto.getId())) {
            holder.setText(R.id.tvNum, "NO:" + dto.getId());
        } else {
            holder.setText(R.id.tvNum, "NO:");
        }
        if (CheckUtils.isNotEmpty(dto.getValidTime())) {
            holder.setText(R.id.end_time, "生效时间: " + dto.getValidTime());
        } else {
            holder.setText(R.id.end_time, "生效时间: ");
        }
        if (CheckUtils.isNotEmpty(dto.getInvalidTime())) {
            holder.setText(R.id.valid_time, "到期时间: " + dto.getInvalidTime());
        } else {
            holder.setText(R.id.valid_time, "到期时间: ");
        }

        if (CheckUtils.isNotEmpty(dto.getRange())) {
            holder.setText(R.id.tv_range, "适用范围: " + dto.getRange());
        } else {
            holder.setText(R.id.tv_range, "适用范围: ");
        }
        // Type codes map to labels and backgrounds; for example "3" gives the half-year label on
        // me_green_card. A type outside 1 to 4 sets neither, leaving whatever the row already
        // held.
        if (mode == 0) {//可用卡券
            holder.setVisible(R.id.img_valid, false);
            if ("1".equals(dto.getType())) {
                holder.setText(R.id.tvType, "月卡");
                holder.setBackgroundResource(R.id.rly_root, R.drawable.me_blue_card);
            } else if ("2".equals(dto.getType())) {
                holder.setText(R.id.tvType, "季卡");
                holder.setBackgroundResource(R.id.rly_root, R.drawable.me_yellow_card);
            } else if ("3".equals(dto.getType())) {
                holder.setText(R.id.tvType, "半年卡");
                holder.setBackgroundResource(R.id.rly_root, R.drawable.me_green_card);
            } else if ("4".equals(dto.getType())) {
                holder.setText(R.id.tvType, "年卡");
                holder.setBackgroundResource(R.id.rly_root, R.drawable.me_back_card);
            }
        } else {//过期卡券
            holder.setVisible(R.id.img_valid, true);
            if ("1".equals(dto.getType())) {
                holder.setText(R.id.tvType, "月卡");
            } else if ("2".equals(dto.getType())) {
                holder.setText(R.id.tvType, "季卡");
            } else if ("3".equals(dto.getType())) {
                holder.setText(R.id.tvType, "半年卡");
            } else if ("4".equals(dto.getType())) {
                holder.setText(R.id.tvType, "年卡");
            }
            // Expired cards share one gray background whatever their type, so only the label
            // differs between them.
            holder.setBackgroundResource(R.id.rly_root, R.drawable.me_gray_card);
        }

        holder.setOnClickListener(R.id.rly_range, v -> {
            showRangeDialog(dto);
        });
    }

    @Override
    protected int getItemLayoutId(int position, UserCardDto item) {
        return R.layout.item_mouth_card_layout;
    }

    private void showRangeDialog(UserCardDto dto) {
        // A new dialog is built and shown on every tap, and its views are filled after show()
        // returns.
        dialog = new AlertDialogCustom.Builder(context)
                .setContentView(R.layout.dialog_look_range_layout)
                .show();
        TextView tv_info = (TextView) dialog.getView(R.id.tv_info);
        // The period text follows the same type codes as the row label; an unknown type leaves
        // tv_info as it was inflated.
        if ("1".equals(dto.getType())) {
            tv_info.setText("自购买日起至下月该日期，若下月无该日期，则顺延一天");
        } else if ("2".equals(dto.getType())) {
            tv_info.setText("自购买日起至3个月后的该日期，若3个月后无该日期，则顺延一天");
        } else if ("3".equals(dto.getType())) {
            tv_info.setText("自购买日起至6个月后的该日期，若6个月后无该日期，则顺延一天");
        } else if ("4".equals(dto.getType())) {
            tv_info.setText("自购买日起至12个月后的该日期，若12个月后无该日期，则顺延一天");
        }
        dialog.setText(R.id.tv_range, dto.getRange());
        dialog.setOnClickListener(R.id.img_dismiss, v -> {
            dialog.dismiss();
        });
    }
}
