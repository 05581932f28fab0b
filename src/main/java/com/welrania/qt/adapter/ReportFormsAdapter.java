/*
 * Binds each FormsBean to a row with its time, its price and a status word chosen from its type.
 */
package com.welrania.qt.adapter;

import android.content.Context;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.temp.FormsBean;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcViewHolder;

public class ReportFormsAdapter extends BaseRecyclerAdapter<FormsBean> {

    public ReportFormsAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId(int position, FormsBean bean) {
        return R.layout.item_report_forms_layout;
    }

    @Override
    protected void convert(UcViewHolder holder, FormsBean bean, int position) {
        holder.setText(R.id.tv_time,bean.getTime());
        // The price is shown as the bean's text, with no unit added.
        holder.setText(R.id.tv_price,bean.getPrice());
        // Type 0 shows 待使用 and type 1 shows 租赁中. Any other value, including null, falls to 已结束.
        if ("0".equals(bean.getType())){
            holder.setText(R.id.tv_inactive,"待使用");
            
        }else if ("1".equals(bean.getType())){
            holder.setText(R.id.tv_inactive,"租赁中");
        }else {
            holder.setText(R.id.tv_inactive,"已结束");
        }
        
    }
}
