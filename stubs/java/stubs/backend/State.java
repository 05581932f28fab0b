// Stand-in for the app's backend (the real one can't be had here): everything it keeps, in memory.
// A fresh State is built from the class-path seed "/backend/seed.json" at every server start.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class State {
    static final Gson GSON = new Gson();
    static final long SMS_TTL = 5 * 60_000, CAPTCHA_TTL = 5 * 60_000;

    /** The whole seed as read; later parts take their sections with seedList / seedObject. */
    public final JsonObject seed;
    public final List<User> users = new ArrayList<>();
    public final Map<String, List<Dict>> dictionaries = new LinkedHashMap<>();   // "dm", "dr"
    public final Map<String, String> config = new LinkedHashMap<>();              // ctrlKey -> ctrlValue
    public String customerPhone;
    public final Map<String, StoredFile> files = new HashMap<>();                 // file service
    /** Run after member/register created a user (e.g. a sign-up gift). */
    public final List<Consumer<User>> onRegister = new ArrayList<>();
    /** Added to the wall clock; tests may move time forward (e.g. past the 60 s captcha rule). */
    public long clockOffset;
    /** The parking world (Park.java), built from the seed by Park.of at server start. */
    Park park;

    private final Map<String, Sms> sms = new HashMap<>();          // purpose + ":" + phone -> last code sent
    private final Map<String, String> lastSms = new HashMap<>();   // phone -> last code sent (any purpose)
    private final Map<String, Captcha> captchas = new HashMap<>(); // sessionId -> code
    private final SecureRandom rnd = new SecureRandom();

    public static class User {
        public String id, userCode, userName, nickName, sex, userPic, pwd, payPwd;
        public transient String token;   // set by member/login, valid until the next login
    }

    public static class Dict {
        public String lookupName, lookupKey, lookupValue;
    }

    public static class StoredFile {
        public final String type;
        public final byte[] bytes;
        public StoredFile(String type, byte[] bytes) { this.type = type; this.bytes = bytes; }
    }

    private static class Sms { String code; long sentAt; boolean used; }
    private static class Captcha { String code; long madeAt; }

    State(JsonObject seed) {
        this.seed = seed;
        users.addAll(seedList("users", User.class));
        for (User u : users) fillDefaults(u);
        JsonObject d = seedObject("dictionaries");
        for (String type : d.keySet()) dictionaries.put(type, list(d.getAsJsonArray(type), Dict.class));
        JsonObject c = seedObject("config");
        for (String k : c.keySet()) config.put(k, c.get(k).getAsString());
        customerPhone = seed.has("customerPhone") ? seed.get("customerPhone").getAsString() : "";
    }

    static State fromClassPath() {
        try (InputStream in = State.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) throw new IllegalStateException("/backend/seed.json is not on the class path");
            return new State(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    // ---- seed access for later parts ----
    public <T> List<T> seedList(String key, Class<T> cls) {
        JsonElement e = seed.get(key);
        return e != null && e.isJsonArray() ? list(e.getAsJsonArray(), cls) : new ArrayList<>();
    }

    public JsonObject seedObject(String key) {
        JsonElement e = seed.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject().deepCopy() : new JsonObject();
    }

    static <T> List<T> list(JsonArray a, Class<T> cls) {
        List<T> out = new ArrayList<>();
        for (JsonElement e : a) out.add(GSON.fromJson(e, cls));
        return out;
    }

    public long now() { return System.currentTimeMillis() + clockOffset; }

    // ---- users ----
    public User userByCode(String userCode) {
        for (User u : users) if (u.userCode.equals(userCode)) return u;
        return null;
    }

    public User userById(String id) {
        for (User u : users) if (u.id.equals(id)) return u;
        return null;
    }

    public User addUser(String userCode, String pwd) {
        long max = 10000;
        for (User u : users) max = Math.max(max, Req.num(u.id, 0));
        User u = new User();
        u.id = String.valueOf(max + 1);
        u.userCode = userCode;
        u.pwd = pwd;
        fillDefaults(u);
        users.add(u);
        return u;
    }

    private static void fillDefaults(User u) {
        if (u.userName == null) u.userName = u.userCode;
        if (u.nickName == null) u.nickName = "用户" + u.userCode.substring(Math.max(0, u.userCode.length() - 4));
        if (u.sex == null) u.sex = "";
        if (u.userPic == null) u.userPic = "";
        if (u.payPwd == null) u.payPwd = "";
        if (u.pwd == null) u.pwd = "";
    }

    public String newToken() {
        byte[] b = new byte[16];
        rnd.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    public List<Dict> dictionary(String type) {
        return dictionaries.getOrDefault(type, new ArrayList<>());
    }

    // ---- SMS codes (purpose: "register", "login", "reset") ----
    public String sendSms(String purpose, String phone) {
        Sms s = new Sms();
        s.code = String.format("%06d", rnd.nextInt(1_000_000));
        s.sentAt = now();
        sms.put(purpose + ":" + phone, s);
        lastSms.put(phone, s.code);
        System.out.println("SMS " + phone + " -> " + s.code + " (" + purpose + ")");
        return s.code;
    }

    public boolean smsSentWithin(String purpose, String phone, long ms) {
        Sms s = sms.get(purpose + ":" + phone);
        return s != null && now() - s.sentAt < ms;
    }

    /** True when code is the unused, unexpired code last sent to phone for purpose; it is then used up. */
    public boolean takeSms(String purpose, String phone, String code) {
        Sms s = sms.get(purpose + ":" + phone);
        if (s == null || s.used || now() - s.sentAt > SMS_TTL || !s.code.equals(code)) return false;
        s.used = true;
        return true;
    }

    public String lastSmsCode(String phone) { return lastSms.get(phone); }

    // ---- picture captcha ----
    public String newCaptcha(String sessionId) {
        String abc = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 4; i++) s.append(abc.charAt(rnd.nextInt(abc.length())));
        Captcha c = new Captcha();
        c.code = s.toString();
        c.madeAt = now();
        captchas.put(sessionId, c);
        System.out.println("CAPTCHA " + sessionId + " -> " + c.code);
        return c.code;
    }

    /** True when answer matches the session's captcha (any case). A captcha is good for one try. */
    public boolean takeCaptcha(String sessionId, String answer) {
        Captcha c = captchas.remove(sessionId);
        return c != null && now() - c.madeAt <= CAPTCHA_TTL && c.code.equalsIgnoreCase(answer.trim());
    }

    public String captchaCode(String sessionId) {
        Captcha c = captchas.get(sessionId);
        return c == null ? null : c.code;
    }

    java.util.Random random() { return rnd; }
}
