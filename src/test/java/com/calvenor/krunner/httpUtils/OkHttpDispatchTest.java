/*
 * Checks how OkHttpUtils.postJSonParams turns each reply into OKHttpCallback calls. A local
 * HttpServer answers fixed JSON for each path, API.BASE_URL points at it, and post() records the
 * callbacks in order. Callbacks arrive through the main looper, so post() keeps idling it until
 * onAfter comes. Every request path and query is logged, which lets the session test check the
 * session key each attempt carried.
 */
package com.calvenor.krunner.httpUtils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.application.KRunnerApp;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.utils.SPUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * How OkHttp turns a reply's code and shape into the callback a presenter gets.
 */
@RunWith(RobolectricTestRunner.class)
public class OkHttpDispatchTest {
    private HttpServer server;
    /**
     * Synchronized because HttpServer handler threads append to it while the test thread reads it.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free loopback port, which is read back when BASE_URL is
        // set.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getQuery();
            requests.add(path + (query == null ? "" : "?" + query));
            String body;
            switch (path) {
                case "/data":
                    body = "{\"code\":0,\"data\":\"d\"}";
                    break;
                case "/both":
                    body = "{\"code\":0,\"data\":\"d\",\"exData\":\"e\"}";
                    break;
                case "/none":
                    body = "{\"code\":0,\"data\":null}";
                    break;
                case "/error":
                    body = "{\"code\":-1,\"msg\":\"余额不足\"}";
                    break;
                case "/member":
                    // Only a request carrying __sk=S2 succeeds; any other session key gets code
                    // -4, after which the client logs in again.
                    body = query != null && query.contains("__sk=S2") ? "{\"code\":0,\"data\":\"again\"}" : "{\"code\":-4,\"msg\":\"请登录\"}";
                    break;
                case "/mm/member/authorize":
                    body = "{\"code\":0,\"data\":\"C1\"}";
                    break;
                case "/mm/member/access_token":
                    body = "{\"code\":0,\"data\":{\"JSSID\":\"S2\",\"accessToken\":\"T2\"},"
                            + "\"exData\":{\"memberId\":\"7\",\"phoneNo\":\"13800000000\"}}";
                    break;
                default:
                    body = "";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // An unknown path gets 404 with length -1, which means no response body.
            exchange.sendResponseHeaders(body.isEmpty() ? 404 : 200, body.isEmpty() ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Ends with a slash because paths are posted without a leading one.
        API.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Posts to the path and returns the callbacks it got, in order. */
    private List<String> post(String path) throws InterruptedException {
        final List<String> calls = new ArrayList<>();
        OkHttpUtils.postJSonParams(this, path, new JSONObject(), new OKHttpCallback() {
            @Override
            public void onSuccess() {
                calls.add("success()");
            }

            @Override
            public void onSuccess(Object data) {
                calls.add("success(" + data + ")");
            }

            @Override
            public void onSuccess(Object data, Object extData) {
                calls.add("success(" + data + "," + extData + ")");
            }

            @Override
            public void onError(String message) {
                calls.add("error(" + message + ")");
            }

            @Override
            public void onAfter() {
                calls.add("after");
            }
        }, AllEntity.EmptyEntity.class);
        // Waits at most ten seconds; on timeout the partial list is returned, so the assertion
        // shows what did arrive.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!calls.contains("after") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return calls;
    }

    @Test
    public void replyShapePicksTheCallback() throws Exception {
        assertEquals("[success(d), after]", post("data").toString());
        assertEquals("[success(d,e), after]", post("both").toString());
        // A null data field leads to the no-argument onSuccess, a nonzero code passes msg to
        // onError, and a 404 becomes an error text that includes the status.
        assertEquals("[success(), after]", post("none").toString());
        assertEquals("[error(余额不足), after]", post("error").toString());
        assertEquals("[error(服务器错误(404)), after]", post("missing").toString());
    }

    @Test
    public void lostSessionLogsInSilentlyAndResends() throws Exception {
        // The log-in flag, phone number and session S1 are stored so that the client has a session
        // to send and to renew.
        SPUtils.put(KRunnerApp.getContext(), "loginflag", true);
        SPUtils.put(KRunnerApp.getContext(), "phoneno", "13800000000");
        SPUtils.put(KRunnerApp.getContext(), "JSSID", "S1");

        // post returns at the first onAfter, which comes from the failed attempt; the loop then
        // waits for the resent request's success and its onAfter.
        List<String> calls = post("member");
        long deadline = System.currentTimeMillis() + 10_000;
        while (calls.size() < 3 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals("[after, success(again), after]", calls.toString());
        // The JSSID from the access_token reply replaces S1 in preferences, and the first and last
        // /member requests carry S1 and S2.
        assertEquals("S2", SPUtils.get(KRunnerApp.getContext(), "JSSID", ""));
        assertEquals("/member?__sk=S1", requests.get(0));
        assertEquals("/member?__sk=S2", requests.get(requests.size() - 1));
    }
}
