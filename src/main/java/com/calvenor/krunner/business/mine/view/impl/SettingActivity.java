package com.calvenor.krunner.business.mine.view.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.BaseActivity;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.widget.TitleBarView;

/**
 * Settings screen; only the member bill row starts anything, the other bound rows and sign out are
 * wired to onClick but fall through the switch.
 */
public class SettingActivity extends BaseActivity {


    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.member_bill)
    RelativeLayout memberBill;
    @Bind(R.id.setting_feed_back)
    RelativeLayout settingFeedBack;
    @Bind(R.id.user_guide)
    RelativeLayout userGuide;
    @Bind(R.id.legal)
    RelativeLayout legal;
    @Bind(R.id.welcome_page)
    RelativeLayout welcomePage;
    @Bind(R.id.about_us)
    RelativeLayout aboutUs;
    @Bind(R.id.sign_out)
    TextView signOut;

    private Context mContext;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_setting);
        // Must run after setContentView, since binding looks the views up in the inflated layout;
        // initTitle below relies on titleBar being bound.
        ButterKnife.bind(this);
        mContext = this;
        initTitle();

    }

    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.setting);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.member_bill, R.id.setting_feed_back, R.id.user_guide, R.id.legal, R.id.welcome_page, R.id.about_us, R.id.sign_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.member_bill:
                // Opens the invoice list only for a logged-in user; otherwise nothing is started
                // here.
                if (CommonUtils.checkLogin(mContext)) {
                    intent = new Intent(mContext, MineInvoiceListActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }
}
