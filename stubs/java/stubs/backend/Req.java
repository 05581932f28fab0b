// Stand-in for the app's backend (the real one can't be had here): one request as a handler sees it.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Req {
    public final String method, path;                 // path without the "/app-inf/" prefix
    public final Map<String, String> query;
    public final byte[] body;
    public final State st;
    /** The user the X-Token header names and verifies; null when absent or not valid. */
    public final State.User user;
    private JsonObject json;

    Req(String method, String path, String rawQuery, byte[] body, State st, State.User user) {
        this.method = method; this.path = path; this.body = body; this.st = st; this.user = user;
        this.query = parseQuery(rawQuery);
    }

    /** The JSON body as an object ({} when empty). */
    public JsonObject json() {
        if (json == null) {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            try {
                JsonElement e = s.isEmpty() ? new JsonObject() : JsonParser.parseString(s);
                json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException ex) {
                throw new Fail(Fail.BAD_REQUEST, "请求数据格式错误");
            }
        }
        return json;
    }

    /** A parameter from the JSON body, else from the query; "" when absent or null. */
    public String str(String key) {
        if (body.length > 0) {
            JsonElement e = json().get(key);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }
        String q = query.get(key);
        return q == null ? "" : q.trim();
    }

    /** Like str, but a missing or empty value is a business error. */
    public String need(String key) {
        String v = str(key);
        if (v.isEmpty()) throw new Fail(Fail.BAD_REQUEST, "缺少参数" + key);
        return v;
    }

    /** A JSON array parameter as strings (a lone string counts as a one-item list). */
    public List<String> strList(String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = body.length > 0 ? json().get(key) : null;
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) { if (!x.isJsonNull()) out.add(x.getAsString()); }
        else if (!str(key).isEmpty()) out.add(str(key));
        return out;
    }

    /** The signed-in user (token paths always have one); a non-empty userId must name the same user. */
    public State.User me() {
        if (user == null) throw new Fail(Fail.TOKEN, "登录已失效,请重新登录");
        String uid = str("userId");
        if (!uid.isEmpty() && !uid.equals(user.id)) throw new Fail(Fail.USER_MISMATCH, "用户信息不一致,请重新登录");
        return user;
    }

    /** Paging: start is the offset; length−start items when length > start, else length. */
    public <T> List<T> page(List<T> all) {
        int start = Math.max(0, num(str("start"), 0)), length = num(str("length"), 10);
        int count = length > start ? length - start : length;
        if (start >= all.size() || count <= 0) return new ArrayList<>();
        return new ArrayList<>(all.subList(start, Math.min(all.size(), start + count)));
    }

    static int num(String s, int dflt) {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return dflt; }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }
}
