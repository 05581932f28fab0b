// Stand-in for the app's backend (the real one can't be had here): a small working server on
// JDK HttpServer + Gson, bound to 127.0.0.1. App paths live under /app-inf/<path>, the file
// service under /file-srv/upload.do and /file-srv/download.do?file=. State is in memory (State).
//
// Adding an endpoint: one line in an install method, e.g.
//     s.get("config/member", false, r -> ...);       // public path
//     s.post("vehicle/bind", true, CarApi::bind);    // token path; r.me() is the caller
// A handler returns the envelope's data (List, Map, String, Boolean, object...), a Raw
// (bytes sent as they are) or a Bare (JSON without the envelope, e.g. twoResult), or throws Fail.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {
    public interface Handler { Object handle(Req r) throws Exception; }

    /** A reply sent as raw bytes (e.g. the captcha PNG). */
    public static final class Raw {
        final String type; final byte[] bytes;
        public Raw(String type, byte[] bytes) { this.type = type; this.bytes = bytes; }
    }

    /** A JSON reply sent without the envelope. */
    public static final class Bare {
        final Object json;
        public Bare(Object json) { this.json = json; }
    }

    private static final class Route {
        final boolean token; final Handler h;
        Route(boolean token, Handler h) { this.token = token; this.h = h; }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static volatile BackendServer current;

    private final HttpServer http;
    private final ExecutorService pool;
    private final State st;
    private final Map<String, Route> routes = new HashMap<>();   // "GET member/detail_isRegister"

    private BackendServer(HttpServer http, State st) {
        this.http = http;
        this.st = st;
        this.pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend-stand-in"); t.setDaemon(true); return t; });
    }

    /** Starts a server with a fresh state from the seed, on 127.0.0.1:port (0 = a free port). */
    public static BackendServer start(int port) {
        System.setProperty("java.awt.headless", "true");
        try {
            BackendServer s = new BackendServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0), State.fromClassPath());
            AccountApi.install(s);
            Park.of(s.st);                       // the parking world from the seed (Park.java)
            CarApi.install(s);
            RecordApi.install(s);
            PayApi.install(s);
            OrderApi.install(s);
            CardApi.install(s);
            InvoiceApi.install(s);
            MapApi.install(s);
            NewsApi.install(s);
            ComplainApi.install(s);
            MeApi.install(s);
            s.http.createContext("/app-inf/", s::app);
            s.http.createContext("/file-srv/upload.do", s::upload);
            s.http.createContext("/file-srv/download.do", s::download);
            s.http.createContext("/", ex -> s.send(ex, 404, "text/plain; charset=utf-8", "not served\n".getBytes(StandardCharsets.UTF_8)));
            s.http.setExecutor(s.pool);
            s.http.start();
            current = s;
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public BackendServer get(String path, boolean token, Handler h) { return route("GET", path, token, h); }

    public BackendServer post(String path, boolean token, Handler h) { return route("POST", path, token, h); }

    private BackendServer route(String verb, String path, boolean token, Handler h) {
        if (routes.putIfAbsent(verb + " " + path, new Route(token, h)) != null)
            throw new IllegalStateException("registered twice: " + verb + " " + path);
        return this;
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public State state() { return st; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        if (current == this) current = null;
    }

    // ---- test hooks (the most recently started server that is still running) ----
    public static String lastSmsCode(String phone) {
        BackendServer s = current;
        if (s == null) return null;
        synchronized (s.st) { return s.st.lastSmsCode(phone); }
    }

    public static String captchaCode(String sessionId) {
        BackendServer s = current;
        if (s == null) return null;
        synchronized (s.st) { return s.st.captchaCode(sessionId); }
    }

    public static BackendServer current() { return current; }

    /** HttpTwoResult: {code, msg, data:[page], recordsTotal}, no envelope. */
    public static Bare twoResult(Req r, List<?> all) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", Fail.OK);
        m.put("msg", "成功");
        m.put("data", r.page(all));
        m.put("recordsTotal", all.size());
        return new Bare(m);
    }

    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // ---- /app-inf/ ----
    private void app(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath().substring("/app-inf/".length());
        byte[] body = readAll(ex.getRequestBody());
        String code = Fail.OK, msg = "成功";
        Object data = null;
        try {
            Route route = routes.get(method + " " + path);
            if (route == null) throw new Fail(Fail.NO_SUCH_PATH, "接口不存在:" + method + " " + path);
            synchronized (st) {
                StringBuilder why = new StringBuilder();
                State.User user = auth(ex.getRequestHeaders().getFirst("X-Token"), why);
                if (route.token && user == null) {
                    System.out.println("X-Token rejected on " + path + ": " + why);
                    throw new Fail(Fail.TOKEN, "登录已失效,请重新登录");
                }
                data = route.h.handle(new Req(method, path, ex.getRequestURI().getRawQuery(), body, st, user));
            }
        } catch (Fail f) {
            code = f.code;
            msg = f.getMessage();
        } catch (Exception e) {
            e.printStackTrace(System.out);
            code = Fail.SERVER;
            msg = "服务器内部错误";
        }
        System.out.println(method + " " + ex.getRequestURI() + " -> " + code + (code.equals(Fail.OK) ? "" : " " + msg));
        if (data instanceof Raw) { send(ex, 200, ((Raw) data).type, ((Raw) data).bytes); return; }
        if (data instanceof Bare) { sendJson(ex, GSON.toJson(((Bare) data).json)); return; }
        sendJson(ex, envelope(code, msg, data));
    }

    static String envelope(String code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", GSON.toJsonTree(data));
        return GSON.toJson(o);
    }

    /** The user an X-Token header names, when its HMAC-SHA256 signature checks out; else null (why says why). */
    State.User auth(String header, StringBuilder why) {
        if (header == null || header.isEmpty()) { why.append("no X-Token"); return null; }
        Map<String, String> f = new HashMap<>();
        for (String part : header.split(";")) {
            int i = part.indexOf('=');
            if (i > 0) f.put(part.substring(0, i).trim(), part.substring(i + 1).trim());
        }
        String id = f.getOrDefault("code", ""), ts = f.getOrDefault("timestamp", ""), sig = f.getOrDefault("signature", "");
        if (id.isEmpty()) { why.append("no user id (code=)"); return null; }
        if (!ts.matches("\\d{14}")) { why.append("timestamp is not yyyyMMddHHmmss"); return null; }   // its age is not checked
        State.User u = st.userById(id);
        if (u == null) { why.append("unknown user ").append(id); return null; }
        if (u.token == null) { why.append("user ").append(id).append(" has not logged in"); return null; }
        if (!MessageDigest.isEqual(sign(id, ts, u.token).getBytes(StandardCharsets.UTF_8), sig.getBytes(StandardCharsets.UTF_8))) {
            why.append("bad signature for user ").append(id);
            return null;
        }
        return u;
    }

    /** Lower-case hex HMAC-SHA256 over (id + timestamp), keyed by the token (UTF-8); as the app's SignatureUtils. */
    public static String sign(String id, String timestamp, String token) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(token.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder s = new StringBuilder();
            for (byte b : mac.doFinal((id + timestamp).getBytes(StandardCharsets.UTF_8))) s.append(String.format("%02x", b));
            return s.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- file service ----
    private void upload(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String code = Fail.OK, msg = "上传成功", name = null;
        try {
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            int b = ct == null ? -1 : ct.indexOf("boundary=");
            if (!"POST".equals(ex.getRequestMethod()) || b < 0) throw new Fail(Fail.BAD_REQUEST, "请以multipart方式上传文件");
            Multipart.Part part = Multipart.find(body, ct.substring(b + 9).replace("\"", "").split(";")[0].trim(), "file");
            if (part == null) throw new Fail(Fail.BAD_REQUEST, "未收到文件");
            name = Req.parseQuery(ex.getRequestURI().getRawQuery()).getOrDefault("file", "");
            if (name.isEmpty()) name = part.filename == null ? "" : part.filename;
            name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
            if (name.isEmpty()) throw new Fail(Fail.BAD_REQUEST, "缺少文件名");
            synchronized (st) { st.files.put(name, new State.StoredFile(part.type, part.bytes)); }
        } catch (Fail f) {
            code = f.code;
            msg = f.getMessage();
            name = null;
        }
        System.out.println("POST " + ex.getRequestURI() + " -> " + code + " " + (name != null ? name : msg));
        sendJson(ex, envelope(code, msg, name));
    }

    private void download(HttpExchange ex) throws IOException {
        String name = Req.parseQuery(ex.getRequestURI().getRawQuery()).getOrDefault("file", "");
        State.StoredFile f;
        synchronized (st) { f = st.files.get(name); }
        if (f == null && name.matches("[\\w.\\-]+")) {       // files shipped with the seed: /backend/files/<name>
            try (InputStream in = BackendServer.class.getResourceAsStream("/backend/files/" + name)) {
                if (in != null) f = new State.StoredFile(null, in.readAllBytes());
            }
        }
        System.out.println("GET " + ex.getRequestURI() + " -> " + (f == null ? "404" : "200"));
        if (f == null) { send(ex, 404, "text/plain; charset=utf-8", ("no file " + name + "\n").getBytes(StandardCharsets.UTF_8)); return; }
        String type = f.type != null ? f.type : URLConnection.guessContentTypeFromName(name);
        send(ex, 200, type != null ? type : "application/octet-stream", f.bytes);
    }

    // ---- plumbing ----
    private void sendJson(HttpExchange ex, String json) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        readAll(ex.getRequestBody());
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(Integer.getInteger("backend.port", 8765));
        System.out.println("Backend stand-in running at " + s.baseUrl() + " (app: " + s.baseUrl() + "app-inf/, files: " + s.baseUrl() + "file-srv/)");
        Thread.currentThread().join();
    }
}
