package com.welrania.qt.mvp.ui.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Allows digits and a single point, with at most two decimals, up to Integer.MAX_VALUE.
 */
public class DecimalInputFilter implements InputFilter {

    //只允许数字和小数点
    Pattern numberPattern = Pattern.compile("([0-9]|\\.)*");



    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();
        //验证删除
        if (TextUtils.isEmpty(sourceText)) return "";
        //验证非法字符
        Matcher matcher = numberPattern.matcher(source);
        if (destText.contains(".")) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (".".equals(source)) return "";
                //验证小数位精度
                int index = destText.indexOf(".");
                // The count runs from the point to the end of the edit. For example, dest "12.34"
                // with dend 5 gives 5 - 2 = 3 > 2, so the edit is refused. Edits before the point
                // give a negative count and pass.
                int length = dend - index;
                if (length > 2) {
                    return dest.subSequence(dstart, dend);
                }
            }
        } else {
            if (!matcher.matches()) {
                return "";
            } else {
                //不能以0或.开头
                if ((".".equals(source) || ("0").equals(source)) && TextUtils.isEmpty(destText))
                    return "";
            }
        }

        //验证不能大于最大值
        if (Double.parseDouble(destText + sourceText) > Integer.MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }
        // The returned text replaces dest[dstart, dend). The selected text is therefore kept and
        // the source is inserted after it.
        return dest.subSequence(dstart, dend) + sourceText;
    }
}
