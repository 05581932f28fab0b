/*
 * Connects each view field of BillApplyGoActivity to its view inside the given root by id, and
 * clears them again on unbind. The constructor looks up every field through ButterKnife's Utils,
 * which checks that the view exists and has the expected type. It also attaches a debouncing click
 * listener to the submit button that calls onViewClicked. unbind nulls every field and detaches
 * that listener, and it can succeed only once per binding.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.fuyang.R;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

public class BillApplyGoActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value means the binding has already been
     * cleared.
     */
    private BillApplyGoActivity target;

    /**
     * Kept so that unbind can still remove the click listener after the activity's own field has
     * been nulled.
     */
    private View superButtonView;

    /**
     * Each description string names the field and appears in the error raised when that view is
     * missing or has another type.
     */
    public BillApplyGoActivity_ViewBinding(final BillApplyGoActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
        target.rbDian = Utils.findRequiredViewAsType(source, R.id.rb_dian, "field 'rbDian'", RadioButton.class);
        target.rbZhi = Utils.findRequiredViewAsType(source, R.id.rb_zhi, "field 'rbZhi'", RadioButton.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
        target.view01 = Utils.findRequiredView(source, R.id.view01, "field 'view01'");
        target.rbCompany = Utils.findRequiredViewAsType(source, R.id.rbCompany, "field 'rbCompany'", RadioButton.class);
        target.rbPersonal = Utils.findRequiredViewAsType(source, R.id.rbPersonal, "field 'rbPersonal'", RadioButton.class);
        target.rgBillApplyType = Utils.findRequiredViewAsType(source, R.id.rgBillApplyType, "field 'rgBillApplyType'", RadioGroup.class);
        target.rlyChoiceType = Utils.findRequiredViewAsType(source, R.id.rlyChoiceType, "field 'rlyChoiceType'", LinearLayout.class);
        target.view02 = Utils.findRequiredView(source, R.id.view02, "field 'view02'");
        target.etBillHeader = Utils.findRequiredViewAsType(source, R.id.etBillHeader, "field 'etBillHeader'", EditText.class);
        target.rlyInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.rlyInvoiceTitle, "field 'rlyInvoiceTitle'", LinearLayout.class);
        target.view03 = Utils.findRequiredView(source, R.id.view03, "field 'view03'");
        target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
        target.etId = Utils.findRequiredViewAsType(source, R.id.etId, "field 'etId'", EditText.class);
        target.RlyNumber = Utils.findRequiredViewAsType(source, R.id.RlyNumber, "field 'RlyNumber'", LinearLayout.class);
        target.etBillName = Utils.findRequiredViewAsType(source, R.id.etBillName, "field 'etBillName'", EditText.class);
        target.rlyBillInfo = Utils.findRequiredViewAsType(source, R.id.rlyBillInfo, "field 'rlyBillInfo'", LinearLayout.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
        target.etBillEmil = Utils.findRequiredViewAsType(source, R.id.etBillEmil, "field 'etBillEmil'", EditText.class);
        target.rlyBillMoney = Utils.findRequiredViewAsType(source, R.id.rlyBillMoney, "field 'rlyBillMoney'", LinearLayout.class);
        target.llyInfo2 = Utils.findRequiredViewAsType(source, R.id.lly_info2, "field 'llyInfo2'", LinearLayout.class);
        // The submit button is looked up once as a plain View, cast for the field, and kept for
        // its listener. The debouncing listener stops a quick repeated tap from running
        // onViewClicked twice in a row.
        view = Utils.findRequiredView(source, R.id.superButton, "field 'superButton' and method 'onViewClicked'");
        target.superButton = Utils.castView(view, R.id.superButton, "field 'superButton'", SuperButton.class);
        superButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", SuperTextView.class);
    }

    /**
     * target is nulled before anything else, so a second call finds null and throws
     * IllegalStateException instead of clearing again.
     */
    @Override
    public void unbind() {
        BillApplyGoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBar = null;
        target.rbDian = null;
        target.rbZhi = null;
        target.radioGroup = null;
        target.tvDescription = null;
        target.view01 = null;
        target.rbCompany = null;
        target.rbPersonal = null;
        target.rgBillApplyType = null;
        target.rlyChoiceType = null;
        target.view02 = null;
        target.etBillHeader = null;
        target.rlyInvoiceTitle = null;
        target.view03 = null;
        target.viewLine = null;
        target.etId = null;
        target.RlyNumber = null;
        target.etBillName = null;
        target.rlyBillInfo = null;
        target.etMoney = null;
        target.etBillEmil = null;
        target.rlyBillMoney = null;
        target.llyInfo2 = null;
        target.superButton = null;
        target.tvSearch = null;

        // Detaching the listener drops the reference it holds to the activity through target.
        superButtonView.setOnClickListener(null);
        superButtonView = null;
    }
}
