/*
 * Shows why the identity review was rejected and lets the user start over. The reason text comes
 * from the stored "auditRejectType" value and the back button closes the screen. The resubmit
 * button opens AuditActivity and finishes this one.
 */
package com.calvenor.krunner.business.mine.view.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.BaseActivity;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.widget.ServicePhoneView;
import com.calvenor.krunner.widget.TitleBarView;

/**
 * 审核失败界面
 */

public class AuditResultActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.reason)
    TextView reason;
    @Bind(R.id.service_phone)
    ServicePhoneView servicePhone;
    @Bind(R.id.submit_review)
    TextView submitReview;
    private Context mContext;
    private Intent intent;
    private String reasons;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_audit_result);
        ButterKnife.bind(this);
        mContext = this;
        initTitle();
        init();
    }
    private void initTitle() {
        //设置标题显示方式
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        //设置标题的文字
        titleBar.setTitleText(R.string.authentication);
        //设置左侧按钮的点击事件
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void init() {
        // The reason is read once in onCreate, so it does not refresh if the stored value changes
        // while this screen is open.
        reason.setText((String) SPUtils.get(mContext,"auditRejectType",""));
        submitReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext,AuditActivity.class);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so leaving AuditActivity does
                // not return here.
                finish();
            }
        });
    }
}
