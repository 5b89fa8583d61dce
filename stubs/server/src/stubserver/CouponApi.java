/*
 * Registers member endpoints for coupons, trips and invoices, each a lambda that reads and changes
 * shared tables held in one State. Listing coupons sets overdue unused ones to status 3 in the
 * stored rows themselves. Redeeming a code copies its terms into a new coupon that falls due
 * validDays days later. Trip lists filter the member's orders and sort them newest first by
 * addTime, then by id. Deleting trips only flags them. An invoice takes its amount in one of two
 * ways. It can sum the chosen invoiceable trips, which are then stamped with its id. Or it can
 * take a given amount, checked against recharged money not yet invoiced, which then raises
 * rechargeInvoicedAmt. Either way, the same money cannot be invoiced twice. Postage bills are
 * stored with status 0, and nothing in this code marks them paid.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Endpoints of coupons, invite, trips and invoices.
 * <ul>
 * <li>"coupons": a member's coupons (couponRecId, memberId, status 1 unused / 2 used / 3 expired, the
 * coupon's terms, startTime/dueTime/receiveTime ms, code when redeemed). An unused coupon past its
 * dueTime turns expired when listed.</li>
 * <li>"couponCodes" (seed): redeem codes (code, the coupon's terms, validDays); each once a member.</li>
 * <li>Trips are the member's rows of "orders" (a draft, status -1, is none); deleting one marks it
 * deleted. A finished (9) trip with an amount (payAmt, else orderAmt less its coupon) can be invoiced
 * once: it then carries its invoiceId.</li>
 * <li>"invoices": invoiceId, memberId, invoiceSource 1 trips (orderIds) / 2 recharge, invoiceAmt,
 * mail and company fields, mailType 1 postage due (mailAmt = invoice_MailAmt) / 2 free (amount above
 * invoice_FreeMailAmt_MinAmt), payStatus 0 none due / 1 unpaid / 2 paid, invoiceStatus 0 postage
 * unpaid / 1 to issue, requestTime ms. A recharge invoice adds to the member's rechargeInvoicedAmt.</li>
 * <li>Postage bills in "invoiceBills" (billId, invoiceId, memberId, payType, payAmt, status 0 unpaid):
 * WeChat and Alipay are billing services, so they stay unpaid.</li>
 * </ul>
 */
final class CouponApi {
    private static final long DAY = 24L * 3600 * 1000;

    private CouponApi() {
    }

    static void register(StandInServer server) {
        final State st = server.state;

        // ---- coupons ----
        server.member("mkt/coupon/queryMktCouponRecList", (p, s) -> {
            int state = p.getIntValue("couponState");
            long now = System.currentTimeMillis();
            List<JSONObject> list = new ArrayList<JSONObject>();
            for (JSONObject c : st.where("coupons", "memberId", s.memberId)) {
                if (expired(c, now)) {
                    c.put("status", 3);
                }
                if (c.getIntValue("status") == state) {
                    list.add(couponView(c));
                }
            }
            newestFirst(list, "receiveTime", "couponRecId");
            return Reply.ok(page(list, p), list.size());
        });
        server.member("mkt/coupon/addCouponRec", (p, s) -> {
            String code = p.getString("memberCode") == null ? "" : p.getString("memberCode").trim();
            if (code.isEmpty()) {
                return Reply.error("请输入兑换码");
            }
            JSONObject terms = null;
            for (int i = 0; i < st.table("couponCodes").size(); i++) {
                if (code.equalsIgnoreCase(st.table("couponCodes").getJSONObject(i).getString("code"))) {
                    terms = st.table("couponCodes").getJSONObject(i);
                }
            }
            if (terms == null) {
                return Reply.error("兑换码不存在");
            }
            for (JSONObject c : st.where("coupons", "memberId", s.memberId)) {
                if (terms.getString("code").equals(c.getString("code"))) {
                    return Reply.error("您已兑换过该优惠券");
                }
            }
            long now = System.currentTimeMillis();
            JSONObject c = new JSONObject(new LinkedHashMap<String, Object>());
            c.put("couponRecId", st.nextId("coupons", "couponRecId"));
            c.put("memberId", s.memberId);
            c.put("status", 1);
            c.putAll(terms);
            c.remove("validDays");
            c.put("startTime", now);
            c.put("dueTime", now + terms.getIntValue("validDays") * DAY);
            c.put("receiveTime", now);
            st.table("coupons").add(c);
            return Reply.ok();
        });

        // ---- trips ----
        server.member("rent/morder/queryMyOrderList", (p, s) -> {
            List<JSONObject> trips = trips(st, s.memberId, false);
            JSONObject count = new JSONObject();
            double minutes = 0, mileages = 0;
            int finished = 0, toDeal = 0;
            for (JSONObject o : trips) {
                int status = o.getIntValue("orderStatus");
                if (status == 9) {
                    finished++;
                    minutes += o.getDoubleValue("minutes");
                    mileages += o.getDoubleValue("mileage");
                } else if (status == 1 || status == 8) {
                    toDeal++;
                }
            }
            count.put("minutes", minutes);
            count.put("mileages", RentApi.round(mileages));
            count.put("finishNum", finished);
            count.put("toDealNum", String.valueOf(toDeal));
            JSONObject mine = tripPage(st, trips, p);
            mine.put("countInfo", count);
            return Reply.ok(mine);
        });
        server.member("rent/morder/queryEditableOrder", (p, s) -> Reply.ok(tripPage(st, trips(st, s.memberId, true), p)));
        server.member("rent/morder/modifyMyOrder", (p, s) -> {
            List<JSONObject> orders = new ArrayList<JSONObject>();
            List<JSONObject> editable = trips(st, s.memberId, true);
            for (String id : ids(p.getString("orderIds"))) {
                JSONObject o = st.find("orders", "orderId", id);
                if (o == null || !editable.contains(o)) {
                    return Reply.error("订单不存在或未结束");
                }
                orders.add(o);
            }
            if (orders.isEmpty()) {
                return Reply.error("请选择需要删除的行程");
            }
            for (JSONObject o : orders) {
                o.put("deleted", true);
            }
            return Reply.ok();
        });

        // ---- invoices ----
        server.member("rent/invoice/queryForInvoiceList", (p, s) -> {
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (JSONObject o : invoiceable(st, s.memberId)) {
                JSONObject v = tripView(st, o);
                v.put("payAmt", amount(o));
                rows.add(v);
            }
            return Reply.ok(page(rows, p));
        });
        server.member("rent/invoice/addInvoice", (p, s) -> {
            for (String f : new String[]{"contact", "phoneNo", "provinceName", "regionName", "countyName", "mailAddr"}) {
                if (blank(p.getString(f))) {
                    return Reply.error("请填写完整的邮寄信息");
                }
            }
            JSONObject member = st.member(s.memberId);
            List<String> ids = ids(p.getString("orderIds"));
            List<JSONObject> orders = new ArrayList<JSONObject>();
            BigDecimal amt = BigDecimal.ZERO;
            if (!ids.isEmpty()) {
                List<JSONObject> open = invoiceable(st, s.memberId);
                for (String id : ids) {
                    JSONObject o = st.find("orders", "orderId", id);
                    if (o == null || !open.contains(o) || orders.contains(o)) {
                        return Reply.error("订单不存在或已开票");
                    }
                    orders.add(o);
                    amt = amt.add(BigDecimal.valueOf(amount(o)));
                }
            } else {
                try {
                    amt = new BigDecimal(String.valueOf(p.getString("invoiceAmt")).trim());
                } catch (NumberFormatException e) {
                    return Reply.error("开票金额不正确");
                }
                if (amt.signum() <= 0 || amt.compareTo(rechargeOpen(st, member)) > 0) {
                    return Reply.error("可开票金额不足");
                }
            }
            JSONObject o = st.options(p.getString("serverId"));
            o = o == null ? st.options("871") : o;
            boolean free = amt.compareTo(new BigDecimal(o.getString("invoice_FreeMailAmt_MinAmt"))) > 0;
            long id = st.nextId("invoices", "invoiceId");
            JSONObject inv = new JSONObject(new LinkedHashMap<String, Object>());
            inv.put("invoiceId", id);
            inv.put("memberId", Integer.valueOf(s.memberId));
            inv.put("memberName", member.getString("memberName"));
            inv.put("serverId", o.getIntValue("serverId"));
            inv.put("invoiceSource", orders.isEmpty() ? 2 : 1);
            inv.put("invoiceSource_Text", orders.isEmpty() ? "充值开票" : "行程开票");
            inv.put("invoiceAmt", amt.setScale(2, RoundingMode.HALF_UP).doubleValue());
            inv.put("orderIds", orders.isEmpty() ? null : join(ids));
            for (String f : new String[]{"invoiceTo", "taxpayerNo", "bankName", "accountNumber", "invoiceAddr", "invoicePhone",
                    "contact", "phoneNo", "provinceName", "regionName", "countyName", "mailAddr"}) {
                inv.put(f, blank(p.getString(f)) ? null : p.getString(f).trim());
            }
            inv.put("mailType", free ? 2 : 1);
            inv.put("mailType_Text", free ? "包邮" : "邮费自付");
            inv.put("mailAmt", free ? 0 : o.getDoubleValue("invoice_MailAmt"));
            inv.put("requestTime", System.currentTimeMillis());
            inv.put("expressName", null);
            inv.put("deliverNo", null);
            setPay(inv, free ? 0 : 1);
            st.table("invoices").add(inv);
            for (JSONObject order : orders) {
                order.put("invoiceId", id);
            }
            if (orders.isEmpty()) {
                BigDecimal done = member.getBigDecimal("rechargeInvoicedAmt");
                member.put("rechargeInvoicedAmt", (done == null ? BigDecimal.ZERO : done).add(amt).doubleValue());
            }
            return Reply.ok(inv);
        });
        server.member("rent/invoice/invoicePay", (p, s) -> {
            JSONObject inv = st.find("invoices", "invoiceId", p.getString("invoiceId"));
            if (inv == null || !s.memberId.equals(inv.getString("memberId"))) {
                return Reply.error("发票不存在");
            }
            if (inv.getIntValue("payStatus") != 1) {
                return Reply.error("该发票无需支付邮费");
            }
            String payType = p.getString("payType");
            if (!"1".equals(payType) && !"2".equals(payType)) {
                return Reply.error("请选择微信或支付宝支付");
            }
            long billId = st.nextId("invoiceBills", "billId");
            JSONObject bill = new JSONObject(new LinkedHashMap<String, Object>());
            bill.put("billId", billId);
            bill.put("invoiceId", inv.getLongValue("invoiceId"));
            bill.put("memberId", s.memberId);
            bill.put("payType", Integer.valueOf(payType));
            bill.put("payAmt", inv.getDoubleValue("mailAmt"));
            bill.put("status", 0);
            bill.put("addTime", System.currentTimeMillis());
            st.table("invoiceBills").add(bill);
            return Reply.ok(WalletApi.payInfo(payType, "I" + billId, inv.getBigDecimal("mailAmt"), "发票邮费"));
        });
        server.member("rent/invoice/queryByCond", (p, s) -> {
            List<JSONObject> list = new ArrayList<JSONObject>(st.where("invoices", "memberId", s.memberId));
            newestFirst(list, "requestTime", "invoiceId");
            BigDecimal open = rechargeOpen(st, st.member(s.memberId));
            JSONObject ex = new JSONObject();
            ex.put("isOrderInvoice", !invoiceable(st, s.memberId).isEmpty());
            ex.put("isMemberInvoice", open.signum() > 0);
            ex.put("invoiceAmt", open.doubleValue());
            return Reply.ok(page(list, p), ex);
        });
        server.member("rent/invoice/getOrderList", (p, s) -> {
            JSONObject inv = st.find("invoices", "invoiceId", p.getString("invoiceId"));
            if (inv == null || !s.memberId.equals(inv.getString("memberId"))) {
                return Reply.error("发票不存在");
            }
            List<JSONObject> rows = new ArrayList<JSONObject>();
            for (JSONObject o : st.where("orders", "invoiceId", inv.getString("invoiceId"))) {
                rows.add(tripView(st, o));
            }
            return Reply.ok(rows);
        });
    }

    /** An unused coupon past its dueTime. */
    static boolean expired(JSONObject c, long now) {
        return c.getIntValue("status") == 1 && c.getLongValue("dueTime") > 0 && c.getLongValue("dueTime") < now;
    }

    /** A coupon row as the app's Coupon bean reads it: couponState, times as ms text. */
    private static JSONObject couponView(JSONObject c) {
        JSONObject v = c.clone();
        v.put("couponState", c.getString("status"));
        for (String f : new String[]{"startTime", "dueTime", "receiveTime"}) {
            v.put(f, c.getString(f));
        }
        return v;
    }

    /** The member's trips, newest first: every order but drafts and deleted ones; editable: only ended ones (6, 7, 9). */
    private static List<JSONObject> trips(State st, String memberId, boolean editable) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject o : st.where("orders", "memberId", memberId)) {
            int status = o.getIntValue("orderStatus");
            if (status >= 0 && !o.getBooleanValue("deleted") && (!editable || status == 6 || status == 7 || status == 9)) {
                list.add(o);
            }
        }
        newestFirst(list, "addTime", "orderId");
        return list;
    }

    /** {total, orders: one page of trips as OrderDb}. */
    private static JSONObject tripPage(State st, List<JSONObject> trips, JSONObject p) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject o : page(trips, p)) {
            rows.add(tripView(st, o));
        }
        JSONObject mine = new JSONObject(new LinkedHashMap<String, Object>());
        mine.put("total", trips.size());
        mine.put("orders", rows);
        return mine;
    }

    /** An order as OrderDb reads it, with its status text, car type, plate and station names. */
    private static JSONObject tripView(State st, JSONObject o) {
        JSONObject v = o.clone();
        v.put("orderStatus_Text", RentApi.statusText(o.getIntValue("orderStatus")));
        JSONObject car = st.find("cars", "carId", o.getString("carId"));
        JSONObject type = st.carType(o.getString("carTypeId") != null ? o.getString("carTypeId") : car == null ? null : car.getString("carTypeId"));
        if (v.getString("carTypeName") == null && type != null) {
            v.put("carTypeName", type.getString("carTypeName"));
        }
        if (v.getString("carNo") == null && car != null) {
            v.put("carNo", car.getString("carNo"));
        }
        JSONObject station = st.station(o.getString("fetchStationId"));
        if (v.getString("fetchStationName") == null && station != null) {
            v.put("fetchStationName", station.getString("stationName"));
        }
        v.put("addTime", o.getLongValue("addTime"));
        return v;
    }

    /** The member's finished trips with an amount that no invoice holds yet, newest first. */
    private static List<JSONObject> invoiceable(State st, String memberId) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject o : st.where("orders", "memberId", memberId)) {
            if (o.getIntValue("orderStatus") == 9 && o.get("invoiceId") == null && amount(o) > 0) {
                list.add(o);
            }
        }
        newestFirst(list, "addTime", "orderId");
        return list;
    }

    /** What was paid for an order: payAmt, else orderAmt less its coupon. */
    private static double amount(JSONObject o) {
        if (o.get("payAmt") != null) {
            return o.getDoubleValue("payAmt");
        }
        double coupon = o.get("couponAmt") != null ? o.getDoubleValue("couponAmt") : o.getDoubleValue("coupAmt");
        return RentApi.round(Math.max(0, o.getDoubleValue("orderAmt") - coupon));
    }

    /** Recharged money not yet invoiced, as the wallet shows it. */
    private static BigDecimal rechargeOpen(State st, JSONObject member) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject t : st.where("trades", "memberId", member.getString("memberId"))) {
            if (t.getBigDecimal("rechargeAmt") != null) {
                sum = sum.add(t.getBigDecimal("rechargeAmt"));
            }
        }
        BigDecimal done = member.getBigDecimal("rechargeInvoicedAmt");
        return sum.subtract(done == null ? BigDecimal.ZERO : done).max(BigDecimal.ZERO);
    }

    private static void setPay(JSONObject inv, int payStatus) {
        inv.put("payStatus", payStatus);
        inv.put("payStatus_Text", payStatus == 1 ? "待支付" : payStatus == 2 ? "已支付" : "无需支付");
        inv.put("invoiceStatus", payStatus == 1 ? 0 : 1);
        inv.put("invoiceStatus_Text", payStatus == 1 ? "待支付邮费" : "待开票");
    }

    /** One page of a list by pageindex (from 1) and pagesize (default 10). */
    private static List<JSONObject> page(List<JSONObject> all, JSONObject p) {
        int size = p.getIntValue("pagesize") > 0 ? p.getIntValue("pagesize") : 10;
        int from = Math.min(all.size(), (Math.max(1, p.getIntValue("pageindex")) - 1) * size);
        return new ArrayList<JSONObject>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static void newestFirst(List<JSONObject> list, final String time, final String id) {
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int c = Long.compare(b.getLongValue(time), a.getLongValue(time));
                return c != 0 ? c : Long.compare(b.getLongValue(id), a.getLongValue(id));
            }
        });
    }

    /** The ids of a comma-separated list, blanks dropped. */
    private static List<String> ids(String text) {
        List<String> ids = new ArrayList<String>();
        for (String id : text == null ? new String[0] : text.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    private static String join(List<String> ids) {
        StringBuilder b = new StringBuilder();
        for (String id : ids) {
            b.append(b.length() == 0 ? "" : ",").append(id);
        }
        return b.toString();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
