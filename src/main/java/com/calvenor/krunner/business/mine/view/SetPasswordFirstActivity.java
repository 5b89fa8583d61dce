/*
 * Entry screen of the pay-password flows. The "come" extra picks the title and the next step.
 * Setting and Find go straight to the confirmation screen with the typed password. Any other mode
 * first checks the entry's MD5 hash against the one saved in SPUtils, then moves to
 * SetNewPasswordActivity.
 */
package com.calvenor.krunner.business.mine.view;

import android.content.Intent;
import android.view.View;

import com.calvenor.krunner.R;
import com.calvenor.krunner.enums.PasswordType;
import com.calvenor.krunner.utils.AllActivitys;
import com.calvenor.krunner.utils.MD5Util;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.T;

/**
 * 支付 设置密码
 */

public class SetPasswordFirstActivity extends PasswordSetActivity {
    private Intent intent;
    private PasswordType come;

    @Override
    public void initView() {
        super.initView();
        init();
        AllActivitys.chargeActivityList.add(this);
    }

    private void init() {
        intent = getIntent();
        // A missing "come" extra makes the flow behave as Setting.
        come = PasswordType.forValue(intent.getIntExtra("come", PasswordType.Setting.getValue()));
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE,
                View.GONE, View.GONE);
        if (come == PasswordType.Setting) {
            titleBar.setTitleText(R.string.set_pay_password);
        } else if (come == PasswordType.Modify) {
            titleBar.setTitleText(R.string.input_old_pass);
        } else {
            titleBar.setTitleText(R.string.input_new_pass);
        }
    }

    @Override
    public void inputFinish(String password) {
        super.inputFinish(password);
        // These modes need no old password, so the entry itself becomes the new password to
        // confirm.
        if (come == PasswordType.Setting||come==PasswordType.Find) {
            intent = new Intent(this, SetPasswordConfirmActivity.class);
            intent.putExtra("come",come.getValue());
            intent.putExtra("password", password);
            startActivity(intent);
        } else {
            // On a match this screen finishes itself before the new-password step. On a mismatch
            // it stays open and shows is_not_same_old.
            if (MD5Util.MD5(password).equals(SPUtils.get(this, "payPassword", ""))) {
                intent = new Intent(this, SetNewPasswordActivity.class);
                intent.putExtra("come", come.getValue());
                startActivity(intent);
                finish();
            } else {
                T.showShort(this, R.string.is_not_same_old);
            }
        }
    }
}
