/*
 * Renders a mixed list of SectionRecordDetailDto entries in which businessType picks both the row
 * layout and the binding: 0 gives a parking passage record, and any other value gives an appeal
 * with its reply. Passage records are split again by recordType into payment entries, labelled by
 * orderType, and parking-fee entries whose button opens UserPayActivity.
 */
package com.welrania.qt.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.model.entity.SectionRecordDetailDto;
import com.welrania.qt.mvp.model.entity.payreq.BoPostpaidDto;
import com.welrania.qt.mvp.ui.activity.UserPayActivity;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.DictionaryUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcViewHolder;

import me.jessyan.art.utils.ArtUtils;

/**
 * Describe: 通行记录适配器
 */

public class SectionRecordAdapter2 extends BaseRecyclerAdapter<SectionRecordDetailDto> {
    /**
     * Kept so the pay button can build an Intent; the click path casts it to Activity, so the
     * adapter must be created with an Activity context.
     */
    private Context context;
    public SectionRecordAdapter2(Context context) {
        super(context);
        this.context = context;
    }
    @Override
    protected void convert(UcViewHolder holder, SectionRecordDetailDto dto, int position) {
        // Must agree with getLayoutId: the ids bound in this branch belong to item_loadparkdetail
        // and those in the else branch to item_appeal_layout.
        if (dto.getBusinessType() == 0){
            // There is no else here, so an empty opTime sets no time text on this bind.
            if (CheckUtils.isNotEmpty(dto.getOpTime())){
                holder.setText(butterknife.R.id.time, dto.getOpTime());
            }
            // recordType "0" is a payment entry: orderType 10, 11, 12, 20, 21 or 0 each sets its
            // own status and amount label and shows payMoney with 元, or 0元 when empty; any other
            // orderType sets no labels.
            if ("0".equals(dto.getRecordType())) {
                if ("10".equals(dto.getOrderType())){
                    holder.setText(R.id.status,"预付费");
                    holder.setText(R.id.priceStatus,"预付费金额: ");
                    if (CheckUtils.isNotEmpty(dto.getPayMoney())){
                        holder.setText(R.id.price,dto.getPayMoney()+"元");
                    }else {
                        holder.setText(R.id.price,"0元");
                    }
                }else if ("11".equals(dto.getOrderType())){
                    holder.setText(R.id.status,"后付费");
                    holder.setText(R.id.priceStatus,"后付费金额: ");
                    if (CheckUtils.isNotEmpty(dto.getPayMoney())){
                        holder.setText(R.id.price,dto.getPayMoney()+"元");
                    }else {
                        holder.setText(R.id.price,"0元");
                    }

                }else if ("12".equals(dto.getOrderType())){
                    holder.setText(R.id.status,"结算付费");
                    holder.setText(R.id.priceStatus,"结算付费金额: ");
                    if (CheckUtils.isNotEmpty(dto.getPayMoney())){
                        holder.setText(R.id.price,dto.getPayMoney()+"元");
                    }else {
                        holder.setText(R.id.price,"0元");
                    }
                }else if ("20".equals(dto.getOrderType())){
                    holder.setText(R.id.status,"欠费补缴");
                    holder.setText(R.id.priceStatus,"欠费补缴金额: ");
                    if (CheckUtils.isNotEmpty(dto.getPayMoney())){
                        holder.setText(R.id.price,dto.getPayMoney()+"元");
                    }else {
                        holder.setText(R.id.price,"0元");
                    }

                }else if ("21".equals(dto.getOrderType())){
                    holder.setText(R.id.status,"退费充值");
                    holder.setText(R.id.priceStatus,"退费充值: ");
                    if (CheckUtils.isNotEmpty(dto.getPayMoney())){
                        holder.setText(R.id.price,dto.getPayMoney()+"元");
                    }else {
                        holder.setText(R.id.price,"0元");
                    }

                }else if("0".equals(dto.getOrderType())){
                    holder.setText(R.id.status,"场内付费");
                    holder.setText(R.id.priceStatus,"付费金额: ");
                    if (CheckUtils.isNotEmpty(dto.getPayMoney())){
                        holder.setText(R.id.price,dto.getPayMoney()+"元");
                    }else {
                        holder.setText(R.id.price,"0元");
                    }
                }
                // Payment entries never offer the pay button; it is hidden whichever orderType
                // matched.
                holder.setVisible(R.id.tv_btn, false);

            }else if ("1".equals(dto.getRecordType())){
                // recordType "1" is a parking fee, so the pay button is shown; any other
                // recordType sets neither the labels nor the button state.
                holder.setVisible(R.id.tv_btn, true);

                holder.setText(R.id.status,"停车费用");
                holder.setText(R.id.priceStatus,"停车费用: ");
                if (CheckUtils.isNotEmpty(dto.getPayMoney())){
                    holder.setText(R.id.price,dto.getPayMoney()+"元");
                    // The click parses payMoney again, so it must be numeric or parseDouble
                    // throws, and only amounts above zero navigate. For example, "3.5" opens
                    // UserPayActivity with arrearsIds set to the record code plus a comma and a
                    // BoPostpaidDto with payMoney 3.5 and type 4, while "0" does nothing.
                    holder.setOnClickListener(R.id.tv_btn, v -> {
                        if (Double.parseDouble(dto.getPayMoney())>0){
                            Intent intent = new Intent(context, UserPayActivity.class);
                            intent.putExtra("arrearsIds", dto.getCode() + ",");
                            BoPostpaidDto boPostpaidDto = new BoPostpaidDto();
                            boPostpaidDto.setPayMoney(dto.getPayMoney());
                            boPostpaidDto.setType(4);
                            intent.putExtra("boPostpaidDto", boPostpaidDto);
                            ArtUtils.startActivity((Activity) context,intent);
                        }
                    });         }else {
                    holder.setText(R.id.price,"0元");
                    // A no-op listener replaces any earlier one, so a recycled row does not run a
                    // click bound for an earlier item's fee.
                    holder.setOnClickListener(R.id.tv_btn, v -> { });
                }
            }
        }else {
            // Appeal rows write every field on each bind, falling back to an empty string or a
            // default, so no text carries over from a recycled row.
            if (CheckUtils.isNotEmpty(dto.getCreateTime())){
                holder.setText(R.id.tvTime, dto.getCreateTime());
            }else {
                holder.setText(R.id.tvTime, "");
            }
            if (CheckUtils.isNotEmpty(dto.getAppealType())){
                // The appeal type code is looked up through DictionaryUtils in the APPEAL_TYPE
                // dictionary, with 未知 passed as the third argument.
                holder.setText(R.id.tvType, "类型:"+DictionaryUtils.getDmValue("APPEAL_TYPE", dto.getAppealType(),"未知"));
            }else {
                holder.setText(R.id.tvType, "类型:");
            }
            if (CheckUtils.isNotEmpty(dto.getAppealContent())){
                holder.setText(R.id.tvContent, dto.getAppealContent());
            }else {
                holder.setText(R.id.tvContent, "");
            }
            if (CheckUtils.isNotEmpty(dto.getReplyTime())){
                holder.setText(R.id.tvReplyTime, dto.getReplyTime());
            }else {
                holder.setText(R.id.tvReplyTime, "");
            }
            if (CheckUtils.isNotEmpty(dto.getAppealReplyText())){
                holder.setText(R.id.tvReply, dto.getAppealReplyText());
            }else {
                holder.setText(R.id.tvReply, "暂无回复！");
            }
        }
    }

    @Override
    protected int getLayoutId(int viewType, SectionRecordDetailDto dto) {
        // Only businessType 0 gets the passage layout; every other value, including negatives,
        // uses the appeal layout.
        if (dto.getBusinessType() == 0 ){
            return R.layout.item_loadparkdetail;
        }else {
            return R.layout.item_appeal_layout;
        }
    }
}
