/*
 * Settings screen that routes taps on its rows to other screens, to a version dialog or to
 * sign-out, all through one onClick method. The annotated fields are filled from the layout by the
 * matching ViewBinder. initView sets up the title bar and hides the welcome-page row. Bills and
 * feedback open only when CommonUtils.checkLogin returns true, and sign-out resets stored
 * preferences and closes the screen.
 */
package com.calvenor.krunner.business.system.view.iml;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.FeedbackAndReportActivity;
import com.calvenor.krunner.business.activity.impl.ContentActivity;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.ManualAppPosition;
import com.calvenor.krunner.business.mine.view.InvoiceListActivity;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.TitleBarView;

/**
 * Settings screen: bills, feedback, user guide, legal terms, about, and sign out.
 */
public class SettingActivity extends CustomActivity {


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

    /**
     * Reused by the bills and legal branches; the other branches build their Intent inline.
     */
    private Intent intent;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_setting;
    }

    @Override
    public void initView() {
        initTitle();
        // The welcome pages are shown only by the splash screen on a first run.
        welcomePage.setVisibility(View.GONE);
    }

    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.setting);
        // The left image button only finishes this activity and returns to whatever screen started
        // it.
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * One handler covers all seven ids. welcome_page has no case, so tapping it does nothing even
     * if the row were visible.
     */
    @OnClick({R.id.member_bill, R.id.setting_feed_back, R.id.user_guide, R.id.legal, R.id.welcome_page, R.id.about_us, R.id.sign_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.member_bill:
                // When checkLogin returns false, nothing is started here; the bills screen opens
                // only on a true result.
                if (CommonUtils.checkLogin(mContext)) {
                    intent = new Intent(mContext, InvoiceListActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.setting_feed_back:
                if (CommonUtils.checkLogin(mContext)) {
                    startActivity(new Intent(mContext, FeedbackAndReportActivity.class));
                }
                break;
            case R.id.user_guide:
                startActivity(new Intent(mContext, UserGuideActivity.class));
                break;
            case R.id.legal:
                intent = new Intent(mContext, ContentActivity.class);
                // ContentActivity receives the enum constant's name as the position key and a
                // display title in the name extra.
                intent.putExtra("position", ManualAppPosition.setupLegalTerms.name());
                intent.putExtra("name", "法律条款");
                startActivity(intent);
                break;
            case R.id.about_us:
                // Called before the dialog field is used below; the next three calls then set its
                // title, the version text from CommonUtils.getVersionName, and a single button.
                getPromptDialog();
                dialog.setTitleText("关于我们");
                dialog.setMessageText("当前版本：" + CommonUtils.getVersionName());
                dialog.showOneButton();
                break;
            case R.id.sign_out:
                // Clearing comes first so that loginflag, written false afterwards, survives; in
                // the reverse order the clear would erase that flag.
                SPUtils.clear(mContext);
                SPUtils.put(mContext, "loginflag", false);
                T.showShort(mContext, "已退出登录");
                // A short toast is shown first, and then the settings screen closes.
                finish();
                break;
        }
    }
}
