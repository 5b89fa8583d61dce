/*
 * Shows a car's driving licence photos in a swipeable banner. initView reads a comma-separated
 * list of image paths from the licensePhoto extra. If the value is empty, it shows a toast and
 * closes the screen. Otherwise it builds one Glide-loaded ImageView per path and hands the views
 * to the banner.
 */
package com.calvenor.krunner.business.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class DriveLicenseActivity extends CustomActivity {
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.pic_size)
    TextView picSize;
    @Bind(R.id.license_photo)
    BGABanner licensePhotoView;
    private Intent intent;
    private String licensePhoto;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_drive_license;
    }

    @Override
    public void initView() {
        initTitle();
        intent = getIntent();
        licensePhoto = intent.getStringExtra("licensePhoto");
        // The return right after finish matters: without it, the split and banner setup below
        // would still run on the empty value.
        if (CommonUtils.isEmpty(licensePhoto)) {
            T.showShort(mContext, "对不起，该车暂时没有行驶证");
            finish();
            return;
        }

        licensePhotoView.setAdapter(new BGABanner.Adapter<View, Object>() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {

            }
        });
        // Each comma-separated part becomes one page, so "a.jpg,b.jpg" gives two ImageViews. Each
        // part is appended to API.IMAGE_URL to form the address Glide loads.
        String urls[] = licensePhoto.split(",");
        List<View> viewList = new ArrayList<>();
        for (int i = 0; i < urls.length; i++) {
            ImageView photoView = new ImageView(mContext);
            Glide.with(mContext).load(API.IMAGE_URL + urls[i]).into(photoView);
            viewList.add(photoView);
        }
        licensePhotoView.setData(viewList);

    }

    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE,
                View.VISIBLE, View.GONE,
                View.GONE, View.GONE);
        titleBar.setTitleText(R.string.drive_license);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
