// Stand-in for the app's backend (the real one can't be had here): complaints and appeals.
// The operator's fixed reply comes operator.reviewSeconds after a row
// was made. The app retries these POSTs after network errors, so the same text from the same user
// within 10 s is taken once.
package stubs.backend;

import stubs.backend.Park.Appeal;
import stubs.backend.Park.Complaint;
import stubs.backend.Park.Record;
import stubs.backend.State.Dict;
import stubs.backend.State.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubs.backend.BackendServer.map;
import static stubs.backend.Park.dt;

public final class ComplainApi {
    private ComplainApi() {}

    static void install(BackendServer s) {
        Park.post(s, "complain", true, ComplainApi::complain);
        Park.get(s, "complain/list", true, r -> r.page(complaints(r)));
        Park.post(s, "appeal", true, ComplainApi::appeal);
        Park.get(s, "appeal/list", true, ComplainApi::appeals);
    }

    /** {problemTitle, problemContent, problemType (PROBLEM_TYPE key or empty), contact}. */
    static Object complain(Req r) {
        User u = r.me();
        Park p = Park.of(r.st);
        String content = r.str("problemContent"), type = r.str("problemType");
        if (content.isEmpty() || content.length() > 500) throw new Fail(Fail.BAD_COMPLAINT, "请填写1-500字的问题描述");
        if (!type.isEmpty() && label(r, "PROBLEM_TYPE", type) == null) throw new Fail(Fail.BAD_COMPLAINT, "问题类型不正确");
        long now = r.st.now();
        for (Complaint c : p.complaints) if (c.userId.equals(u.id) && c.content.equals(content) && now - c.at < 10_000) return "";
        Complaint c = new Complaint();
        c.userId = u.id; c.type = type; c.title = r.str("problemTitle"); c.content = content; c.contact = r.str("contact"); c.at = now;
        p.complaints.add(c);
        return "";
    }

    /** The caller's complaints, newest first, with the reply once it is due. */
    static List<Map<String, Object>> complaints(Req r) {
        User u = r.me();
        Park p = Park.of(r.st);
        List<Complaint> list = new ArrayList<>();
        for (Complaint c : p.complaints) if (c.userId.equals(u.id)) list.add(c);
        list.sort(Comparator.comparingLong((Complaint c) -> c.at).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Complaint c : list) {
            boolean done = r.st.now() >= c.at + p.reviewMs;
            String what = c.type.isEmpty() ? "问题" : "“" + label(r, "PROBLEM_TYPE", c.type) + "”问题";
            out.add(map("problemType", c.type, "problemTitle", c.title, "problemContent", c.content, "contact", c.contact, "createTime", dt(c.at),
                    "problemReplyText", done ? "您好,您反馈的" + what + "已收到并转交相关部门处理,感谢您对富阳停车的支持。" : "",
                    "replyTime", done ? dt(c.at + p.reviewMs) : ""));
        }
        return out;
    }

    /** {appealContent, appealType (APPEAL_TYPE key), recordCode of one of the caller's records}. */
    static Object appeal(Req r) {
        User u = r.me();
        Park p = Park.of(r.st);
        String content = r.str("appealContent"), type = r.str("appealType"), code = r.need("recordCode");
        Record rec = p.record(code);
        if (rec == null || !p.sees(u.id, rec.plate, rec.color)) throw new Fail(Fail.NO_RECORD, "停车记录不存在");
        if (label(r, "APPEAL_TYPE", type) == null) throw new Fail(Fail.BAD_COMPLAINT, "请选择申诉类型");
        if (content.isEmpty() || content.length() > 500) throw new Fail(Fail.BAD_COMPLAINT, "请填写1-500字的申诉内容");
        long now = r.st.now();
        for (Appeal a : p.appeals) if (a.userId.equals(u.id) && a.recordCode.equals(code) && a.content.equals(content) && now - a.at < 10_000) return "";
        Appeal a = new Appeal();
        a.id = "AP" + (400001 + p.appeals.size());
        a.userId = u.id; a.recordCode = code; a.type = type; a.content = content; a.at = now;
        p.appeals.add(a);
        return "";
    }

    /** The caller's appeals on a record, newest first. */
    static Object appeals(Req r) {
        User u = r.me();
        Park p = Park.of(r.st);
        String code = r.need("recordCode");
        List<Appeal> list = new ArrayList<>();
        for (Appeal a : p.appeals) if (a.userId.equals(u.id) && a.recordCode.equals(code)) list.add(a);
        list.sort(Comparator.comparingLong((Appeal a) -> a.at).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Appeal a : list) {
            boolean done = r.st.now() >= a.at + p.reviewMs;
            out.add(map("id", a.id, "appealType", a.type, "appealContent", a.content, "createTime", dt(a.at), "appealStatus", done ? "1" : "0",
                    "replyTime", done ? dt(a.at + p.reviewMs) : "", "userCodeReply", done ? "客服" : "", "businessType", 1,
                    "appealReplyText", done ? "您好,您对停车记录" + a.recordCode + "的“" + label(r, "APPEAL_TYPE", a.type)
                            + "”申诉已受理,工作人员将核实现场记录,如需退费将原路退回。" : ""));
        }
        return out;
    }

    /** The label of a "dm" dictionary key, or null. */
    static String label(Req r, String name, String key) {
        for (Dict d : r.st.dictionary("dm")) if (d.lookupName.equals(name) && d.lookupKey.equals(key)) return d.lookupValue;
        return null;
    }
}
