/*
 * Shows the payment-password menu: a set option when no pay password is stored, or modify and
 * recover options when one is, each opening its own screen. Visibility is recomputed from stored
 * preferences on every resume, so returning from the set-password screen updates the menu without
 * extra wiring.
 */
package com.calvenor.krunner.business.mine.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.login.view.GetCodeActivity;
import com.calvenor.krunner.business.system.view.InputOldPassword;
import com.calvenor.krunner.business.system.view.SetPasswordActivity;
import com.calvenor.krunner.enums.PasswordType;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.widget.TitleBarView;

public class PayManageActivity extends CustomActivity {

    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.set_password)
    TextView setPassword;
    @Bind(R.id.modify_password)
    TextView modifyPassword;
    @Bind(R.id.find_password)
    TextView findPassword;
    @Bind(R.id.view1)
    ImageView view1;
    @Bind(R.id.view2)
    ImageView view2;
    private Intent intent;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume rather than once, because the stored password can change while
        // another screen is on top.
        init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_pay_manage;
    }

    @Override
    public void initView() {
        initTitle();
    }

    private void init() {
        // The empty-string default makes a missing key read as no password; the cast assumes the
        // key was stored as a String.
        String pay = (String) SPUtils.get(mContext, "payPassword", "");
        // With a password, view2 keeps its layout visibility. Without one, only the set option
        // stays visible and both image views are hidden.
        if (!pay.isEmpty()) {
            setPassword.setVisibility(View.GONE);
            modifyPassword.setVisibility(View.VISIBLE);
            findPassword.setVisibility(View.VISIBLE);
            view1.setVisibility(View.GONE);
        } else {
            setPassword.setVisibility(View.VISIBLE);
            modifyPassword.setVisibility(View.GONE);
            findPassword.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }
    }

    private void initTitle() {
        // Passes six visibility flags to the title bar; the left image button is wired below to
        // close this screen.
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.pay_manage);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.set_password, R.id.modify_password, R.id.find_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.set_password://设置密码
                intent = new Intent(mContext, SetPasswordActivity.class);
                // The extra named come tells the target screen which PasswordType flow started it;
                // the recover branch passes no such extra.
                intent.putExtra("come", PasswordType.Setting.getValue());
                startActivity(intent);
                break;
            case R.id.modify_password://修改密码
                intent = new Intent(mContext, InputOldPassword.class);
                intent.putExtra("come", PasswordType.Modify.getValue());
                startActivity(intent);
                break;
            case R.id.find_password://找回密码
                intent = new Intent(mContext, GetCodeActivity.class);
                startActivity(intent);
                break;
        }
    }
}
