// Stand-in for the app's backend (the real one can't be had here): card products, card purchase
// and payment, the user's cards, and coupons. Card type 1/2/3/4 lasts
// 1/3/6/12 months from validTime; a valid card makes its plate a monthly car at the card's place.
package stubs.backend;

import stubs.backend.Park.CardProduct;
import stubs.backend.Park.Coupon;
import stubs.backend.Park.Order;
import stubs.backend.Park.UserCard;
import stubs.backend.State.User;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubs.backend.BackendServer.map;
import static stubs.backend.Park.day;
import static stubs.backend.Park.yuan;

public final class CardApi {
    private CardApi() {}

    static void install(BackendServer s) {
        Park.get(s, "range/parklot/name_list", false, CardApi::names);
        Park.get(s, "card/page", false, r -> BackendServer.twoResult(r, products(r)));
        Park.post(s, "card/business_check", true, CardApi::check);
        Park.post(s, "card/business", true, CardApi::business);
        Park.post(s, "card/overage", true, CardApi::wallet);
        Park.post(s, "card/zfb_order", true, r -> external(r, "zfb"));
        Park.post(s, "card/wx_order", true, r -> external(r, "wx"));
        Park.get(s, "card/user/valid", true, r -> BackendServer.twoResult(r, userCards(r, true)));
        Park.get(s, "card/user/invalid", true, r -> BackendServer.twoResult(r, userCards(r, false)));
        Park.get(s, "app/coupon/list", true, r -> r.page(coupons(r, true)));
        Park.get(s, "app/coupon/his", true, r -> r.page(coupons(r, false)));
    }

    /** Names of the places that sell cards, containing the keyword parklotName. */
    static Object names(Req r) {
        Park p = Park.of(r.st);
        String kw = r.str("parklotName");
        List<String> out = new ArrayList<>();
        for (CardProduct c : p.products.values()) {
            String name = p.placeName(c.place);
            if (name.contains(kw) && !out.contains(name)) out.add(name);
        }
        return out;
    }

    /** Card products whose place name contains parklotName (all when empty). */
    static List<Map<String, Object>> products(Req r) {
        Park p = Park.of(r.st);
        String kw = r.str("parklotName");
        List<Map<String, Object>> out = new ArrayList<>();
        for (CardProduct c : p.products.values())
            if (p.placeName(c.place).contains(kw))
                out.add(map("code", c.code, "type", c.type, "price", yuan(c.priceFen), "range", p.placeName(c.place),
                        "typeName", Park.CARD_NAMES[Req.num(c.type, 1)]));
        return out;
    }

    /** Success when no card for the plate at that place overlaps the new card's dates; else a warning. */
    static Object check(Req r) {
        r.me();
        Park p = Park.of(r.st);
        CardProduct c = product(p, r.need("cardCode"));
        LocalDate from = validFrom(p, r.need("validTime"));
        LocalDate to = Park.cardEnd(c, from);
        String plate = r.need("plate"), color = r.need("plateColor");
        for (UserCard u : p.cards)
            if (u.plate.equals(plate) && u.color.equals(color) && u.place.equals(c.place) && !u.from.isAfter(to) && !u.to.isBefore(from))
                throw new Fail(Fail.CARD_OVERLAP, "该车辆在" + p.placeName(c.place) + "已有" + Park.CARD_NAMES[Req.num(u.type, 1)]
                        + "(" + day(u.from) + "至" + day(u.to) + "),与所选时段重叠");
        return "";
    }

    /** An unpaid card order for one of the caller's cars. */
    static Object business(Req r) {
        User u = r.me();
        Park p = Park.of(r.st);
        CardProduct c = product(p, r.need("cardCode"));
        String plate = r.need("plate"), color = r.need("plateColor");
        if (!p.sees(u.id, plate, color)) throw new Fail(Fail.NOT_BOUND, "请先绑定该车辆");
        LocalDate from = validFrom(p, r.need("validTime"));
        Order o = p.newOrder("card", u.id, plate, color, p.placeName(c.place), r.st.now());
        o.cardCode = c.code; o.owner = r.str("owenerName"); o.from = from; o.to = Park.cardEnd(c, from); o.payableFen = c.priceFen;
        return map("boCardCode", o.code, "payMoney", yuan(o.payFen()), "invalidTime", day(o.to), "validTime", day(o.from));
    }

    /** Wallet payment of a card order; the card is issued at once. */
    static Object wallet(Req r) {
        User u = r.me();
        Park p = Park.of(r.st);
        Order o = PayApi.unpaid(p, u, r.need("boCardCode"), "card");
        p.walletCheck(u, r.str("payPwd"), o.payFen());
        long now = r.st.now();
        CardProduct c = p.products.get(o.cardCode);
        p.addLedger(u.id, p.place(c.place).type == 0 ? "1" : "2", o.payFen(), now);
        p.finishOrder(o, "wallet", now);
        issue(p, o);
        return "支付成功";
    }

    static Object external(Req r, String way) {
        User u = r.me();
        Park p = Park.of(r.st);
        Order o = PayApi.unpaid(p, u, r.need("boCardCode"), "card");
        CardProduct c = p.products.get(o.cardCode);
        return PayApi.providerOrder(p, p.pending(u.id, "card", way, List.of(o.code), o.payFen()),
                Park.CARD_NAMES[Req.num(c.type, 1)] + "-" + o.plate, o.placeName + " " + day(o.from) + "至" + day(o.to));
    }

    /** The caller's cards still running (or not started) / expired, newest first. */
    static List<Map<String, Object>> userCards(Req r, boolean valid) {
        User u = r.me();
        Park p = Park.of(r.st);
        LocalDate today = p.today();
        List<UserCard> list = new ArrayList<>();
        for (UserCard c : p.cards) if (c.userId.equals(u.id) && valid == !c.to.isBefore(today)) list.add(c);
        list.sort(Comparator.comparing((UserCard c) -> c.from).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (UserCard c : list)
            out.add(map("id", c.id, "type", c.type, "price", yuan(c.priceFen), "plate", c.plate, "plateColor", c.color,
                    "range", p.placeName(c.place), "validTime", day(c.from), "invalidTime", day(c.to)));
        return out;
    }

    /** The caller's coupons, unused and not expired / used or expired. */
    static List<Map<String, Object>> coupons(Req r, boolean valid) {
        User u = r.me();
        Park p = Park.of(r.st);
        LocalDate today = p.today();
        List<Coupon> list = new ArrayList<>();
        for (Coupon c : p.couponsOf(u)) if (valid == (c.usedAt == 0 && !today.isAfter(c.to))) list.add(c);
        list.sort(Comparator.comparing((Coupon c) -> c.to));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Coupon c : list) out.add(coupon(p, c));
        return out;
    }

    static Map<String, Object> coupon(Park p, Coupon c) {
        return map("couponCode", c.code, "couponType", c.type, "couponFee", String.valueOf(c.fee), "validTime", day(c.from),
                "invalidTime", day(c.to), "rangeName", p.rangeName(c), "isCheck", false);
    }

    /** The card bought by a paid card order. */
    static void issue(Park p, Order o) {
        p.addCard(o.userId, p.products.get(o.cardCode), o.plate, o.color, o.from);
    }

    static CardProduct product(Park p, String code) {
        CardProduct c = p.products.get(code);
        if (c == null) throw new Fail(Fail.NO_CARD, "卡种不存在");
        return c;
    }

    static LocalDate validFrom(Park p, String s) {
        LocalDate d = Park.date(s);
        if (d == null) throw new Fail(Fail.BAD_DATE, "生效日期格式不正确");
        if (d.isBefore(p.today())) throw new Fail(Fail.BAD_DATE, "生效日期不能早于今天");
        return d;
    }
}
