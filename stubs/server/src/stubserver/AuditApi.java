package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Endpoints of identity and licence audit, uploads, credit and company (official) rent.
 * Uploads are kept in table "uploads"; company-rent applications in table "orderPays"
 * (payId, orderId, memberId the applicant, chargeType 2 rent / 5 renewal, renewDays, payAmt,
 * requestType, requestDescr, auditStatus 1 pending / 3 agreed / 4 refused, applyTime ms,
 * auditUserId, auditTime ms), each for a row of "orders".
 */
public final class AuditApi {
    private static final String[] LICENCE = {"其他", "C1", "C2", "B1", "B2", "A1", "A2", "A3"};
    private static final String[] PHOTOS = {"idPhoto1", "idPhoto2", "lisencePhoto1", "lisencePhoto2", "orderPhoto"};
    private static final long DAY = 24L * 3600 * 1000;

    private AuditApi() {
    }

    static void register(StandInServer server) {
        final State st = server.state;

        // ---- uploads and identity / licence audit ----
        server.member("sys/common/upload", (p, s) -> {
            if (p.getString("photos") == null) {
                return Reply.error("请选择图片");
            }
            String orderId = p.getString("orderId");
            JSONObject order = orderId == null ? null : st.find("orders", "orderId", orderId);
            if (orderId != null && (order == null || !s.memberId.equals(order.getString("memberId")))) {
                return Reply.error("订单不存在");
            }
            JSONObject file = store(st, s.memberId, p.getString("photos"), p.getString("photoType"), orderId);
            if ("face".equals(p.getString("photoType"))) {
                if (order != null) {
                    order.put("facePhoto", file.getString("path"));
                } else {
                    JSONObject member = st.member(s.memberId);
                    member.put("facePhoto", file.getString("path"));
                    member.put("photo_auditStatus", 2);
                }
            }
            return Reply.ok(file);
        });
        server.member("mm/member/getIdPhotoInfo", (p, s) -> {
            if (p.getString("idPhoto2") == null) {
                return Reply.error("请选择图片");
            }
            JSONObject member = st.member(s.memberId);
            JSONObject read = new JSONObject();
            for (String f : new String[]{"realName", "nationName", "regionName", "nationalNo", "birthDate"}) {
                read.put(f, member.getString(f));
            }
            read.put("gender", member.getString("gender_Text"));
            return Reply.ok(store(st, s.memberId, p.getString("idPhoto2"), "idCard", null), read);
        });
        server.member("mm/member/getDriverInfo", (p, s) -> {
            if (p.getString("lisencePhoto1") == null) {
                return Reply.error("请选择图片");
            }
            JSONObject member = st.member(s.memberId);
            JSONObject read = new JSONObject();
            int type = licenceType(member.getString("licenceType"));
            read.put("licenceType", type < 0 ? null : String.valueOf(type));
            read.put("lisenceStart", member.getString("lisenceStart"));
            read.put("lisenceDue", member.getString("lisenceDue"));
            return Reply.ok(store(st, s.memberId, p.getString("lisencePhoto1"), "licence", null), read);
        });
        server.member("mm/member/authentication", (p, s) -> {
            JSONObject member = st.member(s.memberId);
            if ("2".equals(member.getString("auditStatus"))) {
                return Reply.error("正在认证中");
            }
            if (empty(p.getString("realName")) || empty(p.getString("nationalNo"))) {
                return Reply.error("请填写姓名和证件号");
            }
            int type = p.getIntValue("licenceType");
            if (p.get("licenceType") == null || type < 0 || type >= LICENCE.length) {
                return Reply.error("准驾车型不正确");
            }
            for (String f : new String[]{"realName", "nationalNo", "regionName", "lisenceStart", "lisenceDue",
                    "nationName", "gender", "auditLatitude", "auditLongitude", "auditMapAddr", "cityCode"}) {
                if (p.containsKey(f)) {
                    member.put(f, p.getString(f));
                }
            }
            member.put("gender_Text", "2".equals(p.getString("gender")) ? "女" : "男");
            member.put("licenceType", String.valueOf(type));
            member.put("licenceType_Text", LICENCE[type]);
            for (String f : PHOTOS) {
                String v = p.getString(f);
                if (!empty(v)) {
                    member.put(f, v.startsWith("{") ? JSON.parseObject(v).getString("path") : v);
                }
            }
            setAudit(member, "2", "认证中");
            member.put("auditRejectType", null);
            member.put("auditApplyTime", now());
            return Reply.ok();
        });

        // ---- Zhima credit: an outside service; it answers at once with the score the seed gives ----
        server.member("sys/zmCredit/getAuthorizeUrl", (p, s) -> {
            JSONObject member = st.member(s.memberId);
            member.put("authorizeStatus", 1);
            return Reply.ok("http://" + server.host() + "/sys/zmCredit/authorize?memberId=" + s.memberId + "&score=" + score(member));
        });
        server.open("sys/zmCredit/authorize", (p, s) -> {
            JSONObject member = st.member(p.getString("memberId"));
            return member == null ? Reply.error("会员不存在") : Reply.ok(score(member));
        });

        // ---- company (official) rent ----
        final StandInServer.Endpoint others = server.endpoint("rent/morder/queryMyOrderList");
        server.member("rent/morder/queryMyOrderList", (p, s) -> {
            String type = p.getString("type");
            if (!"2".equals(type) && !"3".equals(type)) {
                return others == null ? Reply.error("参数错误") : others.call(p, s);
            }
            JSONObject me = st.member(s.memberId);
            List<JSONObject> pays = new ArrayList<JSONObject>();
            for (int i = 0; i < st.table("orderPays").size(); i++) {
                JSONObject pay = st.table("orderPays").getJSONObject(i);
                if ("2".equals(type) ? s.memberId.equals(pay.getString("memberId")) : approves(st, me, pay)) {
                    pays.add(pay);
                }
            }
            Collections.sort(pays, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    return Long.compare(b.getLongValue("applyTime"), a.getLongValue("applyTime"));
                }
            });
            int size = p.getIntValue("pagesize") <= 0 ? 10 : p.getIntValue("pagesize");
            int from = Math.min(pays.size(), (Math.max(1, p.getIntValue("pageindex")) - 1) * size);
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (JSONObject pay : pays.subList(from, Math.min(pays.size(), from + size))) {
                rows.add(payRow(st, pay));
            }
            JSONObject page = new JSONObject();
            page.put("total", pays.size());
            page.put("orders", rows);
            return Reply.ok(page);
        });
        server.member("rent/morder/auditRentOrderNew", (p, s) -> {
            JSONObject pay = st.find("orderPays", "payId", p.getString("payId"));
            if (pay == null || !s.memberId.equals(pay.getString("memberId")) && !approves(st, st.member(s.memberId), pay)) {
                return Reply.error("申请不存在");
            }
            return Reply.ok(auditView(st, pay));
        });
        server.member("rent/morder/queryAssignCarList", (p, s) -> {
            JSONObject order = st.find("orders", "orderId", p.getString("orderId"));
            if (order == null) {
                return Reply.error("订单不存在");
            }
            List<JSONObject> cars = new ArrayList<JSONObject>();
            for (JSONObject car : st.freeCars(order.getString("fetchStationId"))) {
                if (order.get("carTypeId") == null || order.getString("carTypeId").equals(car.getString("carTypeId"))) {
                    cars.add(SpineApi.carView(st, car, order.getString("serverId")));
                }
            }
            return Reply.ok(cars);
        });
        server.member("rent/morder/auditAgreeNew", (p, s) -> decide(st, s, p.getString("payId"), true, p.getString("carId")));
        server.member("rent/morder/auditRefuseNew", (p, s) -> decide(st, s, p.getString("payId"), false, null));
        server.member("rent/morder/auditOrgRenew", (p, s) -> {
            String pass = p.getString("isPass");
            if (!"1".equals(pass) && !"2".equals(pass)) {
                return Reply.error("参数错误");
            }
            return decide(st, s, p.getString("payId"), "1".equals(pass), null);
        });
    }

    // ---- test hooks: the back office's decision on a member's identity audit ----

    /** Passes the member's audit: "3", and a face photo under review passes too. */
    public static void approve(State st, String memberId) {
        synchronized (st) {
            JSONObject member = st.member(memberId);
            setAudit(member, "3", "已认证");
            member.put("auditTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            if (member.getIntValue("photo_auditStatus") == 2) {
                member.put("photo_auditStatus", 3);
            }
        }
    }

    /** Rejects the member's audit: "4", with the reason the app shows. */
    public static void reject(State st, String memberId, String reason) {
        synchronized (st) {
            JSONObject member = st.member(memberId);
            setAudit(member, "4", "认证失败");
            member.put("auditRejectType", reason);
        }
    }

    // ---- helpers ----

    private static void setAudit(JSONObject member, String status, String text) {
        member.put("auditStatus", status);
        member.put("auditStatus_Text", text);
        member.put("auditStatus_Value", status);
    }

    /** Records an uploaded file and returns it as the app's FileBean reads it. */
    private static JSONObject store(State st, String memberId, String fileName, String photoType, String orderId) {
        long id = st.nextId("uploads", "fileId");
        int dot = fileName.lastIndexOf('.');
        String suffix = dot < 0 ? "jpg" : fileName.substring(dot + 1).toLowerCase();
        String name = id + "." + suffix;
        JSONObject file = new JSONObject();
        file.put("fileId", String.valueOf(id));
        file.put("oldName", fileName);
        file.put("name", name);
        file.put("fileName", name);
        file.put("path", fileName);
        file.put("suffix", suffix);
        file.put("fileType", "image");
        JSONObject row = (JSONObject) file.clone();
        row.put("memberId", memberId);
        row.put("photoType", photoType);
        row.put("orderId", orderId);
        row.put("addTime", now());
        st.table("uploads").add(row);
        return file;
    }

    /** The LicenceType value of a stored licence type (number or text), or -1. */
    private static int licenceType(String stored) {
        for (int i = 0; i < LICENCE.length; i++) {
            if (LICENCE[i].equals(stored) || String.valueOf(i).equals(stored)) {
                return i;
            }
        }
        return -1;
    }

    private static String score(JSONObject member) {
        return String.format("%03d", member.getIntValue("zmScore"));
    }

    /** True when me is an approver of the applicant's organisation. */
    private static boolean approves(State st, JSONObject me, JSONObject pay) {
        JSONObject applicant = st.member(pay.getString("memberId"));
        return me != null && applicant != null && "true".equals(me.getString("isAuditUser"))
                && !empty(me.getString("organId")) && !"0".equals(me.getString("organId"))
                && me.getString("organId").equals(applicant.getString("organId"));
    }

    /** Agrees to or refuses a pending application; a rent approval may assign a car to its order. */
    private static Reply decide(State st, Session s, String payId, boolean agree, String carId) {
        JSONObject pay = st.find("orderPays", "payId", payId);
        JSONObject me = st.member(s.memberId);
        if (pay == null || !approves(st, me, pay)) {
            return Reply.error("无权审核该申请");
        }
        if (pay.getIntValue("auditStatus") != 1) {
            return Reply.error("该申请已审核");
        }
        JSONObject order = st.find("orders", "orderId", pay.getString("orderId"));
        JSONObject car = carId == null ? null : st.find("cars", "carId", carId);
        if (carId != null && (car == null || !"free".equals(car.getString("status")))) {
            return Reply.error("该车辆不可分配");
        }
        if (order != null && pay.getIntValue("chargeType") == 5) {
            if (agree) {
                int days = pay.getIntValue("renewDays");
                order.put("orderEndTime", order.getLongValue("orderEndTime") + days * DAY);
                order.put("orderDays", order.getIntValue("orderDays") + days);
                order.put("orderAmt", round(order.getDoubleValue("orderAmt") + pay.getDoubleValue("payAmt")));
            }
        } else if (order != null && order.getIntValue("orderStatus") == 0) {
            if (car != null) {
                car.put("status", "rented");
                order.put("carId", car.getIntValue("carId"));
                order.put("carNo", car.getString("carNo"));
            }
            if (!agree && order.get("carId") != null) {
                JSONObject held = st.find("cars", "carId", order.getString("carId"));
                if (held != null) {
                    held.put("status", "free");
                }
            }
            int status = !agree ? 7 : order.get("carId") != null ? 3 : 2;
            order.put("orderStatus", status);
            order.put("orderStatus_Text", RentApi.statusText(status));
        }
        pay.put("auditStatus", agree ? 3 : 4);
        pay.put("auditUserId", s.memberId);
        pay.put("auditTime", System.currentTimeMillis());
        return Reply.ok(auditView(st, pay));
    }

    /** An application as a row of the company-rent list (AuditOrder.Orders). */
    private static JSONObject payRow(State st, JSONObject pay) {
        JSONObject v = payView(pay);
        JSONObject applicant = st.member(pay.getString("memberId"));
        v.put("applyUser", applicant == null ? "" : name(applicant));
        JSONObject order = orderView(st, st.find("orders", "orderId", pay.getString("orderId")));
        JSONObject rentOrder = new JSONObject();
        for (String f : new String[]{"orderId", "orderStatus", "orderStatus_Text", "orderType", "carNo",
                "carTypeName", "fetchStationName"}) {
            rentOrder.put(f, order.get(f));
        }
        v.put("rentOrder", rentOrder);
        return v;
    }

    /** An application in full, as AuditOrderInfo reads it. */
    private static JSONObject auditView(State st, JSONObject pay) {
        JSONObject applicant = st.member(pay.getString("memberId"));
        JSONObject raw = st.find("orders", "orderId", pay.getString("orderId"));
        JSONObject order = orderView(st, raw);
        JSONObject v = new JSONObject();
        JSONObject apply = new JSONObject();
        apply.put("applyUser", applicant == null ? "" : name(applicant));
        apply.put("deptName", applicant == null ? "" : applicant.getString(applicant.containsKey("deptName") ? "deptName" : "organName"));
        apply.put("applyTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(pay.getLongValue("applyTime"))));
        v.put("applyInfo", apply);
        v.put("orderPay", payView(pay));
        v.put("order", order);
        JSONObject car = new JSONObject();
        JSONObject type = st.carType(order.getString("carTypeId"));
        if (type != null) {
            car.put("carTypeId", type.getString("carTypeId"));
            car.put("carTypeName", type.getString("carTypeName"));
            car.put("seatNum", type.getString("seatNum"));
            car.put("seatNum_Text", type.getString("seatNum_Text"));
            car.put("carRange", type.getString("carRange"));
            car.put("photos", type.getString("photos_path"));
        }
        car.put("carNo", order.getString("carNo"));
        v.put("car", car);
        JSONObject audit = new JSONObject();
        String auditor = pay.getString("auditUserId") != null ? pay.getString("auditUserId")
                : applicant == null ? null : applicant.getString("auditUserId");
        JSONObject auditUser = auditor == null ? null : st.member(auditor);
        audit.put("auditUser", auditUser == null ? "" : name(auditUser));
        audit.put("auditTime", pay.get("auditTime"));
        v.put("auditInfo", audit);
        JSONObject station = raw == null ? null : st.station(raw.getString("fetchStationId"));
        v.put("belongTo", station == null ? 0 : station.getIntValue("belongTo"));
        return v;
    }

    private static JSONObject payView(JSONObject pay) {
        JSONObject v = (JSONObject) pay.clone();
        int status = pay.getIntValue("auditStatus");
        v.put("auditStatus_Text", status == 3 ? "已同意" : status == 4 ? "已拒绝" : "待审核");
        v.put("auditStatus_Value", String.valueOf(status));
        int charge = pay.getIntValue("chargeType");
        v.put("chargeType_Text", charge == 5 ? "续租" : charge == 4 ? "超时费用" : "租车");
        v.put("chargeType_Value", String.valueOf(charge));
        return v;
    }

    /** An order with its station, car type, prices and status text. */
    private static JSONObject orderView(State st, JSONObject order) {
        JSONObject v = order == null ? new JSONObject() : (JSONObject) order.clone();
        JSONObject station = st.station(v.getString("fetchStationId"));
        if (station != null && v.get("fetchStationName") == null) {
            v.put("fetchStationName", station.getString("stationName"));
        }
        if (v.get("carTypeId") == null && v.get("carId") != null) {
            JSONObject car = st.find("cars", "carId", v.getString("carId"));
            v.put("carTypeId", car == null ? null : car.getString("carTypeId"));
        }
        JSONObject type = st.carType(v.getString("carTypeId"));
        if (type != null) {
            v.put("carTypeName", type.getString("carTypeName"));
        }
        JSONObject price = st.price(v.getString("serverId"), v.getString("carTypeId"));
        if (price != null) {
            for (String f : new String[]{"minutePrice", "mileagePrice", "dayPrice"}) {
                if (v.get(f) == null) {
                    v.put(f, price.get(f));
                }
            }
        }
        v.put("orderStatus_Text", RentApi.statusText(v.getIntValue("orderStatus")));
        return v;
    }

    private static String name(JSONObject member) {
        return member.getString(empty(member.getString("realName")) ? "memberName" : "realName");
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis());
    }
}
