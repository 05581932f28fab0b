// Stand-in for the app's backend (the real one can't be had here): nearby parking.
// Places within operator.mapRadiusKm of the query point, nearest first; free berths are
// the total less the seed's other cars and the current sessions there.
package stubs.backend;

import stubs.backend.Park.Place;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubs.backend.BackendServer.map;

public final class MapApi {
    private MapApi() {}

    static void install(BackendServer s) {
        Park.get(s, "range", false, r -> berths(r, -1));
        Park.get(s, "range/section", false, r -> berths(r, 0));
        Park.get(s, "range/parklot", false, r -> berths(r, 1));
        Park.get(s, "range/recommended_parking_spot", false, MapApi::recommend);
    }

    /** Places of the type (-1 = all) near lng/lat. */
    static Object berths(Req r, int type) {
        Park p = Park.of(r.st);
        double[] at = point(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Place pl : near(p, at, type))
            out.add(map("name", pl.name, "address", pl.address, "description", p.tariffText(pl), "distance", distance(km(at, pl)),
                    "lat", String.valueOf(pl.lat), "lng", String.valueOf(pl.lng), "berthEmptyNum", String.valueOf(p.empty(pl)),
                    "berthTotalNum", String.valueOf(pl.total), "type", pl.type, "code", pl.code));
        return out;
    }

    /** The nearest place with a free berth; null when there is none in range. */
    static Object recommend(Req r) {
        Park p = Park.of(r.st);
        double[] at = point(r);
        for (Place pl : near(p, at, -1))
            if (p.empty(pl) > 0)
                return map("name", pl.name, "address", pl.address, "distance", distance(km(at, pl)), "lat", String.valueOf(pl.lat),
                        "lng", String.valueOf(pl.lng), "berthEmptyNum", String.valueOf(p.empty(pl)), "type", String.valueOf(pl.type));
        return null;
    }

    static List<Place> near(Park p, double[] at, int type) {
        List<Place> list = new ArrayList<>();
        for (Place pl : p.places.values()) if ((type < 0 || pl.type == type) && km(at, pl) <= p.radiusKm) list.add(pl);
        list.sort(Comparator.comparingDouble(pl -> km(at, pl)));
        return list;
    }

    static double[] point(Req r) {
        try {
            double lng = Double.parseDouble(r.need("lng")), lat = Double.parseDouble(r.need("lat"));
            if (Math.abs(lat) > 90 || Math.abs(lng) > 180) throw new NumberFormatException();
            return new double[]{lat, lng};
        } catch (NumberFormatException e) {
            throw new Fail(Fail.BAD_REQUEST, "经纬度格式不正确");
        }
    }

    /** Great-circle distance in km. */
    static double km(double[] at, Place pl) {
        double la1 = Math.toRadians(at[0]), la2 = Math.toRadians(pl.lat), dla = la2 - la1, dlo = Math.toRadians(pl.lng - at[1]);
        double h = Math.sin(dla / 2) * Math.sin(dla / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dlo / 2) * Math.sin(dlo / 2);
        return 2 * 6371.0088 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    static String distance(double km) {
        return km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km);
    }
}
