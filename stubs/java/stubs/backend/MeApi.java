// Stand-in for the app's backend (the real one can't be had here): the "me" page and the wallet —
// profile change, mine, real-name check, balance, auto-pay flag and the
// wallet ledger. The balance is the ledger's sum; the review rule is in Park's header.
package stubs.backend;

import stubs.backend.Park.Auth;
import stubs.backend.Park.Ledger;
import stubs.backend.State.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubs.backend.BackendServer.map;
import static stubs.backend.Park.yuan;

public final class MeApi {
    private MeApi() {}

    static void install(BackendServer s) {
        Park.post(s, "member/change", true, MeApi::change);
        Park.get(s, "mine", true, MeApi::mine);
        Park.get(s, "authentication", true, MeApi::authentication);
        Park.post(s, "authentication/approval", true, MeApi::approval);
        Park.get(s, "overage/detail", true, r -> map("overagePrice", yuan(Park.of(r.st).balance(r.me().id))));
        Park.post(s, "overage/is_auto", true, MeApi::isAuto);
        Park.get(s, "overage/record", true, r -> BackendServer.twoResult(r, ledger(r)));
    }

    /** One of nickName (1–16 characters), sex ("1" male, "2" female), userPic (a stored file name). */
    static Object change(Req r) {
        User u = r.me();
        boolean any = false;
        if (r.json().has("nickName")) {
            String n = r.str("nickName");
            if (n.isEmpty() || n.length() > 16) throw new Fail(Fail.BAD_PROFILE, "昵称须为1-16个字符");
            u.nickName = n;
            any = true;
        }
        if (r.json().has("sex")) {
            if (!r.str("sex").matches("[12]")) throw new Fail(Fail.BAD_PROFILE, "性别不正确");
            u.sex = r.str("sex");
            any = true;
        }
        if (r.json().has("userPic")) {
            if (!Park.of(r.st).stored(r.str("userPic"))) throw new Fail(Fail.BAD_FILE, "头像图片未上传");
            u.userPic = r.str("userPic");
            any = true;
        }
        if (!any) throw new Fail(Fail.BAD_PROFILE, "没有要修改的内容");
        return "";
    }

    /** The me page (payPwd is only a marker). */
    static Object mine(Req r) {
        User u = r.me();
        Park p = Park.of(r.st);
        Auth a = p.auths.get(u.id);
        int cars = 0;
        for (Park.Vehicle v : p.carsOf(u.id)) if (!v.appeal) cars++;
        return map("userCode", u.userCode, "userName", u.userName, "nickName", u.nickName, "sex", u.sex, "userPic", u.userPic,
                "payPwd", u.payPwd.isEmpty() ? "" : "1", "overagePrice", yuan(p.balance(u.id)), "customerPhone", r.st.customerPhone,
                "authenticationStatus", a == null ? "" : a.status, "vehicleNum", String.valueOf(cars), "isAuto", p.isAuto.getOrDefault(u.id, "0"));
    }

    /** The caller's real-name check, or null when none was submitted. */
    static Object authentication(Req r) {
        Auth a = Park.of(r.st).auths.get(r.me().id);
        if (a == null) return null;
        return map("realName", a.realName, "sex", a.sex, "tel", a.tel, "idNum", a.idNum, "frontPic", a.frontPic, "sidePic", a.sidePic,
                "authenticationStatus", a.status);
    }

    /** Submits (or, after a rejection, resubmits) the real-name check; it goes to "0" in review. */
    static Object approval(Req r) {
        User u = r.me();
        Park p = Park.of(r.st);
        Auth old = p.auths.get(u.id);
        if (old != null && "0".equals(old.status)) throw new Fail(Fail.AUTH_STATE, "实名认证审核中,请耐心等待");
        if (old != null && "1".equals(old.status)) throw new Fail(Fail.AUTH_STATE, "您已通过实名认证");
        Auth a = new Auth();
        a.userId = u.id; a.realName = r.need("realName"); a.sex = r.need("sex"); a.tel = r.need("tel"); a.idNum = r.need("idNum").toUpperCase();
        a.frontPic = r.need("frontPic"); a.sidePic = r.need("sidePic");
        if (a.realName.length() > 20) throw new Fail(Fail.BAD_PROFILE, "姓名过长");
        if (!a.sex.matches("[12]")) throw new Fail(Fail.BAD_PROFILE, "性别不正确");
        if (!a.tel.matches("1\\d{10}")) throw new Fail(Fail.BAD_PHONE, "手机号码格式不正确");
        for (String f : new String[]{a.frontPic, a.sidePic})
            if (!p.stored(f)) throw new Fail(Fail.BAD_FILE, "图片" + f + "未上传,请重新选择照片");
        a.status = "0";
        a.submittedAt = r.st.now();
        p.auths.put(u.id, a);
        return "";
    }

    /** IsAuto "1" / "0". */
    static Object isAuto(Req r) {
        User u = r.me();
        String v = r.need("isAuto");
        if (!v.matches("[01]")) throw new Fail(Fail.BAD_REQUEST, "isAuto须为0或1");
        Park.of(r.st).isAuto.put(u.id, v);
        return "";
    }

    /** The caller's wallet rows, newest first (changeMoney positive yuan, opTime ms). */
    static List<Map<String, Object>> ledger(Req r) {
        User u = r.me();
        List<Ledger> list = new ArrayList<>();
        for (Ledger l : Park.of(r.st).ledger) if (l.userId.equals(u.id)) list.add(l);
        list.sort(Comparator.comparingLong((Ledger l) -> l.at).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Ledger l : list) out.add(map("orderType", l.orderType, "changeMoney", yuan(l.fen), "opTime", String.valueOf(l.at)));
        return out;
    }
}
