/*
 * Screen holding a password entry widget under a title bar whose left button closes it. onCreate
 * inflates the layout and binds the two public fields. It then wires the back button and registers
 * this activity as the widget's finish listener. getPassword reads the widget's current input when
 * called.
 */
package com.calvenor.krunner.business.mine.view.impl;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.BaseActivity;
import com.calvenor.krunner.widget.OnPasswordInputFinish;
import com.calvenor.krunner.widget.PasswordView;
import com.calvenor.krunner.widget.TitleBarView;

public class PasswordSetActivity extends BaseActivity implements OnPasswordInputFinish {

    @Bind(R.id.title_bar)
    public TitleBarView titleBar;
    @Bind(R.id.pwd_view)
    public PasswordView pwdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_password_set);
        // Binding must come after setContentView so the views exist, and before initTitle and
        // init, which use the fields.
        ButterKnife.bind(this);
        initTitle();
        init();
    }

    private void initTitle(){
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

    /**
     * Returns whatever the widget holds at the moment of the call, not a value saved from
     * inputFinish.
     */
    public String getPassword() {
        return pwdView.getInputStr();
    }

    @Override
    public void inputFinish(String password) {

    }
}
