/*
 * Shows a password entry screen whose title bar's left button closes it. The activity registers
 * itself as the password view's finish-input listener, and getPassword lets callers read the
 * entered text at any time.
 */
package com.calvenor.krunner.business.mine.view;

import android.view.View;

import butterknife.Bind;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.widget.OnPasswordInputFinish;
import com.calvenor.krunner.widget.PasswordView;
import com.calvenor.krunner.widget.TitleBarView;

public class PasswordSetActivity extends CustomActivity implements OnPasswordInputFinish {
    @Bind(R.id.title_bar)
    public TitleBarView titleBar;
    @Bind(R.id.pwd_view)
    public PasswordView pwdView;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_password_set;
    }

    @Override
    public void initView() {
        initTitle();
        init();
    }

    private void initTitle() {
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void init() {
        pwdView.setOnFinishInput(this);
    }

    @Override
    public void inputFinish(String password) {

    }

    /**
     * Returns the password view's current input string on each call; nothing is kept in this
     * activity.
     */
    public String getPassword() {
        return pwdView.getInputStr();
    }
}
