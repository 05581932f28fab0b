/*
 * Builds the quoted, ampersand-joined order string that the Alipay client is given to pay, from
 * the fields of a server payment response.
 */
package com.welrania.qt.pay;

import com.welrania.qt.mvp.model.entity.payreq.AliPayResponse;

/**
 * 生成支付宝订单字符串工具类
 */
public class AliPayOrderBuilder {


    /**
     * Each field becomes key="value", and the pairs are joined by & in a fixed order starting with
     * partner. For example, partner p1 and seller s1 begin the string as
     * partner="p1"&seller_id="s1". A null getter result is concatenated as the text null inside
     * the quotes.
     */
    public static String buildOrderInfo(AliPayResponse payResponse){
        /**
         * 构造订单信息
         */
        String orderInfo = "partner=" + "\"" + payResponse.getPartner() + "\"";
        orderInfo += "&seller_id=" + "\"" + payResponse.getSeller_id() + "\"";
        orderInfo += "&out_trade_no=" + "\"" + payResponse.getOut_trade_no() + "\"";
        orderInfo += "&subject=" + "\"" + payResponse.getSubject() + "\"";
        orderInfo += "&body=" + "\"" + payResponse.getBody() + "\"";
        orderInfo += "&total_fee=" + "\"" + payResponse.getTotal_fee() + "\"";
        orderInfo += "&notify_url=" + "\"" + payResponse.getNotify_url() + "\"";
        orderInfo += "&service=" + "\"" + payResponse.getService() + "\"";
        orderInfo += "&payment_type=" + "\"" + payResponse.getPayment_type() + "\"";
        orderInfo += "&_input_charset=" + "\"" + payResponse.get_input_charset() + "\"";
        orderInfo += "&it_b_pay=" + "\"" + payResponse.getIt_b_pay() + "\"";
        orderInfo += "&show_url=" + "\"" + payResponse.getShow_url() + "\"";

        return orderInfo;
    }

}
