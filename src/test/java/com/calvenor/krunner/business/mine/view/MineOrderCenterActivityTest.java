/*
 * Checks the trip list of member 10001 after TripKit seeds the orders table. The mine screen's
 * route entry opens MineOrderCenterActivity, whose list is compared row by row with three seeded
 * finished orders and whose summary gives their totals. Tapping a row must open the order detail
 * with that order's id.
 */
package com.calvenor.krunner.business.mine.view;

import static com.calvenor.krunner.AppTest.text;
import static com.calvenor.krunner.business.mine.view.TripKit.click;
import static com.calvenor.krunner.business.mine.view.TripKit.row;
import static com.calvenor.krunner.business.mine.view.TripKit.rows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.calvenor.krunner.AppTest;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.impl.OrderDetailActivity;
import com.calvenor.krunner.business.home.view.HomeChildActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;

/** My trips: the member's orders newest first with the totals of the finished ones; a trip opens by its status. */
@RunWith(RobolectricTestRunner.class)
public class MineOrderCenterActivityTest {

    @Rule
    public final TestRule kept = AppTest.keepState();
    private State state;

    @Before
    public void logIn() throws Exception {
        // The orders are seeded before the log-in and before any activity is built, so the first
        // load of the list already sees them.
        state = AppTest.server().state;
        TripKit.seedTables(state, "orders");
        AppTest.logIn("10001");
    }

    @Test
    public void theTripListShowsTheSeededFinishedOrdersAndOpensOne() throws Exception {
        HomeChildActivity mine = Robolectric.buildActivity(HomeChildActivity.class).setup().get();
        click(mine.findViewById(R.id.member_route));
        Intent open = AppTest.nextScreen(mine);
        assertEquals(MineOrderCenterActivity.class.getName(), open.getComponent().getClassName());
        final MineOrderCenterActivity trips = Robolectric.buildActivity(MineOrderCenterActivity.class, open).setup().get();
        final ListView list = (ListView) trips.findViewById(R.id.order_list);
        // The list fills asynchronously, so the test waits until it holds exactly three rows
        // before reading them.
        AppTest.waitFor(() -> rows(list) == 3);

        // Expected rows, newest first: order number, plate and car type.
        String[][] seeded = {{"7003", "云A·D5678", "奇瑞eQ1"}, {"7002", "云A·D4567", "北汽EU5"}, {"7001", "云A·D1234", "北汽EU5"}};
        for (int i = 0; i < seeded.length; i++) {
            View row = row(list, i);
            assertEquals(seeded[i][0], text(row, R.id.order_no));
            assertEquals(seeded[i][1], text(row, R.id.car_no));
            assertEquals(seeded[i][2], text(row, R.id.car_type));
            assertEquals("已完成", text(row, R.id.order_status));
        }
        // The summary covers the three finished trips: 3 trips, 77.0 of mileage and 4.2 of time,
        // summed over the seeded orders.
        assertEquals("3", text(trips, R.id.num_total));
        assertEquals("77.0", text(trips, R.id.mileage_total));
        assertEquals("4.2", text(trips, R.id.time_total));
        assertEquals(View.GONE, trips.findViewById(R.id.no_data).getVisibility());

        // Position 1, not 0, opens the first row's order 7003, so the list's item positions run
        // one ahead of the trips.
        list.performItemClick(null, 1, 1);
        Intent detail = AppTest.nextScreen(trips);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7003", detail.getStringExtra("orderId"));
    }
}
