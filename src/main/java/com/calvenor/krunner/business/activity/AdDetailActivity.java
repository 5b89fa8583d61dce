/*
 * Shows an ad detail screen. initView reads the intent extras, sets up a title bar whose left
 * button finishes the activity, and posts an empty JSON body to the loading-ad endpoint. The
 * response is cast to ActivityBean and applied only when its activityId equals the one from the
 * intent. Request errors go to the activity's onError.
 */
package com.calvenor.krunner.business.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.ActivityBean;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;
import com.calvenor.krunner.widget.TitleBarView;

/**
 * Detail of the splash ad ("activityId", "activityName"). The picture and abstract come from the
 * loading ad the splash showed, asked for again; they are shown only while it is still that ad.
 */
public class AdDetailActivity extends CustomActivity {
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.ad_photo)
    ImageView adPhoto;
    @Bind(R.id.ad_content)
    TextView adContent;
    /**
     * Taken from the "activityId" extra; while it is null no response is ever applied.
     */
    private String activityId;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_ad_detail;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        activityId = intent.getStringExtra("activityId");
        initTitle(intent.getStringExtra("activityName"));
        loadAd();
    }

    private void initTitle(String name) {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        // A missing name shows an empty title rather than null.
        titleBar.setTitleText(name == null ? "" : name);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadAd() {
        OkHttpUtils.postJSonParams(this, "mkt/activity/queryLoadingAd", new JSONObject(), new OKHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                ActivityBean bean = (ActivityBean) response;
                // Also skips a response that arrives after the activity began finishing. For
                // example, extra "12" with a response activityId of "15" leaves the photo and text
                // empty.
                if (bean == null || isFinishing() || activityId == null || !activityId.equals(bean.activityId)) {
                    return;
                }
                // homePhoto is appended to API.IMAGE_URL; if loading fails, def_pic is shown
                // instead.
                Glide.with(mContext).load(API.IMAGE_URL + bean.homePhoto).error(R.mipmap.def_pic).into(adPhoto);
                adContent.setText(bean.abstracts);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // The qualified call reaches the activity's own onError rather than the
                // callback's.
                AdDetailActivity.this.onError(error);
            }
        }, AllEntity.AdEntity.class);
    }
}
