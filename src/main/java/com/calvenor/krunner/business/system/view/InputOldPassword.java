/*
 * Hashes the typed text with MD5Util and compares it with the "payPassword" value kept in SPUtils.
 * Only on a match does it open SetPasswordActivity and close itself.
 */
package com.calvenor.krunner.business.system.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.enums.PasswordType;
import com.calvenor.krunner.utils.MD5Util;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.PasswordInputView;
import com.calvenor.krunner.widget.TitleBarView;

/**
 * 输入原支付密码: checks the old pay password against the stored MD5, then opens the new
 * password screen with the same "come".
 */
public class InputOldPassword extends CustomActivity {

    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.old_pw)
    PasswordInputView oldPw;
    @Bind(R.id.submit)
    TextView submit;

    /**
     * Which flow opened this screen; it is forwarded unchanged to SetPasswordActivity.
     */
    private int come;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_input_old_password;
    }

    @Override
    public void initView() {
        // Defaults to PasswordType.Modify when the caller sends no "come".
        come = getIntent().getIntExtra("come", PasswordType.Modify.getValue());
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.input_old_pass);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.submit)
    public void onViewClicked() {
        String password = oldPw.getText().toString();
        if (TextUtils.isEmpty(password)) {
            T.showShort(mContext, R.string.please_input_pay_password);
        } else if (MD5Util.MD5(password).equals(SPUtils.get(mContext, "payPassword", ""))) {
            Intent intent = new Intent(mContext, SetPasswordActivity.class);
            intent.putExtra("come", come);
            startActivity(intent);
            // Finishing means going back from SetPasswordActivity skips this screen.
            finish();
        } else {
            T.showShort(mContext, R.string.is_not_same_old);
        }
    }
}
