// Stand-in for the app's backend (the real one can't be had here): pre-orders, orders and payments
// for road sessions, lot sessions, arrears and recharges.
// Wallet payments check the pay password and the balance, then settle at once. Alipay and WeChat
// calls only record a pending payment and return the provider's order data; nothing
// is paid by them.
package stubs.backend;

import stubs.backend.Park.Coupon;
import stubs.backend.Park.Order;
import stubs.backend.Park.Pending;
import stubs.backend.Park.Record;
import stubs.backend.Park.Session;
import stubs.backend.State.User;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubs.backend.BackendServer.map;
import static stubs.backend.Park.dt;
import static stubs.backend.Park.yuan;

public final class PayApi {
    private PayApi() {}

    private static final SecureRandom RND = new SecureRandom();

    static void install(BackendServer s) {
        Park.post(s, "me/order/road/bo/pkin_pre", true, r -> pre(r, r.need("parkingRecordCode"), 0));
        Park.post(s, "pay_parklot/bo/pkin_pre", true, r -> pre(r, r.need("recordCode"), 1));
        Park.post(s, "pay_section/business", true, r -> business(r, "road"));
        Park.post(s, "pay_parklot/business", true, r -> business(r, "lot"));
        Park.post(s, "pay_section/pay_zero", true, r -> zero(r, "road"));
        Park.post(s, "pay_parklot/lot/pkin/pay_zero", true, r -> zero(r, "lot"));
        Park.post(s, "pay_section/overage", true, r -> wallet(r, r.need("boPostpaidCode"), "road"));
        Park.post(s, "pay_parklot/overage", true, r -> wallet(r, r.need("boPkinCode"), "lot"));
        Park.post(s, "pay_section/zfb_order", true, r -> external(r, r.need("boPostpaidCode"), "road", "zfb"));
        Park.post(s, "pay_section/wx_order", true, r -> external(r, r.need("boPostpaidCode"), "road", "wx"));
        Park.post(s, "pay_parklot/zfb_order", true, r -> external(r, r.need("boPkinCode"), "lot", "zfb"));
        Park.post(s, "pay_parklot/wx_order", true, r -> external(r, r.need("boPkinCode"), "lot", "wx"));
        Park.post(s, "pay_arrear/overage", true, PayApi::arrearsWallet);
        Park.post(s, "pay_arrear/zfb_order", true, r -> arrearsExternal(r, "zfb"));
        Park.post(s, "pay_arrear/wx_order", true, r -> arrearsExternal(r, "wx"));
        Park.post(s, "recharge/zfb_order", true, r -> recharge(r, "zfb"));
        Park.post(s, "recharge/wx_order", true, r -> recharge(r, "wx"));
    }

    /** The fee as of now (fen), the time parked (ms) and the caller's coupons usable there. */
    static Object pre(Req r, String recordCode, int type) {
        User u = r.me();
        Park p = Park.of(r.st);
        Session s = payableSession(p, recordCode, type);
        long now = r.st.now();
        List<Map<String, Object>> usable = new ArrayList<>();
        for (Coupon c : p.couponsOf(u))
            if (p.usable(c, s.place) && free(p, c, recordCode)) usable.add(CardApi.coupon(p, c));
        return map("chargeStartTime", dt(s.start), "parkingTime", String.valueOf(now - s.start), "payFee", String.valueOf(p.fee(s)),
                "userCouponList", usable);
    }

    /** An unpaid order for the session, priced now, with the coupon applied. */
    static Object business(Req r, String kind) {
        User u = r.me();
        Park p = Park.of(r.st);
        String recordCode = r.need("recordCode"), couponCode = r.str("couponCode");
        Session s = payableSession(p, recordCode, "road".equals(kind) ? 0 : 1);
        Order o = null;
        for (Order x : p.orders) if (x.kind.equals(kind) && "0".equals(x.status) && recordCode.equals(x.recordCode) && x.userId.equals(u.id)) o = x;
        if (o != null && "lot".equals(kind)) throw new Fail(Fail.UNPAID_ORDER, "该停车记录已有未支付订单,请到我的订单中支付或取消");
        Coupon coupon = null;
        if (!couponCode.isEmpty()) {
            for (Coupon c : p.couponsOf(u)) if (c.code.equals(couponCode)) coupon = c;
            if (coupon == null || !p.usable(coupon, s.place) || !free(p, coupon, recordCode))
                throw new Fail(Fail.BAD_COUPON, "该优惠券不可用");
        }
        long now = r.st.now();
        if (o == null) o = p.newOrder(kind, u.id, s.plate, s.color, p.placeName(s.place), now);
        else { p.release(o); o.createdAt = now; }
        o.recordCode = recordCode;
        o.minutes = (now - s.start) / 60_000;
        o.payableFen = p.fee(s);
        o.couponCode = null; o.couponFen = 0;
        if (coupon != null) {
            o.couponCode = coupon.code;
            o.couponFen = "2".equals(coupon.type) ? o.payableFen : Math.min(o.payableFen, coupon.fee);
            coupon.reservedBy = o.code;
        }
        return map("payMoney", yuan(o.payFen()), "boPostpaidCode", "road".equals(kind) ? o.code : "", "boPkinCode", "lot".equals(kind) ? o.code : "",
                "recordCode", recordCode, "type", "road".equals(kind) ? 0 : 1);
    }

    /** Closes an order whose amount is 0 (fee under the free time, or covered by a coupon). */
    static Object zero(Req r, String kind) {
        User u = r.me();
        Park p = Park.of(r.st);
        Order o = unpaid(p, u, r.need("boPkinCode"), kind);
        if (o.payFen() != 0) throw new Fail(Fail.ORDER_STATE, "订单金额为" + yuan(o.payFen()) + "元,不能0元结单");
        p.finishOrder(o, "zero", r.st.now());
        p.settleSession(o, r.st.now());
        return "";
    }

    /** Wallet payment of a road or lot order. */
    static Object wallet(Req r, String code, String kind) {
        User u = r.me();
        Park p = Park.of(r.st);
        Order o = unpaid(p, u, code, kind);
        p.walletCheck(u, r.str("payPwd"), o.payFen());
        long now = r.st.now();
        if (o.payFen() > 0) p.addLedger(u.id, "road".equals(kind) ? "1" : "2", o.payFen(), now);
        p.finishOrder(o, "wallet", now);
        p.settleSession(o, now);
        return "支付成功";
    }

    /** Alipay or WeChat order data for a road or lot order. */
    static Object external(Req r, String code, String kind, String way) {
        User u = r.me();
        Park p = Park.of(r.st);
        Order o = unpaid(p, u, code, kind);
        if (o.payFen() <= 0) throw new Fail(Fail.ORDER_STATE, "订单金额为0,请使用0元结单");
        return providerOrder(p, p.pending(u.id, kind, way, List.of(o.code), o.payFen()),
                ("road".equals(kind) ? "道路停车费-" : "停车场停车费-") + o.plate, o.placeName + " " + o.code);
    }

    /** Wallet payment of arrear lines (group codes and/or line codes). */
    static Object arrearsWallet(Req r) {
        User u = r.me();
        Park p = Park.of(r.st);
        List<Record> lines = arrearLines(r, p);
        long fen = 0;
        for (Record rec : lines) fen += rec.fee;
        p.walletCheck(u, r.str("payPwd"), fen);
        long now = r.st.now();
        p.addLedger(u.id, "4", fen, now);
        p.payArrears(u.id, lines, "wallet", now);
        return "补缴成功";
    }

    static Object arrearsExternal(Req r, String way) {
        User u = r.me();
        Park p = Park.of(r.st);
        List<Record> lines = arrearLines(r, p);
        List<String> refs = new ArrayList<>();
        long fen = 0;
        for (Record rec : lines) { refs.add(rec.arrearCode()); fen += rec.fee; }
        return providerOrder(p, p.pending(u.id, "arrear", way, refs, fen), "停车欠费补缴-" + lines.get(0).plate, lines.size() + "笔欠费");
    }

    /** A recharge of rechargeMoney yuan (1–5000); it is never paid here. */
    static Object recharge(Req r, String way) {
        User u = r.me();
        Park p = Park.of(r.st);
        long fen = Park.fen(r.need("rechargeMoney"));
        if (fen < 100 || fen > 500_000) throw new Fail(Fail.BAD_AMOUNT, "充值金额须在1至5000元之间");
        return providerOrder(p, p.pending(u.id, "recharge", way, List.of(), fen), "钱包充值", "钱包充值" + yuan(fen) + "元");
    }

    // ---- helpers ----
    /** A current session of the given type that has something to pay. */
    static Session payableSession(Park p, String recordCode, int type) {
        Session s = p.session(recordCode);
        if (s == null || p.type(s) != type) throw new Fail(Fail.NO_RECORD, "停车记录不存在或已结算");
        if (p.cardCovers(s.plate, s.color, s.place, p.st.now())) throw new Fail(Fail.NOT_PAYABLE, "月卡车辆在有效期内无需缴费");
        return s;
    }

    /** A coupon not held by another unpaid order (an order for the same record may hand it over). */
    static boolean free(Park p, Coupon c, String recordCode) {
        if (c.reservedBy == null) return true;
        Order o = p.order(c.reservedBy);
        return o == null || !"0".equals(o.status) || recordCode.equals(o.recordCode);
    }

    /** The caller's unpaid order of the kind; its session must still be open. */
    static Order unpaid(Park p, User u, String code, String kind) {
        Order o = p.order(code);
        if (o == null || !o.userId.equals(u.id) || !o.kind.equals(kind) || o.deleted) throw new Fail(Fail.NO_ORDER, "订单不存在");
        if (!"0".equals(o.status))
            throw new Fail(Fail.ORDER_STATE, "10".equals(o.status) ? "订单已支付" : "11".equals(o.status) ? "订单已取消" : "订单已关闭,请重新下单");
        if (!"card".equals(kind) && p.session(o.recordCode) == null) {
            o.status = "12";
            p.release(o);
            throw new Fail(Fail.ORDER_STATE, "该停车记录已结算,订单已关闭");
        }
        return o;
    }

    static List<Record> arrearLines(Req r, Park p) {
        List<String> codes = r.strList("arrearCode");
        if (codes.isEmpty()) throw new Fail(Fail.BAD_REQUEST, "缺少参数arrearCode");
        List<Record> lines = p.arrearsFor(codes);
        if (lines.isEmpty()) throw new Fail(Fail.NO_RECORD, "未找到待缴欠费");
        return lines;
    }

    /** Alipay (mobile securitypay) or WeChat (APP pay) order data for a pending payment. */
    static Object providerOrder(Park p, Pending pay, String subject, String body) {
        if ("zfb".equals(pay.way)) {
            Map<String, Object> m = map("partner", Park.str(p.payment, "alipayPartner"), "seller_id", Park.str(p.payment, "alipaySeller"),
                    "out_trade_no", pay.out, "subject", subject, "body", body, "total_fee", yuan(pay.fen), 
                    "service", "mobile.securitypay.pay", "payment_type", "1", "_input_charset", "utf-8", "it_b_pay", "30m",
                    "show_url", "m.alipay.com");
            StringBuilder content = new StringBuilder();
            for (Map.Entry<String, Object> e : m.entrySet()) content.append(content.length() == 0 ? "" : "&").append(e.getKey()).append("=\"").append(e.getValue()).append('"');
            m.put("sign", URLEncoder.encode(p.sign(content.toString()), StandardCharsets.UTF_8));
            // Alipay's mobile securitypay interface verifies RSA signatures, while this stub
            // labels the signature from p.sign as HMAC-SHA256.
            m.put("sign_type", "HMAC-SHA256");
            return m;
        }
        StringBuilder nonce = new StringBuilder();
        for (int i = 0; i < 16; i++) nonce.append(String.format("%02x", RND.nextInt(256)));
        // WeChat APP pay gets its prepayid from WeChat's unified order call, while this stub
        // builds one locally from the trade number, so WeChat has no such order.
        String prepay = "wx" + pay.out.substring(3), ts = String.valueOf(p.st.now() / 1000), partner = Park.str(p.payment, "wxPartner");
        String content = "noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partner + "&prepayid=" + prepay + "&timestamp=" + ts;
        return map("partnerid", partner, "prepayid", prepay, "noncestr", nonce.toString(), "timestamp", ts,
                "packages", "Sign=WXPay", "package", "Sign=WXPay", "sign", p.sign(content), "out_trade_no", pay.out, "total_fee", yuan(pay.fen));
    }
}
