/*
 * Shows the payment-management menu and sends taps on its rows to the password screens. onCreate
 * inflates the layout, binds the views and sets up the title bar. onResume re-reads the stored
 * payPassword each time the screen comes back, so once a password has been saved the set row is
 * swapped for the modify row. onClick opens SetPasswordFirstActivity in setting or modify mode, or
 * LoginActivity in find mode, and passes the PasswordType value under the "come" extra.
 */
package com.calvenor.krunner.business.mine.view.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.BaseActivity;
import com.calvenor.krunner.business.login.view.LoginActivity;
import com.calvenor.krunner.enums.PasswordType;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.widget.TitleBarView;

public class PayManageActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.set_pay_password)
    RelativeLayout setPayPassword;
    @Bind(R.id.modify_pay_password)
    RelativeLayout modifyPayPassword;
    @Bind(R.id.balances_status)
    ImageView balancesStatus;
    @Bind(R.id.set_balance)
    RelativeLayout setBalance;
    @Bind(R.id.alipay_status)
    ImageView alipayStatus;
    @Bind(R.id.set_alipay)
    RelativeLayout setAlipay;
    @Bind(R.id.wechatpay_status)
    ImageView wechatpayStatus;
    @Bind(R.id.set_wechatpay)
    RelativeLayout setWechatpay;
    @Bind(R.id.find_pay_password)
    RelativeLayout findPayPassword;

    private Context mContext;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_pay_manage);
        // Binding must come after setContentView so the ids resolve, and before initTitle and
        // init, which use titleBar and the row fields.
        ButterKnife.bind(this);
        mContext = this;
        initTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs in onResume rather than onCreate so the rows refresh when the user returns
        // from the password flow.
        init();
    }

    private void init() {
        // A non-empty stored value means a password exists, so only the modify row is shown; a
        // missing key falls back to the default and shows only the set row.
        if (!((String) SPUtils.get(mContext, "payPassword", "")).isEmpty()) {
            setPayPassword.setVisibility(View.GONE);
            modifyPayPassword.setVisibility(View.VISIBLE);
        } else {
            modifyPayPassword.setVisibility(View.GONE);
            setPayPassword.setVisibility(View.VISIBLE);
        }
    }

    private void initTitle() {
        // Shows the left image button and the title and hides the other title-bar parts; the left
        // button then just closes this screen.
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE
                , View.GONE, View.GONE);
        titleBar.setTitleText(R.string.pay_manage);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayManageActivity.this.finish();
            }
        });
    }

    @OnClick({R.id.set_pay_password, R.id.set_balance, R.id.modify_pay_password
            , R.id.set_alipay, R.id.set_wechatpay, R.id.find_pay_password})
    public void onClick(View v) {
        // The receiving screen reads "come" to choose its flow; for example, Modify makes
        // SetPasswordFirstActivity ask for the old password first.
        switch (v.getId()) {
            case R.id.set_pay_password:
                intent = new Intent(mContext, SetPasswordFirstActivity.class);
                intent.putExtra("come", PasswordType.Setting.getValue());
                startActivity(intent);
                break;
            case R.id.modify_pay_password:
                intent = new Intent(mContext, SetPasswordFirstActivity.class);
                intent.putExtra("come", PasswordType.Modify.getValue());
                startActivity(intent);
                break;
            case R.id.find_pay_password:
                intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra("come", PasswordType.Find.getValue());
                startActivity(intent);
                break;
        }
    }
}
