// Stand-in for the app's backend (the real one can't be had here): invoices.
// Every payment that moved money leaves an invoiceable item; an application takes its items off
// the list (a failed invoice gives them back). Status moves by Park's operator rule. The company
// search answers names and registry ids; the tax number comes from the lookup by registry id.
package stubs.backend;

import com.google.gson.JsonElement;
import stubs.backend.Park.Company;
import stubs.backend.Park.Invoice;
import stubs.backend.Park.InvoiceItem;
import stubs.backend.State.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubs.backend.BackendServer.map;
import static stubs.backend.Park.dt;
import static stubs.backend.Park.yuan;

public final class InvoiceApi {
    private InvoiceApi() {}

    static void install(BackendServer s) {
        Park.get(s, "app/invoice/apply_list", true, r -> r.page(applyList(r)));
        Park.post(s, "app/invoice/apply", true, InvoiceApi::apply);
        Park.get(s, "app/invoice/his_list", true, r -> r.page(hisList(r)));
        Park.get(s, "app/invoice/his_detail", true, InvoiceApi::detail);
        Park.get(s, "app/invoice/his_detail/list", true, r -> r.page(detailList(r)));
        Park.get(s, "app/invoice/query_company", true, InvoiceApi::companies);
        Park.get(s, "app/invoice/get_company_info", true, InvoiceApi::company);
    }

    /** The caller's payments not yet invoiced, newest first; month = yyyyMM. */
    static List<Map<String, Object>> applyList(Req r) {
        User u = r.me();
        Park p = Park.of(r.st);
        List<InvoiceItem> list = new ArrayList<>();
        for (InvoiceItem it : p.items) if (it.userId.equals(u.id) && it.invoiceId == null) list.add(it);
        list.sort(Comparator.comparingLong((InvoiceItem it) -> it.at).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (InvoiceItem it : list) out.add(item(it));
        return out;
    }

    static Map<String, Object> item(InvoiceItem it) {
        return map("preInvoiceId", it.id, "month", Park.month(it.at), "payTime", dt(it.at), "payMoney", it.fen / 100.0,
                "orderTypeName", it.typeName, "opmName", it.opmName, "recordCode", it.recordCode, "isCheck", false);
    }

    /** Applies for an invoice over the chosen items; invoiceMoney must be their sum. */
    static Object apply(Req r) {
        User u = r.me();
        Park p = Park.of(r.st);
        List<String> ids = r.strList("invoiceOrderList");
        if (ids.isEmpty()) throw new Fail(Fail.BAD_INVOICE, "请选择开票记录");
        long sum = 0;
        for (String id : ids) {
            InvoiceItem found = null;
            for (InvoiceItem it : p.items) if (it.id.equals(id)) found = it;
            if (found == null || !found.userId.equals(u.id)) throw new Fail(Fail.BAD_INVOICE, "开票记录" + id + "不存在");
            if (found.invoiceId != null) throw new Fail(Fail.BAD_INVOICE, "开票记录" + id + "已申请过发票");
            sum += found.fen;
        }
        if (Park.fen(r.str("invoiceMoney")) != sum) throw new Fail(Fail.BAD_INVOICE, "开票金额与所选记录合计" + yuan(sum) + "元不符");
        String title = r.str("invoiceTitle"), tfn = r.str("invoiceTfn"), email = r.str("email");
        JsonElement cat = r.json().get("invoiceCategory");
        int category = cat != null && cat.isJsonPrimitive() ? Req.num(cat.getAsString(), 0) : 0;
        if (title.isEmpty()) throw new Fail(Fail.BAD_INVOICE, "请输入发票抬头");
        if (category == 1 && tfn.isEmpty()) throw new Fail(Fail.BAD_INVOICE, "纳税人识别号不能为空");
        if (!email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) throw new Fail(Fail.BAD_INVOICE, "邮箱地址不正确");
        Invoice inv = p.newInvoice(u, title, category == 1 ? tfn : "", r.str("invoiceInfo"), email, category, ids, r.st.now());
        p.invoices.add(inv);
        return inv.id;
    }

    /** The caller's invoices, newest first; month = yyyyMM of the application. */
    static List<Map<String, Object>> hisList(Req r) {
        User u = r.me();
        Park p = Park.of(r.st);
        List<Invoice> list = new ArrayList<>();
        for (Invoice inv : p.invoices) if (inv.userId.equals(u.id)) list.add(inv);
        list.sort(Comparator.comparingLong((Invoice inv) -> inv.createdAt).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Invoice inv : list)
            out.add(map("invoiceId", inv.id, "month", Park.month(inv.createdAt), "invoiceStatus", inv.status, "invoiceMoney", inv.fen / 100.0,
                    "invoiceTitle", inv.title, "invoiceTime", dt(inv.createdAt), "invoiceCategory", String.valueOf(inv.category),
                    "invoiceType", "电子普通发票"));
        return out;
    }

    static Object detail(Req r) {
        Invoice inv = mine(r);
        return map("invoiceId", inv.id, "invoiceTitle", inv.title, "invoiceTfn", inv.tfn, "invoiceInfo", inv.info, "createTime", dt(inv.createdAt),
                "invoiceStatus", inv.status, "email", inv.email, "invoiceResult", inv.result, "servicePhone", r.st.customerPhone,
                "serviceStation", "富阳停车服务中心", "payCount", String.valueOf(inv.items.size()), "invoiceMoney", yuan(inv.fen),
                "invoiceCategory", String.valueOf(inv.category), "invoiceType", "电子普通发票", "invoiceTime", dt(inv.issuedAt),
                "checkTime", dt(inv.issuedAt));
    }

    /** The payments an invoice covers. */
    static List<Map<String, Object>> detailList(Req r) {
        Invoice inv = mine(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (InvoiceItem it : Park.of(r.st).items)
            if (inv.items.contains(it.id))
                out.add(map("orderTypeName", it.typeName, "opmName", it.opmName, "payTime", dt(it.at), "payMoney", yuan(it.fen), "recordCode", it.recordCode));
        return out;
    }

    /** Companies whose name contains name (without the tax number). */
    static Object companies(Req r) {
        r.me();
        String kw = r.str("name");
        List<Map<String, Object>> out = new ArrayList<>();
        if (kw.isEmpty()) return out;
        for (Company c : Park.of(r.st).companies)
            if (c.companyName.contains(kw)) out.add(map("companyName", c.companyName, "companyIdentity", c.companyIdentity, "taxNum", ""));
        return out;
    }

    /** One company by its registry id. */
    static Object company(Req r) {
        r.me();
        String id = r.need("companyIdentity");
        for (Company c : Park.of(r.st).companies)
            if (c.companyIdentity.equals(id)) return map("companyName", c.companyName, "companyIdentity", c.companyIdentity, "taxNum", c.taxNum);
        throw new Fail(Fail.NO_COMPANY, "未查询到该企业");
    }

    static Invoice mine(Req r) {
        User u = r.me();
        String id = r.need("invoiceId");
        for (Invoice inv : Park.of(r.st).invoices) if (inv.id.equals(id) && inv.userId.equals(u.id)) return inv;
        throw new Fail(Fail.NO_INVOICE, "发票不存在");
    }
}
