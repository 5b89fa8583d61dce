package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The backend's data, in memory. Tables are JSON arrays of rows, loaded from seed.json
 * (path: system property krunner.seed, default stubs/server/seed.json under the working
 * directory). Sessions, SMS codes and authorization codes live only here. Pictures (served under
 * images/) are the seed's placeholders in the folder images beside seed.json, and the uploads.
 */
public class State {
    public final JSONObject db;
    /** Picture bytes by name: the seed's placeholders and each uploaded file. */
    public final Map<String, byte[]> pictures = new ConcurrentHashMap<String, byte[]>();
    private final Map<String, Session> sessions = new HashMap<String, Session>();
    private final Map<String, Map<String, String>> smsCodes = new HashMap<String, Map<String, String>>();
    private final Map<String, String> authCodes = new HashMap<String, String>();
    private final SecureRandom random = new SecureRandom();

    public State(JSONObject db) {
        this.db = db;
    }

    public static State load() throws IOException {
        return load(new File(System.getProperty("krunner.seed", "stubs/server/seed.json")));
    }

    public static State load(File seed) throws IOException {
        String text = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8);
        State state = new State(JSON.parseObject(text, Feature.OrderedField));
        File[] placeholders = new File(seed.getAbsoluteFile().getParentFile(), "images").listFiles();
        for (File picture : placeholders == null ? new File[0] : placeholders) {
            state.pictures.put(picture.getName(), Files.readAllBytes(picture.toPath()));
        }
        return state;
    }

    /** Keeps an uploaded file's bytes and returns the name it is served under (images/ + name). */
    public String upload(String fileName, byte[] bytes) {
        String name = "upload/" + UUID.randomUUID().toString().replace("-", "") + "/" + fileName;
        pictures.put(name, bytes);
        return name;
    }

    // ---- tables ----

    /** The named table, created empty when the seed has none. */
    public JSONArray table(String name) {
        JSONArray t = db.getJSONArray(name);
        if (t == null) {
            t = new JSONArray();
            db.put(name, t);
        }
        return t;
    }

    /** Rows whose field equals value (compared as text). */
    public List<JSONObject> where(String table, String key, Object value) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        String v = value == null ? null : String.valueOf(value);
        for (int i = 0; i < table(table).size(); i++) {
            JSONObject row = table(table).getJSONObject(i);
            if (v != null && v.equals(row.getString(key))) {
                rows.add(row);
            }
        }
        return rows;
    }

    public JSONObject find(String table, String key, Object value) {
        List<JSONObject> rows = where(table, key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The last row whose field equals value and whose status is 0 (an unpaid bill), or null. */
    public JSONObject lastUnpaid(String table, String key, Object value) {
        List<JSONObject> rows = where(table, key, value);
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (rows.get(i).getIntValue("status") == 0) {
                return rows.get(i);
            }
        }
        return null;
    }

    /** One more than the largest numeric value of key in the table (at least 1). */
    public long nextId(String table, String key) {
        long max = 0;
        for (int i = 0; i < table(table).size(); i++) {
            Long id = table(table).getJSONObject(i).getLong(key);
            if (id != null && id > max) {
                max = id;
            }
        }
        return max + 1;
    }

    public JSONObject server(Object serverId) {
        return find("servers", "serverId", serverId);
    }

    public JSONObject station(Object stationId) {
        return find("stations", "stationId", stationId);
    }

    public JSONObject carType(Object carTypeId) {
        return find("carTypes", "carTypeId", carTypeId);
    }

    public JSONObject member(Object memberId) {
        return find("members", "memberId", memberId);
    }

    /** The price row of a car type in a city, or null. */
    public JSONObject price(Object serverId, Object carTypeId) {
        for (JSONObject p : where("prices", "serverId", serverId)) {
            if (String.valueOf(carTypeId).equals(p.getString("carTypeId"))) {
                return p;
            }
        }
        return null;
    }

    /** Cars at a station that are free to rent. */
    public List<JSONObject> freeCars(Object stationId) {
        List<JSONObject> cars = new ArrayList<JSONObject>();
        for (JSONObject car : where("cars", "stationId", stationId)) {
            if ("free".equals(car.getString("status"))) {
                cars.add(car);
            }
        }
        return cars;
    }

    /** The settings of a city: "options.default" overlaid with "options.<serverId>"; null if no such city. */
    public JSONObject options(Object serverId) {
        if (serverId == null || server(serverId) == null) {
            return null;
        }
        JSONObject all = db.getJSONObject("options");
        JSONObject o = new JSONObject(new LinkedHashMap<String, Object>());
        o.putAll(all.getJSONObject("default"));
        JSONObject own = all.getJSONObject(String.valueOf(serverId));
        if (own != null) {
            o.putAll(own);
        }
        o.put("serverId", Integer.valueOf(String.valueOf(serverId)));
        return o;
    }

    // ---- sessions ----

    public Session openSession(String memberId) {
        String jssid = UUID.randomUUID().toString().replace("-", "");
        Session s = new Session(jssid, UUID.randomUUID().toString().replace("-", ""), memberId, System.currentTimeMillis());
        sessions.put(jssid, s);
        return s;
    }

    /** Ends a session, as its expiry time would (a test's call). */
    public void endSession(String jssid) {
        sessions.remove(jssid);
    }

    /** The live session for a JSSID, or null when unknown or past app_login_session_expire_time (hours). */
    public Session session(String jssid) {
        Session s = jssid == null ? null : sessions.get(jssid);
        if (s == null) {
            return null;
        }
        double hours = options("871").getDoubleValue("app_login_session_expire_time");
        if (hours > 0 && System.currentTimeMillis() - s.created > hours * 3600000L) {
            sessions.remove(jssid);
            return null;
        }
        return s;
    }

    // ---- SMS and authorization codes ----

    /** A new random 6-digit code for phone and type, printed as the SMS gateway would send it. */
    public String sendSmsCode(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        Map<String, String> byType = smsCodes.get(phone);
        if (byType == null) {
            byType = new HashMap<String, String>();
            smsCodes.put(phone, byType);
        }
        byType.put(type == null ? "" : type, code);
        System.out.println("SMS to " + phone + ": " + code);
        return code;
    }

    /** The last code sent to phone by type (as a test reads its SMS); null when none was sent. */
    public String lastSmsCode(String phone, String type) {
        Map<String, String> byType = smsCodes.get(phone);
        return byType == null ? null : byType.get(type == null ? "" : type);
    }

    /** True when code is the last code sent to phone (by SMS or voice); a matching code is used up. */
    public boolean useSmsCode(String phone, String code) {
        Map<String, String> byType = smsCodes.get(phone);
        if (byType == null || code == null) {
            return false;
        }
        for (Map.Entry<String, String> e : byType.entrySet()) {
            if (code.equals(e.getValue())) {
                byType.remove(e.getKey());
                return true;
            }
        }
        return false;
    }

    public String newAuthCode(String clientid) {
        String code = UUID.randomUUID().toString().replace("-", "");
        authCodes.put(code, clientid);
        return code;
    }

    /** True when code was issued to clientid; it can be used once. */
    public boolean useAuthCode(String code, String clientid) {
        if (code == null || clientid == null || !clientid.equals(authCodes.get(code))) {
            return false;
        }
        authCodes.remove(code);
        return true;
    }

    /** Sorts rows by a numeric field, smallest first. */
    public static void ascending(List<JSONObject> rows, String key) {
        rows.sort(Comparator.comparingDouble(row -> row.getDoubleValue(key)));
    }

    /** Distance in metres between two points (haversine). */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000.0;
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
