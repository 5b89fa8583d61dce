/*
 * Second step of pay-password entry: it checks a re-entered password against the one passed in the
 * launching intent, keeps its MD5Util hash only on a match, and sends that hash with the stored
 * member id to WalletPresenter when the title bar's submit button is tapped. The presenter reports
 * back through setPayPasswordSuccess or setPayPasswordError. On success the hash is saved to
 * preferences, and every activity in AllActivitys.chargeActivityList, this one included, is
 * finished.
 */
package com.calvenor.krunner.business.mine.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.mine.presenter.IWalletPresenter;
import com.calvenor.krunner.business.mine.presenter.impl.WalletPresenter;
import com.calvenor.krunner.business.mine.view.IPayPasswordActivity;
import com.calvenor.krunner.enums.PasswordType;
import com.calvenor.krunner.utils.AllActivitys;
import com.calvenor.krunner.utils.MD5Util;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.T;

import java.util.Map;

public class SetPasswordConfirmActivity extends PasswordSetActivity implements
        IPayPasswordActivity {
    private Intent intent;
    private String pass;
    private PasswordType come;
    /**
     * Empty means there is no matching entry yet; it holds the hash once inputFinish sees a match
     * and is cleared again by a later mismatch.
     */
    private String confirmPass = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so that a successful save can close this screen together with the earlier
        // steps in the list.
        AllActivitys.chargeActivityList.add(this);
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE
                , View.VISIBLE, View.GONE);

        titleBar.setTitleText(R.string.confirm_pay_password);
        titleBar.setBtnRight(R.string.submit);
        titleBar.setBtnRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits only when a matching hash exists and the current input is six characters
                // long; otherwise it shows the mismatch message.
                if (!confirmPass.isEmpty()
                        && getPassword().length() == 6) {
                    Map<String, String> map = new ArrayMap<>();
                    map.put("memberId", (String) SPUtils.get(SetPasswordConfirmActivity.this
                            , "memberid", ""));
                    map.put("payPassword", confirmPass);
                    IWalletPresenter presenter = new WalletPresenter(SetPasswordConfirmActivity.this);
                    presenter.setPayPassword(map);
                } else {
                    T.showShort(getApplicationContext(), R.string.is_not_same);
                }
            }
        });


        intent = getIntent();
        pass = intent.getStringExtra("password");
        // A missing "come" extra falls back to Setting, so success then shows the "set" message
        // rather than "modify".
        come = PasswordType.forValue(intent.getIntExtra("come", PasswordType.Setting.getValue()));
    }

    @Override
    public void inputFinish(String password) {
        super.inputFinish(password);
        if (!pass.equals(password)) {
            T.showShort(this, R.string.is_not_same);
            confirmPass = "";
        } else {
            confirmPass = MD5Util.MD5(password);
        }
    }

    @Override
    public void setPayPasswordSuccess() {
        if (come == PasswordType.Setting || come == PasswordType.Find) {
            T.showShort(this, R.string.set_success);
        } else {
            T.showShort(this, R.string.modify_success);
        }
        // Stores the hash, not the plain password.
        SPUtils.put(mContext, "payPassword", confirmPass);
        for (Activity activity : AllActivitys.chargeActivityList) {
            activity.finish();
        }
    }

    @Override
    public void setPayPasswordError(String msg) {
        T.showShort(this, msg);
    }
}
