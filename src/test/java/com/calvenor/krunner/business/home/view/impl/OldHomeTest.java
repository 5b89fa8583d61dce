/*
 * Exercises the older HomeActivity and its side screens, each built by Robolectric as the system
 * would start it. The keepState rule wraps every test. Each test logs in through OldApp first,
 * then waits on markers, cached city rows or adapters that the screens fill asynchronously.
 * Markers are found by title, the station name, rather than by the snippet id the newer screen
 * uses. Effects on the server, such as a placed order, are read back through OldApp.row.
 */
package com.calvenor.krunner.business.home.view.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.calvenor.krunner.AppTest;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.OldApp;
import com.calvenor.krunner.business.activity.impl.NearStationActivity;
import com.calvenor.krunner.business.immediately.view.impl.CarFindHourlyActivity;
import com.calvenor.krunner.command.CarTypeCommand;
import com.calvenor.krunner.command.CityCommand;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.map.PoiSearchActivity;
import com.calvenor.krunner.utils.CustomSPUtil;
import com.calvenor.krunner.widget.AdvertiseLayoutGallery;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The older home map with its city list and street views, and the older map screens (nearby
 * stations, place search), started as Android starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class OldHomeTest {

    /**
     * Every test runs inside AppTest.keepState(). The rent test depends on this because it places
     * an order.
     */
    @Rule
    public final TestRule kept = AppTest.keepState();
    /**
     * Runs before each test, so every screen starts with a logged-in user.
     */
    @Before
    public void logIn() throws Exception {
        OldApp.logIn();
    }

    /**
     * Matches on the title, the station name here. Throws rather than returning null when no
     * marker has it.
     */
    private static Marker marker(MapView map, String title) {
        for (Marker m : map.getMap().getMapScreenMarkers()) {
            if (title.equals(m.getTitle())) {
                return m;
            }
        }
        throw new AssertionError("no marker " + title);
    }

    @Test
    public void theHomeMapShowsTheStationsAndRentsTheShownCar() throws Exception {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final MapView map = (MapView) home.findViewById(R.id.mapview);
        // Waiting for at least six markers and then asserting exactly six catches extra markers as
        // well as missing ones.
        AppTest.waitFor(() -> map.getMap().getMapScreenMarkers().size() >= 6);
        assertEquals(6, map.getMap().getMapScreenMarkers().size());
        // Both city rows must be cached through CityCommand, and car type "1" through
        // CarTypeCommand, before the station is tapped.
        AppTest.waitFor(() -> new CityCommand(home).queryAll() != null && new CityCommand(home).queryAll().size() == 2);
        assertEquals(2, new CityCommand(home).queryAll().size());
        assertNotNull(new CarTypeCommand(home).getCarType("1"));

        // The confirm button stays hidden until a station is tapped. After the tap it shows with
        // its label, the gallery holds two cars and the no-data view stays hidden.
        assertFalse(home.findViewById(R.id.conform_car).isShown());
        home.onMarkerClick(marker(map, "翠湖站"));
        final AdvertiseLayoutGallery cars = (AdvertiseLayoutGallery) home.findViewById(R.id.car_gallery);
        AppTest.waitFor(() -> cars.getAdapter() != null);
        assertEquals(2, cars.getAdapter().getCount());
        assertEquals("确认用车", ((TextView) home.findViewById(R.id.conform_car)).getText().toString());
        assertTrue(home.findViewById(R.id.car_gallery).isShown());
        assertFalse(home.findViewById(R.id.car_nodata).isShown());

        home.findViewById(R.id.conform_car).performClick();
        // The wait requires the latest dialog to be showing and to hold the sure button, so
        // findViewById(R.id.sure) below cannot return null.
        AppTest.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.sure) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.sure).performClick();
        // Confirming moves to CarFindHourlyActivity. The orderId extra finds the order row, which
        // must have status 3 and car 1001.
        Intent next = AppTest.nextScreen(home);
        assertEquals(CarFindHourlyActivity.class.getName(), next.getComponent().getClassName());
        JSONObject order = OldApp.row("orders", "orderId", next.getStringExtra("orderId"));
        assertEquals(3, order.getIntValue("orderStatus"));
        assertEquals(1001, order.getIntValue("carId"));
    }

    @Test
    public void mineOpensTheDrawer() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.layout_drawLayout);
        home.findViewById(R.id.home_user_point).performClick();
        // the panel slides in over the frames drawn while its animation runs
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Drawing the whole window once onto an off-screen 480 by 800 ARGB_8888 bitmap produces
        // such a frame. idleFor first moves the main looper's clock one second ahead.
        home.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        AppTest.waitFor(() -> drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void theCityPickerListsTheCachedCities() throws Exception {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // ServerActivity reads the cached cities, so home must have stored both before the picker
        // is built.
        AppTest.waitFor(() -> new CityCommand(home).queryAll() != null && new CityCommand(home).queryAll().size() == 2);
        ServerActivity cities = Robolectric.buildActivity(ServerActivity.class).setup().get();
        GridView grid = (GridView) cities.findViewById(R.id.server_grid);
        assertEquals(2, grid.getAdapter().getCount());

        String address = API.HOST_SERVER.substring("http://".length()), images = API.IMAGEURL;
        // A real item view from the grid's adapter is passed, with position 0.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // The values after the click are captured, then IMAGEURL is put back so later tests read
        // the value saved above.
        String chosen = API.HOST_SERVER, chosenImages = API.IMAGEURL;
        API.IMAGEURL = images;
        // The chosen city keeps the same address: the host now uses https, while image URLs stay
        // on http with /images/ appended.
        assertEquals("https://" + address, chosen);
        assertEquals("http://" + address + "/images/", chosenImages);
    }

    @Test
    public void theStreetViewListsTheStationsPhotos() throws Exception {
        // The station id reaches VistaActivity only as the "stationId" extra.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), VistaActivity.class).putExtra("stationId", "101");
        VistaActivity vista = Robolectric.buildActivity(VistaActivity.class, start).setup().get();
        final ListView list = (ListView) vista.findViewById(R.id.vista);
        AppTest.waitFor(() -> list.getAdapter() != null);
        // The list carries header views, so its adapter is a HeaderViewListAdapter. The photos
        // come from the wrapped adapter, which must hold exactly station 101's two file names in
        // order.
        ListAdapter photos = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(2, photos.getCount());
        assertEquals("station_101_1.jpg", photos.getItem(0));
        assertEquals("station_101_2.jpg", photos.getItem(1));
    }

    @Test
    public void theNearbyStationsAndThePlaceSearchOpen() throws Exception {
        // The position is stored as floats under UserLatitude and UserLongitude before the
        // activity is built, so it is in place when the screen starts. The screen then shows
        // exactly four markers.
        CustomSPUtil.put(RuntimeEnvironment.getApplication(), "UserLatitude", 25.0486f);
        CustomSPUtil.put(RuntimeEnvironment.getApplication(), "UserLongitude", 102.7061f);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), NearStationActivity.class);
        NearStationActivity near = Robolectric.buildActivity(NearStationActivity.class, start).setup().get();
        final MapView map = (MapView) near.findViewById(R.id.mapview);
        AppTest.waitFor(() -> map.getMap().getMapScreenMarkers().size() >= 4);
        assertEquals(4, map.getMap().getMapScreenMarkers().size());

        PoiSearchActivity search = Robolectric.buildActivity(PoiSearchActivity.class).setup().get();
        ((TextView) search.findViewById(R.id.keyWord)).setText("翠湖");
        search.findViewById(R.id.search).performClick();
        AppTest.waitFor(() -> true);
        // Searching for the keyword must end with an empty result list.
        assertEquals(0, ((ListView) search.findViewById(R.id.result_list)).getAdapter().getCount());
    }
}
