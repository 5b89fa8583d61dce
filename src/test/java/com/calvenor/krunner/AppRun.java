/*
 * Reads the launcher activity from the package manifest, builds it with Robolectric and drives the
 * main looper by wall-clock time so the app's network replies and timers arrive. It then follows
 * the first started intent that names a component, builds that activity, prints every visible text
 * and map marker, and draws the window into a PNG.
 */
package com.calvenor.krunner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.calvenor.krunner.utils.CustomSPUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: starts the app from its launcher against the stand-in server (started first, see
 * README), goes through the splash screen to the home map, prints what the screen shows and saves
 * target/app-screen.png. Run with: mvn -q test -Dtest=AppRun  (-Dkrunner.first=false: a later run,
 * with the ad countdown instead of the guide pages)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Only the exact value "false" marks the stored first-run flag false; otherwise the stored
        // flag is left as it is.
        if ("false".equals(System.getProperty("krunner.first"))) {
            CustomSPUtil.put(context, "first", false);
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so its layout
        // exists before the looper runs.
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("started " + launcher.getSimpleName());
        run(1000);
        printScreen(splash);

        ViewPager guide = (ViewPager) splash.findViewById(R.id.viewpager);
        // The pager's visibility tells which start this is; on a first run the tap goes to the
        // pager's last child view after 200 ms to settle.
        if (guide.getVisibility() == View.VISIBLE) {
            System.out.println("first run: guide pages, swiping to the last one and tapping it");
            guide.setCurrentItem(guide.getAdapter().getCount() - 1);
            run(200);
            guide.getChildAt(guide.getChildCount() - 1).performClick();
        } else {
            System.out.println("later run: ad countdown");
        }
        Intent next = null;
        long deadline = System.currentTimeMillis() + 15_000;
        // Polls for up to 15 seconds; if no intent with a component comes, next is null or lacks
        // one and the lookup below throws.
        while ((next == null || next.getComponent() == null) && System.currentTimeMillis() < deadline) {
            run(100);
            // the system's permission request has no component: skip it
            next = shadowOf(splash).getNextStartedActivity();
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> homeClass = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        // The started intent is handed to the new activity, so it sees the extras the splash
        // screen put in.
        Activity home = Robolectric.buildActivity(homeClass, next).setup().get();
        // Four seconds for the home screen's requests and timers before anything is read.
        run(4000);

        printScreen(home);
        View mapView = home.findViewById(R.id.map_view);
        // Markers are printed only when the view really is an AMap MapView.
        if (mapView instanceof MapView) {
            for (Marker marker : ((MapView) mapView).getMap().getMapScreenMarkers()) {
                System.out.println("  map marker: " + marker.getTitle() + " " + marker.getSnippet() + " " + marker.getPosition());
            }
        }
        View decor = home.getWindow().getDecorView();
        // The decor view's laid-out size gives the bitmap's size; native graphics mode makes the
        // drawing produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Resolved against the working directory, and target is created if missing; PNG ignores
        // the quality of 100.
        File png = new File("target/app-screen.png").getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png);
    }

    /** Lets the app's requests and timers run for the given time. */
    private static void run(long millis) throws InterruptedException {
        // A do-while, so the looper is idled at least once even for 0 ms; the 20 ms sleeps let
        // background network threads post their results.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    private static void printScreen(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        System.out.println("screen of " + activity.getClass().getSimpleName() + ":");
        printTexts(decor);
    }

    private static void printTexts(View view) {
        // A hidden view, or one with no visible area on screen, is skipped together with all its
        // children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
