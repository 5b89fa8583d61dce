package com.calvenor.krunner.business.mine.view;

import static com.calvenor.krunner.AppTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.AppTest;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.system.view.FaceDiscernActivity;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.TemporarySP;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AuditApi;
import stubserver.State;

/**
 * Identity and licence audit: photos with the ID card, the face, the licence, the typed data,
 * then the result page.
 */
@RunWith(RobolectricTestRunner.class)
public class AuditFlowTest {
    @Rule
    public final TestRule kept = AppTest.keepState();
    /**
     * The server's shared State, read for the member row and the stored pictures.
     */
    private State state;

    @Before
    public void newMember() throws Exception {
        state = AppTest.server().state;
        // Must run before any screen asks the camera for a file.
        AuditKit.freshFileProvider();
        JSONObject member = new JSONObject();
        member.put("memberId", "19001");
        member.put("phoneNo", "13900000001");
        member.put("memberName", "139****0001");
        // The seed starts with auditStatus "1" and photo_auditStatus 1; the tests expect "1" to
        // survive a refused submit, "2" after a full one, and photo status 2 after the face step.
        member.put("auditStatus", "1");
        member.put("auditStatus_Text", "未认证");
        member.put("photo_auditStatus", 1);
        member.put("pledgeStatus", 3);
        member.put("organId", "0");
        member.put("isAuditUser", "false");
        state.table("members").add(member);
        // The member is in the table before AppTest.logIn("19001") runs, since login uses that id.
        AppTest.logIn("19001");
        // Location permissions are granted to the application before any audit screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void aNewMemberSubmitsTheThreeStepsAndSeesTheResult() throws Exception {
        final AuditActivity1 step1 = Robolectric.buildActivity(AuditActivity1.class).setup().get();
        // Step 1 counts as loaded once it has written auditStatus "1" to preferences; the photo
        // buttons are pressed only after that.
        AppTest.waitFor(() -> "1".equals(SPUtils.get(step1, "auditStatus", "")));
        step1.findViewById(R.id.take_photo).performClick();
        AuditKit.takePhoto(step1);
        // take_photo's result is stored as facePath and take_photo1's as idCardPath; each wait
        // confirms the path was saved before the next click.
        AppTest.waitFor(() -> !"".equals(TemporarySP.get(step1, "facePath", "")));
        step1.findViewById(R.id.take_photo1).performClick();
        AuditKit.takePhoto(step1);
        AppTest.waitFor(() -> !"".equals(TemporarySP.get(step1, "idCardPath", "")));
        step1.findViewById(R.id.next_btn).performClick();
        Intent face = AppTest.nextScreen(step1);
        assertEquals(FaceDiscernActivity.class.getName(), face.getComponent().getClassName());
        // getIntExtra's default of 0 makes a missing comeFlag fail this check.
        assertEquals(101, face.getIntExtra("comeFlag", 0));

        FaceDiscernActivity faceStep = Robolectric.buildActivity(FaceDiscernActivity.class, face).setup().get();
        faceStep.findViewById(R.id.take_photo).performClick();
        AuditKit.takePhoto(faceStep);
        Intent licence = AppTest.nextScreen(faceStep);
        assertEquals(AuditActivity2.class.getName(), licence.getComponent().getClassName());
        assertTrue(licence.getBooleanExtra("isFirstAuditing", false));
        // The face shot alone moves the server's photo_auditStatus from 1 to 2.
        assertEquals(2, state.member("19001").getIntValue("photo_auditStatus"));

        final AuditActivity2 step2 = Robolectric.buildActivity(AuditActivity2.class, licence).setup().get();
        step2.findViewById(R.id.photo1).performClick();
        // The licence photos come from the picker, not the camera, so pick answers them instead of
        // AuditKit.
        pick(step2);
        AppTest.waitFor(() -> !"".equals(TemporarySP.get(step2, "drivingLicenseFront", "")));
        step2.findViewById(R.id.photo2).performClick();
        pick(step2);
        AppTest.waitFor(() -> !"".equals(TemporarySP.get(step2, "drivingLicenseBack", "")));
        step2.findViewById(R.id.next_btn).performClick();
        Intent form = AppTest.nextScreen(step2);
        assertEquals(AuditActivity3.class.getName(), form.getComponent().getClassName());

        AuditActivity3 step3 = Robolectric.buildActivity(AuditActivity3.class, form).setup().get();
        ((EditText) step3.findViewById(R.id.driver_license_no)).setText("530102199503071234");
        ((EditText) step3.findViewById(R.id.user_name)).setText("赵六");
        ((EditText) step3.findViewById(R.id.home_address)).setText("云南省昆明市西山区滇池路1号");
        Spinner type = (Spinner) step3.findViewById(R.id.allow_car_type);
        type.setSelection(2);
        // Position 2 of the spinner is C2; the member later stores licenceType "2" with text "C2".
        assertEquals("C2", type.getSelectedItem().toString());
        // DatePickerDialog months start at zero: month 2 is March, so (2019, 2, 7) is stored as
        // 2019-03-07.
        pickDate(step3, R.id.effective_date, 2019, 2, 7);
        pickDate(step3, R.id.expiration_date, 2025, 2, 7);
        AppTest.waitFor(() -> true);
        step3.findViewById(R.id.submit_btn).performClick();
        Intent deposit = AppTest.nextScreen(step3);
        assertEquals(CreditDeposit.class.getName(), deposit.getComponent().getClassName());

        JSONObject member = state.member("19001");
        assertEquals("2", member.getString("auditStatus"));
        assertEquals("赵六", member.getString("realName"));
        assertEquals("530102199503071234", member.getString("nationalNo"));
        // The stored licenceType is the spinner position, while licenceType_Text is the shown
        // label.
        assertEquals("2", member.getString("licenceType"));
        assertEquals("C2", member.getString("licenceType_Text"));
        assertEquals("2019-03-07", member.getString("lisenceStart"));
        assertEquals("2025-03-07", member.getString("lisenceDue"));
        for (String photo : new String[]{"idPhoto1", "idPhoto2", "lisencePhoto1", "lisencePhoto2"}) {
            // Each photo field must name a picture the server holds; the field name is the failure
            // message.
            assertNotNull(photo, state.pictures.get(member.getString(photo)));
        }

        ActivityController<AuditedActivity> shown = Robolectric.buildActivity(AuditedActivity.class).setup();
        AuditedActivity result = shown.get();
        final TextView status = (TextView) result.findViewById(R.id.status);
        AppTest.waitFor(() -> status.getText().length() > 0);
        assertEquals("认证中...", status.getText().toString());
        // Of the 18-character number 530102199503071234, the page keeps the first 3 and last 2
        // characters with ten stars between them, giving 15 characters.
        assertEquals("530**********34", text(result, R.id.driver_license_no));
        // The address keeps its first six characters, the province and city, followed by six
        // stars.
        assertEquals("云南省昆明市******", text(result, R.id.home_address));
        assertEquals("C2", text(result, R.id.drive_type));

        AuditApi.approve(state, "19001");
        // Blanked so the old text cannot satisfy the wait below; the test relies on pause and
        // resume to fetch the status again.
        status.setText("");
        shown.pause().resume();
        // the cached status may show first; the refreshed one follows
        AppTest.waitFor(() -> "认证成功".contentEquals(status.getText()));
        assertEquals("认证成功", status.getText().toString());
    }

    @Test
    public void aRejectedAuditShowsItsReasonAndStartsOver() throws Exception {
        // The rejection is stored before step 1 opens, so its first load finds it; the reason
        // shows in a dialog and auditStatus "4" lands in preferences.
        AuditApi.reject(state, "19001", "驾驶证照片不清晰");
        AuditActivity1 step1 = Robolectric.buildActivity(AuditActivity1.class).setup().get();
        AppTest.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog failed = ShadowDialog.getLatestDialog();
        assertEquals("驾驶证照片不清晰", ((TextView) failed.findViewById(R.id.failed_reason)).getText().toString());
        assertEquals("4", SPUtils.get(step1, "auditStatus", ""));
    }

    @Test
    public void aSubmissionWithoutNameIsRefused() throws Exception {
        // Built with no intent, so every field is empty when submit is pressed.
        AuditActivity3 step3 = Robolectric.buildActivity(AuditActivity3.class).setup().get();
        step3.findViewById(R.id.submit_btn).performClick();
        AppTest.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请填写姓名和证件号", ShadowToast.getTextOfLatestToast());
        // After the refusal the button stays enabled and the server still holds auditStatus "1".
        assertTrue(step3.findViewById(R.id.submit_btn).isEnabled());
        assertEquals("1", state.member("19001").getString("auditStatus"));
    }

    /** Answers the picker the activity opened with a new picture. */
    private static void pick(Activity activity) throws Exception {
        // nanoTime makes each picked file's name distinct, so the front and back pictures never
        // overwrite each other.
        File picture = new File(activity.getCacheDir(), "licence" + System.nanoTime() + ".jpg");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(640, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getAbsolutePath());
        // Takes the request the last click started; it fails if the activity started nothing for a
        // result.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths));
    }

    private static void pickDate(Activity activity, int field, int year, int month, int day) throws Exception {
        AppTest.waitFor(() -> true);
        activity.findViewById(field).performClick();
        // The cast assumes the latest dialog is the date picker the click just opened.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
