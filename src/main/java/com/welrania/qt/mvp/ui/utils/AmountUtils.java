/*
 * Null-tolerant BigDecimal addition and subtraction, plus string wrappers that treat null or blank
 * text as zero and return the result as a plain string. The string methods trim, parse with new
 * BigDecimal and then delegate to add2 or subtract2. The two sort methods reorder history lists in
 * place, newest first by string comparison. They take raw Lists and cast each element through a
 * typed Comparator, so each list must hold only the expected entity type.
 */
package com.welrania.qt.mvp.ui.utils;

import com.welrania.qt.mvp.model.entity.InvoiceHisDto;
import com.welrania.qt.mvp.model.entity.ParkingRecordHisDto;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 金额工具类
 *
 */
public class AmountUtils {


    /**
     * A null operand counts as zero, so add2(null, 5) returns 5 and never throws on null.
     */
    public static BigDecimal add2(BigDecimal summand1, BigDecimal summand2) {
        if (summand1 == null)
            summand1 = BigDecimal.ZERO;
        if (summand2 == null)
            summand2 = BigDecimal.ZERO;
        return summand1.add(summand2);
    }

    /**
     * Returns opr minus subtractor, with a null on either side taken as zero, e.g. subtract2(null,
     * 3) gives -3.
     */
    public static BigDecimal subtract2(BigDecimal opr, BigDecimal subtractor) {
        if (opr == null)
            opr = BigDecimal.ZERO;
        if (subtractor == null)
            subtractor = BigDecimal.ZERO;
        return opr.subtract(subtractor);
    }

    public static String addStrings(String summand1, String summand2) {
        if (isBlank(summand1))
            summand1 = "0";
        if (isBlank(summand2))
            summand2 = "0";
        // Trimming is needed because the BigDecimal constructor rejects surrounding spaces;
        // addStrings(" 1.5 ", "") gives "1.5", while non-numeric text throws
        // NumberFormatException.
        return String.valueOf(add2(new BigDecimal(summand1.trim()), new BigDecimal(summand2.trim())));
    }

    public static String subtractStrings(String opr, String subtractor) {
        if (isBlank(opr))
            opr = "0";
        if (isBlank(subtractor))
            subtractor = "0";
        return String.valueOf(subtract2(new BigDecimal(opr.trim()), new BigDecimal(subtractor.trim())));
    }

    private static boolean isBlank(String str) {
        // Whitespace-only text also counts as blank, so it is treated as zero by the callers.
        return str == null || str.trim().length() == 0;
    }


    /**
     * 排序实现
     *
     * @param list
     */
    public static void sortByOpMonth(List list) {
        if (CheckUtils.isListNotEmpty(list)) {
            // Descending string order only matches numeric order for equal-length values: "9"
            // sorts before "10", because '9' is greater than '1'.
            Collections.sort(list, new Comparator<InvoiceHisDto>() {
                @Override
                public int compare(InvoiceHisDto o1, InvoiceHisDto o2) {
                    // Each value must parse as an int or the sort throws NumberFormatException;
                    // the order itself comes from the string comparison below.
                    int i = Integer.parseInt(o1.getOpMonth());
                    int j = Integer.parseInt(o2.getOpMonth());
                    //根据时间排序

                    return o2.getOpMonth().compareTo(o1.getOpMonth());
                }
            });
        }
    }


    /**
     * 排序实现
     *
     * @param list
     */
    public static void sortByDateTime(List list) {
        if (CheckUtils.isListNotEmpty(list)) {
            // Same in-place descending sort, keyed on getDateTime, with the same int-parse
            // requirement on every element.
            Collections.sort(list, new Comparator<ParkingRecordHisDto>() {
                @Override
                public int compare(ParkingRecordHisDto o1, ParkingRecordHisDto o2) {
                    int i = Integer.parseInt(o1.getDateTime());
                    int j = Integer.parseInt(o2.getDateTime());
                    //根据时间排序

                    return o2.getDateTime().compareTo(o1.getDateTime());
                }
            });
        }
    }

}
