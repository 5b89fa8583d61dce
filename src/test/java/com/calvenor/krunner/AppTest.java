package com.calvenor.krunner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.calvenor.krunner.common.API;

import java.util.concurrent.Callable;

import stubserver.StandInServer;

/**
 * What the app's tests share: the stand-in server in this JVM, and time for the app's requests
 * and timers to run on the main looper.
 */
public final class AppTest {
    private static StandInServer server;
    private static int port;

    private AppTest() {
    }

    /** The stand-in server, started once; the app is pointed at it. */
    public static StandInServer server() throws Exception {
        if (server == null) {
            server = new StandInServer();
            port = server.start(0, 0);
        }
        API.BASE_URL = "http://127.0.0.1:" + port + "/";
        API.WS_URL = API.CHARGE_WS_URL = "ws://127.0.0.1:" + server.wsPort() + "/";
        return server;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next screen the activity opens, skipping the system's permission request. */
    public static Intent nextScreen(final Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) {
                next[0] = intent;
            }
            return next[0] != null;
        });
        return next[0];
    }
}
