package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.java_websocket.WebSocket;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Endpoints of charging piles and the charging socket.
 *
 * Each charging station has "piles" (uin, dcac "1" = DC fast, voltageA, currentA, power in kW) and
 * their "guns" (terminalId, terminalNo typed by the member, scanUrl in the QR code). A charge
 * ("charges" table, chargeStatus 1 running, 2 ended) runs during a renting order (status 4) on a free
 * gun, at the pile's power until the car's battery is full: its figures are computed from the time
 * since its start and the car's battery at the start; ending it leaves the car with the new battery.
 */
final class ChargeApi {
    static final int START = 31, STOP = 32, WAIT_STATUS = 34, STATUS = 91;
    static final int OK = 1, ERROR = 2, SUCCESS = 9;
    /** Seconds between the status updates of a watched charge. */
    static final int STATUS_SECONDS = 2;
    private static final ScheduledExecutorService PILES = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stand-in piles");
        t.setDaemon(true);
        return t;
    });

    private ChargeApi() {
    }

    static void register(StandInServer server) {
        final State st = server.state;

        server.member("pile/gunStatus/getByUrl", (p, s) -> gun(st, st.find("guns", "scanUrl", p.getString("scanUrl")), "二维码无效"));
        server.member("pile/gunStatus/getByCode", (p, s) -> {
            String code = p.getString("code");
            if (code == null || code.trim().isEmpty()) {
                return Reply.error("请输入充电桩编号");
            }
            return gun(st, st.find("guns", "terminalNo", code.trim()), "充电桩编号不存在");
        });
        server.member("pile/charge/queryByOrderId", (p, s) -> {
            JSONObject order = st.find("orders", "orderId", p.getString("orderId"));
            if (order == null || !s.memberId.equals(order.getString("memberId"))) {
                return Reply.error("订单不存在");
            }
            JSONObject charge = running(st, "orderId", order.getString("orderId"));
            if (charge == null) {
                return Reply.ok();
            }
            JSONObject now = figures(st, charge, System.currentTimeMillis());
            JSONObject v = new JSONObject(true);
            v.put("chargeId", charge.getString("chargeId"));
            v.put("terminalId", charge.getString("terminalId"));
            v.put("chargeStatus", charge.getIntValue("chargeStatus"));
            for (String f : new String[]{"voltage", "power", "current", "electricity", "minutes"}) {
                v.put(f, now.getString(f));
            }
            v.put("electricityPercentage", now.getString("percent"));
            return Reply.ok(v);
        });
        server.open("mkt/activity/queryMktActivityList", (p, s) -> {
            List<JSONObject> list = st.where("activities", "activityType", p.getString("activityType"));
            return Reply.ok(list.isEmpty() ? null : list);
        });

        server.sockets().register("pile/op", new PileSocket(st));
    }

    // ---- piles and guns ----

    /** A gun as TerminalBean reads it, with its station as exData; or error when there is no such gun. */
    private static Reply gun(State st, JSONObject gun, String error) {
        if (gun == null) {
            return Reply.error(error);
        }
        JSONObject pile = st.find("piles", "pileId", gun.getString("pileId"));
        JSONObject station = st.station(pile.getString("stationId"));
        JSONObject v = new JSONObject(true);
        v.putAll(pile);
        v.putAll(gun);
        boolean busy = running(st, "terminalId", gun.getString("terminalId")) != null;
        v.put("serverId", station.getString("serverId"));
        v.put("stationName", station.getString("stationName"));
        v.put("terminalStatus", busy ? "2" : "1");
        v.put("terminalStatus_Text", busy ? "充电中" : "空闲");
        return Reply.ok(v, SpineApi.stationView(st, station, null, null));
    }

    /** The running charge whose field has that value, or null. */
    static JSONObject running(State st, String field, Object value) {
        for (JSONObject charge : st.where("charges", field, value)) {
            if (charge.getIntValue("chargeStatus") == 1) {
                return charge;
            }
        }
        return null;
    }

    /** Keeps a station's terminalFreeCount at its number of guns without a running charge. */
    private static void countFree(State st, Object stationId) {
        int free = 0;
        for (JSONObject pile : st.where("piles", "stationId", stationId)) {
            for (JSONObject gun : st.where("guns", "pileId", pile.getString("pileId"))) {
                if (running(st, "terminalId", gun.getString("terminalId")) == null) {
                    free++;
                }
            }
        }
        st.station(stationId).put("terminalFreeCount", String.valueOf(free));
    }

    /**
     * A charge's figures at time now, in the socket's units: minutes, electricity (kWh × 100),
     * voltage (V × 100), current (A × 100), power (kW × 10000) and percent (0-100, one decimal).
     */
    static JSONObject figures(State st, JSONObject charge, long now) {
        long until = charge.getIntValue("chargeStatus") == 1 ? now : charge.getLongValue("endTime");
        long ms = Math.max(0, until - charge.getLongValue("startTime"));
        double kw = charge.getDoubleValue("power"), volts = charge.getDoubleValue("voltage");
        double capacity = charge.getDoubleValue("capacity"), startPercent = charge.getDoubleValue("startPercent");
        double needed = capacity * (100 - startPercent) / 100;
        double kwh = kw * ms / 3600000.0;
        boolean full = kwh >= needed;
        kwh = Math.min(kwh, needed);
        double percent = capacity <= 0 ? startPercent : startPercent + kwh * 100 / capacity;
        double powerNow = full || charge.getIntValue("chargeStatus") != 1 ? 0 : kw;
        JSONObject f = new JSONObject(true);
        f.put("minutes", (int) (ms / 60000));
        f.put("electricity", Math.round(kwh * 100));
        f.put("voltage", Math.round(volts * 100));
        f.put("current", volts <= 0 ? 0 : Math.round(powerNow * 1000 / volts * 100));
        f.put("power", Math.round(powerNow * 10000));
        f.put("percent", Math.min(100, Math.round(percent * 10) / 10.0));
        return f;
    }

    // ---- the charging socket ----

    /** One connection: its member, and the charge it watches with its status timer. */
    private static final class Link {
        String memberId;
        ScheduledFuture<?> watch;
    }

    /**
     * The pile server (API.CHARGE_WS_URL + "pile/op?guserId=&userType=5&__sk="): 31 starts a charge
     * on a gun for an order (reply 9 with the new chargeId as operateId), 32 ends the charge given
     * by operateId (reply 9), 34 watches the charge given by operateId: a status (91, reply 1) at
     * once and every STATUS_SECONDS while it runs. A refused command is answered with reply 2 and
     * the reason in msg. A connection without a live session of guserId is closed.
     */
    static final class PileSocket implements StandInSockets.Socket {
        private final State st;

        PileSocket(State st) {
            this.st = st;
        }

        @Override
        public void onOpen(WebSocket conn, String path) {
            JSONObject q = new JSONObject();
            int i = path.indexOf('?');
            for (String pair : i < 0 ? new String[0] : path.substring(i + 1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
            Session s = st.session(q.getString("__sk"));
            if (s == null || !s.memberId.equals(q.getString("guserId"))) {
                conn.close(1008, "请先登录");
                return;
            }
            Link link = new Link();
            link.memberId = s.memberId;
            conn.setAttachment(link);
        }

        @Override
        public void onClose(WebSocket conn) {
            Link link = conn.getAttachment();
            if (link != null && link.watch != null) {
                link.watch.cancel(false);
            }
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            Link link = conn.getAttachment();
            JSONObject m = JSON.parseObject(message);
            if (link == null || m == null) {
                return;
            }
            int command = m.getIntValue("command");
            if (command == START) {
                start(conn, link, m);
            } else if (command == STOP) {
                stop(conn, link, m);
            } else if (command == WAIT_STATUS) {
                watch(conn, link, m);
            } else {
                reply(conn, m, command, ERROR, "不支持的指令");
            }
        }

        private void start(WebSocket conn, Link link, JSONObject m) {
            JSONObject order = st.find("orders", "orderId", m.getString("keyId"));
            JSONObject gun = st.find("guns", "terminalId", m.getString("terminalId"));
            JSONObject pile = gun == null ? null : st.find("piles", "pileId", gun.getString("pileId"));
            String refused = null;
            if (order == null || !link.memberId.equals(order.getString("memberId")) || order.getIntValue("orderStatus") != 4) {
                refused = "订单不在租赁中，不能充电";
            } else if (pile == null || m.getString("uin") != null && !m.getString("uin").equals(pile.getString("uin"))) {
                refused = "充电桩不存在";
            } else if (running(st, "terminalId", gun.getString("terminalId")) != null) {
                refused = "该充电枪正在使用中，请选择其他充电枪";
            } else if (running(st, "orderId", order.getString("orderId")) != null) {
                refused = "该车辆正在充电中";
            }
            if (refused != null) {
                reply(conn, m, START, ERROR, refused);
                return;
            }
            JSONObject car = st.find("cars", "carId", order.getString("carId"));
            JSONObject type = car == null ? null : st.carType(car.getString("carTypeId"));
            JSONObject charge = new JSONObject(true);
            charge.put("chargeId", st.nextId("charges", "chargeId"));
            charge.put("orderId", order.getIntValue("orderId"));
            charge.put("memberId", link.memberId);
            charge.put("carId", order.getIntValue("carId"));
            charge.put("terminalId", gun.getIntValue("terminalId"));
            charge.put("stationId", pile.getIntValue("stationId"));
            charge.put("chargeStatus", 1);
            charge.put("startTime", System.currentTimeMillis());
            charge.put("startPercent", car == null ? 0 : car.getDoubleValue("electricQty"));
            charge.put("capacity", type == null ? 0 : type.getDoubleValue("batteryCapicity"));
            charge.put("power", pile.getDoubleValue("power"));
            charge.put("voltage", pile.getDoubleValue("voltageA"));
            st.table("charges").add(charge);
            countFree(st, pile.getString("stationId"));
            JSONObject r = base(m, START, SUCCESS, "开始充电", charge);
            r.put("electricity", 0);
            conn.send(r.toJSONString());
        }

        private void stop(WebSocket conn, Link link, JSONObject m) {
            JSONObject charge = own(link, m.getString("operateId"));
            if (charge == null || charge.getIntValue("chargeStatus") != 1) {
                reply(conn, m, STOP, ERROR, "充电已结束");
                return;
            }
            long now = System.currentTimeMillis();
            JSONObject f = figures(st, charge, now);
            charge.put("chargeStatus", 2);
            charge.put("endTime", now);
            charge.put("electricity", f.getLongValue("electricity"));
            JSONObject car = st.find("cars", "carId", charge.getString("carId"));
            if (car != null) {
                car.put("electricQty", String.valueOf((int) Math.floor(f.getDoubleValue("percent"))));
            }
            countFree(st, charge.getString("stationId"));
            if (link.watch != null) {
                link.watch.cancel(false);
            }
            reply(conn, m, STOP, SUCCESS, "充电已结束");
        }

        private void watch(final WebSocket conn, final Link link, final JSONObject m) {
            final JSONObject charge = own(link, m.getString("operateId"));
            if (link.watch != null) {
                link.watch.cancel(false);
            }
            if (charge == null || charge.getIntValue("chargeStatus") != 1) {
                reply(conn, m, STATUS, ERROR, "充电已结束");
                return;
            }
            status(conn, m, charge);
            link.watch = PILES.scheduleAtFixedRate(() -> {
                synchronized (st) {
                    if (!conn.isOpen()) {
                        link.watch.cancel(false);
                    } else if (charge.getIntValue("chargeStatus") != 1) {
                        link.watch.cancel(false);
                        reply(conn, m, STATUS, ERROR, "充电已结束");
                    } else {
                        status(conn, m, charge);
                    }
                }
            }, STATUS_SECONDS, STATUS_SECONDS, TimeUnit.SECONDS);
        }

        private void status(WebSocket conn, JSONObject m, JSONObject charge) {
            JSONObject r = base(m, STATUS, OK, "", charge);
            r.put("chargeStatus", charge.getIntValue("chargeStatus"));
            r.putAll(figures(st, charge, System.currentTimeMillis()));
            conn.send(r.toJSONString());
        }

        /** The member's charge of that id, or null. */
        private JSONObject own(Link link, String chargeId) {
            JSONObject charge = st.find("charges", "chargeId", chargeId);
            return charge != null && link.memberId.equals(charge.getString("memberId")) ? charge : null;
        }

        /** A reply to m; given a charge, also with its ids (operateId, terminalId, carId, keyId) and m's billType. */
        private static JSONObject base(JSONObject m, int command, int reply, String msg, JSONObject charge) {
            JSONObject r = new JSONObject(true);
            r.put("command", command);
            r.put("reply", reply);
            r.put("sequence", m.getIntValue("sequence"));
            r.put("msg", msg);
            if (charge != null) {
                r.put("operateId", charge.getLongValue("chargeId"));
                r.put("terminalId", charge.getIntValue("terminalId"));
                r.put("carId", charge.getIntValue("carId"));
                r.put("keyId", charge.getIntValue("orderId"));
                r.put("billType", m.getIntValue("billType"));
            }
            return r;
        }

        private static void reply(WebSocket conn, JSONObject m, int command, int reply, String msg) {
            conn.send(base(m, command, reply, msg, null).toJSONString());
        }
    }
}
