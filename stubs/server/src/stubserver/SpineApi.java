package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Start-up data, the home map (cities, stations, cars), activities, sessions and login. */
public class SpineApi {

    private static final int[] ONGOING = {0, 1, 2, 3, 4, 8};
    private static final String[] AUDIT_FIELDS = {"auditStatus", "auditStatus_Text", "auditRejectType", "realName",
            "idPhoto1", "idPhoto2", "lisencePhoto1", "lisencePhoto2", "lisenceDue", "lisenceStart", "licenceType",
            "licenceType_Text", "nationalNo", "regionName", "customServerIds", "pledgeStatus", "photo_auditStatus",
            "zmScore", "authorizeStatus"};

    public static void register(StandInServer server) {
        final State st = server.state;

        // ---- start-up ----
        server.open("mkt/activity/queryLoadingAd", (p, s) -> {
            List<JSONObject> ads = activities(st, "loading", null);
            return Reply.ok(ads.isEmpty() ? null : ads.get(0));
        });
        server.open("sys/sysServer/queryServerlist", (p, s) -> Reply.ok(st.table("servers")));
        server.open("sys/option/queryOptionValues", (p, s) -> {
            JSONObject o = st.options(p.getString("serverId"));
            return o == null ? Reply.error("该城市暂未开通服务") : Reply.ok(o);
        });
        server.open("base/carType/queryCarTypeList", (p, s) -> Reply.ok(st.table("carTypes")));

        // ---- stations and cars ----
        server.open("pile/station/listStationOneCity", (p, s) -> {
            List<JSONObject> list = new ArrayList<JSONObject>();
            for (JSONObject station : st.where("stations", "serverId", p.getString("serverId"))) {
                list.add(stationView(st, station, null, null));
            }
            return Reply.ok(list);
        });
        server.open("pile/station/listNearStationOneCity", (p, s) ->
                Reply.ok(near(st, p.getString("serverId"), p.getDouble("latitude"), p.getDouble("longitude"),
                        p.getDouble("distance"), 0, null)));
        server.open("pile/station/queryPileStations", (p, s) -> {
            JSONObject member = s == null ? null : st.member(s.memberId);
            return Reply.ok(near(st, p.getString("serverId"), p.getDouble("lat"), p.getDouble("lng"),
                    p.getDouble("distance"), p.getIntValue("orderSource"), member));
        });
        server.open("pile/station/stationInfoById", (p, s) -> {
            JSONObject station = st.station(p.getString("stationId"));
            return station == null ? Reply.error("站点不存在") : Reply.ok(stationView(st, station, null, null));
        });
        server.open("pile/station/byId", (p, s) -> {
            JSONObject station = st.station(p.getString("id"));
            return station == null ? Reply.error("站点不存在") : Reply.ok(stationView(st, station, null, null));
        });
        server.open("car/car/listCarByStationId", (p, s) -> {
            JSONObject station = st.station(p.getString("stationId"));
            if (station == null) {
                return Reply.error("站点不存在");
            }
            List<JSONObject> cars = new ArrayList<JSONObject>();
            for (JSONObject car : st.freeCars(station.getString("stationId"))) {
                cars.add(carView(st, car, station.getString("serverId")));
            }
            JSONObject site = new JSONObject();
            site.put("belongTo", station.getIntValue("belongTo"));
            site.put("organId", station.getIntValue("organId"));
            return Reply.ok(cars, site);
        });

        // ---- activities ----
        server.open("mkt/activity/listForAcitiviy", (p, s) -> {
            List<JSONObject> list = activities(st, "home", p.getString("cityCode"));
            return Reply.ok(list, list.size());
        });
        server.open("mkt/activity/queryPublicMsgList", (p, s) -> {
            List<JSONObject> all = activities(st, "home", p.getString("cityCode"));
            all.addAll(activities(st, "msg", p.getString("cityCode")));
            Collections.sort(all, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return String.valueOf(b.getString("publishTime")).compareTo(String.valueOf(a.getString("publishTime")));
                }
            });
            int size = Math.max(1, p.getIntValue("pagesize") == 0 ? 10 : p.getIntValue("pagesize"));
            int index = Math.max(1, p.getIntValue("pageindex"));
            int from = Math.min(all.size(), (index - 1) * size);
            return Reply.ok(new ArrayList<JSONObject>(all.subList(from, Math.min(all.size(), from + size))), all.size());
        });
        server.open("mkt/activity/updClickCount", (p, s) -> {
            JSONObject a = st.find("activities", "activityId", p.getString("activityId"));
            if (a == null) {
                return Reply.error("活动不存在");
            }
            a.put("clickCount", a.getIntValue("clickCount") + 1);
            return Reply.ok();
        });

        // ---- ongoing order ----
        server.open("rent/order/queryOngoingOrder", (p, s) -> {
            JSONObject going = new JSONObject();
            JSONObject order = s == null ? null : ongoingOrder(st, s.memberId);
            if (order != null) {
                going.put("orderId", order.getString("orderId"));
                going.put("carId", order.getIntValue("carId"));
                going.put("orderStatus", order.getIntValue("orderStatus"));
                going.put("orderType", order.getString("orderType"));
            }
            return Reply.ok(going);
        });

        // ---- SMS codes, authorization and login ----
        server.open("sys/common/sendPhoneCode", (p, s) -> {
            String phone = p.getString("phoneNo");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return Reply.error("手机号码格式不正确");
            }
            st.sendSmsCode(phone, p.getString("type"));
            return Reply.ok();
        });
        server.member("sys/common/validPhoneCode", (p, s) -> {
            String phone = st.member(s.memberId).getString("phoneNo");
            return st.useSmsCode(phone, p.getString("phoneCode")) ? Reply.ok() : Reply.error("验证码错误");
        });
        server.open("mm/member/authorize", (p, s) -> {
            if (!app(st).getString("appid").equals(p.getString("appid"))) {
                return Reply.error("appid无效");
            }
            String clientid = p.getString("clientid");
            if (clientid == null || clientid.isEmpty()) {
                return Reply.error("clientid不能为空");
            }
            return Reply.ok(st.newAuthCode(clientid));
        });
        server.open("mm/member/access_token", (p, s) -> {
            String clientid = p.getString("clientid");
            Reply bad = checkClient(st, p);
            if (bad != null) {
                return bad;
            }
            JSONObject member = st.find("members", "phoneNo", clientid);
            if (member == null) {
                return Reply.of(Reply.RELOGIN, "请重新登录");
            }
            return loggedIn(st, member);
        });
        server.open("mm/member/loginByPhoneCode", (p, s) -> {
            String phone = p.getString("phoneNo") != null ? p.getString("phoneNo") : p.getString("clientid");
            Reply bad = checkClient(st, p);
            if (bad != null) {
                return bad;
            }
            if (!st.useSmsCode(phone, p.getString("phoneCode"))) {
                return Reply.error("验证码错误");
            }
            JSONObject member = st.find("members", "phoneNo", phone);
            if (member == null) {
                member = newMember(st, phone);
            }
            return loggedIn(st, member);
        });
        server.member("mm/member/refresh", (p, s) -> {
            JSONObject member = memberView(st, st.member(s.memberId));
            JSONObject info = new JSONObject();
            for (String f : AUDIT_FIELDS) {
                info.put(f, member.get(f));
            }
            info.put("couponCount", member.getString("couponCount"));
            info.put("orderCount", member.getString("orderCount"));
            return Reply.ok(info);
        });

        // ---- "Mine": avatar, articles, manuals ----
        server.open("mm/member/changePortraits", (p, s) -> {
            // the app's avatar upload reads 701 (not -4) as a lost session
            if (s == null) {
                return Reply.of(701, "会话已失效");
            }
            String file = p.getString("portraits");
            if (file == null || file.isEmpty()) {
                return Reply.error("请选择头像");
            }
            st.member(s.memberId).put("portraits", file);
            return Reply.ok(file);
        });
        server.open("sys/article/queryManualList", (p, s) -> {
            List<JSONObject> manuals = new ArrayList<JSONObject>();
            for (JSONObject article : st.where("articles", "category", "manual")) {
                JSONObject m = article.clone();
                m.remove("content");
                manuals.add(m);
            }
            return Reply.ok(manuals);
        });
    }

    // ---- views shared with other areas ----

    /** A station as the app's Station bean reads it: carCount computed, distance (metres) when a point is given. */
    public static JSONObject stationView(State st, JSONObject station, Double lat, Double lng) {
        JSONObject v = station.clone();
        v.put("carCount", st.freeCars(station.getString("stationId")).size());
        JSONArray photos = station.getJSONArray("photos");
        v.put("photos", photos == null ? "" : join(photos));
        v.put("photos_path", photos == null || photos.isEmpty() ? "" : photos.getString(0));
        v.put("fenceArr", fence(station));
        if (lat != null && lng != null) {
            v.put("distance", String.valueOf(Math.round(State.distance(lat, lng,
                    station.getDoubleValue("latitude"), station.getDoubleValue("longitude")))));
        }
        return v;
    }

    /** A car as the app's Car bean reads it, with its type's name and seats and the city's prices. */
    public static JSONObject carView(State st, JSONObject car, String serverId) {
        JSONObject v = car.clone();
        JSONObject type = st.carType(car.getString("carTypeId"));
        if (type != null) {
            v.put("carTypeName", type.getString("carTypeName"));
            v.put("seatNum", type.getString("seatNum"));
            v.put("seatNum_Text", type.getString("seatNum_Text"));
            v.put("batteryCapicity", type.getString("batteryCapicity"));
        }
        JSONObject price = st.price(serverId, car.getString("carTypeId"));
        if (price != null) {
            v.put("minutePrice", price.getString("minutePrice"));
            v.put("mileagePrice", price.getString("mileagePrice"));
        }
        return v;
    }

    /** The member row as the app's Member bean reads it, with its order count and its count of coupons still to use computed. */
    public static JSONObject memberView(State st, JSONObject member) {
        JSONObject v = member.clone();
        String id = member.getString("memberId");
        v.put("orderCount", String.valueOf(st.where("orders", "memberId", id).size()));
        int coupons = 0;
        for (JSONObject c : st.where("coupons", "memberId", id)) {
            if (c.getIntValue("status") == 1 && !CouponApi.expired(c, System.currentTimeMillis())) {
                coupons++;
            }
        }
        v.put("couponCount", String.valueOf(coupons));
        return v;
    }

    /** The member's order in status 0, 1, 2, 3, 4 or 8, or null. */
    public static JSONObject ongoingOrder(State st, String memberId) {
        for (JSONObject order : st.where("orders", "memberId", memberId)) {
            int status = order.getIntValue("orderStatus");
            for (int o : ONGOING) {
                if (o == status) {
                    return order;
                }
            }
        }
        return null;
    }

    // ---- helpers ----

    /** Stations of a city (of every city without one) within distance of a point, nearest first; orderSource 1 = public stations, 2 = the member's organisation's. */
    private static List<JSONObject> near(State st, String serverId, Double lat, Double lng, Double distance,
                                         int orderSource, JSONObject member) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        if (lat == null || lng == null) {
            return list;
        }
        for (JSONObject station : serverId == null ? st.table("stations").toJavaList(JSONObject.class) : st.where("stations", "serverId", serverId)) {
            int belongTo = station.getIntValue("belongTo");
            if (orderSource == 1 && belongTo == 30) {
                continue;
            }
            if (orderSource == 2 && (belongTo != 30 || member == null
                    || !String.valueOf(station.getString("organId")).equals(member.getString("organId")))) {
                continue;
            }
            JSONObject v = stationView(st, station, lat, lng);
            if (distance == null || v.getDoubleValue("distance") <= distance) {
                list.add(v);
            }
        }
        State.ascending(list, "distance");
        return list;
    }

    /** Activities of one place (loading, home, msg) for a city code; rows without cityCode are for every city. */
    private static List<JSONObject> activities(State st, String place, String cityCode) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject a : st.where("activities", "place", place)) {
            String city = a.getString("cityCode");
            if (city == null || (cityCode != null && trimZeros(city).equals(trimZeros(cityCode)))) {
                list.add(a);
            }
        }
        return list;
    }

    private static String trimZeros(String code) {
        return code.replaceFirst("^0+", "");
    }

    /** A fence square of fenceSize metres (default 150) around the station, as [lng, lat] pairs. */
    private static JSONArray fence(JSONObject station) {
        double lat = station.getDoubleValue("latitude"), lng = station.getDoubleValue("longitude");
        double half = (station.containsKey("fenceSize") ? station.getDoubleValue("fenceSize") : 150) / 2;
        double dLat = half / 111320.0, dLng = half / (111320.0 * Math.cos(Math.toRadians(lat)));
        JSONArray f = new JSONArray();
        double[][] corners = {{-dLng, -dLat}, {dLng, -dLat}, {dLng, dLat}, {-dLng, dLat}};
        for (double[] c : corners) {
            JSONArray pt = new JSONArray();
            pt.add(Math.round((lng + c[0]) * 1e6) / 1e6);
            pt.add(Math.round((lat + c[1]) * 1e6) / 1e6);
            f.add(pt);
        }
        return f;
    }

    private static String join(JSONArray items) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            b.append(i == 0 ? "" : ",").append(items.getString(i));
        }
        return b.toString();
    }

    private static JSONObject app(State st) {
        return st.db.getJSONObject("app");
    }

    /** appid, secret and the one-time code from mm/member/authorize for this clientid; null when all hold. */
    private static Reply checkClient(State st, JSONObject p) {
        if (!app(st).getString("appid").equals(p.getString("appid"))
                || !app(st).getString("secret").equals(p.getString("secret"))) {
            return Reply.error("appid或secret无效");
        }
        if (!st.useAuthCode(p.getString("code"), p.getString("clientid"))) {
            return Reply.error("授权码无效");
        }
        return null;
    }

    private static Reply loggedIn(State st, JSONObject member) {
        Session s = st.openSession(member.getString("memberId"));
        JSONObject session = new JSONObject();
        session.put("JSSID", s.jssid);
        session.put("accessToken", s.accessToken);
        return Reply.ok(session, memberView(st, member));
    }

    private static JSONObject newMember(State st, String phone) {
        JSONObject m = new JSONObject();
        m.put("memberId", String.valueOf(st.nextId("members", "memberId")));
        m.put("invitedCode", "KR" + m.getString("memberId"));
        m.put("phoneNo", phone);
        m.put("memberName", phone.substring(0, 3) + "****" + phone.substring(7));
        m.put("memberStatus", "1");
        m.put("memberStatus_Text", "正常");
        m.put("auditStatus", "1");
        m.put("auditStatus_Text", "未认证");
        m.put("photo_auditStatus", 1);
        m.put("pledgeStatus", 3);
        m.put("authorizeStatus", 2);
        m.put("zmScore", 0);
        m.put("cashBalance", "0.00");
        m.put("organId", "0");
        m.put("isAuditUser", "false");
        m.put("customServerIds", "");
        m.put("addTime", String.valueOf(System.currentTimeMillis()));
        st.table("members").add(m);
        return m;
    }
}
