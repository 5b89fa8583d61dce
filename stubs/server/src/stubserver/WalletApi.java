package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

/**
 * Endpoints of wallet, trades, recharge, pay password and deposit.
 * <ul>
 * <li>"trades": every balance movement (tradeId, memberId, tradeType_Text, tradeAmt signed yuan, tradeTime ms,
 * descr; a recharge also rechargeAmt, the money paid, which can be invoiced). Move balances with balanceMove.</li>
 * <li>"rechargePolicies" (seed) and "recharges" (recharge bills, status 0 unpaid / 1 paid).</li>
 * <li>"pledgeLevels" (seed: pledgeType 4 base / 8 long rent, sortIndex, pledgeAmt, pledgeDay) and "pledgeBills".</li>
 * <li>A member's deposits: pledgeStatus/pledgeAmt (base, type 4) and longPledgeStatus/longPledgeAmt (type 8);
 * status 1 paid, 2 refund pending, 3 none.</li>
 * </ul>
 * WeChat and Alipay are billing services: bills stay unpaid unless a test calls completeRecharge or completePledge.
 */
public final class WalletApi {
    public static final int BASE = 4, LONG = 8;

    private WalletApi() {
    }

    static void register(StandInServer server) {
        final State st = server.state;

        // ---- wallet ----
        server.member("mm/member/queryTradeInfo", (p, s) -> {
            JSONObject member = st.member(s.memberId);
            List<JSONObject> trades = st.where("trades", "memberId", s.memberId);
            Collections.sort(trades, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject a, JSONObject b) {
                    int c = Long.compare(b.getLongValue("tradeTime"), a.getLongValue("tradeTime"));
                    return c != 0 ? c : Long.compare(b.getLongValue("tradeId"), a.getLongValue("tradeId"));
                }
            });
            int size = p.getIntValue("pagesize") > 0 ? p.getIntValue("pagesize") : 10;
            int from = Math.min(trades.size(), (Math.max(1, p.getIntValue("pageindex")) - 1) * size);
            BigDecimal recharged = BigDecimal.ZERO;
            for (JSONObject t : trades) {
                if (t.getBigDecimal("rechargeAmt") != null) {
                    recharged = recharged.add(t.getBigDecimal("rechargeAmt"));
                }
            }
            BigDecimal invoiced = member.getBigDecimal("rechargeInvoicedAmt");
            JSONObject bean = new JSONObject(new LinkedHashMap<String, Object>());
            bean.put("cashBalance", money(balance(member)));
            bean.put("invoiceAmt", recharged.subtract(invoiced == null ? BigDecimal.ZERO : invoiced).max(BigDecimal.ZERO).doubleValue());
            bean.put("pledgeTotalAmt", held(st, member, BASE).add(held(st, member, LONG)).doubleValue());
            bean.put("total", trades.size());
            bean.put("trade", new ArrayList<JSONObject>(trades.subList(from, Math.min(trades.size(), from + size))));
            return Reply.ok(bean);
        });

        // ---- recharge ----
        server.open("mm/rechargePolicy/queryRechargePolicy", (p, s) -> Reply.ok(st.table("rechargePolicies")));
        server.member("mm/recharge/rechargePay", (p, s) -> {
            String payType = p.getString("payType");
            if (!"1".equals(payType) && !"2".equals(payType)) {
                return Reply.error("请选择微信或支付宝支付");
            }
            BigDecimal amount, gift;
            String policyId = p.getString("rechargePolicyId");
            if (policyId != null && !"0".equals(policyId)) {
                JSONObject policy = st.find("rechargePolicies", "rechargePolicyId", policyId);
                if (policy == null) {
                    return Reply.error("充值卡不存在");
                }
                amount = policy.getBigDecimal("payAmount");
                gift = policy.getBigDecimal("gitAmout");
            } else {
                amount = number(p.getString("rechargeAmt"));
                if (amount == null || amount.compareTo(BigDecimal.ONE) < 0) {
                    return Reply.error("自定义充值最小金额为1元");
                }
                gift = BigDecimal.ZERO;
                for (int i = 0; i < st.table("rechargePolicies").size(); i++) {
                    JSONObject policy = st.table("rechargePolicies").getJSONObject(i);
                    if (amount.compareTo(policy.getBigDecimal("payAmount")) >= 0) {
                        gift = gift.max(policy.getBigDecimal("gitAmout"));
                    }
                }
            }
            long id = st.nextId("recharges", "rechargeId");
            JSONObject bill = new JSONObject(new LinkedHashMap<String, Object>());
            bill.put("rechargeId", id);
            bill.put("memberId", s.memberId);
            bill.put("rechargePolicyId", policyId == null ? 0 : Integer.valueOf(policyId));
            bill.put("payAmount", amount.doubleValue());
            bill.put("gitAmout", gift.doubleValue());
            bill.put("payType", Integer.valueOf(payType));
            bill.put("status", 0);
            bill.put("addTime", System.currentTimeMillis());
            st.table("recharges").add(bill);
            return Reply.ok(payInfo(payType, "R" + id, amount, "余额充值"));
        });

        // ---- pay password ----
        server.member("mm/member/setPayPassword", (p, s) -> {
            String password = p.getString("payPassword");
            if (password == null || !password.matches("[0-9a-fA-F]{32}")) {
                return Reply.error("支付密码格式不正确");
            }
            st.member(s.memberId).put("payPassword", password);
            return Reply.ok();
        });

        // ---- deposit ----
        server.member("sys/pledge/getPledge", (p, s) -> {
            int type = pledgeType(p);
            return type == 0 ? Reply.error("押金类型不正确") : Reply.ok(pledgeView(st, st.member(s.memberId), type));
        });
        server.member("sys/pledge/pledgePay", (p, s) -> {
            JSONObject member = st.member(s.memberId);
            int type = pledgeType(p);
            String payType = p.getString("payType");
            if (type == 0) {
                return Reply.error("押金类型不正确");
            }
            if (!"1".equals(payType) && !"2".equals(payType)) {
                return Reply.error("请选择微信或支付宝支付");
            }
            BigDecimal paid = held(st, member, type);
            JSONObject level = null;
            for (JSONObject l : levels(st, type)) {
                if (p.containsKey("sortIndex") ? l.getIntValue("sortIndex") == p.getIntValue("sortIndex")
                        : l.getBigDecimal("pledgeAmt").compareTo(paid) > 0) {
                    level = l;
                    break;
                }
            }
            if (level == null) {
                return Reply.error("押金档位不存在");
            }
            BigDecimal due = level.getBigDecimal("pledgeAmt").subtract(paid);
            if (due.signum() <= 0) {
                return Reply.error("该押金已缴纳");
            }
            long id = st.nextId("pledgeBills", "pledgeBillId");
            JSONObject bill = new JSONObject(new LinkedHashMap<String, Object>());
            bill.put("pledgeBillId", id);
            bill.put("memberId", s.memberId);
            bill.put("pledgeType", type);
            bill.put("sortIndex", level.getIntValue("sortIndex"));
            bill.put("payAmt", due.doubleValue());
            bill.put("payType", Integer.valueOf(payType));
            bill.put("status", 0);
            bill.put("addTime", System.currentTimeMillis());
            st.table("pledgeBills").add(bill);
            return Reply.ok(payInfo(payType, "P" + id, due, type == BASE ? "基础押金" : "长租押金"));
        });
        StandInServer.Endpoint refund = (p, s) -> {
            JSONObject member = st.member(s.memberId);
            int type = pledgeType(p);
            int status = type == 0 ? 3 : status(member, type);
            if (status == 2) {
                return Reply.error("押金退款申请已提交，请勿重复申请");
            }
            if (status != 1) {
                return Reply.error("您尚未缴纳押金");
            }
            if (SpineApi.ongoingOrder(st, s.memberId) != null) {
                return Reply.error("您有进行中的订单，暂不能申请退押金");
            }
            member.put(type == BASE ? "pledgeStatus" : "longPledgeStatus", 2);
            member.put(type == BASE ? "pledgeRefundTime" : "longPledgeRefundTime", System.currentTimeMillis());
            return Reply.ok();
        };
        server.member("sys/pledge/refundPledge", refund);
        server.member("mm/pledge/refundPledge", refund);
        server.member("sys/pledge/cancelPledge", (p, s) -> {
            JSONObject member = st.member(s.memberId);
            int type = pledgeType(p);
            if (type == 0 || status(member, type) != 2) {
                return Reply.error("没有待处理的押金退款申请");
            }
            member.put(type == BASE ? "pledgeStatus" : "longPledgeStatus", 1);
            member.remove(type == BASE ? "pledgeRefundTime" : "longPledgeRefundTime");
            return Reply.ok();
        });
    }

    // ---- shared with other areas and tests ----

    /** Moves a member's balance by amount (signed yuan) and records the trade; returns the trade row. */
    public static JSONObject balanceMove(State st, String memberId, double amount, String typeText, String descr) {
        JSONObject member = st.member(memberId);
        BigDecimal amt = BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP);
        member.put("cashBalance", money(balance(member).add(amt)));
        JSONObject t = new JSONObject(new LinkedHashMap<String, Object>());
        t.put("tradeId", st.nextId("trades", "tradeId"));
        t.put("memberId", memberId);
        t.put("tradeType_Text", typeText);
        t.put("tradeAmt", amt.doubleValue());
        t.put("tradeTime", System.currentTimeMillis());
        t.put("descr", descr);
        st.table("trades").add(t);
        return t;
    }

    /**
     * The payment service's notice, as a test calls it: the member's latest unpaid recharge is paid, the
     * balance rises by amount + gift and the trade is recorded. Returns the recharge, or null when none is unpaid.
     */
    public static JSONObject completeRecharge(State st, String memberId) {
        synchronized (st) {
            JSONObject bill = st.lastUnpaid("recharges", "memberId", memberId);
            if (bill != null) {
                BigDecimal amount = bill.getBigDecimal("payAmount"), gift = bill.getBigDecimal("gitAmout");
                bill.put("status", 1);
                bill.put("payTime", System.currentTimeMillis());
                String descr = (bill.getIntValue("payType") == 1 ? "微信" : "支付宝") + "充值" + money(amount) + "元"
                        + (gift.signum() > 0 ? "，赠送" + money(gift) + "元" : "");
                balanceMove(st, memberId, amount.add(gift).doubleValue(), "充值", descr).put("rechargeAmt", amount.doubleValue());
            }
            return bill;
        }
    }

    /**
     * The payment service's notice, as a test calls it: the member's latest unpaid deposit bill is paid and
     * its kind held (status 1, the amount held plus what was paid). Returns the bill, or null when none is unpaid.
     */
    public static JSONObject completePledge(State st, String memberId) {
        synchronized (st) {
            JSONObject bill = st.lastUnpaid("pledgeBills", "memberId", memberId);
            if (bill != null) {
                JSONObject member = st.member(memberId);
                int type = bill.getIntValue("pledgeType");
                BigDecimal held = held(st, member, type).add(bill.getBigDecimal("payAmt"));
                bill.put("status", 1);
                bill.put("payTime", System.currentTimeMillis());
                member.put(type == BASE ? "pledgeStatus" : "longPledgeStatus", 1);
                member.put(type == BASE ? "pledgeAmt" : "longPledgeAmt", held.doubleValue());
            }
            return bill;
        }
    }

    /** A deposit kind as the app's PledgeType reads it: the member's status and amount held, and each level. */
    public static JSONObject pledgeView(State st, JSONObject member, int type) {
        BigDecimal paid = held(st, member, type);
        JSONObject v = new JSONObject(new LinkedHashMap<String, Object>());
        v.put("pledgeStatus", status(member, type));
        v.put("pledgeAmt", paid.doubleValue());
        JSONArray infos = new JSONArray();
        for (JSONObject level : levels(st, type)) {
            BigDecimal due = level.getBigDecimal("pledgeAmt").subtract(paid);
            JSONObject info = new JSONObject(new LinkedHashMap<String, Object>());
            info.put("pledgeStatus", due.signum() > 0);
            info.put("sortIndex", level.getIntValue("sortIndex"));
            info.put("pledgeAmt", level.getDoubleValue("pledgeAmt"));
            info.put("pledgeDay", level.getIntValue("pledgeDay"));
            info.put("paymentAmt", due.max(BigDecimal.ZERO).doubleValue());
            infos.add(info);
        }
        v.put("infos", infos);
        return v;
    }

    /** The reply of a WeChat (payType "1") or Alipay (else) payment: what WechatPay / AliPayInfo read. */
    public static JSONObject payInfo(String payType, String tradeNo, BigDecimal amount, String subject) {
        JSONObject info = new JSONObject();
        if ("1".equals(payType)) {
            JSONObject w = new JSONObject(new LinkedHashMap<String, Object>());
            w.put("appid", "wx0000000000000000");
            w.put("partnerid", "1900000000");
            w.put("prepayid", "wx" + tradeNo);
            w.put("noncestr", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            w.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign here is the upper-case MD5 of the JSON text of the fields above, while
            // WeChat Pay signs the fields as sorted key=value pairs joined by & with the merchant
            // key appended.
            w.put("sign", md5(w.toJSONString()).toUpperCase());
            info.put("wechatPay", w);
        } else {
            String order = "out_trade_no=" + tradeNo + "&total_amount=" + money(amount) + "&subject=" + subject;
            // The sign here is the MD5 hex of the order text, though sign_type says RSA2, which in
            // Alipay means an RSA signature with SHA-256, sent Base64-encoded.
            info.put("aliPay", order + "&sign_type=RSA2&sign=" + md5(order));
        }
        return info;
    }

    // ---- helpers ----

    /** 4 or 8 (4 when not given), 0 for any other type. */
    private static int pledgeType(JSONObject p) {
        int type = p.getIntValue("pledgeType");
        return type == 0 ? BASE : type == BASE || type == LONG ? type : 0;
    }

    private static int status(JSONObject member, int type) {
        Integer status = member.getInteger(type == BASE ? "pledgeStatus" : "longPledgeStatus");
        return status == null ? 3 : status;
    }

    /** The deposit held for the member (paid or refund pending); without a recorded amount, the kind's top level. */
    private static BigDecimal held(State st, JSONObject member, int type) {
        int status = status(member, type);
        if (status != 1 && status != 2) {
            return BigDecimal.ZERO;
        }
        BigDecimal amt = member.getBigDecimal(type == BASE ? "pledgeAmt" : "longPledgeAmt");
        if (amt == null) {
            amt = BigDecimal.ZERO;
            for (JSONObject level : levels(st, type)) {
                amt = amt.max(level.getBigDecimal("pledgeAmt"));
            }
        }
        return amt;
    }

    private static List<JSONObject> levels(State st, int type) {
        List<JSONObject> levels = st.where("pledgeLevels", "pledgeType", type);
        State.ascending(levels, "sortIndex");
        return levels;
    }

    private static BigDecimal balance(JSONObject member) {
        BigDecimal b = number(member.getString("cashBalance"));
        return b == null ? BigDecimal.ZERO : b;
    }

    private static BigDecimal number(String text) {
        try {
            return text == null ? null : new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
