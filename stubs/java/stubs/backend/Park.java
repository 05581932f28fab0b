// Stand-in for the app's backend (the real one can't be had here): the parking world it keeps in
// memory — places and tariffs, current sessions and finished records (keyed by plate + colour),
// arrears, vehicles, orders, wallet ledger, coupons, cards, invoices, news, complaints, appeals and
// real-name checks — built from the seed at every start and computed again on every request.
//
// Operator rules (fixed, the seed's "operator" block sets the numbers):
// - Reviews take reviewSeconds (30) from submission; until then a vehicle is "1" pending and a
//   real-name check "0" in review. Then a vehicle passes ("2") when owenerName is set, vehNo is a
//   17-character frame number (letters and digits, no I/O/Q) and both pictures are in the file
//   store; otherwise it is rejected ("3") with the reason. A passed ownership appeal (the 100206
//   path) moves the plate from the other user to the appellant. A real-name check passes ("1")
//   when the ID number is an 18-character resident ID with a valid check digit and both pictures
//   are stored; otherwise "2".
// - Invoices: "1" applied → "2" issuing after reviewSeconds → "20" issued after twice that, or
//   "21" failed for a company invoice whose tax number is not 15, 18 or 20 letters/digits (its
//   items become invoiceable again). "22" is never used.
// - Complaints and appeals get a fixed reply reviewSeconds after they were made.
// - Unpaid orders close ("12") orderTimeoutMinutes after creation; a reserved coupon is released.
// Times come from State.now(), so tests can move the clock with State.clockOffset.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.backend.State.User;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Park {
    static final ZoneId ZONE = ZoneId.systemDefault();
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"),
            DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd"), YM = DateTimeFormatter.ofPattern("yyyyMM"),
            STAMP = DateTimeFormatter.ofPattern("yyMMddHHmmss"), COMPACT = DateTimeFormatter.ofPattern("yyyyMMddHHmmss"),
            BASIC = DateTimeFormatter.ofPattern("yyyyMMdd");
    static final String[] CARD_NAMES = {"", "月卡", "季卡", "半年卡", "年卡"};
    static final int[] CARD_MONTHS = {0, 1, 3, 6, 12};

    // ---- the model ----
    static final class Tariff { String name; int freeMinutes, firstMinutes, firstFen, unitMinutes, unitFen, dayCapFen; }
    static final class Place { String code, name, address, tariff; int type, total, busy; double lat, lng; }
    static final class Session { String code, plate, color, place, berth; long start; }
    static final class Line { String recordType, orderType, code; long fen, at; }
    static final class Record {
        String code, plate, color, place, berth, status, pic;   // status = PAYMENT_STATUS: 0 unpaid (arrears), 1 paid, 2 free
        int type;                                                // 0 road, 1 lot (the place's type)
        long start, end, fee, paidAt;
        final List<Line> lines = new ArrayList<>();
        String arrearCode() { return "QF" + code; }
    }
    static final class Vehicle {
        String userId, plate, color, status, owner = "", vehNo = "", drivingLic = "", panorama = "", reason = "";
        long sysTime, submittedAt;
        boolean appeal;                                          // an ownership appeal not yet passed
    }
    static final class Coupon {
        String code, userCode, type, reservedBy;                 // reservedBy: the unpaid order holding it
        long fee, usedAt;
        LocalDate from, to;
        List<String> places = new ArrayList<>();                 // empty = everywhere
    }
    static final class CardProduct { String code, type, place; long priceFen; }
    static final class UserCard { String id, userId, type, plate, color, place; long priceFen; LocalDate from, to; }
    static final class Order {
        String code, kind, userId, recordCode, plate, color, placeName, couponCode, status = "0", way = "", cardCode, owner;
        long createdAt, minutes, payableFen, couponFen, paidAt;
        boolean deleted;
        LocalDate from, to;                                      // card orders
        long payFen() { return Math.max(0, payableFen - couponFen); }
    }
    static final class Ledger { String userId, orderType; long fen, at; }
    static final class InvoiceItem { String id, userId, typeName, opmName, recordCode, invoiceId; long fen, at; }
    static final class Invoice {
        String id, userId, userCode, title, tfn, info, email, status = "1", result = "";
        int category;
        long fen, createdAt, issuedAt;
        final List<String> items = new ArrayList<>();
    }
    static final class Company { String companyName, taxNum, companyIdentity; }
    static final class News { String code, kind, title, pic, content; LocalDate pubDate; }
    static final class Complaint { String userId, type, title, content, contact; long at; }
    static final class Appeal { String id, userId, recordCode, type, content; long at; }
    static final class Auth { String userId, realName, sex, tel, idNum, frontPic, sidePic, status; long submittedAt; }
    static final class Pending { String out, userId, kind, way; List<String> refs; long fen, at; }

    final State st;
    final long t0;
    final Map<String, Tariff> tariffs = new LinkedHashMap<>();
    final Map<String, Place> places = new LinkedHashMap<>();
    final List<Session> sessions = new ArrayList<>();
    final List<Record> records = new ArrayList<>();
    final List<Vehicle> vehicles = new ArrayList<>();
    final List<Coupon> coupons = new ArrayList<>();
    final Map<String, CardProduct> products = new LinkedHashMap<>();
    final List<UserCard> cards = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Ledger> ledger = new ArrayList<>();
    final List<InvoiceItem> items = new ArrayList<>();
    final List<Invoice> invoices = new ArrayList<>();
    final List<Company> companies = new ArrayList<>();
    final List<News> news = new ArrayList<>();
    final List<Complaint> complaints = new ArrayList<>();
    final List<Appeal> appeals = new ArrayList<>();
    final Map<String, Auth> auths = new HashMap<>();
    final Map<String, Pending> pendings = new LinkedHashMap<>();
    final Map<String, String> isAuto = new HashMap<>();
    final Map<String, String> arrearGroups = new LinkedHashMap<>();   // plate|colour -> group code
    final JsonObject weather, payment, gift;
    final long reviewMs, orderTimeoutMs;
    final double radiusKm;
    final int maxVehicles;
    private int seq;

    /** The Park kept with a State (made on first use). */
    static Park of(State st) {
        if (st.park == null) st.park = new Park(st);
        return st.park;
    }

    private Park(State st) {
        this.st = st;
        this.t0 = st.now();
        JsonObject op = st.seedObject("operator");
        reviewMs = 1000L * num(op, "reviewSeconds", 30);
        orderTimeoutMs = 60_000L * num(op, "orderTimeoutMinutes", 15);
        radiusKm = num(op, "mapRadiusKm", 10);
        maxVehicles = (int) num(op, "maxVehicles", 5);
        weather = st.seedObject("weather");
        payment = st.seedObject("payment");
        gift = st.seedObject("signUpGift");
        JsonObject t = st.seedObject("tariffs");
        for (String k : t.keySet()) tariffs.put(k, State.GSON.fromJson(t.get(k), Tariff.class));
        for (Place p : st.seedList("places", Place.class)) places.put(p.code, p);
        for (JsonObject o : objs("sessions")) {
            Session s = new Session();
            s.code = str(o, "code"); s.plate = str(o, "plate"); s.color = str(o, "plateColor");
            s.place = str(o, "place"); s.berth = str(o, "berth");
            s.start = t0 - 60_000L * num(o, "minutesAgo", 0);
            sessions.add(s);
        }
        for (JsonObject o : objs("cardProducts")) {
            CardProduct c = new CardProduct();
            c.code = str(o, "code"); c.type = str(o, "type"); c.place = str(o, "place"); c.priceFen = num(o, "priceFen", 0);
            products.put(c.code, c);
        }
        for (JsonObject o : objs("userCards")) {
            User u = st.userByCode(str(o, "userCode"));
            CardProduct p = products.get(str(o, "card"));
            if (u == null || p == null) continue;
            addCard(u.id, p, str(o, "plate"), str(o, "plateColor"), today().minusDays(num(o, "fromDaysAgo", 0)));
        }
        for (JsonObject o : objs("vehicles")) {
            User u = st.userByCode(str(o, "userCode"));
            if (u == null) continue;
            Vehicle v = new Vehicle();
            v.userId = u.id; v.plate = str(o, "plate"); v.color = str(o, "plateColor");
            v.status = str(o, "approvalStatus").isEmpty() ? "0" : str(o, "approvalStatus");
            v.owner = str(o, "owenerName"); v.vehNo = str(o, "vehNo");
            v.sysTime = t0 - 86_400_000L * num(o, "daysAgo", 0);
            vehicles.add(v);
        }
        for (JsonObject o : objs("ledger")) {
            User u = st.userByCode(str(o, "userCode"));
            if (u != null) addLedger(u.id, str(o, "orderType"), num(o, "fen", 0), t0 - 86_400_000L * num(o, "daysAgo", 0));
        }
        for (JsonObject o : objs("records")) loadRecord(o);
        for (Record r : records) groupCode(r.plate, r.color);     // arrears group codes in seed order: QG0001, QG0002…
        for (Session s : sessions) groupCode(s.plate, s.color);
        for (JsonObject o : objs("coupons")) {
            Coupon c = new Coupon();
            c.code = str(o, "code"); c.userCode = str(o, "userCode"); c.type = str(o, "type"); c.fee = num(o, "fee", 0);
            c.from = today().minusDays(num(o, "fromDaysAgo", 0));
            c.to = c.from.plusDays(num(o, "days", 30) - 1);
            for (JsonElement e : arr(o, "places")) c.places.add(e.getAsString());
            if (o.has("usedDaysAgo")) c.usedAt = t0 - 86_400_000L * num(o, "usedDaysAgo", 0);
            coupons.add(c);
        }
        companies.addAll(st.seedList("companies", Company.class));
        for (JsonObject o : objs("news")) {
            News n = new News();
            n.code = str(o, "code"); n.kind = str(o, "kind"); n.title = str(o, "title"); n.pic = str(o, "pic");
            n.content = str(o, "content"); n.pubDate = today().minusDays(num(o, "daysAgo", 0));
            news.add(n);
            if (!n.pic.isEmpty()) picture(n.pic, new Color(40, 110, 190), "NEWS " + n.code, n.pubDate.toString());
        }
        for (JsonObject o : objs("invoices")) loadInvoice(o);
        for (JsonObject o : objs("complaints")) {
            User u = st.userByCode(str(o, "userCode"));
            if (u == null) continue;
            Complaint c = new Complaint();
            c.userId = u.id; c.type = str(o, "problemType"); c.title = ""; c.content = str(o, "problemContent");
            c.contact = str(o, "contact"); c.at = t0 - 86_400_000L * num(o, "daysAgo", 0);
            complaints.add(c);
        }
        st.onRegister.add(this::welcome);
    }

    private void loadRecord(JsonObject o) {
        Record r = new Record();
        r.code = str(o, "code"); r.plate = str(o, "plate"); r.color = str(o, "plateColor");
        r.place = str(o, "place"); r.berth = str(o, "berth"); r.type = place(r.place).type;
        LocalDate day = today().minusDays(num(o, "daysAgo", 0));
        LocalTime at = o.has("at") ? LocalTime.parse(str(o, "at")) : LocalTime.NOON;
        r.start = day.atTime(at).atZone(ZONE).toInstant().toEpochMilli();
        r.end = r.start + 60_000L * num(o, "minutes", 60);
        r.fee = cardCovers(r.plate, r.color, r.place, r.start) ? 0 : fee(place(r.place), r.start, r.end);
        records.add(r);
        picture(r.code);
        if (r.fee == 0) { settleFree(r); return; }
        if (!o.has("paid") || !o.get("paid").getAsBoolean()) { r.status = "0"; return; }   // arrears (road) / left unpaid
        User payer = st.userByCode(str(o, "paidBy"));
        if (payer == null) {                                     // paid at the kerb or the gate, by nobody in the app
            r.status = "1"; r.paidAt = r.end;
            r.lines.add(line("0", r.type == 0 ? "11" : "0", "PAY" + r.code, r.fee, r.end));
            return;
        }
        Order ord = newOrder(r.type == 0 ? "road" : "lot", payer.id, r.plate, r.color, placeName(r.place), r.end);
        ord.recordCode = r.code; ord.minutes = (r.end - r.start) / 60_000; ord.payableFen = r.fee;
        addLedger(payer.id, r.type == 0 ? "1" : "2", r.fee, r.end);
        finishOrder(ord, "wallet", r.end);
        finishRecord(r, ord, r.end);
    }

    private void loadInvoice(JsonObject o) {
        User u = st.userByCode(str(o, "userCode"));
        if (u == null) return;
        List<String> ids = new ArrayList<>();
        for (JsonElement e : arr(o, "records"))
            for (InvoiceItem it : items) if (it.userId.equals(u.id) && e.getAsString().equals(it.recordCode) && it.invoiceId == null) ids.add(it.id);
        if (ids.isEmpty()) return;
        Invoice inv = newInvoice(u, str(o, "title"), str(o, "tfn"), str(o, "info"), str(o, "email"), (int) num(o, "category", 0), ids,
                t0 - 86_400_000L * num(o, "daysAgo", 0));
        invoices.add(inv);
    }

    /** Sign-up gift for a new user (State.onRegister): wallet money and coupons from the seed. */
    private void welcome(User u) {
        long fen = num(gift, "fen", 0);
        if (fen > 0) addLedger(u.id, "5", fen, st.now());
        for (JsonObject o : objs(gift, "coupons")) {
            Coupon c = new Coupon();
            c.code = next("CP"); c.userCode = u.userCode; c.type = str(o, "type"); c.fee = num(o, "fee", 0);
            c.from = today(); c.to = c.from.plusDays(num(o, "days", 30) - 1);
            for (JsonElement e : arr(o, "places")) c.places.add(e.getAsString());
            coupons.add(c);
        }
    }

    // ---- operator rules, applied before every request ----
    void tick() {
        long now = st.now();
        for (Vehicle v : new ArrayList<>(vehicles)) if ("1".equals(v.status) && now >= v.submittedAt + reviewMs) review(v);
        for (Auth a : auths.values()) if ("0".equals(a.status) && now >= a.submittedAt + reviewMs) a.status = idOk(a.idNum) && stored(a.frontPic) && stored(a.sidePic) ? "1" : "2";
        for (Invoice inv : invoices) {
            if ("1".equals(inv.status) && now >= inv.createdAt + reviewMs) inv.status = "2";
            if ("2".equals(inv.status) && now >= inv.createdAt + 2 * reviewMs) {
                inv.issuedAt = inv.createdAt + 2 * reviewMs;
                if (inv.category == 1 && !inv.tfn.matches("[0-9A-Za-z]{15}|[0-9A-Za-z]{18}|[0-9A-Za-z]{20}")) {
                    inv.status = "21";
                    inv.result = "纳税人识别号有误,请核对后重新申请";
                    for (InvoiceItem it : items) if (inv.id.equals(it.invoiceId)) it.invoiceId = null;
                } else {
                    inv.status = "20";
                    inv.result = "电子发票已开具,已发送至" + inv.email;
                }
            }
        }
        for (Order o : orders) if ("0".equals(o.status) && now >= o.createdAt + orderTimeoutMs) { o.status = "12"; release(o); }
    }

    private void review(Vehicle v) {
        String why = v.owner.isEmpty() ? "车主姓名为空"
                : !v.vehNo.toUpperCase().matches("[A-HJ-NPR-Z0-9]{17}") ? "车架号应为17位字母或数字(不含I、O、Q)"
                : !stored(v.drivingLic) ? "未收到行驶证照片"
                : !stored(v.panorama) ? "未收到车辆全景照片" : null;
        if (why != null) { v.status = "3"; v.reason = why; return; }
        v.status = "2"; v.reason = "";
        if (v.appeal) {                                          // ownership appeal passed: the plate moves here
            vehicles.removeIf(o -> o != v && o.plate.equals(v.plate) && o.color.equals(v.color));
            v.appeal = false;
        }
    }

    boolean stored(String file) { return file != null && !file.isEmpty() && st.files.containsKey(file); }

    static boolean idOk(String id) {
        if (id == null || !id.toUpperCase().matches("\\d{17}[\\dX]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    // ---- places, fees, cards ----
    Place place(String code) { return places.get(code); }

    String placeName(String code) { Place p = place(code); return p == null ? code : p.name; }

    int type(Session s) { return place(s.place).type; }

    long fee(Place p, long from, long to) {
        Tariff t = tariffs.get(p.tariff);
        long min = Math.max(0, (to - from) / 60_000);
        if (t == null || min <= t.freeMinutes) return 0;
        long days = min / 1440, rest = min % 1440, fen = days * t.dayCapFen;
        if (rest > 0) {
            long part = t.firstFen + (rest > t.firstMinutes ? ceil(rest - t.firstMinutes, t.unitMinutes) * t.unitFen : 0);
            fen += Math.min(part, t.dayCapFen);
        }
        return fen;
    }

    String tariffText(Place p) {
        Tariff t = tariffs.get(p.tariff);
        if (t == null) return "";
        return t.name + ":" + t.freeMinutes + "分钟内免费;首" + span(t.firstMinutes) + yuan(t.firstFen) + "元,之后每" + span(t.unitMinutes)
                + yuan(t.unitFen) + "元;每日封顶" + yuan(t.dayCapFen) + "元";
    }

    private static String span(int min) { return min % 60 == 0 ? min / 60 + "小时" : min + "分钟"; }

    private static long ceil(long a, long b) { return b <= 0 ? 0 : (a + b - 1) / b; }

    /** The valid card covering plate at place on the day of at, if any. */
    UserCard cardFor(String plate, String color, String placeCode, long at) {
        LocalDate d = Instant.ofEpochMilli(at).atZone(ZONE).toLocalDate();
        for (UserCard c : cards)
            if (c.plate.equals(plate) && c.color.equals(color) && c.place.equals(placeCode) && !d.isBefore(c.from) && !d.isAfter(c.to)) return c;
        return null;
    }

    boolean cardCovers(String plate, String color, String placeCode, long at) { return cardFor(plate, color, placeCode, at) != null; }

    UserCard addCard(String userId, CardProduct p, String plate, String color, LocalDate from) {
        UserCard c = new UserCard();
        c.id = String.valueOf(100001 + cards.size());
        c.userId = userId; c.type = p.type; c.priceFen = p.priceFen; c.plate = plate; c.color = color; c.place = p.place;
        c.from = from; c.to = cardEnd(p, from);
        cards.add(c);
        return c;
    }

    static LocalDate cardEnd(CardProduct p, LocalDate from) {
        int t = Req.num(p.type, 1);
        return from.plusMonths(CARD_MONTHS[Math.max(1, Math.min(4, t))]).minusDays(1);
    }

    /** Current fee of a session (0 for a car with a valid card there). */
    long fee(Session s) {
        return cardCovers(s.plate, s.color, s.place, st.now()) ? 0 : fee(place(s.place), s.start, st.now());
    }

    int empty(Place p) {
        int here = 0;
        for (Session s : sessions) if (s.place.equals(p.code)) here++;
        return Math.max(0, p.total - p.busy - here);
    }

    Session session(String code) {
        for (Session s : sessions) if (s.code.equals(code)) return s;
        return null;
    }

    Record record(String code) {
        for (Record r : records) if (r.code.equals(code)) return r;
        return null;
    }

    // ---- vehicles and who sees what ----
    List<Vehicle> carsOf(String userId) {
        List<Vehicle> out = new ArrayList<>();
        for (Vehicle v : vehicles) if (v.userId.equals(userId)) out.add(v);
        return out;
    }

    Vehicle car(String userId, String plate, String color) {
        for (Vehicle v : vehicles) if (v.userId.equals(userId) && v.plate.equals(plate) && v.color.equals(color)) return v;
        return null;
    }

    /** A user sees the sessions and records of the plates bound to them (appeals once passed). */
    boolean sees(String userId, String plate, String color) {
        Vehicle v = car(userId, plate, color);
        return v != null && !v.appeal;
    }

    // ---- arrears: unpaid finished road records, one group per plate ----
    String groupCode(String plate, String color) {
        return arrearGroups.computeIfAbsent(plate + "|" + color, k -> String.format("QG%04d", arrearGroups.size() + 1));
    }

    List<Record> arrears(String plate, String color) {
        List<Record> out = new ArrayList<>();
        for (Record r : records) if (r.type == 0 && "0".equals(r.status) && r.plate.equals(plate) && r.color.equals(color)) out.add(r);
        out.sort(Comparator.comparingLong((Record r) -> r.start).reversed());
        return out;
    }

    /** Arrear lines named by group codes and/or line codes (unknown or paid ones are left out). */
    List<Record> arrearsFor(List<String> codes) {
        List<Record> out = new ArrayList<>();
        for (String code : codes) {
            String c = code.trim();
            for (Record r : records) {
                if (r.type != 0 || !"0".equals(r.status) || out.contains(r)) continue;
                if (c.equals(r.arrearCode()) || c.equals(arrearGroups.get(r.plate + "|" + r.color))) out.add(r);
            }
        }
        return out;
    }

    // ---- orders, settlement, wallet ----
    Order newOrder(String kind, String userId, String plate, String color, String placeName, long at) {
        Order o = new Order();
        o.code = next("road".equals(kind) ? "BP" : "lot".equals(kind) ? "BK" : "BC", at);
        o.kind = kind; o.userId = userId; o.plate = plate; o.color = color; o.placeName = placeName; o.createdAt = at;
        orders.add(o);
        return o;
    }

    Order order(String code) {
        for (Order o : orders) if (o.code.equals(code)) return o;
        return null;
    }

    /** The order is paid: status 10, coupon used, an invoiceable item when money moved. */
    void finishOrder(Order o, String way, long at) {
        o.status = "10"; o.way = way; o.paidAt = at;
        if (o.couponCode != null) for (Coupon c : coupons) if (c.code.equals(o.couponCode)) { c.usedAt = at; c.reservedBy = null; }
        if (o.payFen() > 0) {
            String name = "road".equals(o.kind) ? "道路停车费" : "lot".equals(o.kind) ? "停车场停车费" : "月卡购买";
            addItem(o.userId, name, o.placeName, o.recordCode != null ? o.recordCode : o.code, o.payFen(), at);
        }
    }

    /** A session's order was paid: the car is settled up to the order time and the session becomes a record. */
    Record settleSession(Order o, long at) {
        Session s = session(o.recordCode);
        if (s == null) return record(o.recordCode);
        sessions.remove(s);
        Record r = new Record();
        r.code = s.code; r.plate = s.plate; r.color = s.color; r.place = s.place; r.berth = s.berth; r.type = type(s);
        r.start = s.start; r.end = Math.max(s.start, o.createdAt); r.fee = o.payableFen;
        records.add(r);
        picture(r.code);
        if (r.fee == 0) settleFree(r); else finishRecord(r, o, at);
        return r;
    }

    private void finishRecord(Record r, Order o, long at) {
        r.status = "1"; r.paidAt = at;
        r.lines.add(line("0", r.type == 0 ? "11" : "0", o.code, o.payFen(), at));
    }

    private void settleFree(Record r) {
        r.status = "2"; r.paidAt = r.end;
        r.lines.add(line("0", "12", "JS" + r.code, 0, r.end));
    }

    /** Arrear lines paid: records to paid with a "20" line, one road order per line for the lists. */
    void payArrears(String userId, List<Record> lines, String way, long at) {
        for (Record r : lines) {
            Order o = newOrder("road", userId, r.plate, r.color, placeName(r.place), at);
            o.recordCode = r.code; o.minutes = (r.end - r.start) / 60_000; o.payableFen = r.fee;
            o.status = "10"; o.way = way; o.paidAt = at;
            addItem(userId, "欠费补缴", placeName(r.place), r.code, r.fee, at);
            r.status = "1"; r.paidAt = at;
            r.lines.removeIf(l -> "1".equals(l.recordType));
            r.lines.add(line("0", "20", r.arrearCode(), r.fee, at));
        }
    }

    void release(Order o) {
        if (o.couponCode == null) return;
        for (Coupon c : coupons) if (c.code.equals(o.couponCode) && o.code.equals(c.reservedBy)) c.reservedBy = null;
    }

    void addLedger(String userId, String type, long fen, long at) {
        Ledger l = new Ledger();
        l.userId = userId; l.orderType = type; l.fen = fen; l.at = at;
        ledger.add(l);
    }

    /** Balance in fen: "0" recharge, "3" refund and "5" gift add; the others are payments. */
    long balance(String userId) {
        long b = 0;
        for (Ledger l : ledger) if (l.userId.equals(userId)) b += "0".equals(l.orderType) || "3".equals(l.orderType) || "5".equals(l.orderType) ? l.fen : -l.fen;
        return b;
    }

    /** The wallet check before a payment: pay password, then balance. */
    void walletCheck(User u, String payPwd, long fen) {
        if (u.payPwd.isEmpty()) throw new Fail(Fail.PAY_PWD_UNSET, "请先设置支付密码");
        if (!u.payPwd.equals(payPwd)) throw new Fail(Fail.PAY_PWD, "支付密码错误");
        if (fen > balance(u.id)) throw new Fail(Fail.BALANCE, "钱包余额不足,当前余额" + yuan(balance(u.id)) + "元");
    }

    void addItem(String userId, String typeName, String opmName, String recordCode, long fen, long at) {
        InvoiceItem it = new InvoiceItem();
        it.id = "PI" + (200001 + items.size());
        it.userId = userId; it.typeName = typeName; it.opmName = opmName; it.recordCode = recordCode; it.fen = fen; it.at = at;
        items.add(it);
    }

    Invoice newInvoice(User u, String title, String tfn, String info, String email, int category, List<String> ids, long at) {
        Invoice inv = new Invoice();
        inv.id = "INV" + (300001 + invoices.size());
        inv.userId = u.id; inv.userCode = u.userCode; inv.title = title; inv.tfn = tfn; inv.info = info; inv.email = email;
        inv.category = category; inv.createdAt = at;
        for (InvoiceItem it : items) if (ids.contains(it.id)) { it.invoiceId = inv.id; inv.fen += it.fen; inv.items.add(it.id); }
        return inv;
    }

    // ---- coupons ----
    List<Coupon> couponsOf(User u) {
        List<Coupon> out = new ArrayList<>();
        for (Coupon c : coupons) if (c.userCode.equals(u.userCode)) out.add(c);
        return out;
    }

    boolean usable(Coupon c, String placeCode) {
        LocalDate d = today();
        return c.usedAt == 0 && !d.isBefore(c.from) && !d.isAfter(c.to) && (placeCode == null || c.places.isEmpty() || c.places.contains(placeCode));
    }

    String rangeName(Coupon c) {
        if (c.places.isEmpty()) return "全部路段/全部停车场";
        List<String> names = new ArrayList<>();
        for (String p : c.places) names.add(placeName(p));
        return String.join("/", names);
    }

    // ---- external payments (Alipay / WeChat): recorded, never completed by the call itself ----
    Pending pending(String userId, String kind, String way, List<String> refs, long fen) {
        Pending p = new Pending();
        p.out = "PAY" + LocalDateTime.ofInstant(Instant.ofEpochMilli(st.now()), ZONE).format(COMPACT) + String.format("%04d", pendings.size() + 1);
        p.userId = userId; p.kind = kind; p.way = way; p.refs = refs; p.fen = fen; p.at = st.now();
        pendings.put(p.out, p);
        return p;
    }

    String sign(String content) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(str(payment, "signKey").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- pictures for records and news (drawn once, kept in the file store) ----
    void picture(String recordCode) {
        Record r = record(recordCode);
        if (r == null) return;
        r.pic = "rec_" + r.code + ".png";
        picture(r.pic, new Color(60, 70, 80), ascii(r.plate) + "  " + r.code, dt(r.start) + "  " + (r.berth.isEmpty() ? r.place : r.berth));
    }

    void picture(String name, Color bg, String line1, String line2) {
        if (st.files.containsKey(name)) return;
        try {
            BufferedImage img = new BufferedImage(480, 270, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(bg);
            g.fillRect(0, 0, 480, 270);
            g.setColor(new Color(250, 250, 250));
            g.fillRoundRect(90, 80, 300, 70, 12, 12);
            g.setColor(new Color(20, 60, 160));
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 30));
            g.drawString(line1.length() > 18 ? line1.substring(0, 18) : line1, 104, 126);
            g.setColor(Color.WHITE);
            g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 18));
            g.drawString(line2, 104, 200);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            st.files.put(name, new State.StoredFile("image/png", out.toByteArray()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String ascii(String s) { return s.replaceAll("[^\\x20-\\x7e]", "").trim(); }

    // ---- small helpers ----
    String next(String prefix) { return next(prefix, st.now()); }

    String next(String prefix, long at) {
        seq = (seq + 1) % 1000;
        return prefix + LocalDateTime.ofInstant(Instant.ofEpochMilli(at), ZONE).format(STAMP) + String.format("%03d", seq);
    }

    LocalDate today() { return Instant.ofEpochMilli(st.now()).atZone(ZONE).toLocalDate(); }

    static String dt(long ms) { return ms <= 0 ? "" : LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZONE).format(DT); }

    static String month(long ms) { return LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZONE).format(YM); }

    static String day(LocalDate d) { return d.format(DAY); }

    static String yuan(long fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).setScale(2, RoundingMode.UNNECESSARY).toPlainString();
    }

    /** Fen from a yuan text ("12", "12.5", "12.50"); -1 when it is not a number. */
    static long fen(String yuan) {
        try { return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValueExact(); }
        catch (RuntimeException e) { return -1; }
    }

    static Line line(String recordType, String orderType, String code, long fen, long at) {
        Line l = new Line();
        l.recordType = recordType; l.orderType = orderType; l.code = code; l.fen = fen; l.at = at;
        return l;
    }

    /** A date from yyyyMMdd or yyyy-MM-dd; null when neither. */
    static LocalDate date(String s) {
        try { return LocalDate.parse(s.trim(), s.contains("-") ? DAY : BASIC); } catch (RuntimeException e) { return null; }
    }

    private List<JsonObject> objs(String key) { return objs(st.seed, key); }

    private static List<JsonObject> objs(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(o, key)) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static long num(JsonObject o, String key, long dflt) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? dflt : e.getAsLong();
    }

    // ---- registration with the operator tick in front of every handler ----
    static void get(BackendServer s, String path, boolean token, BackendServer.Handler h) {
        s.get(path, token, r -> { of(r.st).tick(); return h.handle(r); });
    }

    static void post(BackendServer s, String path, boolean token, BackendServer.Handler h) {
        s.post(path, token, r -> { of(r.st).tick(); return h.handle(r); });
    }
}
