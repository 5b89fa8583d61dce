/*
 * Starts the older member centre and identity audit through Robolectric. Before logging in, the
 * member's audit fields are edited straight in OldApp's state. One test follows a rejected member
 * from the centre to the result screen that shows the reason, and then back to AuditActivity. The
 * other feeds in two fake camera photos and checks that submitting moves the member to audit
 * status 2 with both photo paths stored.
 */
package com.calvenor.krunner.business.mine.view.impl;

import static com.calvenor.krunner.AppTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.AppTest;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.OldApp;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older member centre and the older identity audit, started as Android starts them and
 * answered by the old /kr-is/app requests.
 */
@RunWith(RobolectricTestRunner.class)
public class OldMemberTest {

    @Rule
    public final TestRule kept = AppTest.keepState();
    @Before
    public void keep() throws Exception {
        // Camera, contacts and storage are granted up front, so the activities never stop on a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Edits the seeded member's row in place, under the state lock, so the app's next request sees
     * the new audit fields.
     */
    private static void audit(String status, String text, String reason) throws Exception {
        synchronized (OldApp.state()) {
            JSONObject member = OldApp.row("members", "memberId", OldApp.MEMBER);
            member.put("auditStatus", status);
            member.put("auditStatus_Text", text);
            member.put("auditRejectType", reason);
        }
    }

    @Test
    public void aRejectedMemberSeesTheReasonAndMayTryAgain() throws Exception {
        audit("4", "审核未通过", "驾驶证照片不清晰");
        OldApp.logIn();
        final MemberCenterActivity centre = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        // The status is filled in by an asynchronous member request, so the test waits for the
        // view before asserting.
        AppTest.waitFor(() -> "审核未通过".equals(text(centre, R.id.auditStatus)));
        assertEquals("审核未通过", text(centre, R.id.auditStatus));

        // For a rejected member, tapping the audit row opens AuditResultActivity with the reject
        // reason as the reason extra.
        centre.findViewById(R.id.auther_view).performClick();
        Intent result = AppTest.nextScreen(centre);
        assertEquals(AuditResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("驾驶证照片不清晰", result.getStringExtra("reason"));
        AuditResultActivity rejected = Robolectric.buildActivity(AuditResultActivity.class, result).setup().get();
        assertEquals("驾驶证照片不清晰", text(rejected, R.id.reason));
        rejected.findViewById(R.id.submit_review).performClick();
        assertEquals(AuditActivity.class.getName(), AppTest.nextScreen(rejected).getComponent().getClassName());
    }

    private static void takePhoto(AuditActivity audit, int button) throws Exception {
        // Writes a real 400×300 JPEG to temp.jpg in external storage, taps the photo button, and
        // then delivers a RESULT_OK result with request code 2, standing in for the camera's
        // reply.
        File photo = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        audit.findViewById(button).performClick();
        AppTest.waitFor(() -> true);
        audit.onActivityResult(2, Activity.RESULT_OK, null);
    }

    @Test
    public void anUnauditedMemberUploadsBothDocuments() throws Exception {
        audit("1", "未认证", "");
        OldApp.logIn();
        final AuditActivity audit = Robolectric.buildActivity(AuditActivity.class).setup().get();
        // Submitting with no photos changes nothing on the server: the status stays "1".
        audit.findViewById(R.id.submit_review).performClick();
        assertEquals("1", OldApp.row("members", "memberId", OldApp.MEMBER).getString("auditStatus"));

        takePhoto(audit, R.id.driver_photo);
        takePhoto(audit, R.id.card_photo);
        audit.findViewById(R.id.submit_review).performClick();
        AppTest.waitFor(() -> audit.isFinishing());
        assertTrue(audit.isFinishing());
        JSONObject member = OldApp.row("members", "memberId", OldApp.MEMBER);
        assertEquals("2", member.getString("auditStatus"));
        // Each stored photo path must end in its upload kind, drivers_license or IDCardPhoto.
        assertTrue(member.getString("lisencePhoto1").endsWith("/drivers_license"));
        assertTrue(member.getString("idPhoto1").endsWith("/IDCardPhoto"));
    }
}
