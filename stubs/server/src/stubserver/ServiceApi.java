package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Endpoints of order detail, fees, rating, feedback, violations and other charges.
 * Orders are read from the shared "orders" table (OrderDb field names; times in milliseconds),
 * their payments from "orderBills"; amounts an order row does not store are computed from its
 * minutes, mileage, days and the city's prices. Scores go to "orderScores", feedback to
 * "feedbacks" (dictionary "dicts", types 9 feedback and 10 report). Violations ("violations")
 * and other charges ("otherCharges") are per member; WeChat and Alipay are billing services, so
 * paying one only hands out the payment request (a charge's in "chargeBills", until a test calls
 * completeCharge).
 */
public final class ServiceApi {
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final int PAID = 2;

    private ServiceApi() {
    }

    static void register(StandInServer server) {
        final State st = server.state;

        // ---- order detail, fees, trace ----
        server.member("rent/morder/queryOrderDetail", (p, s) -> {
            JSONObject order = order(st, p.getString("orderId"), s.memberId);
            return order == null ? Reply.error("订单不存在") : Reply.ok(detail(st, order));
        });
        server.member("rent/order/getPayDetail", (p, s) -> {
            JSONObject order = order(st, p.getString("id"), s.memberId);
            return order == null ? Reply.error("订单不存在") : Reply.ok(payDetail(st, order));
        });
        server.member("car/car/queryTraceInfo", (p, s) -> {
            long from = parse(p.getString("s")), to = parse(p.getString("e"));
            List<JSONArray> points = new ArrayList<JSONArray>();
            for (JSONObject order : st.where("orders", "carId", p.getString("id"))) {
                long fetch = time(order, "fetchTime");
                if (fetch > 0 && from > 0 && fetch >= from - 1000 && fetch <= (to > 0 ? to : Long.MAX_VALUE)
                        && order(st, order.getString("orderId"), s.memberId) != null) {
                    points.addAll(trace(st, order));
                }
            }
            return Reply.ok(points);
        });

        // ---- rating ----
        server.member("rent/order/addOrderScore", (p, s) -> {
            JSONObject order = order(st, p.getString("orderId"), s.memberId);
            if (order == null || !s.memberId.equals(order.getString("memberId"))) {
                return Reply.error("订单不存在");
            }
            JSONObject score = new JSONObject();
            score.put("orderId", order.getString("orderId"));
            score.put("memberId", s.memberId);
            for (String k : new String[]{"scoreOutside", "scoreInterior", "scoreSatisfaction"}) {
                score.put(k, p.getFloatValue(k));
            }
            score.put("content", p.getString("content") == null ? "" : p.getString("content"));
            score.put("addTime", System.currentTimeMillis());
            st.table("orderScores").add(score);
            return Reply.ok();
        });

        // ---- feedback and report ----
        server.open("sys/dict/list", (p, s) -> Reply.ok(st.where("dicts", "dictType", p.getString("dictType"))));
        server.member("mm/feedback/submitFeedback", (p, s) -> {
            String type = p.getString("dictType");
            JSONObject dict = st.find("dicts", "dictId", p.getString("dictId"));
            if (dict == null || !dict.getString("dictType").equals(type)) {
                return Reply.error("请选择" + ("10".equals(type) ? "举报" : "反馈") + "类型");
            }
            String comment = p.getString("comment");
            if (comment == null || comment.trim().isEmpty()) {
                return Reply.error("请描述您遇到的问题");
            }
            JSONObject f = new JSONObject();
            f.put("feedbackId", st.nextId("feedbacks", "feedbackId"));
            f.put("memberId", s.memberId);
            f.put("dictType", Integer.valueOf(type));
            f.put("dictId", dict.getIntValue("dictId"));
            f.put("dictName", dict.getString("dictName"));
            f.put("comment", comment.trim());
            f.put("carNo", p.getString("carNo"));
            f.put("photos", p.getString("photos"));
            f.put("longitude", p.getString("longitude"));
            f.put("latitude", p.getString("latitude"));
            f.put("cityCode", p.getString("cityCode"));
            f.put("addTime", System.currentTimeMillis());
            st.table("feedbacks").add(f);
            return Reply.ok();
        });

        // ---- other services: violations and other charges ----
        server.member("mm/charge/queryOtherServiceCount", (p, s) -> {
            JSONObject count = new JSONObject();
            int violations = 0, charges = 0;
            for (JSONObject v : st.where("violations", "memberId", s.memberId)) {
                violations += done(v) ? 0 : 1;
            }
            for (JSONObject c : st.where("otherCharges", "memberId", s.memberId)) {
                charges += c.getIntValue("payStatus") == 1 ? 1 : 0;
            }
            count.put("carViolationCount", violations);
            count.put("mmChargeCount", charges);
            return Reply.ok(count);
        });
        server.member("car/violation/queryViolationList", (p, s) -> {
            List<JSONObject> list = newestFirst(st.where("violations", "memberId", s.memberId), "voilationTime");
            return Reply.ok(page(list, p), st.db.getIntValue("violationOfflineDays"));
        });
        server.member("car/violation/violationPay", (p, s) -> {
            JSONObject v = own(st, "violations", "violationId", p.getString("violationId"), s.memberId);
            if (v == null) {
                return Reply.error("违章记录不存在");
            }
            if (done(v)) {
                return Reply.error("该违章已处理");
            }
            double amt = v.getDoubleValue("fineAmt") + v.getDoubleValue("paymentFee") + v.getDoubleValue("lateFineAmt");
            return billing(st, p.getIntValue("payType"), "V" + v.getString("violationId"), amt, "违章缴费");
        });
        server.member("mm/charge/queryChargeList", (p, s) -> {
            List<JSONObject> list = newestFirst(st.where("otherCharges", "memberId", s.memberId), "addTime");
            JSONObject ex = new JSONObject();
            int count = 0;
            double total = 0;
            for (JSONObject c : list) {
                if (c.getIntValue("payStatus") == PAID) {
                    count++;
                    total += c.getDoubleValue("payAmt");
                }
            }
            ex.put("chargeCount", count);
            ex.put("totalChargeAmt", round(total));
            return Reply.ok(page(list, p), ex);
        });
        server.member("mm/charge/byId", (p, s) -> {
            JSONObject c = own(st, "otherCharges", "chargeId", p.getString("id"), s.memberId);
            return c == null ? Reply.error("缴费记录不存在") : Reply.ok(c);
        });
        server.member("mm/charge/chargePay", (p, s) -> {
            JSONObject c = own(st, "otherCharges", "chargeId", p.getString("chargeId"), s.memberId);
            if (c == null) {
                return Reply.error("缴费记录不存在");
            }
            if (c.getIntValue("payStatus") != 1) {
                return Reply.error("该费用已缴纳");
            }
            double amt = c.getDoubleValue("chargeAmt") + c.getDoubleValue("lateAmt");
            Reply reply = billing(st, p.getIntValue("payType"), "C" + c.getString("chargeId"), amt, c.getString("chargeContent"));
            if (reply.code == Reply.OK) {
                JSONObject bill = new JSONObject();
                bill.put("chargeId", c.getIntValue("chargeId"));
                bill.put("payType", p.getIntValue("payType"));
                bill.put("payAmt", round(amt));
                bill.put("status", 0);
                st.table("chargeBills").add(bill);
            }
            return reply;
        });
    }

    /**
     * The billing service's notice, as a test calls it: the charge's latest unpaid bill is paid and the
     * charge shows how. Returns the bill, or null when none is unpaid.
     */
    public static JSONObject completeCharge(State st, Object chargeId) {
        synchronized (st) {
            JSONObject bill = st.lastUnpaid("chargeBills", "chargeId", chargeId);
            if (bill != null) {
                JSONObject c = st.find("otherCharges", "chargeId", chargeId);
                bill.put("status", 1);
                c.put("payStatus", PAID);
                c.put("payStatus_Text", "已缴费");
                c.put("payAmt", bill.getDoubleValue("payAmt"));
                c.put("payMethod_Text", bill.getIntValue("payType") == 1 ? "微信支付" : "支付宝支付");
                c.put("payTime", System.currentTimeMillis());
            }
            return bill;
        }
    }

    // ---- orders ----

    /** The order with this id that the member may see: their own, or (as the company's auditor) a colleague's. */
    private static JSONObject order(State st, String orderId, String memberId) {
        JSONObject order = st.find("orders", "orderId", orderId);
        if (order == null || memberId.equals(order.getString("memberId"))) {
            return order;
        }
        JSONObject me = st.member(memberId), owner = st.member(order.getString("memberId"));
        boolean auditor = me != null && owner != null && "true".equals(me.getString("isAuditUser"))
                && !"0".equals(me.getString("organId")) && me.getString("organId").equals(owner.getString("organId"));
        return auditor ? order : null;
    }

    /**
     * The order's amounts: stored ones as they are, the rest computed. Hourly: minutes and
     * mileage (km) at the minute and mileage prices, capped at dayMaxPrice a day; daily: dayPrice
     * times the days; long-term: rentPrice. The total adds premiums, overtime, towing and late
     * fees; the coupon is taken off what is paid.
     */
    private static JSONObject fees(State st, JSONObject order) {
        JSONObject price = st.price(order.getString("serverId"), order.getString("carTypeId"));
        price = price == null ? new JSONObject() : price;
        JSONObject f = new JSONObject();
        for (String k : new String[]{"minutePrice", "mileagePrice", "dayPrice", "dayMaxPrice", "overMinutePrice"}) {
            f.put(k, has(order, k) ? num(order, k) : num(price, k));
        }
        int type = order.getIntValue("orderType");
        int minutes = order.getIntValue("minutes");
        double mileage = num(order, "mileage");
        int days = days(order);
        double minuteAmt = has(order, "minuteAmt") ? num(order, "minuteAmt") : round(minutes * f.getDoubleValue("minutePrice"));
        double mileageAmt = has(order, "mileageAmt") ? num(order, "mileageAmt") : round(mileage * f.getDoubleValue("mileagePrice"));
        double rent;
        if (type == 1) {
            rent = minuteAmt + mileageAmt;
            double cap = f.getDoubleValue("dayMaxPrice") * Math.max(1, (int) Math.ceil(minutes / 1440.0));
            if (cap > 0 && rent > cap) {
                rent = cap;
            }
        } else if (type == 3 && has(order, "rentPrice")) {
            rent = num(order, "rentPrice");
        } else {
            rent = f.getDoubleValue("dayPrice") * days;
        }
        int overMinutes = order.getIntValue("overTimeMinutes");
        double overTimeAmt = has(order, "overTimeAmt") ? num(order, "overTimeAmt") : round(overMinutes * f.getDoubleValue("overMinutePrice"));
        f.put("orderType", type);
        f.put("minutes", minutes);
        f.put("mileage", mileage);
        f.put("rentdays", days);
        f.put("minuteAmt", minuteAmt);
        f.put("mileageAmt", mileageAmt);
        f.put("rentPrice", round(rent));
        f.put("overMinutes", overMinutes);
        f.put("overTimeAmt", overTimeAmt);
        double total = rent + overTimeAmt;
        for (String k : new String[]{"premiumAmt", "premiumExtraAmt", "premiumOtherAmt", "towingAmt", "lateAmt"}) {
            f.put(k, num(order, k));
            total += num(order, k);
        }
        double orderAmt = has(order, "orderAmt") ? num(order, "orderAmt") : round(total);
        double coupon = has(order, "couponAmt") ? num(order, "couponAmt") : num(order, "coupAmt");
        f.put("orderAmt", orderAmt);
        f.put("couponAmt", coupon);
        f.put("payAmt", has(order, "payAmt") ? num(order, "payAmt") : round(Math.max(0, orderAmt - coupon)));
        return f;
    }

    /** OrderDetail: car, order (texts; times "yyyy-MM-dd HH:mm:ss"), company application, steps and payments. */
    private static JSONObject detail(State st, JSONObject order) {
        JSONObject f = fees(st, order);
        JSONObject d = new JSONObject();

        JSONObject car = st.find("cars", "carId", order.getString("carId"));
        JSONObject type = st.carType(order.getString("carTypeId") != null ? order.getString("carTypeId")
                : car == null ? null : car.getString("carTypeId"));
        JSONObject c = new JSONObject();
        c.put("carNo", order.getString("carNo") != null ? order.getString("carNo") : car == null ? "" : car.getString("carNo"));
        c.put("carTypeName", type == null ? order.getString("carTypeName") : type.getString("carTypeName"));
        c.put("photos", type == null ? "" : type.getString("photos"));
        c.put("carRange", car != null && car.getString("canRange") != null ? car.getString("canRange")
                : type == null ? "0" : type.getString("carRange"));
        d.put("car", c);

        JSONObject server = st.server(order.getString("serverId"));
        JSONObject o = new JSONObject();
        o.put("orderType", String.valueOf(order.getIntValue("orderType")));
        o.put("orderStatus", String.valueOf(order.getIntValue("orderStatus")));
        o.put("serverName", server == null ? "" : server.getString("serverName"));
        o.put("fetchStationName", stationName(st, order, "fetch"));
        o.put("returnStationName", stationName(st, order, "return"));
        o.put("orderPreStartTime", text(time(order, "orderStartTime")));
        o.put("orderPreEndTime", text(time(order, "orderEndTime")));
        o.put("orderStartTime", text(time(order, "fetchTime") > 0 ? time(order, "fetchTime") : time(order, "orderStartTime")));
        o.put("fetchTime", text(time(order, "fetchTime")));
        o.put("returnTime", text(time(order, "returnTime")));
        o.put("carId", order.getString("carId"));
        o.put("mileage", String.valueOf(f.getDoubleValue("mileage")));
        o.put("minutes", String.valueOf(f.getIntValue("minutes")));
        o.put("rentdays", String.valueOf(f.getIntValue("rentdays")));
        o.put("orderDays", f.getIntValue("rentdays"));
        for (String k : new String[]{"mileagePrice", "minutePrice", "dayPrice", "rentPrice", "orderAmt", "couponAmt", "overTimeAmt",
                "lateAmt", "premiumAmt", "premiumExtraAmt", "premiumOtherAmt", "towingAmt", "payAmt"}) {
            o.put(k, money(f.getDoubleValue(k)));
        }
        // the premiums as charged: the booked ones and an overtime day's (ReserveApi.returned)
        String[] premiums = {"premiumAmt", "premiumExtraAmt", "premiumOtherAmt"};
        String[] over = {"overPremiumPerAmt", "overPremiumPerExtraAmt", "overPremiumPerOtherAmt"};
        for (int i = 0; i < premiums.length; i++) {
            o.put(premiums[i], money(f.getDoubleValue(premiums[i]) + num(order, over[i])));
        }
        if (num(order, "refundAmt") > 0) {
            o.put("refundAmt", money(num(order, "refundAmt")));
            o.put("refundStatus_Text", order.getString("refundStatus_Text"));
        }
        d.put("order", o);

        if (!empty(order.getString("requestType"))) {
            JSONObject apply = st.find("orderPays", "orderId", order.getString("orderId"));
            apply = apply == null ? order : apply;
            JSONObject owner = st.member(order.getString("memberId")), auditor = st.member(apply.getString("auditUserId"));
            JSONObject organ = new JSONObject();
            organ.put("requestType", order.getString("requestType"));
            organ.put("requestDescr", order.getString("requestDescr"));
            organ.put("applyUser", owner == null ? "" : owner.getString("realName"));
            organ.put("applyTime", text(time(apply, apply == order ? "addTime" : "applyTime")));
            organ.put("auditUser", auditor == null ? apply.getString("auditUser") : auditor.getString("realName"));
            organ.put("auditTime", text(time(apply, "auditTime")));
            d.put("organInfo", organ);
        }

        JSONArray steps = new JSONArray();
        step(steps, time(order, "addTime"), "下单", null);
        step(steps, time(order, "fetchTime"), "取车", stationName(st, order, "fetch"));
        step(steps, time(order, "returnTime"), "还车", stationName(st, order, "return"));
        step(steps, time(order, "cancelTime"), "取消", order.getString("cancelReasons"));
        step(steps, time(order, "payTime"), "支付", order.getString("payMethod_Text"));
        d.put("orderProcesses", steps);

        // the paid bills of the order ("orderBills"); an order paid without one shows its payment as one
        JSONArray pays = new JSONArray();
        for (JSONObject bill : st.where("orderBills", "orderId", order.getString("orderId"))) {
            if (bill.getIntValue("status") == 1) {
                int charge = bill.getIntValue("chargeType"), method = bill.getIntValue("payMethod");
                pays.add(pay(charge == 5 ? "续租费用" : charge == 4 ? "超时费用" : "租车费用",
                        method == 9 ? "余额支付" : method == 1 ? "微信支付" : "支付宝支付", num(bill, "payAmt"), time(bill, "payTime")));
            }
        }
        if (pays.isEmpty() && time(order, "payTime") > 0) {
            pays.add(pay("租车费用", order.getString("payMethod_Text"), f.getDoubleValue("payAmt"), time(order, "payTime")));
        }
        d.put("orderPays", pays);
        return d;
    }

    /** OrderFeeDetailBean: the breakdown with numbers and millisecond times; mileage in metres. */
    private static JSONObject payDetail(State st, JSONObject order) {
        JSONObject f = fees(st, order);
        JSONObject d = new JSONObject();
        int type = f.getIntValue("orderType");
        long start = time(order, "orderStartTime"), end = time(order, "orderEndTime");
        if (type == 1) {
            start = time(order, "fetchTime") > 0 ? time(order, "fetchTime") : start;
            end = time(order, "returnTime") > 0 ? time(order, "returnTime") : end;
        }
        d.put("orderType", type);
        d.put("orderStartTime", start);
        d.put("orderEndTime", end);
        d.put("overStartTime", time(order, "orderEndTime"));
        d.put("returnTime", time(order, "returnTime"));
        for (String k : new String[]{"mileagePrice", "minutePrice", "minutes", "minuteAmt", "mileageAmt", "dayMaxPrice", "rentdays",
                "dayPrice", "rentPrice", "overMinutes", "overMinutePrice", "overTimeAmt", "lateAmt", "towingAmt"}) {
            d.put(k, f.get(k));
        }
        d.put("mileage", round(f.getDoubleValue("mileage") * 1000));
        d.put("premiumCooperationTitle", title(st, order, "premiumCooperationTitle", 1));
        d.put("premiumAdditionalTitle", title(st, order, "premiumAdditionalTitle", 2));
        d.put("premiumOtherTitle", title(st, order, "premiumOtherTitle", 4));
        // the first rent period; each renewal ("renewals": renewDays and its premium parts) is listed apart
        JSONArray renewals = order.getJSONArray("renewals") == null ? new JSONArray() : order.getJSONArray("renewals");
        int firstDays = f.getIntValue("rentdays");
        double[] first = {f.getDoubleValue("premiumAmt"), f.getDoubleValue("premiumExtraAmt"), f.getDoubleValue("premiumOtherAmt")};
        String[] parts = {"premiumAmt", "premiumExtraAmt", "premiumOtherAmt"};
        for (int r = 0; r < renewals.size(); r++) {
            firstDays -= renewals.getJSONObject(r).getIntValue("renewDays");
            for (int i = 0; i < parts.length; i++) {
                first[i] -= num(renewals.getJSONObject(r), parts[i]);
            }
        }
        if (type != 1) {
            d.put("rentdays", firstDays);
        }
        d.put("firstPremiumAmt", round(first[0]));
        d.put("firstPremiumExtraAmt", round(first[1]));
        d.put("firstPremiumOtherAmt", round(first[2]));
        // the premiums of a day that the overtime was charged (ReserveApi.returned)
        for (String k : new String[]{"overPremiumPerAmt", "overPremiumPerExtraAmt", "overPremiumPerOtherAmt"}) {
            d.put(k, num(order, k));
        }
        d.put("coupAmt", f.getDoubleValue("couponAmt"));
        d.put("realOrderAmt", f.getDoubleValue("orderAmt"));
        d.put("orderPays", renewals);
        return d;
    }

    /** The order's track as [lng, lat] pairs: its stored "trace", else a straight line from the fetch to the return station. */
    private static List<JSONArray> trace(State st, JSONObject order) {
        List<JSONArray> points = new ArrayList<JSONArray>();
        JSONArray stored = order.getJSONArray("trace");
        if (stored != null) {
            for (int i = 0; i < stored.size(); i++) {
                points.add(stored.getJSONArray(i));
            }
            return points;
        }
        JSONObject a = st.station(order.getString("fetchStationId"));
        JSONObject b = st.station(order.getString(has(order, "returnStationId") ? "returnStationId" : "fetchStationId"));
        if (a == null || b == null) {
            return points;
        }
        for (int i = 0; i <= 10; i++) {
            JSONArray pt = new JSONArray();
            pt.add(a.getDoubleValue("longitude") + (b.getDoubleValue("longitude") - a.getDoubleValue("longitude")) * i / 10);
            pt.add(a.getDoubleValue("latitude") + (b.getDoubleValue("latitude") - a.getDoubleValue("latitude")) * i / 10);
            points.add(pt);
        }
        return points;
    }

    private static String stationName(State st, JSONObject order, String which) {
        String name = order.getString(which + "StationName");
        if (name != null) {
            return name;
        }
        JSONObject station = st.station(order.getString(has(order, which + "StationId") ? which + "StationId" : "fetchStationId"));
        return station == null ? "" : station.getString("stationName");
    }

    /** Days of a daily or long-term order: rentdays or preorderDays as stored, else from its booked start and end. */
    private static int days(JSONObject order) {
        for (String k : new String[]{"rentdays", "preorderDays", "orderDays"}) {
            if (order.getIntValue(k) > 0) {
                return order.getIntValue(k);
            }
        }
        long start = time(order, "orderStartTime"), end = time(order, "orderEndTime");
        return end > start ? (int) Math.ceil((end - start) / 86400000.0) : 0;
    }

    private static JSONObject pay(String chargeText, String methodText, double amt, long time) {
        JSONObject pay = new JSONObject();
        pay.put("chargeType_Text", chargeText);
        pay.put("payMethod_Text", methodText);
        pay.put("payAmt", money(amt));
        pay.put("payTime", time);
        pay.put("payStatus_Text", "已支付");
        return pay;
    }

    private static void step(JSONArray steps, long time, String func, String descr) {
        if (time > 0) {
            JSONObject s = new JSONObject();
            s.put("operateTime", time);
            s.put("operateFunc_Text", func);
            s.put("descr", descr);
            steps.add(s);
        }
    }

    /** A premium's title: the order's own, else the "premiums" row of that premiumType. */
    private static String title(State st, JSONObject order, String key, int premiumType) {
        JSONObject premium = st.find("premiums", "premiumType", premiumType);
        return order.getString(key) != null ? order.getString(key) : premium == null ? "" : premium.getString("title");
    }

    // ---- violations and charges ----

    private static boolean done(JSONObject violation) {
        int status = violation.getIntValue("violationStatus");
        return status == 6 || status == 9;
    }

    private static JSONObject own(State st, String table, String key, String id, String memberId) {
        JSONObject row = st.find(table, key, id);
        return row != null && memberId.equals(row.getString("memberId")) ? row : null;
    }

    /**
     * The payment request for a billing service: payType 1 WeChat (the prepay order PayReq takes),
     * 2 Alipay (the signed order string). Nothing is marked paid here.
     */
    private static Reply billing(State st, int payType, String bill, double amount, String subject) throws Exception {
        String tradeNo = bill + "-" + System.currentTimeMillis();
        String secret = st.db.getJSONObject("app").getString("secret");
        if (payType == 1) {
            TreeMap<String, String> w = new TreeMap<String, String>();
            w.put("appid", "YOUR_WECHAT_APP_ID");
            w.put("partnerid", "1900000109");
            // The prepay id is made up locally from a random UUID, unlike WeChat Pay, where it is
            // issued by WeChat's unified order call. Here no order exists on WeChat's side for the
            // client to pay.
            w.put("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
            w.put("noncestr", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            w.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            w.put("package", "Sign=WXPay");
            w.put("sign", md5(query(w) + "&key=" + secret).toUpperCase());
            w.remove("package");
            JSONObject pay = new JSONObject();
            pay.put("wechatPay", new JSONObject(new java.util.LinkedHashMap<String, Object>(w)));
            return Reply.ok(pay);
        }
        if (payType == 2) {
            JSONObject biz = new JSONObject();
            biz.put("out_trade_no", tradeNo);
            biz.put("total_amount", money(amount));
            biz.put("subject", subject);
            TreeMap<String, String> a = new TreeMap<String, String>();
            a.put("app_id", st.db.getJSONObject("app").getString("appid"));
            a.put("method", "alipay.trade.app.pay");
            a.put("charset", "utf-8");
            a.put("biz_content", biz.toJSONString());
            String q = query(a);
            JSONObject pay = new JSONObject();
            // This sign is an MD5 of the query string plus the app secret, unlike Alipay, which
            // signs the order string with the merchant's RSA key and also expects sign_type,
            // timestamp and version in it. The values are joined without URL encoding.
            pay.put("aliPay", q + "&sign=" + md5(q + secret));
            return Reply.ok(pay);
        }
        return Reply.error("不支持的支付方式");
    }

    // ---- helpers ----

    private static List<JSONObject> newestFirst(List<JSONObject> rows, final String key) {
        Collections.sort(rows, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(b.getLongValue(key), a.getLongValue(key));
            }
        });
        return rows;
    }

    /** One page by pagesize (default 10) and pageindex (from 1). */
    private static List<JSONObject> page(List<JSONObject> rows, JSONObject p) {
        int size = p.getIntValue("pagesize") > 0 ? p.getIntValue("pagesize") : 10;
        int from = Math.min(rows.size(), (Math.max(1, p.getIntValue("pageindex")) - 1) * size);
        return new ArrayList<JSONObject>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** A time field in milliseconds; the row may hold millis (number or text) or "yyyy-MM-dd HH:mm:ss"; 0 when absent. */
    private static long time(JSONObject row, String key) {
        String v = row.getString(key);
        if (empty(v)) {
            return 0;
        }
        return v.matches("\\d+") ? Long.parseLong(v) : parse(v);
    }

    private static long parse(String text) {
        try {
            return empty(text) ? 0 : new SimpleDateFormat(TIME).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static String text(long millis) {
        return millis > 0 ? new SimpleDateFormat(TIME).format(millis) : null;
    }

    private static double num(JSONObject row, String key) {
        String v = row.getString(key);
        return empty(v) ? 0 : Double.parseDouble(v);
    }

    private static double round(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static boolean has(JSONObject row, String key) {
        return row.get(key) != null;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String query(TreeMap<String, String> params) {
        StringBuilder b = new StringBuilder();
        for (java.util.Map.Entry<String, String> e : params.entrySet()) {
            b.append(b.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        return b.toString();
    }

    private static String md5(String text) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            b.append(String.format("%02x", x));
        }
        return b.toString();
    }
}
