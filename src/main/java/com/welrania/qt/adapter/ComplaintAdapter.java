/*
 * Lists complaints with creation time, content, reply time, a dictionary-mapped problem type and a
 * styled reply. When reply text exists, it follows a larger coloured "回复: " prefix and the lly02
 * section is shown. Otherwise a placeholder is set and lly02 is hidden.
 */
package com.welrania.qt.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.model.entity.ComplainDto;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.DictionaryUtils;
import com.welrania.qt.mvp.ui.utils.SpanUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcViewHolder;

import me.jessyan.art.utils.ArtUtils;

public class ComplaintAdapter extends BaseRecyclerAdapter<ComplainDto> {

    private Context context;

    public ComplaintAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void convert(UcViewHolder holder, ComplainDto item, int pos) {
        holder.setText(R.id.tvTime, item.getCreateTime());
        holder.setText(R.id.tvContent, item.getProblemContent());
        // Blank reply times set empty text, so recycled rows don't keep an old time.
        if (CheckUtils.isNotEmpty(item.getReplyTime())) {
            holder.setText(R.id.tvReplyTime, item.getReplyTime());
        } else {
            holder.setText(R.id.tvReplyTime, "");
        }

        //PROBLEM_TYPE
        holder.setText(R.id.tvType, DictionaryUtils.getDmValue("PROBLEM_TYPE", item.getProblemType(),"未知类型"));

        if (CheckUtils.isNotEmpty(item.getProblemReplyText())) {
            // Each style call follows the append it targets: the prefix gets chocolate colour at
            // 16sp converted to pixels, and the reply text gets gray.
            SpanUtils spanUtils = new SpanUtils();
            spanUtils.append("回复: ");
            spanUtils.setForegroundColor(ContextCompat.getColor(context, R.color.chocolate));
            spanUtils.setFontSize(ArtUtils.sp2px(context, 16));
            spanUtils.append(item.getProblemReplyText());
            spanUtils.setForegroundColor(ContextCompat.getColor(context, R.color.gray_color));
            holder.setText(R.id.tvReply, spanUtils.create());
            holder.setVisible(R.id.lly02, true);
        } else {
            // The placeholder is still set as tvReply's text even though its container lly02 is
            // hidden.
            SpanUtils spanUtils = new SpanUtils();
            spanUtils.append("暂无回复");
            spanUtils.setForegroundColor(ContextCompat.getColor(context, R.color.chocolate));
            spanUtils.setFontSize(ArtUtils.sp2px(context, 16));
            holder.setText(R.id.tvReply, spanUtils.create());
            holder.setVisible(R.id.lly02, false);
        }
    }

    @Override
    protected int getLayoutId(int viewType, ComplainDto item) {
        return R.layout.item_complaint_layout;
    }
}
