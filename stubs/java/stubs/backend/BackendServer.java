// Stand-in for the app's backend (the POST /ndmi/app/api/* calls, uploaded files, theme/marker/group images
// and web pages), for Naver Cloud geocoding, the Naver profile API and the group manual download.
// In memory; reference data from backend/data.json. Listens on the port of AppConstants.getBaseUrl().
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Year;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import kr.org.talnelix.AppConstants;

public class BackendServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?i)content-type: *([^\\s;]+)");
    private static final String[] MEMBER_FIELDS = {"uid", "thumbnail", "snsId", "snsType", "nickName", "birthDay",
            "gender", "fcmToken", "memberLevel"};

    private static int port;
    private static JsonObject data;
    private static long clock, loadedAt;
    private static int lastUid;
    private static final Map<Integer, JsonObject> members = new LinkedHashMap<>();
    private static final Map<Integer, JsonObject> mappings = new LinkedHashMap<>();
    private static final Map<Integer, JsonObject> comments = new LinkedHashMap<>();
    private static final List<JsonObject> pushes = new ArrayList<>();
    /** uuid (or "profile/" + memberKey) → {content type, bytes} */
    private static final Map<String, Object[]> files = new HashMap<>();

    public static void main(String[] args) {
        System.out.println("Backend stand-in on " + AppConstants.getBaseUrl() + " (port " + start() + ")");
    }

    /**
     * Starts the server once per JVM on 127.0.0.1 and the port of AppConstants.getBaseUrl(), and returns that
     * port. If the port is taken already (another run of this server), that one is left to answer.
     */
    public static synchronized int start() {
        if (port != 0) return port;
        int p = URI.create(AppConstants.getBaseUrl()).getPort();
        try {
            data = GSON.fromJson(new InputStreamReader(resource("data.json"), StandardCharsets.UTF_8), JsonObject.class);
            yearsFromToday(data.getAsJsonArray("themes"));
            loadedAt = stamp();
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", p), 0);
            server.createContext("/", BackendServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stub");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        } catch (BindException e) {
            System.err.println("Backend stand-in: port " + p + " is in use already");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return port = p;
    }

    private static InputStream resource(String name) throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/backend/" + name);
        return in != null ? in : Files.newInputStream(Paths.get("stubs/resources/backend", name));
    }

    private static void handle(HttpExchange x) throws IOException {
        Object[] r;
        try {
            Map<String, String> f = new HashMap<>();
            Map<String, List<Object[]>> up = new HashMap<>();
            form(x.getRequestURI().getRawQuery(), f);
            byte[] body = readAll(x.getRequestBody());
            String type = x.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) multipart(body, type, f, up);
            else form(new String(body, StandardCharsets.UTF_8), f);
            r = route(x.getRequestURI().getPath(), f, up);
        } catch (Exception e) {
            r = text(500, "text/plain", String.valueOf(e));
        }
        if (r == null) r = text(404, "text/plain", "not found");
        byte[] b = (byte[]) r[2];
        x.getResponseHeaders().set("Content-Type", (String) r[1]);
        if (r.length > 3) x.getResponseHeaders().set("Content-Disposition", (String) r[3]);
        x.sendResponseHeaders((Integer) r[0], b.length == 0 ? -1 : b.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(b);
        }
    }

    private static synchronized Object[] route(String path, Map<String, String> f, Map<String, List<Object[]>> up)
            throws IOException {
        String[] s = path.split("/");
        String id = s[s.length - 1];
        if (path.startsWith("/ndmi/app/api/")) return json(api(path.substring(14), f, up));
        if (path.startsWith("/ndmi/file/") && s.length == 5) {
            Object[] file = files.get(s[3].equals("profile") ? "profile/" + id : id);
            if (file == null) return null;
            boolean image = ((String) file[0]).startsWith("image");
            if (s[3].equals("photo") || s[3].equals("profile") || s[3].equals("thumb") && image)
                return new Object[]{200, ((String) file[0]).replace("image/*", "image/jpeg").replace("video/*", "video/mp4"), file[1]};
            return image ? null : png(0.08f, id);
        }
        if (path.startsWith("/ndmi/image/") && s.length == 5) {
            JsonObject o = s[3].equals("theme") ? find(data.getAsJsonArray("themes"), "themeUid", id)
                    : s[3].equals("group") ? find(data.getAsJsonArray("groups"), "groupUid", id)
                    : s[3].equals("marker") ? find(data.getAsJsonArray("categories"), "uid", id) : null;
            if (o == null || s[3].equals("marker") && str(o, "marker").isEmpty()) return null;
            return png(s[3].equals("theme") ? 0.58f : s[3].equals("group") ? 0.33f : 0f, id);
        }
        if (path.equals("/ndmi/page/map")) return new Object[]{200, "text/html; charset=utf-8", readAll(resource("map.html"))};
        if (path.equals("/ndmi/page/group")) {
            JsonObject g = find(data.getAsJsonArray("groups"), "groupUid", f.get("groupUid"));
            return g == null ? null : page(str(g, "name"), str(g, "description"));
        }
        if (path.equals("/ndmi") || path.equals("/ndmi/")) return page("안전맵핑", "우리 동네 안전 지도");
        if (path.startsWith("/ndmi/page/") && data.getAsJsonObject("pages").has(id))
            return page(str(data.getAsJsonObject("pages"), id), "이 화면은 준비 중입니다.");
        if (path.equals("/home/board/downloadFile.do"))
            return new Object[]{200, "application/octet-stream", "단체등록 매뉴얼".getBytes(StandardCharsets.UTF_8),
                    "attachment; filename=\"group_manual_" + f.get("key") + ".hwp\""};
        // Naver Cloud geocoding searches real addresses and needs API key headers; this checks no
        // header and searches only the data file's places, matching each query word as text within
        // the road plus jibun address, so an empty query finds nothing.
        if (path.equals("/map-geocode/v2/geocode")) return json(geocode(f));
        // Naver's reverse geocoding answers for any coordinate in Korea; this ignores every
        // parameter but coords and gives at most one result, with only region and land filled in.
        if (path.equals("/map-reversegeocode/v2/gc")) return json(reverseGeocode(f.get("coords")));
        // Naver's profile API needs a Bearer access token and returns the member behind it; this
        // reads no header and gives the data file's account to every request.
        if (path.equals("/v1/nid/me")) {
            JsonObject o = new JsonObject();
            o.addProperty("resultcode", "00");
            o.addProperty("message", "success");
            o.add("response", data.get("account"));
            return json(o);
        }
        return null;
    }

    private static JsonObject api(String name, Map<String, String> f, Map<String, List<Object[]>> up) {
        Integer key = num(f, "memberKey");
        JsonObject member = key == null ? null : members.get(key);
        JsonObject mapping = mappings.get(num(f, "mappingUid"));
        boolean live = mapping != null && !"D".equals(str(mapping, "stat"));
        switch (name) {
            case "area/getList":
                return list(data.getAsJsonArray("areas"));
            case "group/getList":
                return list(data.getAsJsonArray("groups"));
            case "group/getTypeList":
                return list(data.getAsJsonArray("groupTypes"));
            case "comap/theme/list":
                return list(data.getAsJsonArray("themes"));
            case "comap/mapping/reportTypeList":
                return list(data.getAsJsonArray("reportTypes"));
            case "comap/etc/version":
                return ok(data.get("version"));
            case "comap/category/list": {
                // marker images are those of the data file, so they changed only at load time
                Long ts = lng(f, "timestamp");
                return list(categories(data.getAsJsonArray("categories"), ts == null || ts < loadedAt ? "Y" : "N"));
            }
            case "comap/member/login": {
                String snsId = f.get("snsId"), snsType = f.get("snsType");
                member = null;
                if (empty(snsId) || empty(snsType)) return fail("snsId and snsType are required");
                for (JsonObject m : members.values())
                    if (snsId.equals(str(m, "snsId")) && snsType.equals(str(m, "snsType"))) member = m;
                if (member == null) {
                    member = new JsonObject();
                    member.addProperty("uid", ++lastUid);
                    for (String k : new String[]{"thumbnail", "birthDay", "gender", "_dangerArea", "_dangerWord"})
                        member.addProperty(k, "");
                    member.addProperty("snsId", snsId);
                    member.addProperty("snsType", snsType);
                    member.addProperty("nickName", or(f.get("nickName"), ""));
                    member.addProperty("memberLevel", data.get("memberLevel").getAsInt());
                    member.addProperty("_pushAgree", "Y");
                    members.put(lastUid, member);
                }
                member.addProperty("fcmToken", or(f.get("fcmToken"), str(member, "fcmToken")));
                member.addProperty("_appOs", or(f.get("appOs"), str(member, "_appOs")));
                JsonObject out = new JsonObject();
                for (String k : MEMBER_FIELDS) out.add(k, member.get(k));
                return ok(out);
            }
        }
        if (name.startsWith("comap/member/") || name.equals("common/push/getList") || name.equals("comap/mapping/addDanger")) {
            if (member == null) return fail("unknown member");
            switch (name) {
                case "comap/member/edit":
                    for (String k : new String[]{"nickName", "birthDay", "gender"})
                        if (f.containsKey(k)) member.addProperty(k, f.get(k));
                    if (up.containsKey("thumbnail")) {
                        files.put("profile/" + key, up.get("thumbnail").get(0));
                        member.addProperty("thumbnail", "profile/" + key);
                    }
                    return ok(null);
                case "comap/member/pushAgree":
                    if (!"Y".equals(f.get("pushAgree")) && !"N".equals(f.get("pushAgree"))) return fail("pushAgree is Y or N");
                    member.addProperty("_pushAgree", f.get("pushAgree"));
                    return ok(null);
                case "comap/member/getPushAgree": {
                    JsonObject o = new JsonObject();
                    o.add("pushAgree", member.get("_pushAgree"));
                    return ok(o);
                }
                case "common/push/getList": {
                    JsonArray a = new JsonArray();
                    for (JsonObject p : pushes) if (p.get("memberKey").getAsInt() == key) a.add(p);
                    return list(a);
                }
                case "comap/mapping/addDanger":
                    if (find(data.getAsJsonArray("areas"), "code", f.get("areaCode")) == null) return fail("unknown area");
                    member.addProperty("_dangerArea", f.get("areaCode"));
                    member.addProperty("_dangerWord", or(f.get("keyWord"), "").trim());
                    return ok(null);
            }
            return null;
        }
        switch (name) {
            case "comap/mapping/getAllList": {
                Long ts = lng(f, "timestamp");
                JsonArray a = new JsonArray();
                for (JsonObject m : mappings.values())
                    if (key != null ? m.get("_member").getAsInt() == key : ts == null || m.get("_updated").getAsLong() > ts)
                        a.add(row(m));
                return list(a);
            }
            case "comap/mapping/write": {
                JsonObject m = members.get(num(f, "regMember"));
                if (m == null) return fail("unknown member");
                JsonObject p = new JsonObject();
                String error = fields(p, f);
                if (error != null) return fail(error);
                p.addProperty("uid", ++lastUid);
                p.addProperty("stat", "Y");
                p.addProperty("regDate", String.valueOf(stamp()));
                p.add("photo", store(up.get("photo")));
                p.add("video", store(up.get("video")));
                p.add("_member", m.get("uid"));
                p.addProperty("_updated", stamp());
                for (String k : new String[]{"_likes", "_ratings", "_checks"}) p.add(k, new JsonObject());
                mappings.put(lastUid, p);
                alertDanger(p);
                return ok(null);
            }
            case "comap/mapping/edit": {
                JsonObject p = mappings.get(num(f, "uid"));
                if (p == null || "D".equals(str(p, "stat")) || key == null || p.get("_member").getAsInt() != key)
                    return fail("not the writer's mapping");
                String error = fields(p, f);
                if (error != null) return fail(error);
                List<String> deleted = new ArrayList<>();
                for (Map.Entry<String, String> e : f.entrySet()) if (e.getKey().startsWith("delPhoto[")) deleted.add(e.getValue());
                JsonArray photos = new JsonArray();
                for (JsonElement e : p.getAsJsonArray("photo"))
                    if (!deleted.contains(str(e.getAsJsonObject(), "uuid"))) photos.add(e);
                    else files.remove(str(e.getAsJsonObject(), "uuid"));
                photos.addAll(store(up.get("photo")));
                p.add("photo", photos);
                JsonArray video = p.getAsJsonArray("video");
                if (up.containsKey("video") || video.size() > 0 && str(video.get(0).getAsJsonObject(), "uuid").equals(f.get("delVideo"))) {
                    for (JsonElement e : video) files.remove(str(e.getAsJsonObject(), "uuid"));
                    p.add("video", store(up.get("video")));
                }
                p.addProperty("_updated", stamp());
                return ok(null);
            }
        }
        if (name.equals("comap/mapping/ratingList") || name.startsWith("comap/comment/") && !name.endsWith("/write"))
            return comment(name, f, key);
        if (!live) return fail("unknown mapping");
        String uid = String.valueOf(key);
        JsonObject likes = mapping.getAsJsonObject("_likes"), ratings = mapping.getAsJsonObject("_ratings"),
                checks = mapping.getAsJsonObject("_checks");
        if (name.equals("comap/mapping/view")) {
            JsonObject d = row(mapping);
            JsonArray location = new JsonArray();
            for (String point : str(mapping, "location").split("//")) {
                String[] ll = point.split(",");
                if (ll.length == 2) location.add(latLng(ll[0].trim(), ll[1].trim()));
            }
            d.add("location", location);
            d.addProperty("goodCount", likes.size());
            if (member != null) d.addProperty("goodCheck", likes.has(uid) ? "Y" : "N");
            return ok(d);
        }
        if (member == null) return fail("unknown member");
        switch (name) {
            case "comap/mapping/delete":
                if (mapping.get("_member").getAsInt() != key) return fail("not the writer's mapping");
                mapping.addProperty("stat", "D");
                mapping.addProperty("_updated", stamp());
                return ok(null);
            case "comap/mapping/good":
                if ("I".equals(f.get("status"))) likes.addProperty(uid, stamp());
                else if ("D".equals(f.get("status"))) likes.remove(uid);
                else return fail("status is I or D");
                return ok(null);
            case "comap/mapping/rating": {
                Integer score = num(f, "score");
                if (score == null || score < 1 || score > 5) return fail("score is 1 to 5");
                JsonObject r = ratings.has(uid) ? ratings.getAsJsonObject(uid) : new JsonObject();
                if (!ratings.has(uid)) {
                    r.addProperty("memberKey", key);
                    r.add("mappingUid", mapping.get("uid"));
                    r.addProperty("regDate", stamp());
                    ratings.add(uid, r);
                }
                r.addProperty("score", score);
                r.addProperty("updateDate", stamp());
                return ok(null);
            }
            case "comap/mapping/check":
                if (!"Y".equals(f.get("status")) && !"N".equals(f.get("status"))) return fail("status is Y or N");
                checks.addProperty(uid, f.get("status"));
                return ok(null);
            case "comap/mapping/checkStatus": {
                JsonObject o = new JsonObject();
                o.addProperty("memberKey", key);
                o.add("mappingUid", mapping.get("uid"));
                o.addProperty("dataYn", checks.has(uid) ? "Y" : "N");
                if (checks.has(uid)) o.add("check", checks.get(uid));
                return ok(o);
            }
        }
        return comment(name, f, key);
    }

    /** ratingList and the comment calls; ratingList and comment/list need only the mapping. */
    private static JsonObject comment(String name, Map<String, String> f, Integer key) {
        Integer mappingUid = num(f, "mappingUid");
        JsonObject mapping = mappings.get(mappingUid);
        if (name.equals("comap/mapping/ratingList") || name.equals("comap/comment/list")) {
            if (mapping == null) return fail("unknown mapping");
            JsonArray a = new JsonArray();
            if (name.equals("comap/comment/list")) {
                for (JsonObject c : comments.values()) {
                    if (c.get("_mapping").getAsInt() != mappingUid) continue;
                    JsonObject o = row(c);
                    JsonObject writer = members.get(c.get("memberKey").getAsInt());
                    if (writer != null && !str(writer, "nickName").isEmpty()) o.add("writer", writer.get("nickName"));
                    JsonObject type = find(data.getAsJsonArray("reportTypes"), "mappingReportTypeUid", str(c, "reportTypeUid"));
                    if ("N".equals(str(c, "type")) && type != null) o.add("reportTypeName", type.get("name"));
                    a.add(o);
                }
                return list(a);
            }
            JsonObject checks = mapping.getAsJsonObject("_checks");
            for (Map.Entry<String, JsonElement> e : mapping.getAsJsonObject("_ratings").entrySet()) {
                JsonObject r = e.getValue().getAsJsonObject().deepCopy();
                if (checks.has(e.getKey())) r.add("check", checks.get(e.getKey()));
                a.add(r);
            }
            return list(a);
        }
        JsonObject c = name.equals("comap/comment/write") ? new JsonObject() : comments.get(num(f, "uid"));
        if (c == null || key == null || c.has("memberKey") && c.get("memberKey").getAsInt() != key)
            return fail("not the writer's comment");
        if (name.equals("comap/comment/delete")) {
            comments.remove(c.get("uid").getAsInt());
            return ok(null);
        }
        if (!name.equals("comap/comment/write") && !name.equals("comap/comment/update")) return null;
        String type = f.get("type");
        Integer reportType = num(f, "mappingReportTypeUid");
        if (empty(f.get("contents")) || !"G".equals(type) && !"N".equals(type) || reportType == null
                || "N".equals(type) && find(data.getAsJsonArray("reportTypes"), "mappingReportTypeUid", "" + reportType) == null)
            return fail("contents, type G/N and a report type are required");
        if (!c.has("uid")) {
            c.addProperty("uid", ++lastUid);
            c.addProperty("memberKey", key);
            c.addProperty("regDate", String.valueOf(stamp()));
            c.addProperty("_mapping", mappingUid);
            comments.put(lastUid, c);
        }
        c.addProperty("contents", f.get("contents"));
        c.addProperty("type", type);
        c.addProperty("reportTypeUid", reportType);
        return ok(null);
    }

    /** Copies the mapping fields sent on write and edit; returns an error text when one is missing. */
    private static String fields(JsonObject p, Map<String, String> f) {
        for (String k : new String[]{"themeItemUid", "categoryUid", "title", "contents", "mainLocationLat",
                "mainLocationLng", "locationType", "location", "addr"})
            if (f.get(k) == null) return k + " is required";
        if (num(f, "themeItemUid") == null || num(f, "categoryUid") == null) return "themeItemUid and categoryUid are numbers";
        p.addProperty("themeItemUid", num(f, "themeItemUid"));
        p.remove("groupUid");
        if (num(f, "groupUid") != null) p.addProperty("groupUid", num(f, "groupUid"));
        p.addProperty("categoryUid", num(f, "categoryUid"));
        for (String k : new String[]{"title", "contents", "locationType", "location", "addr"}) p.addProperty(k, f.get(k));
        p.add("mainLocation", latLng(f.get("mainLocationLat"), f.get("mainLocationLng")));
        return null;
    }

    /** Adds a push row for every member whose danger word is in the new mapping and whose area holds its address. */
    private static void alertDanger(JsonObject p) {
        String text = str(p, "title") + " " + str(p, "contents");
        for (JsonObject m : members.values()) {
            String word = str(m, "_dangerWord");
            JsonObject area = find(data.getAsJsonArray("areas"), "code", str(m, "_dangerArea"));
            if (word.isEmpty() || area == null || !str(p, "addr").contains(str(area, "fullName")) || !text.contains(word))
                continue;
            JsonObject push = new JsonObject();
            push.addProperty("title", "위험 키워드 알림: " + word);
            push.addProperty("contents", str(area, "fullName") + "에 '" + str(p, "title") + "' 맵핑이 등록되었습니다.");
            push.add("memberKey", m.get("uid"));
            push.addProperty("regDate", stamp());
            pushes.add(push);
        }
    }

    private static JsonObject geocode(Map<String, String> f) {
        String[] words = or(f.get("query"), "").trim().split("\\s+");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("places")) {
            JsonObject place = e.getAsJsonObject(), a = new JsonObject();
            a.addProperty("roadAddress", str(place, "road"));
            a.addProperty("jibunAddress", jibun(place));
            boolean all = !words[0].isEmpty();
            for (String w : words) all &= (str(a, "roadAddress") + " " + str(a, "jibunAddress")).contains(w);
            if (!all) continue;
            a.addProperty("x", str(place, "lng"));
            a.addProperty("y", str(place, "lat"));
            found.add(a);
        }
        int page = Math.max(1, or(num(f, "page"), 1)), count = Math.max(1, or(num(f, "count"), 10));
        JsonArray addresses = new JsonArray();
        for (int i = (page - 1) * count; i < Math.min(found.size(), page * count); i++) addresses.add(found.get(i));
        JsonObject meta = new JsonObject(), o = new JsonObject();
        meta.addProperty("totalCount", found.size());
        meta.addProperty("page", page);
        meta.addProperty("count", addresses.size());
        o.addProperty("status", "OK");
        o.add("meta", meta);
        o.add("addresses", addresses);
        o.addProperty("errorMessage", "");
        return o;
    }

    /** coords is "lng,lat"; answers with the nearest place of the data file within about 50 km. */
    private static JsonObject reverseGeocode(String coords) {
        JsonObject best = null, o = new JsonObject(), status = new JsonObject();
        // Only places within a squared-degree distance of 0.25 (about half a degree) count, so
        // points far from the data file's places get "no results" where Naver would give an
        // address.
        double min = 0.25;
        try {
            String[] c = coords.split(",");
            double lng = Double.parseDouble(c[0].trim()), lat = Double.parseDouble(c[1].trim());
            for (JsonElement e : data.getAsJsonArray("places")) {
                JsonObject p = e.getAsJsonObject();
                double d = Math.pow(p.get("lat").getAsDouble() - lat, 2) + Math.pow(p.get("lng").getAsDouble() - lng, 2);
                if (d < min) {
                    min = d;
                    best = p;
                }
            }
        } catch (RuntimeException e) {
            status.addProperty("code", 100);
            status.addProperty("name", "invalid request");
            status.addProperty("message", "coords is lng,lat");
            o.add("status", status);
            return o;
        }
        status.addProperty("code", best == null ? 3 : 0);
        status.addProperty("name", best == null ? "no results" : "ok");
        status.addProperty("message", best == null ? "no results" : "done");
        JsonArray results = new JsonArray();
        if (best != null) {
            JsonObject r = new JsonObject(), region = new JsonObject(), land = new JsonObject(), addition = new JsonObject();
            JsonArray area = best.getAsJsonArray("area");
            for (int i = 1; i < 5; i++) {
                JsonObject a = new JsonObject();
                a.addProperty("name", area.get(i - 1).getAsString());
                region.add("area" + i, a);
            }
            land.add("number1", best.get("n1"));
            land.add("number2", best.get("n2"));
            addition.addProperty("value", "");
            land.add("addition0", addition);
            r.add("region", region);
            r.add("land", land);
            results.add(r);
        }
        o.add("status", status);
        o.add("results", results);
        return o;
    }

    private static String jibun(JsonObject place) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement e : place.getAsJsonArray("area")) if (!e.getAsString().isEmpty()) sb.append(e.getAsString()).append(' ');
        return sb + str(place, "n1") + (str(place, "n2").isEmpty() ? "" : "-" + str(place, "n2"));
    }

    /** Moves the theme items' years so that the data file's latest year is this year, and the others follow it. */
    private static void yearsFromToday(JsonArray themes) {
        int latest = 0;
        for (JsonElement t : themes) {
            for (JsonElement i : t.getAsJsonObject().getAsJsonArray("items")) latest = Math.max(latest, i.getAsJsonObject().get("year").getAsInt());
        }
        int shift = Year.now().getValue() - latest;
        for (JsonElement t : themes) {
            for (JsonElement i : t.getAsJsonObject().getAsJsonArray("items")) {
                i.getAsJsonObject().addProperty("year", String.valueOf(i.getAsJsonObject().get("year").getAsInt() + shift));
            }
        }
    }

    private static JsonArray categories(JsonArray tree, String modified) {
        JsonArray a = new JsonArray();
        for (JsonElement e : tree) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("isModified", modified);
            c.add("categorySub", categories(c.has("categorySub") ? c.getAsJsonArray("categorySub") : new JsonArray(), modified));
            a.add(c);
        }
        return a;
    }

    /** The row of a list or object with key equal to value, searched through categorySub too. */
    private static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a) {
            JsonObject o = e.getAsJsonObject();
            if (value != null && value.equals(str(o, key))) return o;
            JsonObject sub = o.has("categorySub") ? find(o.getAsJsonArray("categorySub"), key, value) : null;
            if (sub != null) return sub;
        }
        return null;
    }

    private static JsonArray store(List<Object[]> parts) {
        JsonArray a = new JsonArray();
        for (Object[] part : parts == null ? new ArrayList<Object[]>() : parts) {
            String uuid = UUID.randomUUID().toString().replace("-", "");
            files.put(uuid, part);
            JsonObject o = new JsonObject();
            o.addProperty("uuid", uuid);
            a.add(o);
        }
        return a;
    }

    /** A copy without the server's own fields (names starting with "_"). */
    private static JsonObject row(JsonObject o) {
        JsonObject r = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) if (!e.getKey().startsWith("_")) r.add(e.getKey(), e.getValue());
        return r;
    }

    private static JsonObject latLng(String lat, String lng) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", lat);
        o.addProperty("lng", lng);
        return o;
    }

    private static JsonObject envelope(boolean success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message);
        o.addProperty("timestamp", stamp());
        return o;
    }

    private static JsonObject ok(JsonElement d) {
        JsonObject o = envelope(true, "");
        o.add("data", d == null ? new JsonObject() : d);
        return o;
    }

    private static JsonObject list(JsonArray a) {
        JsonObject o = envelope(true, "");
        o.add("list", a);
        return o;
    }

    private static JsonObject fail(String message) {
        JsonObject o = envelope(false, message);
        o.add("list", new JsonArray());
        return o;
    }

    /** Milliseconds, strictly rising, so a sync cursor never hides a later change. */
    private static synchronized long stamp() {
        return clock = Math.max(System.currentTimeMillis(), clock + 1);
    }

    private static Object[] json(JsonObject o) {
        return o == null ? null : text(200, "application/json; charset=utf-8", GSON.toJson(o));
    }

    private static Object[] text(int code, String type, String s) {
        return new Object[]{code, type, s.getBytes(StandardCharsets.UTF_8)};
    }

    private static Object[] page(String title, String body) {
        return text(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\""
                + " content=\"width=device-width\"><title>" + title + "</title></head><body style=\"font:16px sans-serif\"><h2>"
                + title + "</h2><p>" + body + "</p></body></html>");
    }

    /** A 64x64 PNG of one colour: hue by kind, shade by id. */
    private static Object[] png(float hue, String id) throws IOException {
        int[] pixels = new int[64 * 64];
        Arrays.fill(pixels, Color.HSBtoRGB(hue, 0.7f, 0.55f + (Math.abs(id.hashCode()) % 5) * 0.1f));
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 64, 64, pixels, 0, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new Object[]{200, "image/png", out.toByteArray()};
    }

    private static void form(String s, Map<String, String> f) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) f.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String type, Map<String, String> f, Map<String, List<Object[]>> up) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(h < 0 ? "" : part.substring(0, h));
            if (!name.find()) continue;
            String head = part.substring(0, h);
            byte[] value = part.substring(h + 4, Math.max(h + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            Matcher mime = PART_TYPE.matcher(head);
            if (head.contains("filename="))
                up.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(new Object[]{mime.find() ? mime.group(1) : "image/*", value});
            else f.put(name.group(1), new String(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }

    private static Integer num(Map<String, String> f, String k) {
        try {
            return Integer.valueOf(f.get(k).trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Long lng(Map<String, String> f, String k) {
        try {
            return Long.valueOf(f.get(k).trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static <T> T or(T value, T otherwise) {
        return value != null ? value : otherwise;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
