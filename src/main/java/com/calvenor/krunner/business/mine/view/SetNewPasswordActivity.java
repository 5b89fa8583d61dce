/*
 * Second step when changing a pay password. It asks for the new six-digit password and hands it,
 * with the flow mode, to the confirmation screen. It adds itself to
 * AllActivitys.chargeActivityList so a successful submit can close it.
 */
package com.calvenor.krunner.business.mine.view;

import android.content.Intent;
import android.view.View;

import com.calvenor.krunner.R;
import com.calvenor.krunner.enums.PasswordType;
import com.calvenor.krunner.utils.AllActivitys;

/**
 * 输入新密码
 */

public class SetNewPasswordActivity extends PasswordSetActivity {
    private Intent intent;
    private PasswordType come;

    @Override
    public void initView() {
        super.initView();
        AllActivitys.chargeActivityList.add(this);
        init();
    }

    private void init() {
        intent = getIntent();
        // When the caller sent no "come" extra, the flow is treated as Setting.
        come= PasswordType.forValue(intent.getIntExtra("come", PasswordType.Setting.getValue()));
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE,
                View.GONE, View.GONE);
        titleBar.setTitleText(R.string.input_new_pass);
    }

    @Override
    public void inputFinish(String password) {
        super.inputFinish(password);
        // The new password travels in plain form. Hashing happens only after the confirmation
        // screen matches it.
        intent = new Intent(this, SetPasswordConfirmActivity.class);
        intent.putExtra("come",come.getValue());
        intent.putExtra("password", password);
        startActivity(intent);
    }
}
