/*
 * Shows the member's invitation code and offers a share dialog. onCreate binds the views, gives
 * the title bar a back action that finishes the screen, and fills the code text from the value
 * stored under "invitedCode". The code is read once at creation, so a change to the stored value
 * shows only when the screen is opened again. A tap on share builds a link from the stored member
 * id and hands it to ShareWayDialog.
 */
package com.calvenor.krunner.business.mine.view.impl;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.BaseActivity;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.ShareWayDialog;
import com.calvenor.krunner.widget.TitleBarView;

/**
 * 优惠券-分享
 */
public class CouponShareActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.coupon_code)
    TextView couponCode;
    @Bind(R.id.share)
    TextView share;

    private Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_coupon_share);
        ButterKnife.bind(this);
        mContext = this;

        initTitle();

        // The stored value comes back as Object, so it is cast before setText; the "" default
        // applies when nothing is stored.
        couponCode.setText((String)SPUtils.get(mContext,"invitedCode",""));
    }

    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.share_and_invite);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponShareActivity.this.finish();
            }
        });
    }

    @OnClick(R.id.share)
    public void onClick() {
        // Math.round of a random value in [0, 10000) yields 0 to 10000. The "__dc" parameter
        // therefore usually differs between taps while the member id part stays fixed.
        String invitedCode = "http://www.carshare.example/m/share.html?m="+SPUtils.get(mContext,"memberid","")+"&__dc="+Math.round(Math.random() * 10000);
        ShareWayDialog shareWayDialog = new ShareWayDialog(mContext,invitedCode);
        shareWayDialog.show();
    }
}
