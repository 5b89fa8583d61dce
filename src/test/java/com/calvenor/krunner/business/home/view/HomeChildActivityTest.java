package com.calvenor.krunner.business.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvenor.krunner.AppTest;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.impl.ContentActivity;
import com.calvenor.krunner.business.mine.view.AuditedActivity;
import com.calvenor.krunner.business.system.view.iml.SettingActivity;
import com.calvenor.krunner.common.CommonContant;
import com.calvenor.krunner.utils.SPUtils;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StandInServer;

/**
 * The "Mine" page: a member's avatar, the rows a member, a company member and a guest see, and an article it links to.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeChildActivityTest {
    private StandInServer server;

    @Before
    public void logIn() throws Exception {
        server = AppTest.server();
        // Member 10001 has no company row, and the audit row's first child still shows the
        // verification label.
        AppTest.logIn("10001");
    }

    @Test
    public void aPickedAvatarIsUploadedKeptAndShown() throws Exception {
        HomeChildActivity mine = Robolectric.buildActivity(HomeChildActivity.class).setup().get();
        assertEquals("13800000000", ((TextView) mine.findViewById(R.id.user_phone)).getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.official_rent).getVisibility());
        assertEquals("身份认证", ((TextView) ((ViewGroup) mine.findViewById(R.id.verified_audit)).getChildAt(0)).getText().toString());
        mine.findViewById(R.id.user_pic).performClick();
        // Tapping the avatar starts the picker for a result. Its Intent is kept so the result can
        // be delivered back to that same request.
        Intent picker = shadowOf(mine).getNextStartedActivityForResult().intent;

        // A 64 by 64 solid red JPEG is written to the cache directory as the picked photo, so the
        // shown avatar can later be checked by colour.
        File photo = new File(mine.getCacheDir(), "me.jpg");
        Bitmap red = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The member's portrait value before the upload. The wait below ends once the server
        // stores a different one.
        String before = server.state.member("10001").getString("portraits");
        // The result carries the file path in Matisse's selection-path extra, the form in which
        // the page reads it back from the picker.
        Intent picked = new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH,
                new ArrayList<>(Arrays.asList(photo.getAbsolutePath())));
        shadowOf(mine).receiveResult(picker, Activity.RESULT_OK, picked);
        AppTest.waitFor(() -> !Objects.equals(before, server.state.member("10001").getString("portraits")));

        String stored = server.state.member("10001").getString("portraits");
        // After the upload, the page saves the server's new portrait value under the "path"
        // preference.
        AppTest.waitFor(() -> stored.equals(SPUtils.get(mine, "path", "")));
        assertEquals(stored, SPUtils.get(mine, "path", ""));
        ImageView avatar = (ImageView) mine.findViewById(R.id.user_pic);
        AppTest.waitFor(() -> AppTest.picture(avatar) != null);
        Bitmap shown = AppTest.picture(avatar);
        // The centre pixel is checked with loose bounds, red above 200 and green and blue below
        // 60, because JPEG compression and scaling shift exact values. The hex value serves as the
        // failure message.
        int middle = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        assertTrue(Integer.toHexString(middle), Color.red(middle) > 200 && Color.green(middle) < 60 && Color.blue(middle) < 60);
    }

    @Test
    public void theCompanyRowShowsForACompanyMemberOnlyAndTheAuditRowOpensTheAudit() throws Exception {
        ActivityController<HomeChildActivity> page = Robolectric.buildActivity(HomeChildActivity.class).setup();
        HomeChildActivity mine = page.get();
        View official = mine.findViewById(R.id.official_rent);
        assertFalse(official.isShown());
        // For this member the audit status is shown and the company row is hidden.
        assertTrue(mine.findViewById(R.id.audit_status).isShown());
        // a tap inside the audit row reaches the audit
        View row = mine.findViewById(R.id.verified_audit);
        // The tap is sent as down and up events at the row's centre in window coordinates. It
        // therefore goes through touch dispatch to whatever child lies there, rather than calling
        // performClick on the row.
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float x = at[0] + row.getWidth() / 2f, y = at[1] + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        mine.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        mine.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(AuditedActivity.class.getName(), AppTest.nextScreen(mine).getComponent().getClassName());

        // Logging in as 10002 and cycling pause and resume makes the page reload. This member sees
        // the company row with its count label.
        AppTest.logIn("10002");
        page.pause().resume();
        assertTrue(official.isShown());
        assertEquals("公务用车", ((TextView) mine.findViewById(R.id.official_count)).getText().toString());

        mine.findViewById(R.id.system_setting).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, AppTest.nextScreen(mine)).setup().get();
        // Signing out in settings and resuming again leaves the guest view: the login prompt
        // shows, the company and audit rows are hidden, and the wallet and order counts are blank.
        settings.findViewById(R.id.sign_out).performClick();
        page.pause().resume();
        assertTrue(mine.findViewById(R.id.login_click).isShown());
        assertFalse(official.isShown());
        assertFalse(mine.findViewById(R.id.audit_status).isShown());
        assertFalse(mine.findViewById(R.id.audit_img).isShown());
        assertEquals("", ((TextView) mine.findViewById(R.id.wallet_num)).getText().toString());
        assertEquals("", ((TextView) mine.findViewById(R.id.order_count)).getText().toString());
    }

    @Test
    public void anArticleShowsItsTextForItsPosition() throws Exception {
        // The position and name come from CommonContant's car-rent entry, which matches the server
        // article whose appPosition is carRent.
        Intent intent = new Intent().putExtra("position", CommonContant.carRent_id).putExtra("name", CommonContant.carRent_name);
        ContentActivity article = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        final TextView text = (TextView) article.findViewById(R.id.content_text);
        // Waits for the loaded text, then requires it to equal the server's HTML content rendered
        // to plain text, so markup is stripped the same way on both sides.
        AppTest.waitFor(() -> text.getText().toString().contains("驾驶证"));
        assertEquals(Html.fromHtml(server.state.find("articles", "appPosition", "carRent").getString("content")).toString(),
                text.getText().toString());
    }
}
