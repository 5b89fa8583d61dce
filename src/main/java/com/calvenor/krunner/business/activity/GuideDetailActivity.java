/*
 * Reads the car type name and the guide image path from the starting intent, sets up the title bar
 * with only a back button and the title, and loads the picture with Glide. When the path is empty
 * it shows a short notice that this car type has no driving guide yet and closes the screen at
 * once.
 */
package com.calvenor.krunner.business.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.TitleBarView;

/**
 * Shows a car type's driving guide picture ("url", relative to API.IMAGE_URL) under the car type
 * name ("name").
 */
public class GuideDetailActivity extends CustomActivity {
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.guide_photo)
    ImageView guidePhoto;
    private Intent intent;
    private String name;
    private String url;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_guide_detail;
    }

    @Override
    public void initView() {
        intent = getIntent();
        name = intent.getStringExtra("name");
        url = intent.getStringExtra("url");
        initTitle();
        if (CommonUtils.isEmpty(url)) {
            T.showShort(mContext, "该车型暂无驾驶指南");
            finish();
            // The return skips the Glide load; finish alone does not stop the rest of initView
            // from running.
            return;
        }
        // The stored path is relative, so it is prefixed with API.IMAGE_URL; for example a url of
        // "guide/a.png" loads IMAGE_URL + "guide/a.png".
        Glide.with(this).load(API.IMAGE_URL + url).into(guidePhoto);
    }

    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE,
                View.VISIBLE, View.GONE,
                View.GONE, View.GONE);
        titleBar.setTitleText(name == null ? "" : name);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
