/*
 * Serves each old servlet at kr-is/app/<name> from a map of method lambdas. The handler reads the
 * body, or the multipart "req" field, and merges the other form fields into params. It then runs
 * the named method and turns a thrown Refused into an error reply. Orders move through these
 * statuses. placeHourly reserves a free car at status 3. openDoor starts the rent at status 4.
 * returnCar requires closed doors and fixes the figures. It then sets status 8 if ReserveApi.due
 * still owes money, else 9, and frees the car. Balance payment deducts cashBalance and moves the
 * order to 9 or 2. The WeChat and Alipay methods only add an unpaid bill and return fixed pay
 * fields with a constant sign, so those orders stay unpaid here.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Endpoints of the older versions' /kr-is/app/<servlet> requests. The body is
 * CommonUtils.requestParams' {"method":..,"params":{..}}; a multipart request carries it in the
 * form field "req" beside its files. Each method reads and changes the same state as the live
 * endpoints; its reply's data is the "content" the old beans read. Times go out as
 * "yyyy-MM-dd HH:mm:ss" and figures as text, as the old beans parse them.
 */
final class OldApi {
    private OldApi() {
    }

    /** One method of a servlet: the request's params and the caller's session to the reply's data. */
    interface Method {
        Object call(JSONObject p, Session s) throws Exception;
    }

    /** A refused request: its message goes out as code -1. */
    static final class Refused extends Exception {
        Refused(String msg) {
            super(msg);
        }
    }

    static void register(StandInServer server) {
        final State st = server.state;

        servlet(server, "chargingpileapp", methods(
                "queryGroupByStationId", (Method) (p, s) -> {
                    JSONArray stations = new JSONArray();
                    for (JSONObject station : st.table("stations").toJavaList(JSONObject.class)) {
                        int guns = guns(st, station.getString("stationId")).size();
                        if (guns > 0) {
                            JSONObject v = station(station);
                            v.put("terminalDCACAvailable", String.valueOf(guns - running(st, station.getString("stationId"))));
                            stations.add(v);
                        }
                    }
                    return with("stations", stations);
                },
                "queryByStationId", (Method) (p, s) -> {
                    JSONObject station = station(st, p.getString("stationId"));
                    JSONArray terminals = new JSONArray();
                    for (JSONObject gun : guns(st, station.getString("stationId"))) {
                        JSONObject pile = st.find("piles", "pileId", gun.getString("pileId"));
                        JSONObject t = new JSONObject(true);
                        t.put("terminalId", gun.getString("terminalId"));
                        t.put("terminalNo", gun.getString("terminalNo"));
                        t.put("terminalName", gun.getString("terminalName"));
                        for (String f : new String[]{"dcac", "voltageA", "currentA", "power", "uin"}) {
                            t.put(f, pile.getString(f));
                        }
                        terminals.add(t);
                    }
                    JSONObject data = with("station", station(station));
                    data.put("terminals", terminals);
                    return data;
                },
                "queryByOrderId", (Method) (p, s) -> {
                    JSONObject order = own(st, s, p.getString("orderId"));
                    JSONObject charge = new JSONObject(true);
                    charge.put("chargeId", "");
                    charge.put("terminalId", "");
                    for (JSONObject c : st.where("charges", "orderId", order.getString("orderId"))) {
                        if (c.getIntValue("chargeStatus") == 1) {
                            charge.put("chargeId", c.getString("chargeId"));
                            charge.put("terminalId", c.getString("terminalId"));
                        }
                    }
                    return with("pileCharge", charge);
                }));

        servlet(server, "station", methods(
                "listStation", (Method) (p, s) -> {
                    JSONArray stations = new JSONArray();
                    String serverId = p.getString("serverId");
                    for (JSONObject station : st.table("stations").toJavaList(JSONObject.class)) {
                        if (serverId == null || serverId.equals(station.getString("serverId"))) {
                            JSONObject v = station(station);
                            v.put("isFetchAReturnB", station.getBooleanValue("isReturnCar") ? "1" : "0");
                            v.put("carCount", String.valueOf(st.freeCars(station.getString("stationId")).size()));
                            stations.add(v);
                        }
                    }
                    return with("stations", stations);
                },
                "stationInfoById", (Method) (p, s) -> with("station", station(station(st, p.getString("stationId")))),
                "queryVista", (Method) (p, s) -> {
                    JSONArray photos = station(st, p.getString("stationId")).getJSONArray("photos");
                    return with("photos", photos == null ? "" : String.join("\r\n", photos.toJavaList(String.class)));
                }));

        servlet(server, "car", methods(
                "listCarType", (Method) (p, s) -> {
                    JSONArray types = new JSONArray();
                    for (JSONObject type : st.table("carTypes").toJavaList(JSONObject.class)) {
                        types.add(carType(type));
                    }
                    return with("cartypes", types);
                },
                "listCarByStationId", (Method) (p, s) -> {
                    JSONObject station = station(st, p.getString("stationId"));
                    JSONArray cars = new JSONArray();
                    for (JSONObject car : st.freeCars(station.getString("stationId"))) {
                        JSONObject v = text(SpineApi.carView(st, car, station.getString("serverId")));
                        JSONObject type = st.carType(car.getString("carTypeId"));
                        v.put("photos", type == null ? "" : type.getString("photos"));
                        cars.add(v);
                    }
                    return with("cars", cars);
                },
                "controlCar", (Method) (p, s) -> {
                    JSONObject order = own(st, s, p.getString("orderId"));
                    if (order.getIntValue("orderStatus") != 3) {
                        renting(order);
                    }
                    JSONObject car = st.find("cars", "carId", order.getString("carId"));
                    String method = p.getString("method");
                    if ("closedoor".equals(method)) {
                        car.put("doors", "closed");
                    } else if (!"seekcar".equals(method)) {
                        throw new Refused("不支持的操作");
                    }
                    return null;
                }));

        servlet(server, "hourlyRentOrder", methods(
                "unifiedOrder", (Method) (p, s) -> with("order", placeHourly(st, s, p.getString("carId"))),
                "queryHourlyOrder", (Method) (p, s) -> with("order", order(st, own(st, s, p.getString("orderId")))),
                "backCarStation", (Method) (p, s) -> with("station", returnStation(st, p, renting(own(st, s, p.getString("orderId"))))),
                "confirmBackCarStation", (Method) (p, s) -> with("orderFee", returnCar(st, p, own(st, s, p.getString("orderId")))),
                "queryHourlyCarOrderFee", (Method) (p, s) -> {
                    JSONObject v = order(st, own(st, s, p.getString("orderId")));
                    JSONObject fee = new JSONObject(true);
                    fee.put("minutes", v.getString("minutes"));
                    fee.put("minuteAmt", v.getString("minuteAmt"));
                    return fee;
                }));

        servlet(server, "dailyRentOrder", methods(
                "queryOrderById", (Method) (p, s) -> with("order", order(st, own(st, s, p.getString("orderId")))),
                "backCarStations", (Method) (p, s) -> with("station", returnStation(st, p, renting(own(st, s, p.getString("orderId"))))),
                "backCar", (Method) (p, s) -> with("orderFee", returnCar(st, p, own(st, s, p.getString("orderId")))),
                "backCarConsumerMessage", (Method) (p, s) -> with("orderFee", fee(st, own(st, s, p.getString("orderId")), System.currentTimeMillis())),
                "queryRenewSumAndTimeout", (Method) (p, s) -> {
                    if (own(st, s, p.getString("orderId")).getIntValue("orderType") != 2) {
                        throw new Refused("只有日租订单可以续租");
                    }
                    return null;
                }));

        servlet(server, "memberOrder", methods(
                "queryOngoingOrder", (Method) (p, s) -> {
                    JSONObject order = s == null ? null : SpineApi.ongoingOrder(st, s.memberId);
                    JSONObject v = null;
                    if (order != null) {
                        v = new JSONObject(true);
                        for (String f : new String[]{"orderId", "orderStatus", "carId", "orderType"}) {
                            v.put(f, order.getString(f));
                        }
                    }
                    return with("order", v);
                },
                "openDoor", (Method) (p, s) -> {
                    JSONObject order = own(st, s, p.getString("orderId"));
                    int status = order.getIntValue("orderStatus");
                    if (status != 3 && status != 4) {
                        throw new Refused("当前订单不能开门");
                    }
                    JSONObject car = st.find("cars", "carId", order.getString("carId"));
                    if (status == 3) {
                        order.put("orderStatus", 4);
                        order.put("orderStatus_Text", "租赁中");
                        order.put("orderStartTime", System.currentTimeMillis());
                        order.put("fetchTime", System.currentTimeMillis());
                        order.put("startMileage", car.getDoubleValue("mileage"));
                    }
                    car.put("doors", "open");
                    return null;
                },
                "queryOrderInfo", (Method) (p, s) -> {
                    JSONObject order = own(st, s, p.getString("orderId"));
                    JSONObject v = order(st, order);
                    JSONObject coupon = st.find("coupons", "couponRecId", order.getString("couponRecId"));
                    if (coupon != null && coupon.getIntValue("status") != 1) {
                        coupon = null;
                    }
                    // the coupon as ReserveApi counted it on the order, which owed(order) has already taken off
                    double couponAmt = coupon == null ? 0 : ReserveApi.coupAmt(order);
                    double total = order.getIntValue("orderStatus") == 4 ? num(v, "totalAmt") : owed(order) + couponAmt;
                    v.put("dayPrice", order.getString("dayPrice"));
                    v.put("orderDays", order.getString("orderDays"));
                    v.put("orderDayAmt", money(order.getIntValue("orderType") == 2 ? total : 0));
                    v.put("payAmt", money(total));
                    v.put("couponName", coupon == null ? "" : coupon.getString("couponName"));
                    v.put("couponAmt", money(couponAmt));
                    v.put("couponRecId", coupon == null ? "" : coupon.getString("couponRecId"));
                    v.put("needPayAmt", money(total - couponAmt));
                    JSONObject type = st.carType(order.getString("carTypeId"));
                    JSONObject car = new JSONObject(true);
                    car.put("photos", type == null ? "" : type.getString("photos"));
                    car.put("carTypeName", type == null ? "" : type.getString("carTypeName"));
                    JSONObject data = with("order", v);
                    data.put("car", car);
                    return data;
                }));

        servlet(server, "member", methods(
                "queryArticleByPosition", (Method) (p, s) -> {
                    JSONObject article = st.find("articles", "appPosition", p.getString("position"));
                    JSONObject v = new JSONObject(true);
                    if (article != null) {
                        v.put("subject", article.getString("subject"));
                        v.put("content", article.getString("content"));
                    }
                    return v;
                },
                "queryAuthResult", (Method) (p, s) -> {
                    JSONObject member = member(st, s);
                    JSONObject v = new JSONObject(true);
                    for (String f : new String[]{"auditStatus", "auditStatus_Text", "auditRejectType"}) {
                        v.put(f, member.getString(f));
                    }
                    return with("member", v);
                },
                "authentication", (Method) (p, s) -> {
                    JSONObject member = member(st, s);
                    if (p.getString("idPhoto1") == null || p.getString("lisencePhoto1") == null) {
                        throw new Refused("请上传身份证和驾驶证照片");
                    }
                    member.put("idPhoto1", p.getString("idPhoto1"));
                    member.put("lisencePhoto1", p.getString("lisencePhoto1"));
                    member.put("auditStatus", "2");
                    member.put("auditStatus_Text", "审核中");
                    JSONObject data = new JSONObject(true);
                    data.put("idPhoto1", member.getString("idPhoto1"));
                    data.put("lisencePhoto1", member.getString("lisencePhoto1"));
                    data.put("message", "上传成功");
                    return with("data", data);
                },
                "changePortraits", (Method) (p, s) -> {
                    JSONObject member = member(st, s);
                    if (p.getString("file") == null) {
                        throw new Refused("请选择头像");
                    }
                    member.put("portraits", p.getString("file"));
                    JSONObject data = new JSONObject(true);
                    data.put("path", p.getString("file"));
                    return with("data", data);
                }));

        servlet(server, "sys", methods(
                "listServer", (Method) (p, s) -> {
                    JSONArray servers = new JSONArray();
                    for (JSONObject row : st.table("servers").toJavaList(JSONObject.class)) {
                        JSONObject v = new JSONObject(true);
                        for (String f : new String[]{"serverId", "serverName", "cityNo", "latitude", "longitude", "zoom"}) {
                            v.put(f, row.getString(f));
                        }
                        v.put("isHttpUrl", server.host());
                        v.put("imageUrl", server.host() + "/images");
                        servers.add(v);
                    }
                    return with("servers", servers);
                },
                "querySysSetting", (Method) (p, s) -> {
                    JSONObject o = st.options(p.getString("serverId") == null ? "871" : p.getString("serverId"));
                    if (o == null) {
                        throw new Refused("该城市暂未开通服务");
                    }
                    return with("syssettings", text(o));
                },
                "listPublicMsg", (Method) (p, s) -> {
                    JSONArray msgs = new JSONArray();
                    for (JSONObject a : st.where("activities", "place", "home")) {
                        JSONObject v = text(a);
                        v.put("homePicture", a.getString("homePhoto"));
                        msgs.add(v);
                    }
                    return with("publicMsgs", msgs);
                }));

        Method wechat = (p, s) -> {
            JSONObject order = unpaid(own(st, s, p.getString("orderId")));
            unpaidBill(st, order, 1);
            JSONObject pay = new JSONObject(true);
            pay.put("appid", "wx" + order.getString("orderId"));
            pay.put("partnerid", "1900000109");
            pay.put("prepayid", "wx" + System.currentTimeMillis());
            pay.put("noncestr", Long.toHexString(System.nanoTime()));
            pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.put("sign", "UNPAID");
            return with("wechatPay", pay);
        };
        servlet(server, "wechatPay", methods("wechatUnifiedorder", wechat, "wechatOrderPay", wechat));
        Method alipay = (p, s) -> {
            JSONObject order = unpaid(own(st, s, p.getString("orderId")));
            unpaidBill(st, order, 2);
            return with("aliPay", "app_id=stand-in&out_trade_no=" + order.getString("orderId") + "&total_amount="
                    + money(owed(order)));
        };
        servlet(server, "alipay", methods("alipayUnifiedorder", alipay, "alipayOrderPay", alipay));

        servlet(server, "balancePay", methods(
                "balanceUnifiedorder", (Method) (p, s) -> {
                    JSONObject order = unpaid(own(st, s, p.getString("orderId")));
                    JSONObject pay = new JSONObject(true);
                    pay.put("payOrderNo", "BP" + st.nextId("balancePays", "payId"));
                    pay.put("payId", st.nextId("balancePays", "payId"));
                    pay.put("orderId", order.getString("orderId"));
                    pay.put("memberId", s.memberId);
                    pay.put("couponRecId", p.getString("couponRecId"));
                    pay.put("payAmt", money(owed(order)));
                    pay.put("chargeType_Text", "订单支付");
                    pay.put("status", 0);
                    st.table("balancePays").add(pay);
                    JSONObject v = new JSONObject(true);
                    for (String f : new String[]{"payOrderNo", "payAmt", "chargeType_Text"}) {
                        v.put(f, pay.getString(f));
                    }
                    return with("orderPay", v);
                },
                "callBalanceBack", (Method) (p, s) -> {
                    JSONObject member = member(st, s);
                    JSONObject pay = st.find("balancePays", "payOrderNo", p.getString("payOrderNo"));
                    if (pay == null || !s.memberId.equals(pay.getString("memberId")) || pay.getIntValue("status") != 0) {
                        throw new Refused("支付单不存在");
                    }
                    if (p.getString("payPassword") == null || !p.getString("payPassword").equalsIgnoreCase(member.getString("payPassword"))) {
                        throw new Refused("支付密码错误");
                    }
                    double amt = pay.getDoubleValue("payAmt");
                    double balance = member.getDoubleValue("cashBalance");
                    if (balance < amt) {
                        throw new Refused("余额不足，请充值");
                    }
                    member.put("cashBalance", money(balance - amt));
                    pay.put("status", 1);
                    JSONObject order = st.find("orders", "orderId", pay.getString("orderId"));
                    JSONObject coupon = st.find("coupons", "couponRecId", pay.getString("couponRecId"));
                    if (coupon != null) {
                        coupon.put("status", 2);
                    }
                    int next = order.getIntValue("orderStatus") == 8 || order.getIntValue("orderType") == 1 ? 9 : 2;
                    order.put("payAmt", num(order, "payAmt") + amt);
                    order.put("payTime", System.currentTimeMillis());
                    order.put("payMethod_Text", "余额支付");
                    order.put("orderStatus", next);
                    order.put("orderStatus_Text", RentApi.statusText(next));
                    return null;
                }));
    }

    // ---- the servlets ----

    private static Map<String, Method> methods(Object... pairs) {
        Map<String, Method> m = new HashMap<String, Method>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], (Method) pairs[i + 1]);
        }
        return m;
    }

    /** Serves kr-is/app/<name>: the method named in the body, with its params and the form's files. */
    private static void servlet(StandInServer server, String name, final Map<String, Method> methods) {
        server.open("kr-is/app/" + name, (p, s) -> {
            JSONObject req = p.containsKey("req") ? JSON.parseObject(p.getString("req")) : p;
            JSONObject params = req.getJSONObject("params");
            params = params == null ? new JSONObject() : params;
            for (Map.Entry<String, Object> e : p.entrySet()) {
                if (!"req".equals(e.getKey()) && !"method".equals(e.getKey()) && !"params".equals(e.getKey())) {
                    params.put(e.getKey(), e.getValue());
                }
            }
            Method method = methods.get(req.getString("method"));
            if (method == null) {
                return Reply.error("不支持的方法: " + req.getString("method"));
            }
            try {
                return Reply.ok(method.call(params, s));
            } catch (Refused e) {
                return Reply.error(e.getMessage());
            }
        });
    }

    // ---- rent ----

    /** A new hourly order for a free car, reserved for the city's free minutes (status 3). */
    private static JSONObject placeHourly(State st, Session s, String carId) throws Refused {
        JSONObject member = member(st, s);
        if (!"3".equals(member.getString("auditStatus"))) {
            throw new Refused("请先完成实名认证");
        }
        if (SpineApi.ongoingOrder(st, s.memberId) != null) {
            throw new Refused("您有未完成的订单");
        }
        JSONObject car = st.find("cars", "carId", carId);
        if (car == null || !"free".equals(car.getString("status"))) {
            throw new Refused("该车辆已被租用，请选择其他车辆");
        }
        JSONObject station = st.station(car.getString("stationId"));
        JSONObject price = st.price(station.getString("serverId"), car.getString("carTypeId"));
        JSONObject type = st.carType(car.getString("carTypeId"));
        long now = System.currentTimeMillis();
        JSONObject order = new JSONObject(true);
        order.put("orderId", st.nextId("orders", "orderId"));
        order.put("memberId", s.memberId);
        order.put("orderType", 1);
        order.put("orderStatus", 3);
        order.put("orderStatus_Text", "待取车");
        order.put("serverId", station.getString("serverId"));
        order.put("carId", car.getIntValue("carId"));
        order.put("carNo", car.getString("carNo"));
        order.put("carTypeId", car.getString("carTypeId"));
        order.put("carTypeName", type == null ? "" : type.getString("carTypeName"));
        order.put("fetchStationId", station.getIntValue("stationId"));
        order.put("fetchStationName", station.getString("stationName"));
        order.put("addTime", now);
        order.put("reserveStartTime", now + st.options(station.getString("serverId")).getIntValue("rent_order_start_charge_minutes") * 60000L);
        order.put("orderStartTime", 0L);
        order.put("minutePrice", price == null ? 0 : price.getDoubleValue("minutePrice"));
        order.put("mileagePrice", price == null ? 0 : price.getDoubleValue("mileagePrice"));
        order.put("startMileage", car.getDoubleValue("mileage"));
        st.table("orders").add(order);
        car.put("status", "rented");
        JSONObject v = new JSONObject(true);
        v.put("orderId", order.getString("orderId"));
        v.put("carId", order.getString("carId"));
        return v;
    }

    /** An order as the old OrderBean.Content.Order reads it; a running hourly order is billed to now. */
    private static JSONObject order(State st, JSONObject order) {
        JSONObject v = text(order);
        int status = order.getIntValue("orderStatus");
        JSONObject car = st.find("cars", "carId", order.getString("carId"));
        if (car != null) {
            v.put("electricQty", car.getString("electricQty"));
            v.put("canRange", car.getString("canRange"));
        }
        if (order.getIntValue("orderType") == 1 && status == 4) {
            bill(st, order, v, System.currentTimeMillis());
        }
        v.put("addTime", time(order.getLongValue("addTime")));
        long reserved = order.getLongValue("reserveStartTime");
        v.put("orderStartTime", time(status == 3 && reserved > 0 ? reserved : order.getLongValue("orderStartTime")));
        v.put("orderEndTime", time(order.getLongValue("orderEndTime")));
        for (String f : new String[]{"minutes", "mileage", "minuteAmt", "mileageAmt", "totalAmt"}) {
            if (v.getString(f) == null) {
                v.put(f, f.equals("minutes") ? "0" : "0.00");
            }
        }
        return v;
    }

    /** An hourly order's minutes (from the first opening), km and amounts at now, as text. */
    private static void bill(State st, JSONObject order, JSONObject into, long now) {
        long from = order.getLongValue("orderStartTime");
        int minutes = from <= 0 || now <= from ? 0 : (int) Math.ceil((now - from) / 60000.0);
        JSONObject car = st.find("cars", "carId", order.getString("carId"));
        double km = car == null ? 0 : Math.max(0, Math.round((car.getDoubleValue("mileage") - order.getDoubleValue("startMileage")) * 10) / 10.0);
        double minuteAmt = minutes * order.getDoubleValue("minutePrice");
        double mileageAmt = km * order.getDoubleValue("mileagePrice");
        into.put("minutes", String.valueOf(minutes));
        into.put("mileage", String.valueOf(km));
        into.put("minuteAmt", money(minuteAmt));
        into.put("mileageAmt", money(mileageAmt));
        into.put("totalAmt", money(minuteAmt + mileageAmt + order.getDoubleValue("premiumAmt")));
        into.put("orderAmt", into.get("totalAmt"));
    }

    /** The station a renting car is returned to: the one holding the given point, else the car's own. */
    private static JSONObject returnStation(State st, JSONObject p, JSONObject order) throws Refused {
        JSONObject at = null;
        if (p.getDouble("latitude") != null && p.getDouble("longitude") != null) {
            for (JSONObject station : st.where("stations", "serverId", order.getString("serverId"))) {
                if (State.distance(p.getDoubleValue("latitude"), p.getDoubleValue("longitude"),
                        station.getDoubleValue("latitude"), station.getDoubleValue("longitude")) <= 150) {
                    at = station;
                }
            }
        }
        if (at == null) {
            at = st.station(st.find("cars", "carId", order.getString("carId")).getString("stationId"));
        }
        if (!at.getBooleanValue("isReturnCar")) {
            throw new Refused("该站点不能还车");
        }
        return station(at);
    }

    /** Ends the rent at the station asked for: figures fixed, status 8 (fee due) or 9, car free there. */
    private static JSONObject returnCar(State st, JSONObject p, JSONObject order) throws Refused {
        renting(order);
        JSONObject car = st.find("cars", "carId", order.getString("carId"));
        if (!"closed".equals(car.getString("doors"))) {
            throw new Refused("请先关好车门");
        }
        JSONObject station = station(st, p.getString("stationId") == null || "null".equals(p.getString("stationId"))
                ? car.getString("stationId") : p.getString("stationId"));
        long now = System.currentTimeMillis();
        JSONObject fee = fee(st, order, now);
        if (order.getIntValue("orderType") == 1) {
            JSONObject figures = new JSONObject();
            bill(st, order, figures, now);
            for (String f : new String[]{"minutes", "mileage", "minuteAmt", "mileageAmt", "orderAmt", "totalAmt"}) {
                order.put(f, Double.valueOf(figures.getString(f)));
            }
        }
        if (!fee.getString("overtimeAmt").isEmpty()) {
            order.put("overTimeAmt", Double.valueOf(fee.getString("overtimeAmt")));
            order.put("orderAmt", num(order, "orderAmt") + order.getDoubleValue("overTimeAmt"));
        }
        int next = owed(order) > 0 ? 8 : 9;
        order.put("orderEndTime", now);
        order.put("returnTime", now);
        order.put("returnStationId", station.getIntValue("stationId"));
        order.put("returnStationName", station.getString("stationName"));
        order.put("orderStatus", next);
        order.put("orderStatus_Text", next == 8 ? "待付款" : "已完成");
        car.put("stationId", station.getIntValue("stationId"));
        car.put("status", "free");
        return fee;
    }

    /** What returning now costs: a daily order past its end pays overtime at the overtime minute price. */
    private static JSONObject fee(State st, JSONObject order, long now) {
        JSONObject fee = new JSONObject(true);
        fee.put("overtimeAmt", "");
        if (order.getIntValue("orderType") == 1) {
            JSONObject v = new JSONObject();
            bill(st, order, v, now);
            fee.put("message", "本次用车" + v.getString("minutes") + "分钟，行驶" + v.getString("mileage") + "公里，费用￥" + v.getString("totalAmt"));
            return fee;
        }
        long end = order.getLongValue("orderEndTime");
        if (end > 0 && now > end) {
            JSONObject price = st.price(order.getString("serverId"), order.getString("carTypeId"));
            int minutes = (int) Math.ceil((now - end) / 60000.0);
            fee.put("overtimeAmt", money(minutes * (price == null ? 0 : price.getDoubleValue("overMinutePrice"))));
            fee.put("message", "您已超时" + minutes + "分钟，需支付超时费用￥" + fee.getString("overtimeAmt"));
        } else {
            fee.put("message", "确认还车后订单将结束");
        }
        return fee;
    }

    /** What an order still owes, as ReserveApi counts it; a returned daily order's overtime is in its amount. */
    private static double owed(JSONObject order) {
        return ReserveApi.due(order);
    }

    /** The order's bill for a billing service (1 WeChat, 2 Alipay), unpaid until a test calls ReserveApi.markPaid. */
    private static void unpaidBill(State st, JSONObject order, int payMethod) {
        ReserveApi.addBill(st, new JSONObject(), order, payMethod, order.getIntValue("orderStatus") == 8 && order.getIntValue("orderType") != 1 ? 4 : 2,
                owed(order));
    }

    // ---- lookups ----

    private static JSONObject member(State st, Session s) throws Refused {
        if (s == null) {
            throw new Refused("请先登录");
        }
        return st.member(s.memberId);
    }

    private static JSONObject own(State st, Session s, String orderId) throws Refused {
        member(st, s);
        JSONObject order = st.find("orders", "orderId", orderId);
        if (order == null || !s.memberId.equals(order.getString("memberId"))) {
            throw new Refused("订单不存在");
        }
        return order;
    }

    private static JSONObject renting(JSONObject order) throws Refused {
        if (order.getIntValue("orderStatus") != 4) {
            throw new Refused("订单不在租赁中");
        }
        return order;
    }

    private static JSONObject unpaid(JSONObject order) throws Refused {
        if (order.getIntValue("orderStatus") != 8 && order.getIntValue("orderStatus") != 1) {
            throw new Refused("该订单无需支付");
        }
        return order;
    }

    private static JSONObject station(State st, String stationId) throws Refused {
        JSONObject station = st.station(stationId);
        if (station == null) {
            throw new Refused("站点不存在");
        }
        return station;
    }

    private static JSONObject station(JSONObject station) {
        JSONObject v = new JSONObject(true);
        for (String f : new String[]{"stationId", "stationName", "address", "latitude", "longitude"}) {
            v.put(f, station.getString(f));
        }
        return v;
    }

    private static JSONObject carType(JSONObject type) {
        JSONObject v = new JSONObject(true);
        for (String f : new String[]{"carTypeId", "carTypeName", "photos", "seatNum_Text"}) {
            v.put(f, type.getString(f));
        }
        v.put("tboxType", type.getString("tboxType") == null ? "0" : type.getString("tboxType"));
        return v;
    }

    private static List<JSONObject> guns(State st, String stationId) {
        List<JSONObject> guns = new ArrayList<JSONObject>();
        for (JSONObject pile : st.where("piles", "stationId", stationId)) {
            guns.addAll(st.where("guns", "pileId", pile.getString("pileId")));
        }
        return guns;
    }

    private static int running(State st, String stationId) {
        int n = 0;
        for (JSONObject gun : guns(st, stationId)) {
            for (JSONObject c : st.where("charges", "terminalId", gun.getString("terminalId"))) {
                if (c.getIntValue("chargeStatus") == 1) {
                    n++;
                }
            }
        }
        return n;
    }

    // ---- formats ----

    private static JSONObject with(String key, Object value) {
        JSONObject o = new JSONObject(true);
        o.put(key, value);
        return o;
    }

    /** A row with every plain value as text, as the old beans' String fields hold them. */
    private static JSONObject text(JSONObject row) {
        JSONObject v = new JSONObject(true);
        for (Map.Entry<String, Object> e : row.entrySet()) {
            Object x = e.getValue();
            v.put(e.getKey(), x == null || x instanceof JSONObject || x instanceof JSONArray ? x : String.valueOf(x));
        }
        return v;
    }

    private static double num(JSONObject o, String key) {
        String v = o.getString(key);
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    private static String time(long millis) {
        return millis <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }
}
