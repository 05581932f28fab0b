// Stand-in for the app's backend (the real one can't be had here): vehicle endpoints. The review
// rule for approvals is in Park's header.
package stubs.backend;

import stubs.backend.Park.Vehicle;
import stubs.backend.State.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubs.backend.BackendServer.map;

public final class CarApi {
    private CarApi() {}

    static void install(BackendServer s) {
        Park.get(s, "vehicle/list", true, CarApi::list);
        Park.post(s, "vehicle/bind", true, CarApi::bind);
        Park.post(s, "vehicle/approval", true, CarApi::approval);
        Park.post(s, "vehicle/unbind", true, CarApi::unbind);
        Park.get(s, "config/member", false, CarApi::config);
    }

    /** The caller's vehicles, newest first (a pending ownership appeal is listed too). */
    static Object list(Req r) {
        User u = r.me();
        List<Vehicle> cars = Park.of(r.st).carsOf(u.id);
        cars.sort(Comparator.comparingLong((Vehicle v) -> v.sysTime).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Vehicle v : cars) out.add(dto(v));
        return out;
    }

    static Map<String, Object> dto(Vehicle v) {
        return map("plate", v.plate, "plateColor", v.color, "approvalStatus", v.status, "owenerName", v.owner, "vehNo", v.vehNo,
                "drivingLic", v.drivingLic, "panorama", v.panorama, "reason", v.reason, "sysTime", String.valueOf(v.sysTime));
    }

    /** Binds a plate; 100206 when another user has it. */
    static Object bind(Req r) {
        User u = r.me();
        Park p = Park.of(r.st);
        String plate = plate(r), color = color(r);
        Vehicle mine = p.car(u.id, plate, color);
        if (mine != null) throw new Fail(Fail.BOUND, mine.appeal ? "该车辆的认证申诉正在审核中" : "您已绑定该车辆");
        if (owner(p, u.id, plate, color) != null) throw new Fail(Fail.PLATE_TAKEN, "该车牌已被其他用户绑定,如您是车主,可提交车辆认证申诉");
        if (p.carsOf(u.id).size() >= p.maxVehicles) throw new Fail(Fail.TOO_MANY_CARS, "最多可绑定" + p.maxVehicles + "辆车");
        add(p, u, plate, color, "0", false);
        return "";
    }

    /** Vehicle approval; on a plate bound by someone else it is an ownership appeal. */
    static Object approval(Req r) {
        User u = r.me();
        Park p = Park.of(r.st);
        String plate = plate(r), color = color(r);
        String ownerName = r.need("owenerName"), vehNo = r.need("vehNo"), lic = r.need("drivingLic"), pano = r.need("panorama");
        for (String f : new String[]{lic, pano})
            if (!p.stored(f)) throw new Fail(Fail.BAD_FILE, "图片" + f + "未上传,请重新选择照片");
        Vehicle v = p.car(u.id, plate, color);
        if (v != null && "1".equals(v.status)) throw new Fail(Fail.REVIEWING, "车辆认证正在审核中,请耐心等待");
        if (v != null && "2".equals(v.status)) throw new Fail(Fail.REVIEWING, "该车辆已通过认证");
        if (v == null) {
            boolean appeal = owner(p, u.id, plate, color) != null;
            if (!appeal && p.carsOf(u.id).size() >= p.maxVehicles) throw new Fail(Fail.TOO_MANY_CARS, "最多可绑定" + p.maxVehicles + "辆车");
            v = add(p, u, plate, color, "1", appeal);
        }
        v.owner = ownerName; v.vehNo = vehNo; v.drivingLic = lic; v.panorama = pano;
        v.status = "1"; v.reason = ""; v.submittedAt = r.st.now();
        return "";
    }

    /** Removes the caller's vehicle (or withdraws an appeal). */
    static Object unbind(Req r) {
        User u = r.me();
        Park p = Park.of(r.st);
        Vehicle v = p.car(u.id, r.need("plate").toUpperCase(), r.need("plateColor"));
        if (v == null) throw new Fail(Fail.NOT_BOUND, "您未绑定该车辆");
        p.vehicles.remove(v);
        return "";
    }

    /** A config value by ctrlKey, as {ctrlKey, ctrlValue}. */
    static Object config(Req r) {
        String key = r.need("ctrlKey"), value = r.st.config.get(key);
        if (value == null) throw new Fail(Fail.NO_CONFIG, "未找到配置项" + key);
        return map("ctrlKey", key, "ctrlValue", value);
    }

    // ---- helpers ----
    static Vehicle add(Park p, User u, String plate, String color, String status, boolean appeal) {
        Vehicle v = new Vehicle();
        v.userId = u.id; v.plate = plate; v.color = color; v.status = status; v.appeal = appeal; v.sysTime = p.st.now();
        p.vehicles.add(v);
        return v;
    }

    /** The other user's vehicle holding the plate (not counting pending appeals), or null. */
    static Vehicle owner(Park p, String me, String plate, String color) {
        for (Vehicle v : p.vehicles) if (!v.userId.equals(me) && !v.appeal && v.plate.equals(plate) && v.color.equals(color)) return v;
        return null;
    }

    /** A plate: a province character, a letter, then 5 letters/digits (6 for green new-energy plates). */
    static String plate(Req r) {
        String plate = r.need("plate").toUpperCase();
        if (!plate.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}")) throw new Fail(Fail.BAD_PLATE, "车牌号码格式不正确");
        return plate;
    }

    static String color(Req r) {
        String c = r.need("plateColor");
        if (!c.matches("[0-4]")) throw new Fail(Fail.BAD_PLATE, "车牌颜色不正确");
        return c;
    }
}
