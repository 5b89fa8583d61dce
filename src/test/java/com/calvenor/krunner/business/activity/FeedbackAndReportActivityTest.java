/*
 * Drives the feedback screen under Robolectric and checks what reaches the server's feedbacks
 * table for member 10001. Each test opens the screen, waits for the five feedback types to load
 * and picks the first. It then either submits a description with a camera photo, or submits with
 * no description at all. Row counts taken before and after the submit tell whether the server
 * stored anything.
 */
package com.calvenor.krunner.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.AppTest;
import com.calvenor.krunner.R;
import com.zhihu.matisse.internal.utils.MediaStoreCompat;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

/**
 * Feedback (dictionary type 9) with a photo from the camera, and the refusal of an empty description.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackAndReportActivityTest {
    /**
     * Set before each test; its state holds the feedbacks table the assertions read.
     */
    private StandInServer server;

    @Before
    public void logIn() throws Exception {
        server = AppTest.server();
        AppTest.logInFlags("10001");
    }

    /** The screen with its feedback types loaded and the first one ("车辆问题") picked. */
    private FeedbackAndReportActivity openAndPickFirstType() throws Exception {
        final FeedbackAndReportActivity activity = Robolectric.buildActivity(FeedbackAndReportActivity.class).setup().get();
        final GridView grid = (GridView) activity.findViewById(R.id.question_grid);
        // The grid fills asynchronously, so the click waits until all five types are in the
        // adapter.
        AppTest.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 5);
        assertEquals(5, grid.getAdapter().getCount());
        // Clicking position 0 with a freshly made item view selects the first type, which the
        // stored row later shows as its dictName.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        return activity;
    }

    private List<JSONObject> feedbacks() {
        // Reads under the state's lock, the same monitor the other tests use for server data.
        synchronized (server.state) {
            return server.state.where("feedbacks", "memberId", "10001");
        }
    }

    @Test
    public void feedbackWithAPhotoIsStored() throws Exception {
        final FeedbackAndReportActivity activity = openAndPickFirstType();
        ((EditText) activity.findViewById(R.id.feed_back_content)).setText("车门有划痕");
        // Counted before submitting, so rows left by earlier tests do not disturb the check.
        int before = feedbacks().size();

        activity.findViewById(R.id.img_1).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // the camera writes the photo to the file behind the intent's output uri
        Field capture = FeedbackAndReportActivity.class.getDeclaredField("mMediaStoreCompat");
        capture.setAccessible(true);
        try (OutputStream out = new FileOutputStream(((MediaStoreCompat) capture.get(activity)).getCurrentPhotoPath())) {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result is sent with a null data intent, so the photo can only come from the file
        // written above.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The first slot's delete button showing means the photo was taken in; the second slot
        // then shows, ready for another photo.
        AppTest.waitFor(() -> activity.findViewById(R.id.del_1).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_2).getVisibility());

        activity.findViewById(R.id.submit).performClick();
        // Submitting runs asynchronously, so the test waits for the screen to finish before
        // checking the toast and the table.
        AppTest.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("感谢您的反馈，我们会尽快核实", ShadowToast.getTextOfLatestToast());
        List<JSONObject> all = feedbacks();
        assertEquals(before + 1, all.size());
        // The row this submit stored is taken as the last one in the member's list.
        JSONObject stored = all.get(all.size() - 1);
        assertEquals(9, stored.getIntValue("dictType"));
        assertEquals("车辆问题", stored.getString("dictName"));
        assertEquals("车门有划痕", stored.getString("comment"));
        assertTrue(stored.getString("photos").endsWith(".jpg"));
    }

    @Test
    public void anEmptyDescriptionIsRefused() throws Exception {
        final FeedbackAndReportActivity activity = openAndPickFirstType();
        int before = feedbacks().size();
        // Submitting with the description left empty must show the prompt toast, keep the screen
        // open and add no row.
        activity.findViewById(R.id.submit).performClick();
        AppTest.waitFor(() -> "请描述您遇到的问题".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请描述您遇到的问题", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(before, feedbacks().size());

        // the plate number is asked for in a report only
        assertFalse(activity.findViewById(R.id.car_no).isShown());
        activity.findViewById(R.id.report).performClick();
        AppTest.waitFor(() -> true);
        assertTrue(activity.findViewById(R.id.car_no).isShown());
    }
}
