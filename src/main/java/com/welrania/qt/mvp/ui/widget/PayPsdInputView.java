/*
 * Checks the field each time its text changes and, once it holds exactly six digits, reports to
 * the listener. comparePassword chooses between a first entry (inputFinished) and a confirmation
 * (onEqual or onDifference).
 */
package com.welrania.qt.mvp.ui.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The 6-digit pay password field. When the sixth digit is typed it tells its listener:
 * inputFinished while no password is set to compare with, else onEqual or onDifference.
 */
public class PayPsdInputView extends AppCompatEditText {
    private static final int MAX_LENGTH = 6;

    private String comparePassword;
    private onPasswordListener listener;

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter caps input at 6 characters, so the sixth digit is the last one
        // accepted.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
    }

    public void setComparePassword(String comparePassword) {
        this.comparePassword = comparePassword;
    }

    /**
     * This overload sets the listener; without it no callback fires.
     */
    public void setComparePassword(onPasswordListener listener) {
        this.listener = listener;
    }

    /**
     * Emptying the field reports nothing, since the length is then 0.
     */
    public void cleanPsd() {
        setText("");
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Skips deletions (lengthAfter 0) and any text that is not exactly 6 long, so removing a
        // digit from a full field reports nothing.
        if (listener == null || lengthAfter == 0 || text.length() != MAX_LENGTH) return;
        String psd = text.toString();
        // A null or empty compare password means this is the first entry.
        if (TextUtils.isEmpty(comparePassword)) {
            listener.inputFinished(psd);
        } else if (comparePassword.equals(psd)) {
            listener.onEqual(psd);
        } else {
            // E.g. compare "123456" and typed "123450" gives onDifference("123456", "123450").
            listener.onDifference(comparePassword, psd);
        }
    }

    public interface onPasswordListener {
        void inputFinished(String inputPsd);

        void onDifference(String oldPsd, String newPsd);

        void onEqual(String psd);
    }
}
