package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Endpoints of daily (orderType 2) and long-term (3) reservations, the order preview, paying an
 * order (rent, overdue fees, renewal), renewal and the daily cancel notice.
 * <ul>
 * <li>Orders in "orders": placed at -1 (to confirm); addRentOrder makes them 1 (to pay), or 0 for an
 * official order, whose application goes to "orderPays" as AuditApi reads it; paying makes them 2
 * (dispatching). orderAmt is the order's whole amount (rent orderDayAmt + premiums + overtime, late
 * and towing fees), coupAmt its coupon, payAmt what was paid; due = orderAmt - coupAmt - payAmt.</li>
 * <li>Daily rent is dayPrice x days; premiums (seed "premiums", dayPrice) per day of the ticked
 * types; long-term rent and its additional fee come from "longPrices" (priceSettingId).</li>
 * <li>Payments are bills in "orderBills" (payOrderNo, orderId, memberId, payMethod 9 balance / 1
 * WeChat / 2 Alipay, chargeType 2 rent / 4 overdue / 5 renewal, renewDays, couponRecId, coupAmt,
 * payAmt, status 0 unpaid / 1 paid). A balance bill is paid by callBalanceBack after the pay
 * password; WeChat and Alipay are billing services, so their bills stay unpaid unless a test
 * calls markPaid.</li>
 * </ul>
 */
public final class ReserveApi {
    private static final long DAY = 24L * 3600 * 1000;
    private static final String[] PREMIUM_TITLES = {"premiumCooperationTitle", "premiumAdditionalTitle", "premiumOtherTitle"};
    private static final String[] PREMIUM_AMTS = {"premiumAmt", "premiumExtraAmt", "premiumOtherAmt"};
    private static final String[] PREMIUM_PER_DAY = {"premiumPerDay", "premiumExtraPerDay", "premiumOtherPerDay"};
    private static final int[] PREMIUM_TYPES = {1, 2, 4};
    private static final String[] OVER_PREMIUMS = {"overPremiumPerAmt", "overPremiumPerExtraAmt", "overPremiumPerOtherAmt"};

    private ReserveApi() {
    }

    static void register(StandInServer server) {
        final State st = server.state;

        // ---- reserving ----
        server.open("pile/station/listForPreOrder", (p, s) -> {
            int source = p.getIntValue("orderSource");
            JSONObject member = s == null ? null : st.member(s.memberId);
            Double lat = p.getDouble("lat"), lng = p.getDouble("lng");
            boolean located = lat != null && lng != null && (lat != 0 || lng != 0);
            List<JSONObject> list = new ArrayList<JSONObject>();
            for (JSONObject station : st.where("stations", "serverId", p.getString("serverId"))) {
                boolean organ = station.getIntValue("belongTo") == 30;
                if (!station.getBooleanValue("isPreOrder") && !organ || source != 2 && organ
                        || source == 2 && (!organ || member == null || !String.valueOf(station.getString("organId")).equals(member.getString("organId")))) {
                    continue;
                }
                list.add(SpineApi.stationView(st, station, located ? lat : null, located ? lng : null));
            }
            State.ascending(list, "distance");
            return Reply.ok(list);
        });
        server.open("rent/priceSetting/queryCarTypePrice", (p, s) -> {
            List<JSONObject> list = new ArrayList<JSONObject>();
            for (JSONObject price : st.where("prices", "serverId", p.getString("serverId"))) {
                if (price.getDoubleValue("dayPrice") > 0 && st.carType(price.getString("carTypeId")) != null) {
                    JSONObject v = new JSONObject();
                    v.put("carTypeId", price.getString("carTypeId"));
                    v.put("serverId", price.getString("serverId"));
                    v.put("dayPrice", money(price.getDoubleValue("dayPrice")));
                    v.put("minutePrice", money(price.getDoubleValue("minutePrice")));
                    v.put("mileagePrice", money(price.getDoubleValue("mileagePrice")));
                    list.add(v);
                }
            }
            return Reply.ok(list);
        });
        server.member("rent/order/unifiedOrderDaily", (p, s) -> {
            JSONObject member = st.member(s.memberId);
            int pledge = member.getIntValue("pledgeStatus");
            if (pledge == 2 && p.getIntValue("isConfirm") != 1) {
                return refused(4, "您的押金正在退款中，继续下单将取消押金退款申请");
            }
            if (pledge != 1 && pledge != 2) {
                return refused(5, "您还未缴纳押金，请先缴纳押金");
            }
            JSONObject station = st.station(p.getString("fetchStationId"));
            JSONObject price = station == null ? null : st.price(station.getString("serverId"), p.getString("carTypeId"));
            String bad = checkOrder(st, member, station, time(p.getString("orderStartTime")));
            if (bad == null && (price == null || price.getDoubleValue("dayPrice") <= 0)) {
                bad = "该车型暂无日租价格";
            }
            long start = time(p.getString("orderStartTime")), end = time(p.getString("orderEndTime"));
            int days = (int) Math.ceil((end - start) / (double) DAY);
            JSONObject options = station == null ? null : st.options(station.getString("serverId"));
            int maxDays = options == null ? 0 : options.getIntValue("rent_preorder_days");
            if (bad == null && days < 1) {
                bad = "还车时间须晚于取车时间";
            } else if (bad == null && maxDays > 0 && days > maxDays) {
                bad = "最多只能预约" + maxDays + "天";
            } else if (bad == null && p.getIntValue("premiumType") <= 0) {
                bad = "请至少选择一个不计免赔";
            }
            JSONObject dict = empty(p.getString("dictId")) ? null : st.find("requestTypes", "dictId", p.getString("dictId"));
            if (bad == null && !empty(p.getString("dictId")) && dict == null) {
                bad = "用车事由不存在";
            }
            if (bad != null) {
                return Reply.error(bad);
            }
            member.put("pledgeStatus", 1);
            JSONObject order = newOrder(st, s.memberId, 2, station, p.getString("carTypeId"), start, days, dict, p.getString("requestDescr"));
            double dayPrice = price.getDoubleValue("dayPrice");
            order.put("dayPrice", dayPrice);
            order.put("overMinutePrice", price.getDoubleValue("overMinutePrice"));
            order.put("orderDayAmt", round(dayPrice * days));
            order.put("premiumType", p.getIntValue("premiumType"));
            for (int i = 0; i < PREMIUM_TYPES.length; i++) {
                JSONObject premium = st.find("premiums", "premiumType", PREMIUM_TYPES[i]);
                double perDay = premium == null || (p.getIntValue("premiumType") & PREMIUM_TYPES[i]) == 0 ? 0 : premium.getDoubleValue("dayPrice");
                order.put(PREMIUM_PER_DAY[i], perDay);
                order.put(PREMIUM_AMTS[i], round(perDay * days));
                order.put(PREMIUM_TITLES[i], premium == null ? "" : premium.getString("title"));
            }
            total(order);
            st.table("orders").add(order);
            JSONObject ex = new JSONObject();
            ex.put("success", true);
            ex.put("data", 0);
            ex.put("message", "下单成功");
            return Reply.ok(placed(order), ex);
        });
        server.open("rent/longPriceSetting/queryCarTypeLongPrice", (p, s) -> {
            List<JSONObject> list = new ArrayList<JSONObject>();
            List<String> seen = new ArrayList<String>();
            for (JSONObject row : st.where("longPrices", "serverId", p.getString("serverId"))) {
                if (!seen.contains(row.getString("carTypeId")) && st.carType(row.getString("carTypeId")) != null) {
                    seen.add(row.getString("carTypeId"));
                    JSONObject v = new JSONObject();
                    v.put("carTypeId", row.getIntValue("carTypeId"));
                    v.put("serverId", row.getString("serverId"));
                    v.put("settingId", row.getIntValue("settingId"));
                    v.put("priceSettingType", 2);
                    v.put("priceSettingType_Text", "长租");
                    v.put("isActivite", 1);
                    v.put("isActivite_Text", "启用");
                    list.add(v);
                }
            }
            return Reply.ok(list);
        });
        server.open("rent/longOrder/queryLongPriceDays", (p, s) -> {
            List<JSONObject> list = new ArrayList<JSONObject>();
            for (JSONObject row : longPrices(st, p.getString("serverId"), p.getString("carTypeId"))) {
                JSONObject v = new JSONObject();
                v.put("rentDays", row.getIntValue("rentDays"));
                v.put("priceSettingId", row.getIntValue("priceSettingId"));
                list.add(v);
            }
            return list.isEmpty() ? Reply.error("该车型暂无长租价格") : Reply.ok(list);
        });
        server.open("rent/longPriceSettingInfo/byId", (p, s) -> {
            JSONObject row = st.find("longPrices", "priceSettingId", p.getString("id"));
            if (row == null) {
                return Reply.error("长租价格不存在");
            }
            JSONObject v = row.clone();
            v.put("isActive", 1);
            v.put("isActive_Text", "启用");
            return Reply.ok(v);
        });
        server.member("rent/longOrder/unifiedOrderLong", (p, s) -> {
            JSONObject member = st.member(s.memberId);
            JSONObject station = st.station(p.getString("fetchStationId"));
            JSONObject row = st.find("longPrices", "priceSettingId", p.getString("priceSettingId"));
            long start = time(p.getString("orderStartTime"));
            String bad = member.getIntValue("pledgeStatus") != 1 ? "请先缴纳押金" : checkOrder(st, member, station, start);
            if (bad == null && (row == null || !row.getString("carTypeId").equals(p.getString("carTypeId"))
                    || !row.getString("serverId").equals(station.getString("serverId")) || row.getIntValue("rentDays") != p.getIntValue("rentDays"))) {
                bad = "长租价格已变更，请重新选择";
            }
            JSONObject dict = empty(p.getString("dictId")) ? null : st.find("requestTypes", "dictId", p.getString("dictId"));
            if (bad == null && !empty(p.getString("dictId")) && dict == null) {
                bad = "用车事由不存在";
            }
            if (bad != null) {
                return Reply.error(bad);
            }
            int days = row.getIntValue("rentDays");
            JSONObject order = newOrder(st, s.memberId, 3, station, p.getString("carTypeId"), start, days, dict, p.getString("requestDescr"));
            order.put("priceSettingId", row.getIntValue("priceSettingId"));
            order.put("rentPrice", row.getDoubleValue("rentPrice"));
            order.put("additionalPrice", row.getDoubleValue("additionalPrice"));
            order.put("orderDayAmt", row.getDoubleValue("rentPrice"));
            order.put("premiumAmt", row.getDoubleValue("additionalPrice"));
            total(order);
            st.table("orders").add(order);
            return Reply.ok(placed(order));
        });

        // ---- preview ----
        server.member("rent/order/previewOrder", (p, s) -> {
            JSONObject order = RentApi.ownOrder(st, s, p.getString("orderId"));
            return order == null ? Reply.error("订单不存在") : Reply.ok(preview(st, order));
        });
        server.member("rent/order/addRentOrder", (p, s) -> {
            JSONObject order = RentApi.ownOrder(st, s, p.getString("orderId"));
            if (order == null) {
                return Reply.error("订单不存在");
            }
            if (order.getIntValue("orderStatus") != -1) {
                return Reply.error("订单已提交");
            }
            if (SpineApi.ongoingOrder(st, s.memberId) != null) {
                return Reply.error("您有未完成的订单");
            }
            boolean official = !empty(order.getString("requestType"));
            setStatus(order, official ? 0 : 1);
            if (official) {
                apply(st, order, 2, 0, order.getDoubleValue("orderAmt"), order.getString("requestType"), order.getString("requestDescr"));
            }
            JSONObject o = new JSONObject();
            o.put("orderStatus", order.getIntValue("orderStatus"));
            o.put("orderStatus_Text", order.getString("orderStatus_Text"));
            JSONObject v = new JSONObject();
            v.put("order", o);
            return Reply.ok(v);
        });
        server.member("rent/order/countOrderAmt", (p, s) -> {
            JSONObject order = RentApi.ownOrder(st, s, p.getString("orderId"));
            if (order == null) {
                return Reply.error("订单不存在");
            }
            if (order.getDoubleValue("payAmt") > 0) {
                return Reply.error("订单已支付，不能更换优惠券");
            }
            JSONObject coupon = null;
            if (!noCoupon(p.getString("couponRecId"))) {
                coupon = coupon(st, s.memberId, p.getString("couponRecId"), order.getString("serverId"));
                if (coupon == null || discount(coupon, amount(order), premiums(order)) <= 0) {
                    return Reply.error("该优惠券不可用");
                }
            }
            order.put("couponRecId", coupon == null ? 0 : coupon.getIntValue("couponRecId"));
            order.put("couponName", coupon == null ? null : coupon.getString("couponName"));
            order.put("coupAmt", coupon == null ? 0 : discount(coupon, amount(order), premiums(order)));
            return Reply.ok(preview(st, order));
        });
        server.member("mkt/coupon/queryRightCouponList", (p, s) -> {
            JSONObject order = RentApi.ownOrder(st, s, p.getString("orderId"));
            return order == null ? Reply.error("订单不存在") : coupons(st, s.memberId, order, amount(order), premiums(order));
        });
        server.member("mkt/coupon/queryRightCouponListRenew", (p, s) -> {
            JSONObject order = RentApi.ownOrder(st, s, p.getString("orderId"));
            int days = p.getIntValue("renewDays");
            return order == null ? Reply.error("订单不存在")
                    : coupons(st, s.memberId, order, renewAmount(order, days), renewPremiums(order, days));
        });

        // ---- paying ----
        server.member("rent/orderPay/pay", (p, s) -> {
            JSONObject order = RentApi.ownOrder(st, s, p.getString("orderId"));
            if (order == null) {
                return Reply.error("订单不存在");
            }
            String method = p.getString("payMethod");
            if (!"9".equals(method) && !"1".equals(method) && !"2".equals(method)) {
                return Reply.error("不支持的支付方式");
            }
            int chargeType = p.getIntValue("chargeType");
            int status = order.getIntValue("orderStatus");
            JSONObject bill = new JSONObject();
            bill.put("couponRecId", 0);
            bill.put("coupAmt", 0);
            double amt;
            if (chargeType == 5) {
                int days = p.getIntValue("renewDays");
                String bad = renewable(st, order, days);
                if (bad != null) {
                    return Reply.error(bad);
                }
                double gross = renewAmount(order, days);
                if (!noCoupon(p.getString("couponRecId"))) {
                    JSONObject coupon = coupon(st, s.memberId, p.getString("couponRecId"), order.getString("serverId"));
                    double off = coupon == null ? 0 : discount(coupon, gross, renewPremiums(order, days));
                    if (off <= 0) {
                        return Reply.error("该优惠券不可用");
                    }
                    bill.put("couponRecId", coupon.getIntValue("couponRecId"));
                    bill.put("coupAmt", off);
                }
                bill.put("renewDays", days);
                bill.put("renewAmt", gross);
                amt = round(gross - bill.getDoubleValue("coupAmt"));
            } else if (chargeType == 2 || chargeType == 4) {
                if (status != 1 && status != 8) {
                    return Reply.error(status == -1 ? "请先提交订单" : "该订单无需支付");
                }
                amt = due(order);
            } else {
                return Reply.error("参数错误");
            }
            addBill(st, bill, order, Integer.valueOf(method), chargeType, amt);
            if ("9".equals(method)) {
                JSONObject v = new JSONObject();
                v.put("payOrderNo", bill.getString("payOrderNo"));
                v.put("payAmt", money(amt));
                v.put("chargeType_Text", chargeText(chargeType));
                return Reply.ok(v);
            }
            // WeChat and Alipay bills are only recorded here, and no payment service is contacted.
            // Such a bill stays at status 0, and the order does not move on, until a test calls
            // markPaid. With the real services, their own payment notice would settle it.
            return Reply.ok(WalletApi.payInfo(method, bill.getString("payOrderNo"), BigDecimal.valueOf(amt), chargeText(chargeType)));
        });
        server.member("rent/orderPay/callBalanceBack", (p, s) -> {
            JSONObject order = RentApi.ownOrder(st, s, p.getString("orderId"));
            if (order == null) {
                return Reply.error("订单不存在");
            }
            JSONObject bill;
            if (empty(p.getString("payOrderNo"))) {
                int status = order.getIntValue("orderStatus");
                if ((status != 1 && status != 8) || due(order) > 0) {
                    return Reply.error("请选择支付方式");
                }
                bill = new JSONObject();
                bill.put("payOrderNo", "");
                bill.put("orderId", order.getIntValue("orderId"));
                bill.put("payMethod", 9);
                bill.put("chargeType", status == 8 && order.getIntValue("orderType") != 1 ? 4 : 2);
                bill.put("payAmt", 0);
            } else {
                bill = st.find("orderBills", "payOrderNo", p.getString("payOrderNo"));
                if (bill == null || !order.getString("orderId").equals(bill.getString("orderId")) || bill.getIntValue("payMethod") != 9) {
                    return Reply.error("支付单不存在");
                }
                if (bill.getIntValue("status") == 1) {
                    return Reply.error("该订单已支付");
                }
            }
            double amt = bill.getDoubleValue("payAmt");
            JSONObject member = st.member(s.memberId);
            if (amt > 0) {
                String password = member.getString("payPassword");
                if (empty(password)) {
                    return Reply.error("请先设置支付密码");
                }
                if (!password.equalsIgnoreCase(p.getString("payPassword"))) {
                    return Reply.error("支付密码错误");
                }
                if (new BigDecimal(empty(member.getString("cashBalance")) ? "0" : member.getString("cashBalance")).compareTo(BigDecimal.valueOf(amt)) < 0) {
                    return Reply.error("余额不足，请先充值");
                }
                WalletApi.balanceMove(st, s.memberId, -amt, "支付", "订单" + order.getString("orderId") + chargeText(bill.getIntValue("chargeType")));
            }
            settle(st, bill, "余额支付");
            JSONObject v = new JSONObject();
            v.put("cashBalance", member.getString("cashBalance"));
            return Reply.ok(v);
        });

        // ---- renewal ----
        server.member("rent/order/queryRenewSumAndTimeout", (p, s) -> {
            JSONObject order = RentApi.ownOrder(st, s, p.getString("orderId"));
            if (order == null) {
                return Reply.error("订单不存在");
            }
            String bad = renewable(st, order, 1);
            int max = maxRenewals(st, order);
            return bad != null ? Reply.error(bad) : Reply.ok(String.valueOf(max - order.getIntValue("renewCount")));
        });
        server.member("rent/order/countOrderAmtRenew", (p, s) -> {
            JSONObject order = RentApi.ownOrder(st, s, p.getString("orderId"));
            if (order == null) {
                return Reply.error("订单不存在");
            }
            int days = p.getIntValue("renewDays");
            String bad = renewable(st, order, days);
            if (bad != null) {
                return Reply.error(bad);
            }
            double gross = renewAmount(order, days), off = 0;
            JSONObject coupon = null;
            if (!noCoupon(p.getString("couponRecId"))) {
                coupon = coupon(st, s.memberId, p.getString("couponRecId"), order.getString("serverId"));
                off = coupon == null ? 0 : discount(coupon, gross, renewPremiums(order, days));
                if (off <= 0) {
                    return Reply.error("该优惠券不可用");
                }
            }
            JSONObject o = new JSONObject();
            o.put("orderType", order.getIntValue("orderType"));
            o.put("orderStatus", order.getIntValue("orderStatus"));
            o.put("orderDays", days);
            o.put("dayPrice", order.getDoubleValue("dayPrice"));
            for (int i = 0; i < PREMIUM_AMTS.length; i++) {
                o.put(PREMIUM_TITLES[i], order.getString(PREMIUM_TITLES[i]));
                o.put(PREMIUM_AMTS[i], round(order.getDoubleValue(PREMIUM_PER_DAY[i]) * days));
            }
            o.put("coupAmt", off);
            o.put("couponRecId", coupon == null ? 0 : coupon.getIntValue("couponRecId"));
            o.put("couponName", coupon == null ? null : coupon.getString("couponName"));
            o.put("totalAmt", round(gross - off));
            o.put("needPayAmt", round(gross - off));
            JSONObject v = new JSONObject();
            v.put("order", o);
            return Reply.ok(v);
        });
        server.member("rent/morder/applyOrgRenew", (p, s) -> {
            JSONObject order = RentApi.ownOrder(st, s, p.getString("orderId"));
            if (order == null) {
                return Reply.error("订单不存在");
            }
            if (empty(order.getString("requestType"))) {
                return Reply.error("个人订单请直接支付续租");
            }
            int days = p.getIntValue("renewDays");
            String bad = renewable(st, order, days);
            if (bad == null) {
                for (JSONObject pay : st.where("orderPays", "orderId", order.getString("orderId"))) {
                    if (pay.getIntValue("chargeType") == 5 && pay.getIntValue("auditStatus") == 1) {
                        bad = "已有续租申请待审核";
                    }
                }
            }
            JSONObject dict = st.find("requestTypes", "dictId", p.getString("dictId"));
            if (bad == null && dict == null) {
                bad = "请选择用车事由";
            }
            if (bad != null) {
                return Reply.error(bad);
            }
            JSONObject pay = apply(st, order, 5, days, renewAmount(order, days), dict.getString("dictName"), p.getString("requestDescr"));
            return Reply.ok(pay.getString("payId"));
        });

        // ---- cancel ----
        server.member("rent/order/cancelOrderMsgDaily", (p, s) -> {
            JSONObject order = RentApi.ownOrder(st, s, p.getString("orderId"));
            if (order == null) {
                return Reply.error("订单不存在");
            }
            double paid = order.getDoubleValue("payAmt");
            JSONObject fee = new JSONObject();
            if (paid <= 0) {
                fee.put("message", "订单尚未支付，可直接取消");
            } else {
                double keep = cancelFee(st, order, System.currentTimeMillis());
                fee.put("message", keep <= 0 ? "取消订单将全额退还已付金额" + money(paid) + "元"
                        : "距取车时间已不足" + freeCancelMinutes(st, order) + "分钟，取消订单将扣除" + money(keep) + "元，退还" + money(paid - keep) + "元");
            }
            return Reply.ok(fee);
        });
    }

    // ---- hooks ----

    /**
     * The billing service's notice, as a test calls it: the order's latest unpaid WeChat or Alipay
     * bill is paid and the order moves on. Returns the bill, or null when none is unpaid.
     */
    public static JSONObject markPaid(State st, Object orderId) {
        synchronized (st) {
            List<JSONObject> bills = st.where("orderBills", "orderId", orderId);
            for (int i = bills.size() - 1; i >= 0; i--) {
                JSONObject bill = bills.get(i);
                if (bill.getIntValue("status") == 0 && bill.getIntValue("payMethod") != 9) {
                    settle(st, bill, bill.getIntValue("payMethod") == 1 ? "微信支付" : "支付宝支付");
                    return bill;
                }
            }
            return null;
        }
    }

    /** Records bill as an unpaid bill of the order by payMethod (9 balance, 1 WeChat, 2 Alipay) for chargeType. */
    static JSONObject addBill(State st, JSONObject bill, JSONObject order, int payMethod, int chargeType, double amt) {
        long billId = st.nextId("orderBills", "billId");
        bill.put("billId", billId);
        bill.put("payOrderNo", "P" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + billId);
        bill.put("orderId", order.getIntValue("orderId"));
        bill.put("memberId", order.getString("memberId"));
        bill.put("payMethod", payMethod);
        bill.put("chargeType", chargeType);
        bill.put("payAmt", amt);
        bill.put("status", 0);
        bill.put("addTime", System.currentTimeMillis());
        st.table("orderBills").add(bill);
        return bill;
    }

    /**
     * What cancelling a paid daily or long-term order gives back (for rent/order/cancelOrder): all
     * that was paid, less one day's rent within rent_preorder_free_cancel_time minutes of the
     * pick-up time. The balance part goes back to the balance; returns the refund.
     */
    public static double refundOnCancel(State st, JSONObject order) {
        double paid = order.getDoubleValue("payAmt");
        if (paid <= 0 || order.getIntValue("orderType") == 1) {
            return 0;
        }
        double refund = round(paid - cancelFee(st, order, System.currentTimeMillis()));
        double byBalance = 0;
        for (JSONObject bill : st.where("orderBills", "orderId", order.getString("orderId"))) {
            if (bill.getIntValue("status") == 1 && bill.getIntValue("payMethod") == 9) {
                byBalance += bill.getDoubleValue("payAmt");
            }
        }
        if (Math.min(refund, byBalance) > 0) {
            WalletApi.balanceMove(st, order.getString("memberId"), round(Math.min(refund, byBalance)), "退款", "订单" + order.getString("orderId") + "取消退款");
        }
        order.put("refundAmt", refund);
        order.put("refundStatus_Text", "已退款");
        return refund;
    }

    /**
     * The return of a daily or long-term order at now: minutes past its end are overtime at
     * overMinutePrice, and overtime also pays a day's premiums; status 8 (fee due) when anything
     * is left to pay, else 9.
     */
    public static void returned(State st, JSONObject order, long now) {
        int over = RentApi.minutesSince(order.getLongValue("orderEndTime"), now);
        order.put("returnTime", now);
        order.put("mileage", RentApi.km(st.find("cars", "carId", order.getString("carId")), order));
        order.put("overTimeMinutes", over);
        order.put("overTimeAmt", round(over * order.getDoubleValue("overMinutePrice")));
        for (int i = 0; i < PREMIUM_PER_DAY.length; i++) {
            order.put(OVER_PREMIUMS[i], order.getDoubleValue("overTimeAmt") > 0 ? order.getDoubleValue(PREMIUM_PER_DAY[i]) : 0);
        }
        total(order);
        setStatus(order, due(order) > 0 ? 8 : 9);
    }

    // ---- orders ----

    /** A new order row at -1, before its prices are put in. */
    private static JSONObject newOrder(State st, String memberId, int type, JSONObject station, String carTypeId, long start, int days,
                                       JSONObject dict, String requestDescr) {
        JSONObject carType = st.carType(carTypeId);
        JSONObject order = new JSONObject();
        order.put("orderId", st.nextId("orders", "orderId"));
        order.put("memberId", memberId);
        order.put("orderType", type);
        setStatus(order, -1);
        order.put("serverId", station.getString("serverId"));
        order.put("fetchStationId", station.getIntValue("stationId"));
        order.put("fetchStationName", station.getString("stationName"));
        order.put("carTypeId", carTypeId);
        order.put("carTypeName", carType.getString("carTypeName"));
        order.put("seatNum", carType.getString("seatNum_Text"));
        order.put("addTime", System.currentTimeMillis());
        order.put("orderStartTime", start);
        order.put("reserveStartTime", start);
        order.put("orderEndTime", start + days * DAY);
        order.put("orderDays", days);
        order.put("preorderDays", days);
        order.put("couponRecId", 0);
        order.put("coupAmt", 0);
        order.put("renewCount", 0);
        if (dict != null) {
            order.put("dictId", dict.getString("dictId"));
            order.put("requestType", dict.getString("dictName"));
            order.put("requestDescr", requestDescr);
        }
        return order;
    }

    /** Why the member cannot reserve at this station from this time, or null. */
    private static String checkOrder(State st, JSONObject member, JSONObject station, long start) {
        if (!"3".equals(member.getString("auditStatus"))) {
            return "请先完成实名认证";
        }
        if (SpineApi.ongoingOrder(st, member.getString("memberId")) != null) {
            return "您有未完成的订单";
        }
        if (station == null || !station.getBooleanValue("isPreOrder") && station.getIntValue("belongTo") != 30) {
            return "该站点不支持预约";
        }
        int nearest = st.options(station.getString("serverId")).getIntValue("rent_preorder_begin_nearest_time");
        if (start < System.currentTimeMillis() + nearest * 3600000L - 10 * 60000L) {
            return "取车时间已过，请重新选择";
        }
        return null;
    }

    private static Reply refused(int code, String message) {
        JSONObject ex = new JSONObject();
        ex.put("success", false);
        ex.put("data", code);
        ex.put("message", message);
        return Reply.ok(new JSONObject(), ex);
    }

    /** The data of a placed order's reply: {"order":{"orderId"}}. */
    static JSONObject placed(JSONObject order) {
        JSONObject o = new JSONObject();
        o.put("orderId", order.getString("orderId"));
        JSONObject v = new JSONObject();
        v.put("order", o);
        return v;
    }

    /** Long-term price rows of a car type in a city, shortest first. */
    private static List<JSONObject> longPrices(State st, String serverId, String carTypeId) {
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject row : st.where("longPrices", "serverId", serverId)) {
            if (row.getString("carTypeId").equals(carTypeId)) {
                rows.add(row);
            }
        }
        State.ascending(rows, "rentDays");
        return rows;
    }

    /** A company-rent application in "orderPays" (chargeType 2 rent, 5 renewal), pending; amount is stored as given. */
    static JSONObject apply(State st, JSONObject order, int chargeType, int renewDays, Number amount, String requestType, String descr) {
        JSONObject pay = new JSONObject();
        pay.put("payId", st.nextId("orderPays", "payId"));
        pay.put("orderId", order.getIntValue("orderId"));
        pay.put("memberId", order.getString("memberId"));
        pay.put("serverId", order.getString("serverId"));
        pay.put("chargeType", chargeType);
        pay.put("payAmt", amount);
        pay.put("renewDays", renewDays);
        pay.put("requestType", requestType);
        pay.put("requestDescr", descr);
        pay.put("auditStatus", 1);
        pay.put("applyTime", System.currentTimeMillis());
        st.table("orderPays").add(pay);
        return pay;
    }

    /** The order as PreviewOrder reads it, with what is left to pay as totalAmt and needPayAmt. */
    private static JSONObject preview(State st, JSONObject order) {
        JSONObject o = new JSONObject();
        for (String k : new String[]{"orderType", "orderStatus", "couponRecId", "orderDays", "minutes", "overTimeMinutes"}) {
            o.put(k, order.getIntValue(k));
        }
        for (String k : new String[]{"orderStartTime", "orderEndTime", "returnTime", "fetchTime"}) {
            o.put(k, order.getLongValue(k));
        }
        for (String k : new String[]{"overTimeAmt", "towingAmt", "lateAmt", "premiumAmt", "premiumExtraAmt", "premiumOtherAmt",
                "dayPrice", "overMinutePrice", "mileage", "minutePrice"}) {
            o.put(k, order.getDoubleValue(k));
        }
        for (String k : new String[]{"requestType", "fetchStationName", "couponName", "premiumCooperationTitle",
                "premiumAdditionalTitle", "premiumOtherTitle"}) {
            o.put(k, order.getString(k));
        }
        o.put("orderStatus_Text", text(order.getIntValue("orderStatus")));
        double due = due(order);
        o.put("coupAmt", coupAmt(order));
        o.put("totalAmt", due);
        o.put("needPayAmt", due);
        o.put("isUsedBalance", order.getBooleanValue("isUsedBalance"));
        o.put("isUsedCoupon", order.getBooleanValue("isUsedCoupon"));
        JSONObject member = st.member(order.getString("memberId"));
        o.put("isRefund", member != null && member.getIntValue("pledgeStatus") == 2);
        Reply coupons = coupons(st, order.getString("memberId"), order, amount(order), premiums(order));
        o.put("couponRecCount", ((List<?>) coupons.data).size());

        JSONObject fee = new JSONObject();
        fee.put("totalAmt", due);
        fee.put("rentPrice", order.getDoubleValue("rentPrice"));
        fee.put("additionalPrice", order.getDoubleValue("additionalPrice"));
        fee.put("coupAmt", coupAmt(order));
        fee.put("couponName", order.getString("couponName"));
        boolean longPaid = member != null && member.getIntValue("longPledgeStatus") == 1;
        double longPledge = 0;
        for (JSONObject level : st.where("pledgeLevels", "pledgeType", WalletApi.LONG)) {
            longPledge = Math.max(longPledge, level.getDoubleValue("pledgeAmt"));
        }
        fee.put("payPledgeAmt", longPaid ? (member.get("longPledgeAmt") != null ? member.getDoubleValue("longPledgeAmt") : longPledge) : 0);
        fee.put("needPayPledgeAmt", longPaid ? 0 : longPledge);

        JSONObject car = new JSONObject();
        JSONObject type = st.carType(order.getString("carTypeId"));
        JSONObject real = st.find("cars", "carId", order.getString("carId"));
        car.put("photos", type == null ? "" : type.getString("photos_path"));
        car.put("carTypeName", type == null ? order.getString("carTypeName") : type.getString("carTypeName"));
        car.put("carRange", real != null ? real.getString("canRange") : type == null ? "0" : type.getString("carRange"));
        car.put("seatNum_Text", type == null ? "" : type.getString("seatNum_Text"));
        JSONObject server = new JSONObject();
        JSONObject city = st.server(order.getString("serverId"));
        server.put("serverName", city == null ? "" : city.getString("serverName"));

        JSONObject v = new JSONObject();
        v.put("order", o);
        v.put("feeInfo", fee);
        v.put("car", car);
        v.put("server", server);
        return v;
    }

    /** The order's whole amount, as stored: orderAmt (else totalAmt). */
    private static double amount(JSONObject order) {
        return order.containsKey("orderAmt") ? order.getDoubleValue("orderAmt") : order.getDoubleValue("totalAmt");
    }

    private static double premiums(JSONObject order) {
        double sum = 0;
        for (String k : PREMIUM_AMTS) {
            sum += order.getDoubleValue(k);
        }
        return sum;
    }

    static double coupAmt(JSONObject order) {
        return order.containsKey("coupAmt") ? order.getDoubleValue("coupAmt") : order.getDoubleValue("couponAmt");
    }

    /** What is left to pay. */
    static double due(JSONObject order) {
        return Math.max(0, round(amount(order) - coupAmt(order) - order.getDoubleValue("payAmt")));
    }

    /** orderAmt and totalAmt from the parts of a daily or long-term order. */
    private static void total(JSONObject order) {
        double sum = order.getDoubleValue("orderDayAmt") + premiums(order);
        for (String k : new String[]{"overTimeAmt", "lateAmt", "towingAmt", OVER_PREMIUMS[0], OVER_PREMIUMS[1], OVER_PREMIUMS[2]}) {
            sum += order.getDoubleValue(k);
        }
        order.put("orderAmt", round(sum));
        order.put("totalAmt", round(sum));
    }

    /** Renewal of a daily order by days: dayPrice and the order's premiums per day. */
    private static double renewAmount(JSONObject order, int days) {
        return round(days * order.getDoubleValue("dayPrice") + renewPremiums(order, days));
    }

    private static double renewPremiums(JSONObject order, int days) {
        double perDay = 0;
        for (String k : PREMIUM_PER_DAY) {
            perDay += order.getDoubleValue(k);
        }
        return round(days * perDay);
    }

    private static int maxRenewals(State st, JSONObject order) {
        JSONObject o = st.options(order.getString("serverId"));
        return o == null ? 0 : o.getIntValue("rent_preorder_relet_max_num");
    }

    /** Why the order cannot be renewed by days, or null: a paid daily order not yet over, within the renewal count and days. */
    private static String renewable(State st, JSONObject order, int days) {
        int status = order.getIntValue("orderStatus");
        if (order.getIntValue("orderType") != 2 || status != 2 && status != 3 && status != 4) {
            return "该订单不能续租";
        }
        if (order.getIntValue("renewCount") >= maxRenewals(st, order)) {
            return "续租次数已达上限";
        }
        if (System.currentTimeMillis() >= order.getLongValue("orderEndTime")) {
            return "订单已超时，不能续租";
        }
        if (days < 1 || days > order.getIntValue("preorderDays")) {
            return "续租天数无效";
        }
        return null;
    }

    /** A bill is paid: the order takes the money, and moves on (rent paid: 2, or 9 for an hourly or overdue order; renewal: longer). */
    private static void settle(State st, JSONObject bill, String methodText) {
        long now = System.currentTimeMillis();
        bill.put("status", 1);
        bill.put("payTime", now);
        JSONObject order = st.find("orders", "orderId", bill.getString("orderId"));
        double amt = bill.getDoubleValue("payAmt");
        order.put("payAmt", round(order.getDoubleValue("payAmt") + amt));
        order.put("payTime", now);
        order.put("payMethod_Text", methodText);
        if (bill.getIntValue("payMethod") == 9 && amt > 0) {
            order.put("isUsedBalance", true);
        }
        if (bill.getIntValue("chargeType") == 5) {
            int days = bill.getIntValue("renewDays");
            order.put("orderEndTime", order.getLongValue("orderEndTime") + days * DAY);
            order.put("orderDays", order.getIntValue("orderDays") + days);
            order.put("preorderDays", order.getIntValue("orderDays"));
            order.put("orderDayAmt", round(order.getDoubleValue("orderDayAmt") + days * order.getDoubleValue("dayPrice")));
            JSONObject renewal = new JSONObject();
            renewal.put("renewDays", days);
            for (int i = 0; i < PREMIUM_AMTS.length; i++) {
                double part = round(days * order.getDoubleValue(PREMIUM_PER_DAY[i]));
                order.put(PREMIUM_AMTS[i], round(order.getDoubleValue(PREMIUM_AMTS[i]) + part));
                renewal.put(PREMIUM_AMTS[i], part);
            }
            renewal.put("payAmt", amt);
            renewal.put("payTime", now);
            JSONArray renewals = order.getJSONArray("renewals");
            if (renewals == null) {
                renewals = new JSONArray();
                order.put("renewals", renewals);
            }
            renewals.add(renewal);
            order.put("coupAmt", round(coupAmt(order) + bill.getDoubleValue("coupAmt")));
            order.put("renewCount", order.getIntValue("renewCount") + 1);
            total(order);
            useCoupon(st, bill.getString("couponRecId"));
        } else {
            if (order.getIntValue("couponRecId") != 0 && bill.getIntValue("chargeType") == 2) {
                order.put("isUsedCoupon", true);
                useCoupon(st, order.getString("couponRecId"));
            }
            int status = order.getIntValue("orderStatus");
            setStatus(order, status == 8 || order.getIntValue("orderType") == 1 ? 9 : 2);
        }
    }

    /** One day's rent when cancelled within rent_preorder_free_cancel_time minutes of pick-up, else 0. */
    private static double cancelFee(State st, JSONObject order, long now) {
        long limit = order.getLongValue("orderStartTime") - freeCancelMinutes(st, order) * 60000L;
        double dayRent = order.getIntValue("orderType") == 3
                ? order.getDoubleValue("rentPrice") / Math.max(1, order.getIntValue("orderDays")) : order.getDoubleValue("dayPrice");
        return now < limit ? 0 : Math.min(order.getDoubleValue("payAmt"), round(dayRent));
    }

    private static int freeCancelMinutes(State st, JSONObject order) {
        JSONObject o = st.options(order.getString("serverId"));
        return o == null ? 0 : o.getIntValue("rent_preorder_free_cancel_time");
    }

    // ---- coupons ----

    private static boolean noCoupon(String couponRecId) {
        return empty(couponRecId) || "0".equals(couponRecId) || "isUsed".equals(couponRecId);
    }

    /** The member's coupon of that id ("coupons": status 1 unused, 2 used), if it can be used now in the city; else null. */
    private static JSONObject coupon(State st, String memberId, String couponRecId, String serverId) {
        JSONObject c = st.find("coupons", "couponRecId", couponRecId);
        if (c == null || !memberId.equals(c.getString("memberId")) || c.getIntValue("status") != 1) {
            return null;
        }
        long now = System.currentTimeMillis();
        if (time(c.getString("startTime")) > now || c.get("dueTime") != null && time(c.getString("dueTime")) < now) {
            return null;
        }
        String servers = c.getString("serverIds");
        return empty(servers) || ("," + servers + ",").contains("," + serverId + ",") ? c : null;
    }

    /** What the coupon takes off an amount (premiums only when deductPremium): a fixed deductAmt from minOrderAmt up, or (10 - deductPercent) tenths up to maxDeductAmt. */
    private static double discount(JSONObject c, double amount, double premiums) {
        double base = c.getBooleanValue("deductPremium") ? amount : amount - premiums;
        if (base <= 0) {
            return 0;
        }
        if ("1".equals(c.getString("deductType"))) {
            return base < c.getDoubleValue("minOrderAmt") ? 0 : round(Math.min(base, c.getDoubleValue("deductAmt")));
        }
        double off = base * (10 - c.getDoubleValue("deductPercent")) / 10;
        double cap = c.getDoubleValue("maxDeductAmt");
        return round(cap > 0 ? Math.min(off, cap) : off);
    }

    /** The member's coupons usable on an amount, each with realDeductAmt; exData their count. */
    private static Reply coupons(State st, String memberId, JSONObject order, double amount, double premiums) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject c : st.where("coupons", "memberId", memberId)) {
            if (coupon(st, memberId, c.getString("couponRecId"), order.getString("serverId")) != null && discount(c, amount, premiums) > 0) {
                JSONObject v = c.clone();
                v.put("couponState", c.getString("status"));
                v.put("realDeductAmt", money(discount(c, amount, premiums)));
                list.add(v);
            }
        }
        return Reply.ok(list, list.size());
    }

    private static void useCoupon(State st, String couponRecId) {
        JSONObject c = noCoupon(couponRecId) ? null : st.find("coupons", "couponRecId", couponRecId);
        if (c != null) {
            c.put("status", 2);
        }
    }

    // ---- helpers ----

    private static final String[] STATUS = {"待提交", "待审核", "待支付", "调度中", "待取车", "租赁中", "", "已关闭", "已取消", "待付款", "已完成"};

    private static String text(int status) {
        return status >= -1 && status + 1 < STATUS.length ? STATUS[status + 1] : "";
    }

    private static void setStatus(JSONObject order, int status) {
        order.put("orderStatus", status);
        order.put("orderStatus_Text", text(status));
    }

    private static String chargeText(int chargeType) {
        return chargeType == 5 ? "续租费用" : chargeType == 4 ? "超时费用" : "租车费用";
    }

    /** Milliseconds from millis (number or text) or "yyyy-MM-dd HH:mm:ss"; 0 when absent or unreadable. */
    private static long time(String text) {
        if (empty(text)) {
            return 0;
        }
        if (text.matches("\\d+")) {
            return Long.parseLong(text);
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static double round(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
