/*
 * Fills one row of item_tax_num_layout per InvoiceTaxnumDto with the company name and its tax
 * number.
 */
package com.welrania.qt.adapter;

import android.content.Context;

import com.welrania.fuyang.R;
import com.welrania.qt.mvp.model.entity.InvoiceTaxnumDto;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseRecyclerAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcViewHolder;

/** The companies found for an invoice title: name and, when known, the tax number. */
public class TaxNumAdapter extends BaseRecyclerAdapter<InvoiceTaxnumDto> {

    public TaxNumAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId(int viewType, InvoiceTaxnumDto item) {
        // Every row uses the same layout, whatever the item.
        return R.layout.item_tax_num_layout;
    }

    @Override
    protected void convert(UcViewHolder holder, InvoiceTaxnumDto item, int position) {
        holder.setText(R.id.tvName, item.getCompanyName());
        // A null tax number is replaced with an empty string, leaving the field blank.
        holder.setText(R.id.tvNum, item.getTaxNum() == null ? "" : item.getTaxNum());
    }
}
