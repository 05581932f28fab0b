/*
 * Formats numeric strings with thousands grouping, using two decimals for money and one for
 * amounts. Null, blank, "null" or "0" return a fixed zero string without parsing.
 */
package com.welrania.qt.mvp.ui.utils;

import java.text.DecimalFormat;

/**
 * 数值格式化
 *
 */
public class NumberFormats {


    public static String formatMoney(String money) {
        //千分位
        if (money == null || money.trim().equals("") || money.equals("null") || money.equals("0")) {
            return "0.00";
        }

        // 千分位2位小数
        DecimalFormat df = new DecimalFormat("#,###,##0.00");

        // For example, "1234567.5" becomes "1,234,567.50"; text that is not a number throws
        // NumberFormatException.
        return df.format(Double.parseDouble(money));
    }

    public static String formatAmount(String money) {
        //千分位
        if (money == null || money.trim().equals("") || money.equals("null") || money.equals("0") || "0.0".equals(money)) {
            return "0.0";
        }

        // 千分位1位小数
        DecimalFormat df = new DecimalFormat("#,###,##0.0");

        // Parsing as float limits precision: "12345.67" becomes "12,345.7".
        return df.format(Float.parseFloat(money));
    }


}
