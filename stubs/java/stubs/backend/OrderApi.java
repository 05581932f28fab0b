// Stand-in for the app's backend (the real one can't be had here): the caller's order lists,
// cancel and delete. Order status: 0 unpaid, 10 paid,
// 11 cancelled, 12 closed (Park closes unpaid orders after operator.orderTimeoutMinutes).
package stubs.backend;

import stubs.backend.Park.Order;
import stubs.backend.State.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static stubs.backend.BackendServer.map;
import static stubs.backend.Park.yuan;

public final class OrderApi {
    private OrderApi() {}

    static void install(BackendServer s) {
        Park.get(s, "me/order/unpay/list", true, r -> r.page(list(r, o -> "0".equals(o.status))));
        Park.get(s, "me/order/road/list/detail", true, r -> r.page(list(r, o -> "road".equals(o.kind))));
        Park.get(s, "me/order/lot/list/detail", true, r -> r.page(list(r, o -> "lot".equals(o.kind))));
        Park.get(s, "me/order/all/list", true, OrderApi::summary);
        Park.post(s, "me/order/cancel", true, OrderApi::cancel);
        Park.post(s, "me/order/delete", true, OrderApi::delete);
    }

    /** The caller's orders that pass the filter, newest first. */
    static List<Map<String, Object>> list(Req r, Predicate<Order> keep) {
        User u = r.me();
        Park p = Park.of(r.st);
        List<Order> list = new ArrayList<>();
        for (Order o : p.orders) if (o.userId.equals(u.id) && !o.deleted && keep.test(o)) list.add(o);
        list.sort(Comparator.comparingLong((Order o) -> o.createdAt).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Order o : list) out.add(dto(o));
        return out;
    }

    static Map<String, Object> dto(Order o) {
        boolean card = "card".equals(o.kind);
        return map("code", o.code, "recordCode", card ? "" : o.recordCode, "plate", o.plate, "plateColor", o.color, "address", o.placeName,
                "createTime", Park.dt(o.createdAt), "orderType", card ? "2" : "1", "recordSrc", card ? "" : "road".equals(o.kind) ? "0" : "1",
                "orderStatus", o.status, "actualParkTm", String.valueOf(o.minutes), "payableFee", yuan(o.payableFen),
                "payMoney", yuan(o.payFen()), "couponMoney", yuan(o.couponFen), "payTime", Park.dt(o.paidAt),
                "validTime", card ? Park.day(o.from) : "", "invalidTime", card ? Park.day(o.to) : "");
    }

    /** One summary row per order type (1 road, 2 lot, 3 card). */
    static Object summary(Req r) {
        User u = r.me();
        Park p = Park.of(r.st);
        String[] kinds = {"road", "lot", "card"}, names = {"道路停车订单", "停车场订单", "月卡订单"};
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            int count = 0, unpaid = 0;
            long paid = 0;
            for (Order o : p.orders) {
                if (!o.userId.equals(u.id) || o.deleted || !kinds[i].equals(o.kind)) continue;
                count++;
                if ("0".equals(o.status)) unpaid++;
                if ("10".equals(o.status)) paid += o.payFen();
            }
            out.add(map("orderType", i + 1, "orderName", names[i], "orderNum", count, "unpaidNum", unpaid, "payMoney", yuan(paid)));
        }
        return out;
    }

    /** Cancels an unpaid order (again: success); its coupon is released. */
    static Object cancel(Req r) {
        Order o = mine(r, r.need("boCode"));
        if ("11".equals(o.status)) return "";
        if (!"0".equals(o.status)) throw new Fail(Fail.ORDER_STATE, "10".equals(o.status) ? "订单已支付,不能取消" : "订单已关闭");
        o.status = "11";
        Park.of(r.st).release(o);
        return "";
    }

    /** Hides a paid, cancelled or closed order. */
    static Object delete(Req r) {
        Order o = mine(r, r.need("obPostpaidCode"));
        if ("0".equals(o.status)) throw new Fail(Fail.ORDER_STATE, "待支付订单请先取消");
        o.deleted = true;
        return "";
    }

    static Order mine(Req r, String code) {
        User u = r.me();
        Order o = Park.of(r.st).order(code);
        if (o == null || !o.userId.equals(u.id) || o.deleted) throw new Fail(Fail.NO_ORDER, "订单不存在");
        return o;
    }
}
