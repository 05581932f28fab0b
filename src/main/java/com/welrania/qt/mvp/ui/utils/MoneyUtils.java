/*
 * Both directions parse with BigDecimal, so null or blank input returns the zero text and other
 * non-numeric text throws NumberFormatException.
 */
package com.welrania.qt.mvp.ui.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Converts amounts between fen (the server's whole numbers) and yuan text with two decimals,
 * e.g. "1250" fen is "12.50" yuan.
 */
public class MoneyUtils {

    public static String fenToYuan(String fen) {
        if (fen == null || fen.trim().isEmpty()) {
            return "0.00";
        }
        // Rounds half up to two places, so "12.5" fen gives 0.125 and then "0.13".
        return new BigDecimal(fen.trim()).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String toYuan(String fen) {
        return fenToYuan(fen);
    }

    public static String formatMoney(String fen) {
        return fenToYuan(fen);
    }

    public static String format(String fen) {
        return fenToYuan(fen);
    }

    public static String yuanToFen(String yuan) {
        if (yuan == null || yuan.trim().isEmpty()) {
            return "0";
        }
        // For example "12.345" yuan becomes 1234.5 and rounds half up to "1235".
        return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }
}
