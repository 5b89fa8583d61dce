/*
 * Displays a score read from a locally stored setting row, opens SesameToCreditActivity when the
 * image is tapped, and opens the rules page from the title bar's right button. onCreate records
 * the activity as a context, initView fills the score and wires the image listener, and initTitle
 * configures the title bar and its two buttons.
 */
package com.calvenor.krunner.business.mine.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.impl.ContentActivity;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.db.SettingDb;
import com.calvenor.krunner.business.db.util.SettingDbUtil;
import com.calvenor.krunner.common.CommonContant;
import com.calvenor.krunner.widget.TitleBarView;

/**
 *个人信用
 */
public class PersonalCredit extends CustomActivity {

    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.sesame_number)
    TextView sysSesameNumber;
    @Bind(R.id.personal_credit)
    ImageView relativeLayout;
    private Context context;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_personal_credit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The image click listener reads this field at tap time, after onCreate has returned, so
        // it is set by then.
        context = this;
    }

    @Override
    public void initView() {
        initTitle();
        // Reads the setting row with server id 871; if no such row exists, the score text is left
        // unset.
        SettingDb sysSetting = SettingDbUtil.queryByServerId(871);
        if (sysSetting != null) {
            // Parsing and re-formatting normalizes the stored text, so "085" shows as 85. A null
            // or non-numeric zm_score throws NumberFormatException here.
            int sysZmCore = Integer.valueOf(sysSetting.zm_score);
            sysSesameNumber.setText(String.valueOf(sysZmCore));
        }
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,SesameToCreditActivity.class);
                context.startActivity(intent);
            }
        });
    }

    private void initTitle(){
           titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE,
                View.VISIBLE, View.GONE);
           titleBar.setTitleText(R.string.personal_credit);
           titleBar.setBtnRight(R.string.zmrule_rule);
           titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   finish();
               }
           });
        // The right button, labelled with the rules text, opens ContentActivity with the rule id
        // and title from CommonContant as the position and name extras.
        titleBar.setBtnRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent  intentB = new Intent(mContext, ContentActivity.class);
                intentB.putExtra("position",CommonContant.sesameRuleId);
                intentB.putExtra("name",CommonContant.sesameRule_name);
                startActivity(intentB);
            }
        });

    }
}
