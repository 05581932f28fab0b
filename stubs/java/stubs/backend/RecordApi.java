// Stand-in for the app's backend (the real one can't be had here): parking sessions, records and
// arrears. A user sees the sessions and records of the plates bound to
// them; arrears are the unpaid finished road records, one group per plate.
package stubs.backend;

import stubs.backend.Park.Line;
import stubs.backend.Park.Record;
import stubs.backend.Park.Session;
import stubs.backend.Park.UserCard;
import stubs.backend.State.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubs.backend.BackendServer.map;
import static stubs.backend.Park.dt;
import static stubs.backend.Park.yuan;

public final class RecordApi {
    private RecordApi() {}

    static void install(BackendServer s) {
        Park.get(s, "parking_record/cache", true, RecordApi::cache);
        Park.get(s, "app/month_car/detail", true, RecordApi::monthCar);
        Park.get(s, "parking_record/section_his/page", true, r -> BackendServer.twoResult(r, history(r, 0)));
        Park.get(s, "parking_record/section_his/detail", true, RecordApi::detail);
        Park.get(s, "parking_record/parklot_his/page", true, r -> BackendServer.twoResult(r, history(r, 1)));
        Park.get(s, "parking_record/parklot_his/detail", true, RecordApi::detail);
        Park.get(s, "parking_record/list", true, RecordApi::arrearGroups);
        Park.get(s, "parking_record/detail", true, RecordApi::arrearLines);
        Park.get(s, "parking/record/list", true, RecordApi::plateRecords);
    }

    /** Current sessions of the caller's cars, with the fee as of now. */
    static Object cache(Req r) {
        User u = r.me();
        Park p = Park.of(r.st);
        long now = r.st.now();
        List<Session> mine = new ArrayList<>();
        for (Session s : p.sessions) if (p.sees(u.id, s.plate, s.color)) mine.add(s);
        mine.sort(Comparator.comparingLong((Session s) -> s.start).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Session s : mine) {
            UserCard card = p.cardFor(s.plate, s.color, s.place, now);
            out.add(map("recordCode", s.code, "plate", s.plate, "plateColor", s.color, "name", p.placeName(s.place),
                    "berthCode", s.berth, "type", String.valueOf(p.type(s)), "recordStatus", "2",
                    "chargeStartTime", dt(s.start), "time", String.valueOf(now - s.start), "payMoney", yuan(p.fee(s)),
                    "alreadPayMoney", "0.00", "alreadPayMoneyTime", "", "vipType", card == null ? "" : Park.CARD_NAMES[Req.num(card.type, 1)],
                    "isSpecialCar", card == null ? "0" : "1", "code", card == null ? "" : card.id, "description", ""));
        }
        return out;
    }

    /** The month card behind a monthly car's session. */
    static Object monthCar(Req r) {
        r.me();
        Park p = Park.of(r.st);
        String plate = r.need("plate"), color = r.need("plateColor");
        UserCard card = null;
        for (Session s : p.sessions)
            if (s.plate.equals(plate) && s.color.equals(color)) card = p.cardFor(plate, color, s.place, r.st.now());
        if (card == null)
            for (UserCard c : p.cards)
                if (c.plate.equals(plate) && c.color.equals(color) && !p.today().isBefore(c.from) && !p.today().isAfter(c.to)) card = c;
        if (card == null) throw new Fail(Fail.NO_RECORD, "未查询到该车辆的有效月卡");
        Park.Place place = p.place(card.place);
        return map("address", place.name + "(" + place.address + ")", "startTime", Park.day(card.from), "endTime", Park.day(card.to));
    }

    /** Finished road (type 0) or lot (type 1) records of the caller's plates, newest first. */
    static List<Map<String, Object>> history(Req r, int type) {
        User u = r.me();
        Park p = Park.of(r.st);
        List<Record> list = new ArrayList<>();
        for (Record rec : p.records) if (rec.type == type && p.sees(u.id, rec.plate, rec.color)) list.add(rec);
        list.sort(Comparator.comparingLong((Record x) -> x.start).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Record rec : list) {
            if (type == 0)
                out.add(map("recordCode", rec.code, "sectionCode", rec.place, "sectionName", p.placeName(rec.place), "berthCode", rec.berth,
                        "plate", rec.plate, "plateColor", rec.color, "chargeStartTime", dt(rec.start), "chargeEndTime", dt(rec.end),
                        "pic1", rec.pic, "pic2", "", "paymentStatus", rec.status));
            else
                out.add(map("recordCode", rec.code, "parklotName", p.placeName(rec.place), "plate", rec.plate, "plateColor", rec.color,
                        "inTime", dt(rec.start), "outTime", dt(rec.end), "inPic", rec.pic));
        }
        return out;
    }

    /** The money lines of a record; an unpaid road record ends with its outstanding fee (recordType 1). */
    static Object detail(Req r) {
        User u = r.me();
        Park p = Park.of(r.st);
        Record rec = p.record(r.need("recordCode"));
        if (rec == null || !p.sees(u.id, rec.plate, rec.color)) throw new Fail(Fail.NO_RECORD, "停车记录不存在");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Line l : rec.lines)
            out.add(map("id", l.code, "code", l.code, "recordType", l.recordType, "orderType", l.orderType,
                    "payMoney", yuan(l.fen), "opTime", dt(l.at), "businessType", 0));
        if ("0".equals(rec.status))
            out.add(map("id", rec.arrearCode(), "code", rec.arrearCode(), "recordType", "1", "orderType", "",
                    "payMoney", yuan(rec.fee), "opTime", dt(rec.end), "businessType", 0));
        return out;
    }

    /** Arrears groups, one per plate: the caller's plates, or the plate asked for (anyone's). */
    static Object arrearGroups(Req r) {
        User u = r.me();
        Park p = Park.of(r.st);
        List<String[]> plates = new ArrayList<>();
        if (!r.str("plate").isEmpty()) plates.add(new String[]{r.str("plate"), r.need("plateColor")});
        else for (Park.Vehicle v : p.carsOf(u.id)) if (!v.appeal) plates.add(new String[]{v.plate, v.color});
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] pc : plates) {
            List<Record> lines = p.arrears(pc[0], pc[1]);
            if (lines.isEmpty()) continue;
            long sum = 0;
            for (Record rec : lines) sum += rec.fee;
            out.add(map("plate", pc[0], "plateColor", pc[1], "arrearsCode", p.groupCode(pc[0], pc[1]), "recordNum", lines.size(), "arrearageSum", sum));
        }
        return out;
    }

    /** The lines of an arrears group (amounts in fen). */
    static Object arrearLines(Req r) {
        r.me();
        Park p = Park.of(r.st);
        String code = r.need("arrearsCode");
        String key = null;
        for (Map.Entry<String, String> e : p.arrearGroups.entrySet()) if (e.getValue().equals(code)) key = e.getKey();
        if (key == null) throw new Fail(Fail.NO_RECORD, "欠费记录不存在");
        String[] pc = key.split("\\|", 2);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Record rec : p.arrears(pc[0], pc[1]))
            out.add(map("code", rec.arrearCode(), "recordCode", rec.code, "berthCode", rec.berth,
                    "address", p.placeName(rec.place) + (rec.berth.isEmpty() ? "" : " " + rec.berth + "号泊位"),
                    "startTime", dt(rec.start), "endTime", dt(rec.end), "arrearMoney", rec.fee, "opTime", dt(rec.end)));
        return out;
    }

    /** What a plate (anyone's) owes: its current sessions and its unpaid road records. */
    static Object plateRecords(Req r) {
        User u = r.me();
        Park p = Park.of(r.st);
        String plate = r.need("plate"), color = r.need("plateColor");
        long now = r.st.now();
        int own = p.sees(u.id, plate, color) ? 1 : 0;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Session s : p.sessions) {
            if (!s.plate.equals(plate) || !s.color.equals(color)) continue;
            boolean card = p.cardCovers(plate, color, s.place, now);
            out.add(map("parkingRecordId", s.code, "userId", u.id, "berthCode", s.berth, "plate", plate, "plateColor", color,
                    "type", String.valueOf(p.type(s)), "payMoney", p.fee(s) / 100.0, "time", (now - s.start) / 60_000, "stopping", "1",
                    "isVip", card ? 1 : 0, "isOwn", own, "recordStatus", "2", "startTime", dt(s.start), "isSpecialCar", card ? "1" : "0"));
        }
        for (Record rec : p.arrears(plate, color))
            out.add(map("parkingRecordId", rec.code, "userId", u.id, "berthCode", rec.berth, "plate", plate, "plateColor", color,
                    "type", "0", "payMoney", rec.fee / 100.0, "time", (rec.end - rec.start) / 60_000, "stopping", "0",
                    "isVip", 0, "isOwn", own, "recordStatus", "0", "startTime", dt(rec.start), "isSpecialCar", "0"));
        return out;
    }
}
