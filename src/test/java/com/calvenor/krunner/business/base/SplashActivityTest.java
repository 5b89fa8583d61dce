/*
 * Robolectric tests of the app's start. A first run walks the three-page guide into MainActivity
 * and shows the city's stations as map markers; a later run shows the ad countdown; a start whose
 * requests fail still reaches MainActivity. Each test starts from AppTest.server() and reads its
 * results from views, the stored "first" preference and ServerDbUtil.
 */
package com.calvenor.krunner.business.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.calvenor.krunner.AppTest;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.db.ServerDb;
import com.calvenor.krunner.business.db.util.ServerDbUtil;
import com.calvenor.krunner.business.home.view.MainActivity;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.utils.CustomSPUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: splash screen (guide pages on a first run, else the ad countdown), then the home map.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void pointAtServer() throws Exception {
        AppTest.server();
    }

    @Test
    public void firstRunGuidesThenShowsTheCityStationsOnTheMap() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewPager guide = (ViewPager) splash.findViewById(R.id.viewpager);
        assertEquals(View.VISIBLE, guide.getVisibility());
        // A first run shows the pager with exactly three guide pages.
        assertEquals(3, guide.getAdapter().getCount());

        guide.setCurrentItem(2);
        AppTest.waitFor(() -> true);
        // Clicks the pager's last child view once the third page is selected.
        guide.getChildAt(guide.getChildCount() - 1).performClick();
        Intent home = AppTest.nextScreen(splash);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Finishing the guide stores "first" as false, the same flag the two later tests set by
        // hand to skip the guide.
        assertEquals(false, CustomSPUtil.get(splash, "first", true));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        final MapView map = (MapView) main.findViewById(R.id.map_view);
        // Waits for at least four markers. The snippets are sorted before comparing, so marker
        // order on the map does not matter.
        AppTest.waitFor(() -> map.getMap().getMapScreenMarkers().size() >= 4);
        List<String> stations = new ArrayList<>();
        for (Marker marker : map.getMap().getMapScreenMarkers()) {
            stations.add(marker.getSnippet());
        }
        Collections.sort(stations);
        assertEquals("[101, 102, 103, 104]", stations.toString());
        assertEquals("昆明", ((TextView) main.findViewById(R.id.server_city)).getText().toString());
    }

    @Test
    public void laterRunShowsTheAdAndCountsItDownToHome() throws Exception {
        // With "first" already false, the activity takes the ad path: the countdown is shown and
        // the guide pager is gone.
        CustomSPUtil.put(RuntimeEnvironment.getApplication(), "first", false);
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTest.waitFor(() -> ((TextView) splash.findViewById(R.id.second)).getText().length() > 0);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.countdown_view).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.viewpager).getVisibility());
        final ImageView ad = (ImageView) splash.findViewById(R.id.advertising);
        // The ad image arrives later, so the test waits until AppTest.picture returns non-null for
        // it.
        AppTest.waitFor(() -> AppTest.picture(ad) != null);
        assertNotNull(AppTest.picture(ad));

        Intent home = AppTest.nextScreen(splash);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void aFailedStartStillGoesHomeAndKeepsTheCitiesOfAnEarlierStart() throws Exception {
        CustomSPUtil.put(RuntimeEnvironment.getApplication(), "first", false);
        // A city row saved before the start, which the failed start must leave in the database.
        ServerDb kunming = new ServerDb();
        kunming.serverId = "871";
        ServerDbUtil.insertAll(Collections.singletonList(kunming));
        // Points the API base URL at a local port so that the start-up requests fail.
        API.BASE_URL = "http://127.0.0.1:9/";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent home = AppTest.nextScreen(splash);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // On failure the countdown stays hidden, yet the next screen is still MainActivity.
        assertEquals(View.GONE, splash.findViewById(R.id.countdown_view).getVisibility());
        assertNotNull(ServerDbUtil.queryById("871"));
    }
}
