/*
 * Shows the member's saved invitation code and shares a link built from the member id when the
 * button is tapped. It uses no presenter: initView reads the code from saved preferences, and the
 * button hands a link with fixed title and description text straight to CommonUtils.shareWeb.
 */
package com.calvenor.krunner.business.mine.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.widget.TitleBarView;

public class CouponShareActivity extends CustomActivity {

    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.coupon_code)
    TextView couponCode;
    @Bind(R.id.share)
    Button share;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_coupon_share;
    }

    @Override
    public void initView() {
        initTitle();
        // Shows empty text when no invitedCode has been saved.
        couponCode.setText((String) SPUtils.get(mContext, "invitedCode", ""));
    }

    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.share_and_invite);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.share)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share:
                wechatShare();
                break;
        }
    }


    /**
     * The link is SHARE_URL, then "m=" and the saved memberid, then "&__dc=" and a whole number
     * from 0 to 10000, for example "m=42&__dc=3817". The m parameter is joined directly to
     * whatever SHARE_URL ends with.
     */
    private void wechatShare() {
        // "__dc" is a random cache-busting parameter
        CommonUtils.shareWeb(this, API.SHARE_URL + "m=" + SPUtils.get(mContext, "memberid", "") + "&__dc=" + Math.round(Math.random() * 10000),
                "乐行用车，可以0押金租车，你还在犹豫什么，快来体验吧！", "快来领取乐行优惠券");
    }
}
