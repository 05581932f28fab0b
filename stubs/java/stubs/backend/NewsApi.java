// Stand-in for the app's backend (the real one can't be had here): news, notices and weather.
// Banner pictures are drawn into the file store at start. Weather: the
// seed's list for the city, one entry per day in turn; the temperature follows the hour of the day.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubs.backend.Park.News;

import java.time.Instant;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubs.backend.BackendServer.map;

public final class NewsApi {
    private NewsApi() {}

    static void install(BackendServer s) {
        Park.get(s, "news/list", false, r -> list(r, "banner"));
        Park.get(s, "news/consult/list", false, r -> list(r, "notice"));
        Park.get(s, "news/detail", false, NewsApi::detail);
        Park.get(s, "news/weather", false, NewsApi::weather);
    }

    /** Test hook: takes every item of the kind ("banner" or "notice") off line. */
    public static void withdraw(BackendServer s, String kind) {
        synchronized (s.state()) { Park.of(s.state()).news.removeIf(n -> n.kind.equals(kind)); }
    }

    /** Banners (code, title, pic) or notices (code, title, pubDate), newest first. */
    static Object list(Req r, String kind) {
        List<News> list = new ArrayList<>();
        for (News n : Park.of(r.st).news) if (n.kind.equals(kind)) list.add(n);
        list.sort(Comparator.comparing((News n) -> n.pubDate).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (News n : list) out.add(map("code", n.code, "title", n.title, "pic", n.pic, "pubDate", Park.day(n.pubDate)));
        return out;
    }

    /** One item with its HTML content. */
    static Object detail(Req r) {
        String code = r.need("code");
        for (News n : Park.of(r.st).news)
            if (n.code.equals(code)) return map("code", n.code, "title", n.title, "pubDate", Park.day(n.pubDate), "content", n.content);
        throw new Fail(Fail.NO_NEWS, "资讯不存在或已下线");
    }

    /** Today's weather for the city (one item); temperature in ℃ without the unit. */
    static Object weather(Req r) {
        String city = r.need("city");
        JsonArray days = Park.of(r.st).weather.has(city) ? Park.of(r.st).weather.getAsJsonArray(city) : null;
        if (days == null || days.size() == 0) throw new Fail(Fail.NO_NEWS, "暂无" + city + "的天气信息");
        LocalDateTime now = LocalDateTime.ofInstant(Instant.ofEpochMilli(r.st.now()), Park.ZONE);
        JsonObject d = days.get((int) Math.floorMod(now.toLocalDate().toEpochDay(), (long) days.size())).getAsJsonObject();
        long low = Park.num(d, "low", 10), high = Park.num(d, "high", 20);
        double h = Math.abs(now.getHour() + now.getMinute() / 60.0 - 14);      // hours from 14:00, the warmest
        if (h > 12) h = 24 - h;                                                 // 2:00 is the coolest
        long t = Math.round(low + (high - low) * (1 - h / 12));
        List<Map<String, Object>> out = new ArrayList<>();
        out.add(map("city", city, "weather", Park.str(d, "weather"), "temperature", String.valueOf(t),
                "low", String.valueOf(low), "high", String.valueOf(high), "date", Park.day(now.toLocalDate())));
        return out;
    }
}
