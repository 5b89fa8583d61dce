/*
 * Walks the app from launch through the guide pages, home, sign-in, the reservation and the wallet
 * by dispatching touch events to each window's root view, and checks every screen it reaches.
 * Navigation goes touch → next: touch asks reached for the control's middle, and reached asserts
 * through touched that a hit there lands on the control or inside it. next then builds the
 * activity named by the intent from AppTest.nextScreen. check walks the whole view tree of each
 * screen, asserting size and on-screen placement and testing clickable views with reached.
 * AppTest.server() is called before the first activity is built.
 */
package com.calvenor.krunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calvenor.krunner.business.base.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The way in from the start on a phone of 360 by 740 dp, by touch: the guide pages, the home map
 * and its guides, "Mine", sign-in, and once signed in the reservation, the wallet and its recharge
 * page. Whatever a
 * screen shows (a control, a text, a coloured box) has a size and lies on the screen or in a
 * scrolling list, and a control is what a touch at its middle reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {
    @Rule
    public final TestRule kept = AppTest.keepState();

    @Test
    public void eachScreenFromTheStartShowsItsControlsWhereATouchReachesThem() throws Exception {
        AppTest.server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewPager guide = (ViewPager) splash.findViewById(R.id.viewpager);
        // Jumps straight to the last guide page, without a smooth scroll, so that its view is laid
        // out where a touch can find it.
        guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
        AppTest.waitFor(() -> true);
        touch(guide.getChildAt(guide.getChildCount() - 1));
        Activity home = next(splash);
        // the first run's two home guides lie over the map until touched
        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        // Each touch goes to the decor's topmost child, so the first touch takes the first guide
        // and the second takes the one beneath it. Only the content view should then remain, which
        // the count of 1 asserts.
        for (int guides = 0; guides < 2; guides++) {
            touch(decor.getChildAt(decor.getChildCount() - 1));
        }
        assertEquals(1, decor.getChildCount());
        check(home);

        // Opens "Mine" and then sign-in, so that both screens are checked while signed out.
        open(open(home, R.id.home_user_point), R.id.login_click);

        AppTest.logIn("10001");
        // Home is built again after logIn, so the new activity lays out the signed-in state
        // instead of reusing the earlier screens.
        home = Robolectric.buildActivity(home.getClass()).setup().get();
        AppTest.waitFor(() -> true);
        check(home);
        open(home, R.id.reserve);
        open(open(open(home, R.id.home_user_point), R.id.member_wallet), R.id.recharge);
    }

    /** Touches the control and checks the screen that it opens. */
    private static Activity open(Activity from, int control) throws Exception {
        touch(from.findViewById(control));
        Activity next = next(from);
        check(next);
        return next;
    }

    /**
     * The class comes from the intent's component name and is built with that same intent, so its
     * extras reach the new screen. asSubclass throws if the named class is not an Activity.
     */
    private static Activity next(Activity from) throws Exception {
        Intent intent = AppTest.nextScreen(from);
        Activity next = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        AppTest.waitFor(() -> true);
        return next;
    }

    /** A finger down and up at the middle of the view, after checking that the touch reaches it. */
    private static void touch(View view) throws Exception {
        int[] at = reached(view);
        long now = SystemClock.uptimeMillis();
        View root = view.getRootView();
        // Down and up hit the same point, with the up 50 ms later in event time. Both go to the
        // root view, so normal touch dispatch picks the target, as it would for a finger.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
        AppTest.waitFor(() -> true);
    }

    /** The middle of the control on the screen, once it has a size, lies on the screen and a touch there reaches it. */
    private static int[] reached(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A view at (20, 100) in the window that is 80 by 40 px gives the point (60, 120).
        at[0] += view.getWidth() / 2;
        at[1] += view.getHeight() / 2;
        View touched = touched(view.getRootView(), at[0], at[1]);
        assertTrue(name(view) + " is not reached by a touch, " + name(touched) + " is",
                touched != null && isIn(touched, view));
        return at;
    }

    private static void check(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The decor view starts at the window's origin, so its size is the screen rectangle in
        // window coordinates.
        check(root, new Rect(0, 0, root.getWidth(), root.getHeight()), false);
    }

    private static void check(View view, Rect screen, boolean scrolled) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only views that show something or take clicks are checked; an empty layout container may
        // be 0 px or lie off-screen.
        boolean shows = view.hasOnClickListeners() || view.getBackground() != null
                || (view instanceof TextView && ((TextView) view).getText().length() > 0)
                || (view instanceof ImageView && ((ImageView) view).getDrawable() != null);
        if (shows) {
            assertTrue(name(view) + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // Views inside a scrolling container may lie beyond the viewport, so the bounds check
            // and the reach check both skip them.
            assertTrue(name(view) + " is off the screen", scrolled
                    || screen.contains(new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight())));
            if (view.hasOnClickListeners() && !scrolled) {
                reached(view);
            }
        }
        if (view instanceof ViewGroup) {
            // The container itself is checked with its parent's flag, and the flag then stays set
            // for all its descendants.
            boolean scrolls = scrolled || view instanceof ScrollView || view instanceof AbsListView || view instanceof ViewPager;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(((ViewGroup) view).getChildAt(i), screen, scrolls);
            }
        }
    }

    /** The view that takes a touch at the point: the topmost clickable one, as touch dispatch finds it. */
    private static View touched(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The right and bottom edges are exclusive: a view at x 0 that is 100 px wide takes x 99
        // but not x 100.
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1]
                || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from last to first because later children draw on top. A group
            // that none of its children claims answers for itself only if it is clickable.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View touched = touched(group.getChildAt(i), x, y);
                if (touched != null) {
                    return touched;
                }
            }
        }
        return view.isClickable() ? view : null;
    }

    private static boolean isIn(View view, View ancestor) {
        // Walks up the parent chain and stops where the parent is no longer a View, as at the top
        // of the window.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == ancestor) {
                return true;
            }
        }
        return false;
    }

    private static String name(View view) {
        if (view == null) {
            return "nothing";
        }
        String name = view.getClass().getSimpleName();
        // Views without an id have a negative id, so their names show only the class and any text.
        if (view.getId() > 0) {
            name += " " + view.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof TextView) {
            name += " \"" + ((TextView) view).getText() + "\"";
        }
        return name;
    }
}
