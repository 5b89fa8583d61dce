/*
 * Drives the newer home screen against the state held by StandInServer. Each test starts from the
 * activity AppTest.home() returns, with guides skipped, and reads the AMap behind the map view to
 * find station markers and fence polygons. The helpers find markers by title or snippet so that a
 * test can tap a station by its id. The activity fills its views asynchronously, so every check
 * first waits through AppTest.waitFor. The test that changes server state copies it first and
 * restores it in a finally block, so later tests see the original stations and cars.
 */
package com.calvenor.krunner.business.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.navi.model.NaviLatLng;
import com.calvenor.krunner.AppTest;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.StationPictureActivity;
import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.db.util.ServerDbUtil;
import com.calvenor.krunner.business.rent.Renting;
import com.calvenor.krunner.map.NaviActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StandInServer;

/**
 * The home map: stations and their cars, switching city, navigation, activities.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Tests compare what the screens show with server.state, reached through this field.
     */
    private StandInServer server;
    private MainActivity main;
    private AMap map;

    /**
     * skipGuides runs before home(), so whatever it sets is in place when the activity starts. The
     * map is taken from R.id.map_view once and is shared by the helpers below.
     */
    @Before
    public void openHome() throws Exception {
        server = AppTest.server();
        AppTest.skipGuides();
        main = AppTest.home();
        map = ((MapView) main.findViewById(R.id.map_view)).getMap();
    }

    /**
     * Collects the snippet of every on-screen marker titled site_mark, which is where the station
     * id is kept. Sorting makes the printed list independent of marker order, so the first city
     * reads [101, 102, 103, 104].
     */
    private List<String> stationMarkers() {
        List<String> ids = new ArrayList<>();
        for (Marker marker : map.getMapScreenMarkers()) {
            if ("site_mark".equals(marker.getTitle())) {
                ids.add(marker.getSnippet());
            }
        }
        Collections.sort(ids);
        return ids;
    }

    /** The fences drawn on the map, each once. */
    private Set<List<LatLng>> fences() {
        // A set of point lists, so a fence drawn twice counts only once; List equality compares
        // the LatLng points element by element.
        Set<List<LatLng>> drawn = new HashSet<>();
        for (Polygon polygon : map.getPolygons()) {
            drawn.add(polygon.getPoints());
        }
        return drawn;
    }

    /**
     * Any marker whose snippet equals the id qualifies, not only site_mark ones. When none matches
     * it throws an AssertionError rather than returning null.
     */
    private Marker marker(String stationId) {
        for (Marker marker : map.getMapScreenMarkers()) {
            if (stationId.equals(marker.getSnippet())) {
                return marker;
            }
        }
        throw new AssertionError("no marker for station " + stationId);
    }

    @Test
    public void tappingAStationShowsItsFreeCarsItsPhotosAndNavigatesThere() throws Exception {
        main.onMarkerClick(marker("101"));
        final View carList = main.findViewById(R.id.car_list_layout);
        // Station details load after the tap, so the name and banner are read only once the car
        // list layout has become visible.
        AppTest.waitFor(() -> carList.getVisibility() == View.VISIBLE);

        assertEquals("翠湖站", ((TextView) main.findViewById(R.id.station_name)).getText().toString());
        // 101 holds three cars, one of them rented
        assertEquals(2, ((cn.bingoogolapple.bgabanner.BGABanner) main.findViewById(R.id.car_banner)).getItemCount());

        // Tapping the name starts StationPictureActivity. The intent from nextScreen builds that
        // activity, so it receives the same extras.
        main.findViewById(R.id.station_name).performClick();
        StationPictureActivity photos = Robolectric.buildActivity(StationPictureActivity.class, AppTest.nextScreen(main)).setup().get();
        final cn.bingoogolapple.bgabanner.BGABanner banner = (cn.bingoogolapple.bgabanner.BGABanner) photos.findViewById(R.id.station_banner);
        // Pictures arrive later, so the wait needs both a view list and a loaded picture in its
        // first ImageView. Without the null check, get(0) would throw on a missing list.
        AppTest.waitFor(() -> banner.getViews() != null && AppTest.picture((ImageView) banner.getViews().get(0)) != null);
        assertNotNull(AppTest.picture((ImageView) banner.getViews().get(0)));

        // The navigation intent carries the destination as a NaviLatLng under "end". Its latitude
        // must equal marker 101's to within 1e-6.
        main.findViewById(R.id.station_navi).performClick();
        Intent navi = AppTest.nextScreen(main);
        assertEquals(NaviActivity.class.getName(), navi.getComponent().getClassName());
        NaviLatLng end = navi.getParcelableExtra("end");
        assertEquals(marker("101").getPosition().latitude, end.getLatitude(), 1e-6);
    }

    @Test
    public void eachStationShowsWhetherItTakesReservations() throws Exception {
        // Each tap reloads the same panel. Waiting on the name text, rather than on visibility,
        // shows that the second station's data has replaced the first's before can_reserve is
        // checked.
        final TextView name = (TextView) main.findViewById(R.id.station_name);
        main.onMarkerClick(marker("101"));
        AppTest.waitFor(() -> "翠湖站".equals(name.getText().toString()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.can_reserve).getVisibility());

        main.onMarkerClick(marker("102"));
        AppTest.waitFor(() -> "南屏街站".equals(name.getText().toString()));
        assertEquals(View.GONE, main.findViewById(R.id.can_reserve).getVisibility());
    }

    @Test
    public void aReservedCarsStationGetsAWalkRouteFromTheUser() throws Exception {
        // The state is copied before the order exists and restored in finally, so the order stays
        // out of other tests even when an assertion fails.
        JSONObject saved = AppTest.copyState();
        try {
            // The order for car 1004 is placed straight on the server state for the logged-in
            // member. Only then is a second MainActivity built, so it starts with the order
            // already in place.
            Renting.placeOrder(server.state, AppTest.logIn(Renting.MEMBER), 1004);
            MainActivity rent = Robolectric.buildActivity(MainActivity.class).setup().get();
            final AMap rentMap = ((MapView) rent.findViewById(R.id.map_view)).getMap();
            AppTest.waitFor(() -> !rentMap.getPolylines().isEmpty());

            // The route's last point must be station 102's coordinates. Its first point must be
            // the user's latitude, read from krunner.location.lat or the default given here.
            List<LatLng> path = rentMap.getPolylines().get(0).getPoints();
            JSONObject station = server.state.station("102");
            LatLng end = path.get(path.size() - 1);
            assertEquals(station.getDoubleValue("latitude"), end.latitude, 1e-6);
            assertEquals(station.getDoubleValue("longitude"), end.longitude, 1e-6);
            assertEquals(Double.parseDouble(System.getProperty("krunner.location.lat", "25.0389")), path.get(0).latitude, 1e-6);
        } finally {
            AppTest.restoreState(saved);
        }
    }

    @Test
    public void switchingCityShowsThatCitysStationsAndFences() throws Exception {
        // The starting city must show four station markers and, once drawn, four fences before the
        // switch.
        assertEquals("[101, 102, 103, 104]", stationMarkers().toString());
        AppTest.waitFor(() -> fences().size() == 4);
        assertEquals(4, fences().size());
        // The picker is opened only after ServerDbUtil returns a row for 872.
        AppTest.waitFor(() -> ServerDbUtil.queryById("872") != null);

        main.findViewById(R.id.server_city).performClick();
        // The city picker is a PopupWindow, found through the application shadow. Its grid fills
        // later, so the wait needs an adapter holding exactly two cities.
        AppTest.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        GridView cities = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.city_grid);
        AppTest.waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getCount() == 2);
        // Position 1 picks the second city in the grid; no item view is passed.
        cities.performItemClick(null, 1, 0);
        // A visible marker 201 marks the switch as done. The list must then be exactly [201, 202],
        // so none of the first city's stations may remain.
        AppTest.waitFor(() -> stationMarkers().contains("201"));

        assertEquals("[201, 202]", stationMarkers().toString());
        AppTest.waitFor(() -> fences().size() == 2);
        assertEquals(2, fences().size());
        assertEquals("大理", ((TextView) main.findViewById(R.id.server_city)).getText().toString());
    }

    @Test
    public void theActivitiesListOpensADetailThatCountsTheClick() throws Exception {
        // The activities list is built on its own, not reached from home.
        ActivitiesActivity list = Robolectric.buildActivity(ActivitiesActivity.class).setup().get();
        final ListView msgs = (ListView) list.findViewById(R.id.msg_list);
        AppTest.waitFor(() -> msgs.getAdapter() != null && msgs.getAdapter().getCount() > 2);
        // the header row comes first
        msgs.performItemClick(null, 1, 0);
        // The detail intent's activityId finds the server row, and the activityName extra must
        // match that row's name.
        Intent detail = AppTest.nextScreen(list);
        final String id = detail.getStringExtra("activityId");
        assertEquals(server.state.find("activities", "activityId", id).getString("activityName"),
                detail.getStringExtra("activityName"));

        // Built from the same intent, so its extras reach the detail screen. The shown text must
        // be the row's abstracts field.
        PublicMsgDetailActivity activity = Robolectric.buildActivity(PublicMsgDetailActivity.class, detail).setup().get();
        assertEquals(server.state.find("activities", "activityId", id).getString("abstracts"),
                ((TextView) activity.findViewById(R.id.msg_content)).getText().toString());
        // Opening the detail reports the click through a request, so the test waits. clickCount
        // must end at exactly 1, so a single open counts once.
        AppTest.waitFor(() -> server.state.find("activities", "activityId", id).getIntValue("clickCount") == 1);
        assertEquals(1, server.state.find("activities", "activityId", id).getIntValue("clickCount"));
    }
}
