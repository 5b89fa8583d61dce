package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.java_websocket.WebSocket;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Endpoints of hourly rent, the order queries, cancel and return shared with daily and long-term rent,
 * and the car-control socket with its TCP side.
 *
 * Hourly orders (orderType 1) live in the "orders" table: status 0 (official, in review, with its
 * application in "orderPays") or 3 (car held at its station) when placed; opening the door over the
 * car-control socket starts the rent (4); the socket's stop-rent (cmd 8) at a station ends it (8,
 * fee due; 9 when nothing is due); cancelling before the rent gives 7, or 8 when minutes were
 * already billed. Billing starts at the door's first opening, or rent_order_start_charge_minutes
 * after the order when the car is not picked up by then. The fee is minutes × minutePrice plus km ×
 * mileagePrice (capped at dayMaxPrice a started day) plus the chosen premiums (seed "premiums",
 * hourPrice); km is the car's odometer ("mileage") less its reading when the order was placed.
 * Daily and long-term orders (ReserveApi) share the socket, the order queries and the cancel; their
 * return and refund are ReserveApi's.
 */
final class RentApi {
    static final String DEFAULT_KEY = "YOUR_16_BYTE_KEY";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final ScheduledExecutorService CAR = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stand-in car");
        t.setDaemon(true);
        return t;
    });

    private RentApi() {
    }

    static void register(StandInServer server) {
        final State st = server.state;

        // ---- choosing a car ----
        server.open("car/car/queryCarRemindInfoBycarId", (p, s) -> {
            JSONObject car = st.find("cars", "carId", p.getString("carId"));
            JSONObject station = car == null ? null : st.station(car.getString("stationId"));
            if (station == null) {
                return Reply.error("车辆不存在");
            }
            String serverId = station.getString("serverId");
            JSONObject info = SpineApi.carView(st, car, serverId);
            info.remove("status");
            info.put("serverId", serverId);
            info.put("deviceSN", deviceSN(car));
            JSONObject price = st.price(serverId, car.getString("carTypeId"));
            if (price == null) {
                return Reply.error("该车型暂无价格");
            }
            JSONObject carPrice = price.clone();
            carPrice.put("minutePrice", money(price.getDoubleValue("minutePrice")));
            carPrice.put("mileagePrice", money(price.getDoubleValue("mileagePrice")));
            return Reply.ok(info, carPrice);
        });
        server.open("rent/order/queryPremiumN", (p, s) -> {
            boolean hourly = p.getIntValue("orderType") == 1;
            List<JSONObject> list = new ArrayList<JSONObject>();
            for (int i = 0; i < st.table("premiums").size(); i++) {
                JSONObject row = st.table("premiums").getJSONObject(i);
                JSONObject v = new JSONObject();
                v.put("premiumType", row.getIntValue("premiumType"));
                v.put("title", row.getString("title"));
                v.put("price", hourly ? money(row.getDoubleValue("hourPrice")) + "元/次" : money(row.getDoubleValue("dayPrice")) + "元/天");
                v.put("defaultClick", row.getBooleanValue("defaultClick"));
                v.put("readonly", row.getBooleanValue("readonly"));
                list.add(v);
            }
            return Reply.ok(list);
        });
        server.open("org/requestType/queryRequestTypeList", (p, s) -> Reply.ok(st.table("requestTypes")));

        // ---- the hourly order ----
        server.member("rent/order/unifiedOrderHourly", (p, s) -> {
            JSONObject member = st.member(s.memberId);
            if (!"3".equals(member.getString("auditStatus"))) {
                return Reply.error("请先完成实名认证");
            }
            if (SpineApi.ongoingOrder(st, s.memberId) != null) {
                return Reply.error("您有未完成的订单");
            }
            JSONObject car = st.find("cars", "carId", p.getString("carId"));
            JSONObject station = car == null ? null : st.station(car.getString("stationId"));
            if (station == null) {
                return Reply.error("车辆不存在");
            }
            if (!"free".equals(car.getString("status"))) {
                return Reply.error("该车辆已被租用，请选择其他车辆");
            }
            String serverId = station.getString("serverId");
            boolean credit = member.getIntValue("authorizeStatus") == 1
                    && member.getIntValue("zmScore") >= st.options(serverId).getIntValue("zm_score");
            if (member.getIntValue("pledgeStatus") != 1 && !credit) {
                return Reply.error("请先缴纳押金");
            }
            JSONObject price = st.price(serverId, car.getString("carTypeId"));
            if (price == null) {
                return Reply.error("该车型暂无价格");
            }
            int premiumType = p.getIntValue("premiumType");
            if (premiumType <= 0) {
                return Reply.error("请至少选择一个不计免赔");
            }
            boolean official = !empty(p.getString("dictId"));
            JSONObject dict = official ? st.find("requestTypes", "dictId", p.getString("dictId")) : null;
            if (official && dict == null) {
                return Reply.error("用车事由不存在");
            }
            long now = System.currentTimeMillis();
            JSONObject type = st.carType(car.getString("carTypeId"));
            JSONObject order = new JSONObject();
            order.put("orderId", st.nextId("orders", "orderId"));
            order.put("memberId", s.memberId);
            order.put("orderType", 1);
            order.put("orderStatus", official ? 0 : 3);
            order.put("orderStatus_Text", statusText(official ? 0 : 3));
            order.put("serverId", serverId);
            order.put("carId", car.getIntValue("carId"));
            order.put("carNo", car.getString("carNo"));
            order.put("carTypeId", car.getString("carTypeId"));
            order.put("carTypeName", type == null ? "" : type.getString("carTypeName"));
            order.put("seatNum", type == null ? "" : type.getString("seatNum"));
            order.put("deviceSN", deviceSN(car));
            order.put("fetchStationId", station.getIntValue("stationId"));
            order.put("fetchStationName", station.getString("stationName"));
            order.put("addTime", now);
            order.put("reserveStartTime", now + startChargeMinutes(st, serverId) * 60000L);
            order.put("orderStartTime", 0L);
            order.put("minutePrice", price.getDoubleValue("minutePrice"));
            order.put("mileagePrice", price.getDoubleValue("mileagePrice"));
            order.put("dayMaxPrice", price.getDoubleValue("dayMaxPrice"));
            order.put("premiumType", premiumType);
            order.put("premiumAmt", premium(st, premiumType, 1));
            order.put("premiumExtraAmt", premium(st, premiumType, 2));
            order.put("premiumOtherAmt", premium(st, premiumType, 4));
            order.put("startMileage", car.getDoubleValue("mileage"));
            order.put("couponRecId", 0);
            if (official) {
                order.put("dictId", dict.getString("dictId"));
                order.put("requestType", dict.getString("dictName"));
                order.put("requestDescr", p.getString("requestDescr"));
            }
            st.table("orders").add(order);
            car.put("status", "rented");
            if (official) {
                ReserveApi.apply(st, order, 2, 0, 0, dict.getString("dictName"), p.getString("requestDescr"));
            }
            JSONObject data = ReserveApi.placed(order);
            JSONObject ex = new JSONObject();
            ex.put("success", true);
            ex.put("data", 0);
            ex.put("message", official ? "申请已提交，请等待审核" : "下单成功");
            return Reply.ok(data, ex);
        });
        server.member("rent/order/queryOrderById", (p, s) -> {
            JSONObject order = ownOrder(st, s, p.getString("orderId"));
            return order == null ? Reply.error("订单不存在") : Reply.ok(orderBean(st, order));
        });
        for (String path : new String[]{"rent/order/queryHourlyOrder", "rent/order/queryDailyOrder"}) {
            server.member(path, (p, s) -> {
                JSONObject order = ownOrder(st, s, p.getString("orderId"));
                return order == null ? Reply.error("订单不存在") : Reply.ok(orderBean(st, order));
            });
        }
        server.open("sys/util/getServerTime", (p, s) -> Reply.ok(String.valueOf(System.currentTimeMillis())));

        // ---- before the first opening ----
        server.member("rent/order/getFaceVerify", (p, s) -> {
            if (ownOrder(st, s, p.getString("orderId")) == null) {
                return Reply.error("订单不存在");
            }
            return Reply.ok(String.valueOf(st.member(s.memberId).getIntValue("photo_auditStatus") == 3));
        });
        server.member("rent/orderComment/addOrderComment", (p, s) -> {
            if (ownOrder(st, s, p.getString("orderId")) == null) {
                return Reply.error("订单不存在");
            }
            JSONObject row = new JSONObject();
            row.put("orderId", p.getString("orderId"));
            row.put("memberId", s.memberId);
            row.put("itemOks", p.getIntValue("itemOks"));
            row.put("descr", p.getString("descr"));
            row.put("inspectPhotos", p.getString("inspectPhotos"));
            row.put("addTime", System.currentTimeMillis());
            st.table("orderComments").add(row);
            return Reply.ok();
        });
        server.member("car/control/reportControlCmd", (p, s) -> {
            String text = p.getString("controlStr");
            int head = text == null ? -1 : text.indexOf(';');
            if (head < 0) {
                return Reply.error("参数错误");
            }
            String carId = text.substring(0, head).split(":")[1];
            for (String item : text.substring(head + 1).split(",")) {
                String[] f = item.split(":");
                if (f.length < 6) {
                    continue;
                }
                JSONObject row = new JSONObject();
                row.put("memberId", s.memberId);
                row.put("carId", carId);
                row.put("cmd", f[0]);
                row.put("sendTime", f[1]);
                row.put("receiveTime", f[2]);
                row.put("result", f[3]);
                row.put("longitude", f[4]);
                row.put("latitude", f[5]);
                st.table("controlReports").add(row);
            }
            return Reply.ok();
        });

        // ---- cancel ----
        server.member("rent/order/queryHourlyCarOrderFee", (p, s) -> {
            JSONObject order = ownOrder(st, s, p.getString("orderId"));
            if (order == null) {
                return Reply.error("订单不存在");
            }
            int minutes = order.getIntValue("orderStatus") == 3 ? minutesSince(reserveStart(st, order), System.currentTimeMillis()) : 0;
            JSONObject fee = new JSONObject();
            fee.put("minutes", String.valueOf(minutes));
            fee.put("minuteAmt", money(minutes * order.getDoubleValue("minutePrice")));
            return Reply.ok(fee);
        });
        server.member("rent/order/cancelOrder", (p, s) -> {
            JSONObject order = ownOrder(st, s, p.getString("orderId"));
            if (order == null) {
                return Reply.error("订单不存在");
            }
            int status = order.getIntValue("orderStatus");
            if (status != 0 && status != 1 && status != 2 && status != 3) {
                return Reply.error("当前订单不能取消");
            }
            double fee = 0;
            int minutes = 0;
            if (order.getIntValue("orderType") == 1 && status == 3) {
                minutes = minutesSince(reserveStart(st, order), System.currentTimeMillis());
                fee = round(minutes * order.getDoubleValue("minutePrice"));
            }
            int next = fee > 0 ? 8 : 7;
            ReserveApi.refundOnCancel(st, order);
            order.put("cancelReasons", p.getString("reasons"));
            order.put("cancelTime", System.currentTimeMillis());
            if (order.getIntValue("orderType") == 1) {
                order.put("returnTime", order.get("cancelTime"));
                order.put("minutes", minutes);
                order.put("mileage", 0);
                order.put("minuteAmt", fee);
                order.put("mileageAmt", 0);
                order.put("premiumAmt", 0);
                order.put("premiumExtraAmt", 0);
                order.put("premiumOtherAmt", 0);
                order.put("orderAmt", fee);
                order.put("totalAmt", fee);
            }
            order.put("orderStatus", next);
            order.put("orderStatus_Text", statusText(next));
            JSONObject car = st.find("cars", "carId", order.getString("carId"));
            if (car != null && "rented".equals(car.getString("status"))) {
                car.put("status", "free");
            }
            JSONObject result = new JSONObject();
            result.put("orderStatus", next);
            return Reply.ok(result);
        });

        // ---- return ----
        server.member("rent/order/backCarStation", (p, s) -> {
            JSONObject order = ownOrder(st, s, p.getString("orderId"));
            if (order == null) {
                return Reply.error("订单不存在");
            }
            if (order.getIntValue("orderStatus") != 4) {
                return Reply.error("订单不在租赁中");
            }
            JSONObject station = stationAt(st, order.getString("serverId"), p.getDouble("latitude"), p.getDouble("longitude"));
            if (station == null) {
                return Reply.error("您不在还车站点内，请将车辆停放到站点后还车");
            }
            order.put("returnStationId", station.getIntValue("stationId"));
            order.put("returnStationName", station.getString("stationName"));
            return Reply.ok(SpineApi.stationView(st, station, p.getDouble("latitude"), p.getDouble("longitude")));
        });
        server.member("cm/longRentDispatch/returnCar", (p, s) -> {
            JSONObject order = ownOrder(st, s, p.getString("orderId"));
            if (order == null || order.getIntValue("orderStatus") != 4) {
                return Reply.error("订单不在租赁中");
            }
            order.put("returnApplyTime", System.currentTimeMillis());
            return Reply.ok();
        });
        server.member("rent/orderFeedback/add", (p, s) -> {
            if (ownOrder(st, s, p.getString("orderId")) == null) {
                return Reply.error("订单不存在");
            }
            JSONObject row = new JSONObject();
            row.put("orderId", p.getString("orderId"));
            row.put("memberId", s.memberId);
            row.put("feedbackType", p.getString("feedbackType"));
            row.put("comment", p.getString("comment"));
            row.put("addTime", System.currentTimeMillis());
            st.table("orderFeedbacks").add(row);
            return Reply.ok();
        });

        server.sockets().register("carcontrol/websocket", new CarControlSocket(st));
        server.tcp = new CarControlTcp(st);
    }

    // ---- orders ----

    /** The member's order of that id, or null. */
    static JSONObject ownOrder(State st, Session s, String orderId) {
        JSONObject order = st.find("orders", "orderId", orderId);
        return order != null && s.memberId.equals(order.getString("memberId")) ? order : null;
    }

    /** {order: OrderDb}: the stored row, with an hourly order's running figures and its car's battery. */
    static JSONObject orderBean(State st, JSONObject order) {
        JSONObject v = order.clone();
        int status = order.getIntValue("orderStatus");
        if (order.getIntValue("orderType") == 1 && (status == 3 || status == 4)) {
            bill(st, order, v, System.currentTimeMillis());
        }
        JSONObject car = st.find("cars", "carId", order.getString("carId"));
        if (car != null) {
            v.put("electricQty", car.getIntValue("electricQty"));
            v.put("canRange", car.getDoubleValue("canRange"));
        }
        v.put("orderStatus_Text", statusText(status));
        JSONObject bean = new JSONObject();
        bean.put("order", v);
        return bean;
    }

    /**
     * An hourly order's figures at time now, put into into: minutes billed (from the door's first
     * opening, or from reserveStartTime), km driven, minuteAmt, mileageAmt and orderAmt/totalAmt.
     */
    static void bill(State st, JSONObject order, JSONObject into, long now) {
        long from = order.getIntValue("orderStatus") == 4 ? order.getLongValue("orderStartTime") : reserveStart(st, order);
        int minutes = minutesSince(from, now);
        JSONObject car = st.find("cars", "carId", order.getString("carId"));
        double km = km(car, order);
        double minuteAmt = round(minutes * order.getDoubleValue("minutePrice"));
        double mileageAmt = round(km * order.getDoubleValue("mileagePrice"));
        double rent = minuteAmt + mileageAmt;
        double cap = order.getDoubleValue("dayMaxPrice") * Math.max(1, (int) Math.ceil(minutes / 1440.0));
        if (cap > 0 && rent > cap) {
            rent = cap;
        }
        double total = round(rent + order.getDoubleValue("premiumAmt") + order.getDoubleValue("premiumExtraAmt")
                + order.getDoubleValue("premiumOtherAmt"));
        into.put("minutes", minutes);
        into.put("mileage", km);
        into.put("minuteAmt", minuteAmt);
        into.put("mileageAmt", mileageAmt);
        into.put("orderAmt", total);
        into.put("totalAmt", total);
    }

    /** When billing of a reserved hourly car starts if it is not picked up. */
    private static long reserveStart(State st, JSONObject order) {
        long t = order.getLongValue("reserveStartTime");
        return t > 0 ? t : order.getLongValue("addTime") + startChargeMinutes(st, order.getString("serverId")) * 60000L;
    }

    private static int startChargeMinutes(State st, String serverId) {
        JSONObject o = st.options(serverId);
        return o == null ? 15 : o.getIntValue("rent_order_start_charge_minutes");
    }

    /** Started minutes from a time to now; 0 before it. */
    static int minutesSince(long from, long now) {
        return from <= 0 || now <= from ? 0 : (int) Math.ceil((now - from) / 60000.0);
    }

    /** The price of one premium type (1, 2 or 4) if it is in the sum of ticked types, for an hourly order. */
    private static double premium(State st, int premiumType, int type) {
        if ((premiumType & type) == 0) {
            return 0;
        }
        JSONObject row = st.find("premiums", "premiumType", type);
        return row == null ? 0 : row.getDoubleValue("hourPrice");
    }

    /** The station of a city whose fence square (fenceSize metres, default 150) holds the point, or null. */
    static JSONObject stationAt(State st, String serverId, Double lat, Double lng) {
        if (lat == null || lng == null) {
            return null;
        }
        for (JSONObject station : st.where("stations", "serverId", serverId)) {
            double half = (station.containsKey("fenceSize") ? station.getDoubleValue("fenceSize") : 150) / 2;
            double sLat = station.getDoubleValue("latitude"), sLng = station.getDoubleValue("longitude");
            if (State.distance(lat, sLng, sLat, sLng) <= half && State.distance(sLat, lng, sLat, sLng) <= half) {
                return station;
            }
        }
        return null;
    }

    /** The km a car has driven since the order's startMileage, to 0.1 km. */
    static double km(JSONObject car, JSONObject order) {
        return car == null ? 0 : Math.max(0, Math.round((car.getDoubleValue("mileage") - order.getDoubleValue("startMileage")) * 10) / 10.0);
    }

    /**
     * Ends the rent of an order at a station: an hourly order's figures are fixed, status 8 (fee
     * due) or 9; a daily or long-term one is settled by ReserveApi.returned. The car is left there
     * with its doors locked.
     */
    static void endRent(State st, JSONObject order, JSONObject station, long now) {
        order.put("returnStationId", station.getIntValue("stationId"));
        order.put("returnStationName", station.getString("stationName"));
        if (order.getIntValue("orderType") == 1) {
            bill(st, order, order, now);
            int next = order.getDoubleValue("orderAmt") > 0 ? 8 : 9;
            order.put("orderEndTime", now);
            order.put("returnTime", now);
            order.put("orderStatus", next);
            order.put("orderStatus_Text", statusText(next));
        } else {
            ReserveApi.returned(st, order, now);
        }
        JSONObject car = st.find("cars", "carId", order.getString("carId"));
        if (car != null) {
            car.put("stationId", station.getIntValue("stationId"));
            car.put("status", "free");
            car.put("doors", "closed");
        }
    }

    static String statusText(int status) {
        switch (status) {
            case 0:
                return "待审核";
            case 1:
                return "待支付";
            case 2:
                return "调度中";
            case 3:
                return "待取车";
            case 4:
                return "租赁中";
            case 6:
                return "已关闭";
            case 7:
                return "已取消";
            case 8:
                return "待付款";
            case 9:
                return "已完成";
            default:
                return "";
        }
    }

    private static String deviceSN(JSONObject car) {
        return car.getString("deviceSN") != null ? car.getString("deviceSN") : "KR" + car.getString("carId");
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    // ---- the car-control socket ----

    /** AES/CBC/PKCS5Padding with key = iv, then Base64 (no line breaks). */
    static String encrypt(String key, String plain) throws Exception {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    static String decrypt(String key, String base64) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(k, "AES"), new IvParameterSpec(k));
        return c;
    }

    static String randomKey() {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            b.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return b.toString();
    }

    /** One connection: the member named at auth, the session key given to it, and its way back. */
    private abstract static class Link {
        String memberId;
        String sessionKey;

        /** The frame of a type (4097 a command's acknowledgement, 4 its result) with json under the session key, to send. */
        abstract Runnable reply(int type, String json) throws Exception;

        /** Names the member and gives the connection a new session key; the auth reply's body. */
        String logIn(String member) {
            memberId = member;
            sessionKey = randomKey();
            JSONObject body = new JSONObject(true);
            body.put("session_key", sessionKey);
            body.put("boxuin", 0);
            body.put("time", "");
            body.put("vtc", "");
            return body.toJSONString();
        }
    }

    /**
     * The server that commands cars: auth (type 1) with the default key gives a session key under
     * the client's random key; each command (type 4097: cmd 1 honk, 2 open, 3 close, 8 stop rent)
     * is acknowledged at once (type 4097) and its result (type 4, with timestamp and token) follows
     * when the car has done it. Ack err 401: the order does not allow it; 402: not at a station.
     */
    static final class CarControlSocket implements StandInSockets.Socket {
        private final State st;

        CarControlSocket(State st) {
            this.st = st;
        }

        @Override
        public void onOpen(final WebSocket conn, String path) {
            conn.setAttachment(new Link() {
                @Override
                Runnable reply(int type, String json) throws Exception {
                    String content = encrypt(sessionKey, json);
                    return () -> {
                        if (conn.isOpen()) {
                            send(conn, 0, type, content);
                        }
                    };
                }
            });
        }

        @Override
        public void onClose(WebSocket conn) {
        }

        @Override
        public void onMessage(WebSocket conn, String message) throws Exception {
            Link link = conn.getAttachment();
            JSONObject frame = JSON.parseObject(message);
            JSONObject request = frame.getJSONObject("request");
            String type = request == null ? "" : request.getString("type");
            if ("1".equals(type)) {
                String randomKey;
                try {
                    randomKey = JSON.parseObject(decrypt(DEFAULT_KEY, frame.getString("content"))).getString("random_key");
                } catch (Exception e) {
                    randomKey = null;
                }
                if (randomKey == null || randomKey.length() != 16 || st.member(request.getString("objectid")) == null) {
                    send(conn, -1, 1, "");
                    return;
                }
                send(conn, 0, 1, encrypt(randomKey, link.logIn(request.getString("objectid"))));
            } else if ("4097".equals(type)) {
                if (link.sessionKey == null) {
                    send(conn, -1, 4097, "");
                    return;
                }
                command(st, link, JSON.parseObject(decrypt(link.sessionKey, frame.getString("content"))));
            } else {
                send(conn, -1, 0, "");
            }
        }

        static void command(State st, Link link, JSONObject cmd) throws Exception {
            int code = cmd.getIntValue("cmd");
            JSONObject order = st.find("orders", "orderId", cmd.getString("orderId"));
            int status = order == null ? -1 : order.getIntValue("orderStatus");
            int err = 0;
            String msg;
            JSONObject station = null;
            if (order == null || !link.memberId.equals(order.getString("memberId"))
                    || !String.valueOf(cmd.getString("carId")).equals(order.getString("carId"))) {
                err = 401;
                msg = "订单无效";
            } else if ((code == 1 || code == 2 || code == 3) && status != 3 && status != 4 || code == 8 && status != 4) {
                err = 401;
                msg = "订单状态已变更";
            } else if (code != 1 && code != 2 && code != 3 && code != 8) {
                err = 400;
                msg = "不支持的指令";
            } else {
                msg = "指令已发送";
            }
            if (err == 0 && code == 8) {
                station = stationAt(st, order.getString("serverId"), number(cmd, "latitude"), number(cmd, "longitude"));
                if (station == null && order.containsKey("returnStationId")) {
                    station = st.station(order.getString("returnStationId"));
                }
                if (station == null) {
                    err = 402;
                    msg = "您不在还车站点内，请将车辆停放到站点后还车";
                }
            }
            JSONObject ack = new JSONObject(true);
            ack.put("id", cmd.getString("id"));
            ack.put("cmd", code);
            ack.put("err", err);
            ack.put("msg", msg);
            link.reply(4097, ack.toJSONString()).run();
            if (err != 0) {
                return;
            }

            long now = System.currentTimeMillis();
            JSONObject car = st.find("cars", "carId", order.getString("carId"));
            String done;
            if (code == 1) {
                done = "鸣笛成功";
            } else if (code == 2) {
                if (status == 3) {
                    order.put("orderStatus", 4);
                    order.put("orderStatus_Text", statusText(4));
                    if (order.getIntValue("orderType") == 1) {
                        order.put("orderStartTime", Math.min(now, reserveStart(st, order)));
                    } else if (car != null) {
                        order.put("startMileage", car.getDoubleValue("mileage"));
                    }
                    order.put("fetchTime", now);
                    order.put("carToken", randomKey() + randomKey());
                }
                if (car != null) {
                    car.put("doors", "open");
                }
                done = "开门成功";
            } else if (code == 3) {
                if (car != null) {
                    car.put("doors", "closed");
                }
                done = "关门成功";
            } else {
                endRent(st, order, station, now);
                done = "还车成功";
            }
            JSONObject result = new JSONObject(true);
            result.put("id", cmd.getString("id"));
            result.put("err", 0);
            result.put("msg", done);
            result.put("timestamp", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)));
            result.put("token", order.getString("carToken") == null ? "" : order.getString("carToken"));
            CAR.schedule(link.reply(4, result.toJSONString()), 1000, TimeUnit.MILLISECONDS);
        }

        private static Double number(JSONObject o, String key) {
            try {
                double v = Double.parseDouble(o.getString(key));
                return v == 0 ? null : v;
            } catch (RuntimeException e) {
                return null;
            }
        }

        private static void send(WebSocket conn, int code, int type, String content) {
            JSONObject frame = new JSONObject(true);
            frame.put("code", code);
            frame.put("type", type);
            frame.put("content", content);
            conn.send(frame.toJSONString());
        }
    }

    /**
     * The same server's TCP side (service/TcpService), at the setting krunner.tcp. A packet is a
     * header (total length, header length, command id, version, uin; then sequence, plain body
     * length, compression, encryption, return code) and its AES body, sent as hex text. Auth (0x01)
     * under the default key names the member (imei) and its random key, and gets the session key
     * under that key; a control (0x1001) is a socket command whose car is its uin, acknowledged as
     * 0x1001 with its result as 0x04. Heartbeats (0x00) get no answer.
     */
    static final class CarControlTcp {
        private final State st;
        private ServerSocket server;

        CarControlTcp(State st) {
            this.st = st;
        }

        void start(int port) throws IOException {
            server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
            daemon(() -> {
                while (!server.isClosed()) {
                    try {
                        Socket conn = server.accept();
                        daemon(() -> serve(conn));
                    } catch (IOException e) {
                        return;
                    }
                }
            });
        }

        int port() {
            return server.getLocalPort();
        }

        void stop() {
            try {
                if (server != null) {
                    server.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        private static void daemon(Runnable r) {
            Thread t = new Thread(r, "stand-in car control");
            t.setDaemon(true);
            t.start();
        }

        private void serve(Socket conn) {
            try (Socket c = conn) {
                DataInputStream in = new DataInputStream(c.getInputStream());
                final OutputStream out = c.getOutputStream();
                Link link = new Link() {
                    @Override
                    Runnable reply(int type, String json) throws Exception {
                        byte[] packet = packet(type, sessionKey, json);
                        return () -> write(out, packet);
                    }
                };
                while (true) {
                    byte[] total = new byte[4];
                    in.readFully(total);
                    byte[] rest = new byte[Integer.parseInt(new String(total, StandardCharsets.US_ASCII), 16) * 2 - 4];
                    in.readFully(rest);
                    ByteBuffer b = ByteBuffer.wrap(HexFormat.of().parseHex(new String(total, StandardCharsets.US_ASCII)
                            + new String(rest, StandardCharsets.US_ASCII)));
                    int headerLen = b.getShort(2);
                    int cmdId = b.getShort(4) & 0xffff;
                    byte[] body = Arrays.copyOfRange(b.array(), headerLen, b.capacity());
                    if (cmdId != 0x01 && (cmdId != 0x1001 || link.sessionKey == null)) {
                        continue;
                    }
                    JSONObject json = JSON.parseObject(new String(cipher(Cipher.DECRYPT_MODE, cmdId == 0x01 ? DEFAULT_KEY : link.sessionKey)
                            .doFinal(body), StandardCharsets.UTF_8));
                    synchronized (st) {
                        if (cmdId == 0x01) {
                            write(out, packet(0x01, json.getString("random_key"), link.logIn(json.getString("imei"))));
                        } else {
                            json.put("carId", json.get("uin"));
                            CarControlSocket.command(st, link, json);
                        }
                    }
                }
            } catch (Exception e) {
                // the app closed the connection, or sent what is no packet
            }
        }

        private static byte[] packet(int cmdId, String key, String json) throws Exception {
            byte[] plain = json.getBytes(StandardCharsets.UTF_8);
            byte[] body = cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain);
            ByteBuffer b = ByteBuffer.allocate(24 + body.length);
            b.putShort((short) b.capacity()).putShort((short) 24).putShort((short) cmdId).putShort((short) 1).putLong(0)
                    .putShort((short) 0).putShort((short) plain.length).put((byte) 0).put((byte) 1).putShort((short) 0).put(body);
            return HexFormat.of().withUpperCase().formatHex(b.array()).getBytes(StandardCharsets.US_ASCII);
        }

        private static void write(OutputStream out, byte[] packet) {
            synchronized (out) {
                try {
                    out.write(packet);
                    out.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
