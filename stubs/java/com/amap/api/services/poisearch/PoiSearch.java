// Stand-in for the AMap search SDK (com.amap.api.services), an outside map service that can't be
// had here: keyword POI search over the place list in amap/places.json (stubs/resources). A place
// matches when the keyword is part of its name or address (and, with setCityLimit(true) and a
// city, the address names the city). The requested page goes to the listener asynchronously on the
// main looper with code 1000; no match gives an empty list.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;
        private boolean cityLimit;

        public Query(String query, String category, String city) {
            this.query = query == null ? "" : query;
            this.category = category;
            this.city = city == null ? "" : city;
        }

        public String getQueryString() {
            return query;
        }

        public String getCity() {
            return city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages count from 1; 0 is read as 1. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }
    }

    private static List<PoiItem> places;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        final ArrayList<PoiItem> page = search(q);
        handler.post(() -> {
            if (listener != null) listener.onPoiSearched(new PoiResult(q, page), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    private static ArrayList<PoiItem> search(Query q) {
        List<PoiItem> matches = new ArrayList<>();
        String keyword = q.query.trim();
        for (PoiItem place : places()) {
            boolean keywordHit = place.getTitle().contains(keyword) || place.getSnippet().contains(keyword);
            boolean cityHit = !q.cityLimit || q.city.isEmpty() || place.getSnippet().contains(q.city);
            if (keywordHit && cityHit) matches.add(place);
        }
        int size = Math.max(1, q.pageSize);
        int from = (Math.max(1, q.pageNum) - 1) * size;
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = from; i < matches.size() && i < from + size; i++) page.add(matches.get(i));
        return page;
    }

    private static synchronized List<PoiItem> places() {
        if (places == null) {
            List<PoiItem> list = new ArrayList<>();
            try (InputStream in = PoiSearch.class.getClassLoader().getResourceAsStream("amap/places.json")) {
                if (in != null) {
                    int n = 0;
                    for (JsonElement e : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray()) {
                        JsonObject o = e.getAsJsonObject();
                        LatLonPoint point = new LatLonPoint(o.get("lat").getAsDouble(), o.get("lng").getAsDouble());
                        list.add(new PoiItem("stub-poi-" + (++n), point, o.get("name").getAsString(), o.get("address").getAsString()));
                    }
                }
            } catch (java.io.IOException ignored) {
                // no place list: every search finds nothing
            }
            places = list;
        }
        return places;
    }
}
