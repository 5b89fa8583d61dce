package com.calvenor.krunner.business.mine.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calvenor.krunner.AppTest;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.login.view.GetCodeActivity;
import com.calvenor.krunner.business.system.view.InputOldPassword;
import com.calvenor.krunner.business.system.view.SetPasswordActivity;
import com.calvenor.krunner.enums.PasswordType;
import com.calvenor.krunner.utils.MD5Util;
import com.calvenor.krunner.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StandInServer;

/**
 * The pay password, from the wallet's title button: set it, change it with the old one, or set it again after an
 * SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class PayManageActivityTest {
    /**
     * Fetched from AppTest before every test; the member rows it holds are what payPassword reads
     * back.
     */
    private StandInServer server;

    @Before
    public void pointAtServer() throws Exception {
        server = AppTest.server();
    }

    /**
     * Reaches the screen as a user does, not by building it directly, so the test fails if the
     * wallet's title button stops starting PayManageActivity. The returned controller lets a test
     * pause and resume the screen later.
     */
    private ActivityController<PayManageActivity> openPayManage() throws Exception {
        MineWalletActivity wallet = Robolectric.buildActivity(MineWalletActivity.class).setup().get();
        Members.click(wallet.findViewById(R.id.title_btn_right));
        Intent open = AppTest.nextScreen(wallet);
        assertEquals(PayManageActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(PayManageActivity.class, open).setup();
    }

    /** Types the password twice on SetPasswordActivity and submits. */
    private static void enter(SetPasswordActivity set, String first, String confirm) {
        ((EditText) set.findViewById(R.id.first_pw)).setText(first);
        ((EditText) set.findViewById(R.id.confirm_pw)).setText(confirm);
        Members.click(set.findViewById(R.id.submit));
    }

    /**
     * Reads the hash straight from the server's member row, so the check does not depend on
     * anything the app displays.
     */
    private String payPassword(String id) {
        return Members.member(server, id).getString("payPassword");
    }

    @Test
    public void setThePayPasswordThenChangeItWithTheOldOne() throws Exception {
        // An empty payPassword is what should make the manage screen offer only the set-password
        // row.
        String id = Members.logInNew(server, "payPassword", "");
        ActivityController<PayManageActivity> manage = openPayManage();
        PayManageActivity pay = manage.get();
        assertEquals(View.VISIBLE, pay.findViewById(R.id.set_password).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.modify_password).getVisibility());
        // Walks every sibling of the set row: that row must be shown and every other row hidden,
        // so a newly visible row also fails the test.
        ViewGroup rows = (ViewGroup) pay.findViewById(R.id.set_password).getParent();
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertEquals(rows.getChildAt(i).getId() == R.id.set_password, rows.getChildAt(i).isShown());
        }

        Members.click(pay.findViewById(R.id.set_password));
        final SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, AppTest.nextScreen(pay)).setup().get();
        // Mismatched entries are rejected on the device: the toast shows and the server row stays
        // empty.
        enter(set, "123456", "654321");
        assertEquals(set.getString(R.string.is_not_same), ShadowToast.getTextOfLatestToast());
        assertEquals("", payPassword(id));
        enter(set, "111111", "111111");
        // The submit reply comes back asynchronously; the activity finishing marks it as handled,
        // so the server row is read only after that.
        AppTest.waitFor(set::isFinishing);
        assertEquals(MD5Util.MD5("111111"), payPassword(id));
        assertEquals(set.getString(R.string.set_success), ShadowToast.getTextOfLatestToast());

        // Pause then resume makes the screen read the password state again, and the rows swap so
        // that only modify is shown.
        manage.pause().resume();
        assertEquals(View.GONE, pay.findViewById(R.id.set_password).getVisibility());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.modify_password).getVisibility());
        Members.click(pay.findViewById(R.id.modify_password));
        Intent old = AppTest.nextScreen(pay);
        assertEquals(InputOldPassword.class.getName(), old.getComponent().getClassName());
        InputOldPassword input = Robolectric.buildActivity(InputOldPassword.class, old).setup().get();
        ((EditText) input.findViewById(R.id.old_pw)).setText("222222");
        // A wrong old password only toasts; no next screen may be started.
        Members.click(input.findViewById(R.id.submit));
        assertEquals(input.getString(R.string.is_not_same_old), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(input).getNextStartedActivity());

        ((EditText) input.findViewById(R.id.old_pw)).setText("111111");
        Members.click(input.findViewById(R.id.submit));
        // The correct old password leads to SetPasswordActivity, carrying the Modify type in the
        // come extra, and that extra is what changes its prompt.
        Intent next = AppTest.nextScreen(input);
        assertEquals(PasswordType.Modify.getValue(), next.getIntExtra("come", 0));
        final SetPasswordActivity change = Robolectric.buildActivity(SetPasswordActivity.class, next).setup().get();
        assertEquals(change.getString(R.string.please_input_new_pay_password), ((TextView) change.findViewById(R.id.prompt_text)).getText().toString());
        enter(change, "333333", "333333");
        AppTest.waitFor(change::isFinishing);
        assertEquals(MD5Util.MD5("333333"), payPassword(id));
        assertEquals(change.getString(R.string.modify_success), ShadowToast.getTextOfLatestToast());
        // Besides the server row, a successful change is expected to leave the new hash in the
        // app's shared preferences under payPassword.
        assertEquals(MD5Util.MD5("333333"), SPUtils.get(change, "payPassword", ""));
    }

    @Test
    public void aForgottenPayPasswordIsSetAgainAfterTheSmsCode() throws Exception {
        // The member starts with a password already set, so the screen should show view2 and hide
        // view1.
        String id = Members.logInNew(server, "payPassword", MD5Util.MD5("555555"));
        final String phone = Members.member(server, id).getString("phoneNo");
        PayManageActivity pay = openPayManage().get();
        assertFalse(pay.findViewById(R.id.view1).isShown());
        assertTrue(pay.findViewById(R.id.view2).isShown());
        Members.click(pay.findViewById(R.id.find_password));
        Intent find = AppTest.nextScreen(pay);
        assertEquals(GetCodeActivity.class.getName(), find.getComponent().getClassName());

        final GetCodeActivity code = Robolectric.buildActivity(GetCodeActivity.class, find).setup().get();
        assertEquals(phone, ((TextView) code.findViewById(R.id.phone_input)).getText().toString());
        Members.click(code.findViewById(R.id.code_btn));
        // Waits until the server records a code for this phone under type "3"; that code is then
        // read back so the test can type it.
        AppTest.waitFor(() -> server.state.lastSmsCode(phone, "3") != null);
        String sms = server.state.lastSmsCode(phone, "3");
        ((EditText) code.findViewById(R.id.code_input)).setText("000000".equals(sms) ? "111111" : "000000");
        Members.click(code.findViewById(R.id.submit));
        // The server's rejection arrives asynchronously as a toast, and GetCodeActivity must stay
        // open for another try.
        AppTest.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(code.isFinishing());

        ((EditText) code.findViewById(R.id.code_input)).setText(sms);
        Members.click(code.findViewById(R.id.submit));
        // The right code finishes GetCodeActivity and opens SetPasswordActivity with the Find
        // type, so no old password is asked for.
        Intent next = AppTest.nextScreen(code);
        assertEquals(PasswordType.Find.getValue(), next.getIntExtra("come", 0));
        assertTrue(code.isFinishing());
        final SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, next).setup().get();
        enter(set, "444444", "444444");
        AppTest.waitFor(set::isFinishing);
        assertEquals(MD5Util.MD5("444444"), payPassword(id));
    }
}
