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
                if (sourceText.contains(".")) return "";
                //验证小数位精度
                String result = destText.substring(0, dstart) + sourceText + destText.substring(dend);
                int index = result.indexOf(".");
                // The count is the number of decimals in the text after the edit. For example,
                // dest "12.34" with a digit typed anywhere after the point gives 3 > 2, so the
                // edit is refused.
                int length = index < 0 ? 0 : result.length() - index - 1;
                if (length > 2) {
                    return dest.subSequence(dstart, dend);
                }
            }
        } else {
            if (!matcher.matches() || sourceText.indexOf(".") != sourceText.lastIndexOf(".")) {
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
        // Returning null accepts the source as typed, so it replaces dest[dstart, dend).
        return null;
    }
}
