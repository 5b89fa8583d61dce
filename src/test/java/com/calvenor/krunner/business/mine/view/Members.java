package com.calvenor.krunner.business.mine.view;

import com.calvenor.krunner.AppTest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import stubserver.StandInServer;

/** Members logged in as the app's login leaves them, and taps on dialog buttons by their text. */
final class Members {
    private Members() {
    }

    /** A new audited member like the seeded one, with the given field/value pairs, logged in; its id. */
    static String logInNew(StandInServer server, Object... fields) throws Exception {
        String id;
        // The lock keeps the copy, the new id and the insert as one step against anything else
        // that locks the same state.
        synchronized (server.state) {
            JSONObject m = (JSONObject) server.state.member("10001").clone();
            id = String.valueOf(server.state.nextId("members", "memberId"));
            m.put("memberId", id);
            // The phone number is 139 followed by the id padded to eight digits, so id 10004 gives
            // 13900010004; the id must parse as a number.
            m.put("phoneNo", String.format("139%08d", Long.parseLong(id)));
            // Arguments come in name/value pairs and are put after the copy, so they override the
            // seeded values; an odd count throws ArrayIndexOutOfBoundsException on the last name.
            for (int i = 0; i < fields.length; i += 2) {
                m.put((String) fields[i], fields[i + 1]);
            }
            server.state.table("members").add(m);
        }
        AppTest.logIn(id);
        return id;
    }

    static JSONObject member(StandInServer server, String memberId) {
        synchronized (server.state) {
            // A clone is returned, so callers get a snapshot taken under the lock and their puts
            // go to the copy.
            return (JSONObject) server.state.member(memberId).clone();
        }
    }

    /** Taps a view once earlier taps have settled (ButterKnife ignores a tap until the main looper has run). */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** Taps the dialog's button that shows text. */
    static void tap(Dialog dialog, String text) {
        View button = find(dialog.getWindow().getDecorView(), text);
        if (button == null) {
            throw new AssertionError("no button " + text);
        }
        button.performClick();
    }

    /**
     * The search is depth-first in child order and returns the first TextView, buttons included,
     * whose whole text equals text, or null when none does.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
