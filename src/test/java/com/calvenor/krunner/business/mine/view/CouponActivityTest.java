/*
 * Tests the coupon screens against a State whose coupons table TripKit has seeded, logged in as
 * member 10001. coupons() reads that member's rows under the State monitor, so counts and statuses
 * changed by the screens can be checked. Screens are reached from HomeChildActivity through
 * AppTest.nextScreen. List rows are read with TripKit's rows and row, and taps go through
 * TripKit.click.
 */
package com.calvenor.krunner.business.mine.view;

import static com.calvenor.krunner.AppTest.text;
import static com.calvenor.krunner.business.mine.view.TripKit.click;
import static com.calvenor.krunner.business.mine.view.TripKit.row;
import static com.calvenor.krunner.business.mine.view.TripKit.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.AppTest;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.home.view.HomeChildActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/**
 * Coupons: the valid ones listed, a code redeemed into the list, the expired ones apart, Mine's
 * count; and the invite page with the member's code.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {
    @Rule
    public final TestRule kept = AppTest.keepState();
    private State state;

    @Before
    public void logIn() throws Exception {
        state = AppTest.server().state;
        TripKit.seedTables(state, "coupons");
        AppTest.logIn("10001");
    }

    /**
     * The member's coupon rows as the server holds them now, in table order.
     */
    private List<JSONObject> coupons() {
        // Read under the State's monitor, the same lock other tests take around table changes.
        synchronized (state) {
            return state.where("coupons", "memberId", "10001");
        }
    }

    @Test
    public void aRedeemedCodeAppearsInTheListAndAWrongOneIsRefused() throws Exception {
        HomeChildActivity mine = Robolectric.buildActivity(HomeChildActivity.class).setup().get();
        click(mine.findViewById(R.id.member_coupon));
        Intent open = AppTest.nextScreen(mine);
        assertEquals(CouponActivity.class.getName(), open.getComponent().getClassName());
        final CouponActivity screen = Robolectric.buildActivity(CouponActivity.class, open).setup().get();
        // The seed has one coupon for 10001, yet no_data is visible, so that coupon is not among
        // the valid ones listed.
        AppTest.waitFor(() -> screen.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        EditText code = (EditText) screen.findViewById(R.id.coupon_code_input);
        View exchange = screen.findViewById(R.id.exchange_coupon);

        code.setText("NOPE");
        click(exchange);
        AppTest.waitFor(() -> "兑换码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("兑换码不存在", ShadowToast.getTextOfLatestToast());
        // An unknown code gives a toast and leaves the member with just the one seeded coupon.
        assertEquals(1, coupons().size());

        // The lowercase krnew10 is accepted and KRNEW10 is later refused as already redeemed, so
        // the code is matched regardless of case.
        code.setText("krnew10");
        click(exchange);
        final ListView list = (ListView) screen.findViewById(R.id.coupon_list);
        AppTest.waitFor(() -> rows(list) == 1);
        View row = row(list, 0);
        assertEquals("新人立减券", text(row, R.id.coupon_name));
        assertEquals("10", text(row, R.id.coupon_amt));
        assertEquals("满30元可用", text(row, R.id.coupon_condition));
        assertEquals("昆明", text(row, R.id.cities));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // A successful redeem empties the input and hides no_data.
        assertEquals("", code.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.no_data).getVisibility());
        // The redeemed coupon is the member's second row, index 1, at status 1.
        assertEquals(1, coupons().get(1).getIntValue("status"));

        code.setText("KRNEW10");
        click(exchange);
        AppTest.waitFor(() -> "您已兑换过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("您已兑换过该优惠券", ShadowToast.getTextOfLatestToast());
        // The duplicate attempt leaves the count at 2.
        assertEquals(2, coupons().size());
    }

    @Test
    public void aBlankCodeIsNotSentAndExpiredCouponsShowApart() throws Exception {
        final CouponActivity screen = Robolectric.buildActivity(CouponActivity.class).setup().get();
        AppTest.waitFor(() -> screen.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);
        ((EditText) screen.findViewById(R.id.coupon_code_input)).setText("   ");
        click(screen.findViewById(R.id.exchange_coupon));
        // Ten rounds of idling the main looper with 20 ms sleeps, about 200 ms, give any reply
        // time to arrive; no toast and an unchanged count show that nothing was sent.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(ShadowToast.getLatestToast());
        assertEquals(1, coupons().size());

        click(screen.findViewById(R.id.due_time_coupon_view));
        Intent open = AppTest.nextScreen(screen);
        assertEquals(OverdueCouponActivity.class.getName(), open.getComponent().getClassName());
        OverdueCouponActivity expired = Robolectric.buildActivity(OverdueCouponActivity.class, open).setup().get();
        final ListView list = (ListView) expired.findViewById(R.id.coupon_list);
        AppTest.waitFor(() -> rows(list) == 1);
        assertEquals("春节特惠券", text(row(list, 0), R.id.coupon_name));
        // The past-due seeded coupon appears only on the expired page, with its date range.
        assertEquals("2024-02-01 至 2024-03-01", text(row(list, 0), R.id.expire_time));
    }

    @Test
    public void theInvitePageShowsTheMembersCodeAndOffersItsLink() throws Exception {
        HomeChildActivity mine = Robolectric.buildActivity(HomeChildActivity.class).setup().get();
        click(mine.findViewById(R.id.share_and_invite));
        Intent open = AppTest.nextScreen(mine);
        assertEquals(CouponShareActivity.class.getName(), open.getComponent().getClassName());
        CouponShareActivity invite = Robolectric.buildActivity(CouponShareActivity.class, open).setup().get();
        assertEquals(state.member("10001").getString("invitedCode"), text(invite, R.id.coupon_code));
        // The shown code must both match the member row's invitedCode and equal the literal
        // KR10001.
        assertEquals("KR10001", text(invite, R.id.coupon_code));
        click(invite.findViewById(R.id.share));
        // Under Robolectric no share client is installed, so the share tap ends in this toast.
        assertEquals("未安装分享客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mineCountsNoCouponPastItsDueDate() throws Exception {
        // the seed's coupon, unused but past its due date
        coupons().get(0).put("status", 1);
        HomeChildActivity mine = Robolectric.buildActivity(HomeChildActivity.class).setup().get();
        click(mine.findViewById(R.id.audit_view));
        AppTest.nextScreen(mine);
        // A second Mine page is built after the first one's audit click, and its coupon count is
        // the one asserted: 0 despite the row set above.
        HomeChildActivity again = Robolectric.buildActivity(HomeChildActivity.class).setup().get();
        assertEquals("0张", text(again, R.id.coupon_count));
    }
}
