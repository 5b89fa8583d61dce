/*
 * Static helpers around one StandInServer per JVM. server() starts it and rewrites the app's API
 * addresses to it, the logIn methods open sessions on its state and set the app's stored login,
 * and copyState, restoreState and keepState snapshot its data between tests. home(), waitFor and
 * nextScreen drive Robolectric's main looper while watching the app's OkHttp dispatcher, and the
 * view helpers read texts and Glide pictures. Every helper that touches the server's state first
 * calls server(), so a test can start with any of them.
 */
package com.calvenor.krunner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v4.view.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.amap.api.maps.MapView;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.calvenor.krunner.application.KRunnerApp;
import com.calvenor.krunner.business.base.SplashActivity;
import com.calvenor.krunner.business.home.view.MainActivity;
import com.calvenor.krunner.business.beans.Member;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.httpUtils.OkHttpUtils;
import com.calvenor.krunner.utils.CustomSPUtil;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.UserUtils;

import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.SpineApi;
import stubserver.StandInServer;

/**
 * What the app's tests share: the stand-in server in this JVM, and time for the app's requests
 * and timers to run on the main looper.
 */
public final class AppTest {
    /**
     * Static, so one server and port serve every test class in the JVM.
     */
    private static StandInServer server;
    private static int port;

    private AppTest() {
    }

    /**
     * The stand-in server, started once; the app is pointed at it. Also lets the first tap of a
     * test through: ButterKnife ignores taps until a tap's re-enabling post has run on the main
     * looper, and a looper of an earlier test never runs it.
     */
    public static StandInServer server() throws Exception {
        // Reflection on a static field, hence null as the target; it is reset on every call, not
        // just the first.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        if (server == null) {
            server = new StandInServer();
            port = server.start(0, 0, 0);
        }
        // Reassigned on every call, once the port is known; BASE_URL and SERVER end with a slash
        // and HOST_SERVER does not, so paths are appended directly.
        API.SERVER = API.BASE_URL = "http://127.0.0.1:" + port + "/";
        API.HOST_SERVER = "http://127.0.0.1:" + port;
        API.IMAGE_URL = API.IMAGEURL = API.SERVER + "images/";
        API.ICON_URL = API.SERVER + "icons/";
        // a new start has chosen no city yet
        KRunnerApp.setServerId(null);
        KRunnerApp.setServerName(null);
        KRunnerApp.setLatitude(null);
        KRunnerApp.setLongitude(null);
        API.WS_URL = API.CHARGE_WS_URL = "ws://127.0.0.1:" + server.wsPort() + "/";
        // The TCP address goes out as host:port in a system property, for code that reads
        // krunner.tcp.
        System.setProperty("krunner.tcp", "127.0.0.1:" + server.tcpPort());
        return server;
    }

    /**
     * Logs the member in, as LoginActivity's success does: a server session, then UserUtils.
     * Returns the session's JSSID.
     */
    public static String logIn(String memberId) throws Exception {
        // The app's Session bean is named in full because stubserver.Session is used below.
        com.calvenor.krunner.business.beans.Session session = new com.calvenor.krunner.business.beans.Session();
        Member member;
        // The same lock copyState and restoreState take, so no snapshot is taken between opening
        // the session and reading the member view.
        synchronized (server().state) {
            stubserver.Session opened = server.state.openSession(memberId);
            session.JSSID = opened.jssid;
            session.accessToken = opened.accessToken;
            // The server's member view is converted by fastjson into the app's Member bean, the
            // form UserUtils stores.
            member = JSON.toJavaObject(SpineApi.memberView(server.state, server.state.member(memberId)), Member.class);
        }
        UserUtils.setSession(session);
        UserUtils.setUser(member);
        UserUtils.setLastLoginTime();
        return session.JSSID;
    }

    /**
     * Logs the member in as the older screens check it: a server session, and only SPUtils' login
     * flag, JSSID and member id (logIn also stores the member). Returns the session's JSSID.
     */
    public static String logInFlags(String memberId) throws Exception {
        String jssid;
        synchronized (server().state) {
            jssid = server.state.openSession(memberId).jssid;
        }
        SPUtils.put(RuntimeEnvironment.getApplication(), "loginflag", true);
        SPUtils.put(RuntimeEnvironment.getApplication(), "JSSID", jssid);
        SPUtils.put(RuntimeEnvironment.getApplication(), "memberid", memberId);
        return jssid;
    }

    /** Marks the home screen's two first-run guides (home and station) as seen, so none covers it. */
    public static void skipGuides() {
        CustomSPUtil.put(RuntimeEnvironment.getApplication(), "homeGuide", true);
        CustomSPUtil.put(RuntimeEnvironment.getApplication(), "siteGuide", true);
    }

    /** Posts params (with the session's JSSID as __sk) as JSON to the server's path, as the app's API calls do; the reply. */
    public static JSONObject post(String path, JSONObject params, String jssid) throws Exception {
        // The caller's params object is changed: __sk stays in it after the call.
        params.put("__sk", jssid);
        Request request = new Request.Builder().url(API.BASE_URL + path)
                .post(RequestBody.create(MediaType.parse("application/json"), params.toJSONString())).build();
        // A fresh OkHttpClient, not the app's, so these calls never count in settled();
        // try-with-resources closes the response.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }

    /** The server's data as it is now, for restoreState after a test that changes it. */
    public static JSONObject copyState() throws Exception {
        synchronized (server().state) {
            // A deep copy made by writing the data to JSON text and reading it back;
            // WriteMapNullValue keeps keys whose value is null and OrderedField keeps key order.
            return JSON.parseObject(JSON.toJSONString(server.state.db, SerializerFeature.WriteMapNullValue), Feature.OrderedField);
        }
    }

    public static void restoreState(JSONObject saved) throws Exception {
        synchronized (server().state) {
            // Cleared and refilled under the lock, so no other holder of this lock sees a mix of
            // old and new data.
            server.state.db.clear();
            server.state.db.putAll(saved);
        }
    }

    /**
     * Keeps the server's data as each test finds it and puts it back after the test and its @After
     * methods: {@code @Rule public final TestRule kept = AppTest.keepState();}
     */
    public static TestRule keepState() {
        // JUnit runs @Before and @After methods inside the rule, so the copy is taken before
        // @Before runs; finally restores it even when the test fails.
        return (test, description) -> new Statement() {
            @Override
            public void evaluate() throws Throwable {
                JSONObject saved = copyState();
                try {
                    test.evaluate();
                } finally {
                    restoreState(saved);
                }
            }
        };
    }

    /**
     * Starts the app as the launcher does (a first run: the guide pages, tapping the last one) and
     * returns the home screen it opens, once the chosen city's stations are on its map.
     */
    public static MainActivity home() throws Exception {
        // Addresses first, so the splash screen's first requests go to the server.
        server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewPager guide = (ViewPager) splash.findViewById(R.id.viewpager);
        guide.setCurrentItem(guide.getAdapter().getCount() - 1);
        // The condition always holds, so this only waits until requests are answered and the
        // looper is idle.
        waitFor(() -> true);
        guide.getChildAt(guide.getChildCount() - 1).performClick();
        // The intent the splash screen started is given to MainActivity, extras included.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextScreen(splash)).setup().get();
        final MapView map = (MapView) main.findViewById(R.id.map_view);
        // waitFor does not fail on timeout, so after 30 seconds home returns even with no markers.
        waitFor(() -> map.getMap().getMapScreenMarkers().size() > 0);
        return main;
    }

    /**
     * Runs the main looper until every request that the app sent has been answered and handled
     * and the condition holds, for at most thirty seconds.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 30_000;
        // The && short-circuits: the condition is called only while nothing is pending, which
        // matters for conditions that consume something, like nextScreen's.
        while (!(settled() && condition.call()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle runs work that became due during the last sleep or after the deadline.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** No HTTP request is on its way (open websockets aside) and the main looper has nothing due. */
    private static boolean settled() {
        // Only the app's OkHttpUtils client is counted; requests made with other clients, as post
        // makes them, are not.
        Dispatcher http = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        int requests = http.queuedCallsCount();
        for (Call call : http.runningCalls()) {
            // A running call with an Upgrade header is a websocket, which stays open; one queued
            // call, one plain running call and one websocket count as 2.
            if (call.request().header("Upgrade") == null) {
                requests++;
            }
        }
        return requests == 0 && shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** The picture that Glide put into the view (a cross-fade's new layer, unwrapped), or null while none came. */
    public static Bitmap picture(ImageView view) {
        Drawable shown = view.getDrawable();
        // Layer 1 of a TransitionDrawable is the picture being faded in; layer 0 is what was shown
        // before.
        if (shown instanceof TransitionDrawable) {
            shown = ((TransitionDrawable) shown).getDrawable(1);
        }
        // getCurrent picks the active drawable of a container; anything but a GlideBitmapDrawable,
        // such as a placeholder, gives null.
        shown = shown == null ? null : shown.getCurrent();
        return shown instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) shown).getBitmap() : null;
    }

    /** The text of the view with the id on the activity's screen. */
    public static String text(Activity activity, int id) {
        // Throws if the id is missing or the view is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the view with the id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the row that holds a view, joined by spaces. */
    public static String row(View view) {
        // Every child of the parent must be a TextView; children "A" and "B" give "A B".
        ViewGroup row = (ViewGroup) view.getParent();
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            all.append(i == 0 ? "" : " ").append(((TextView) row.getChildAt(i)).getText());
        }
        return all.toString();
    }

    /** Waits for the next screen the activity opens, skipping the system's permission request. */
    public static Intent nextScreen(final Activity activity) throws Exception {
        // A one-element array because the lambda cannot assign a local; the first intent with a
        // component is kept, and those without one are taken off and dropped.
        final Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) {
                next[0] = intent;
            }
            return next[0] != null;
        });
        // null when no screen opened within waitFor's thirty seconds.
        return next[0];
    }
}
