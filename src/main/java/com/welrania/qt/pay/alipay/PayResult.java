/*
 * Pulls resultStatus and result out of the payment SDK's raw answer by searching the text; a null
 * answer leaves both null.
 */
package com.welrania.qt.pay.alipay;

/**
 * The answer of PayTask.pay, shaped resultStatus={9000};memo={...};result={...}.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String raw) {
        if (raw != null) {
            resultStatus = field(raw, "resultStatus");
            result = field(raw, "result");
        }
    }

    private static String field(String raw, String key) {
        int start = raw.indexOf(key + "={");
        if (start < 0) return null;
        start += key.length() + 2;
        int end = raw.indexOf("};", start);
        // A value ends at the next "};". The last field has no "};" after it, so it runs to the
        // final '}'; for example, result={ok} gives ok.
        return raw.substring(start, end < 0 ? Math.max(start, raw.lastIndexOf('}')) : end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
