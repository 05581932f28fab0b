// Stand-in for SuperTextView 2.x (com.allen.library), which no Maven registry here serves (JitPack only).
// A row with left, center and right texts plus an optional right icon, checkbox or switch, built from plain widgets.
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

public class SuperTextView extends RelativeLayout {
    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    private final TextView leftTextView;
    private final TextView centerTextView;
    private final TextView rightTextView;
    private final LinearLayout rightBox;
    private ImageView rightIcon;
    private CheckBox checkBox;
    private Switch switchView;

    public interface OnSuperTextViewClickListener {
        void onClickListener(SuperTextView superTextView);
    }

    public interface OnCheckBoxCheckedChangeListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
    }

    public interface OnSwitchCheckedChangeListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int margin = dp(15);
        leftTextView = newText();
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_START);
        lp.addRule(CENTER_VERTICAL);
        lp.setMarginStart(margin);
        addView(leftTextView, lp);

        centerTextView = newText();
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(centerTextView, lp);

        rightBox = new LinearLayout(context);
        rightBox.setOrientation(LinearLayout.HORIZONTAL);
        rightBox.setGravity(Gravity.CENTER_VERTICAL);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_END);
        lp.addRule(CENTER_VERTICAL);
        lp.setMarginEnd(margin);
        addView(rightBox, lp);
        rightTextView = newText();
        rightBox.addView(rightTextView);

        // Only these four XML attributes are read; the real library's other attributes, such as
        // text colors, sizes, icons and dividers, have no effect in this stub.
        leftTextView.setText(attr(attrs, "sLeftTextString"));
        centerTextView.setText(attr(attrs, "sCenterTextString"));
        rightTextView.setText(attr(attrs, "sRightTextString"));
        String rightViewType = attr(attrs, "sRightViewType");
        if ("checkbox".equalsIgnoreCase(rightViewType)) checkBox();
        else if (rightViewType != null && rightViewType.toLowerCase().startsWith("switch")) switchView();
    }

    public SuperTextView setCenterString(CharSequence text) {
        centerTextView.setText(text);
        return this;
    }

    public String getCenterString() {
        return centerTextView.getText().toString();
    }

    public SuperTextView setRightString(CharSequence text) {
        rightTextView.setText(text);
        return this;
    }

    public String getRightString() {
        return rightTextView.getText().toString();
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public SuperTextView setRightIcon(int resId) {
        if (rightIcon == null) {
            rightIcon = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMarginStart(dp(5));
            rightBox.addView(rightIcon, lp);
        }
        rightIcon.setImageResource(resId);
        return this;
    }

    public SuperTextView setCbChecked(boolean checked) {
        checkBox().setChecked(checked);
        return this;
    }

    public boolean getCbisChecked() {
        return checkBox != null && checkBox.isChecked();
    }

    public SuperTextView setSwitchIsChecked(boolean checked) {
        switchView().setChecked(checked);
        return this;
    }

    /** The whole row is the click target. */
    public SuperTextView setOnSuperTextViewClickListener(final OnSuperTextViewClickListener listener) {
        setOnClickListener(listener == null ? null : v -> listener.onClickListener(this));
        return this;
    }

    public SuperTextView setCheckBoxCheckedChangeListener(final OnCheckBoxCheckedChangeListener listener) {
        checkBox().setOnCheckedChangeListener(listener == null ? null : listener::onCheckedChanged);
        return this;
    }

    public SuperTextView setSwitchCheckedChangeListener(final OnSwitchCheckedChangeListener listener) {
        switchView().setOnCheckedChangeListener(listener == null ? null : listener::onCheckedChanged);
        return this;
    }

    private CheckBox checkBox() {
        if (checkBox == null) {
            checkBox = new CheckBox(getContext());
            rightBox.addView(checkBox);
        }
        return checkBox;
    }

    private Switch switchView() {
        if (switchView == null) {
            switchView = new Switch(getContext());
            rightBox.addView(switchView);
        }
        return switchView;
    }

    private TextView newText() {
        TextView tv = new TextView(getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(0xFF373737);
        tv.setSingleLine(true);
        return tv;
    }

    /** Reads an XML attribute by name (app namespace, then no namespace), resolving @string references. */
    private String attr(AttributeSet attrs, String name) {
        if (attrs == null) return null;
        for (String ns : new String[]{RES_AUTO, null}) {
            int resId = attrs.getAttributeResourceValue(ns, name, 0);
            if (resId != 0) return getContext().getString(resId);
            String value = attrs.getAttributeValue(ns, name);
            if (value != null) return value;
        }
        return null;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
