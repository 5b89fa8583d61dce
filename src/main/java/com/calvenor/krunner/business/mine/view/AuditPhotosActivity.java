/*
 * Shows four verification photos: memberPhoto, idCardPhoto and the two licence sides. init reads a
 * JSON file reference for each from TemporarySP; when one is present it loads that file's path,
 * otherwise it falls back to a path saved in SPUtils, with API.IMAGE_URL prefixed in both cases.
 * Glide shows a placeholder in each ImageView until its image arrives. initView runs init before
 * initTitle, and the title's left button closes the screen.
 */
package com.calvenor.krunner.business.mine.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.FileBean;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.TemporarySP;
import com.calvenor.krunner.widget.TitleBarView;

/**
 * 用户认证照片查看页面
 */
public class AuditPhotosActivity extends CustomActivity {

    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.id_photo)
    ImageView idCardPhoto;
    @Bind(R.id.license_photo1)
    ImageView licensePhoto1;
    @Bind(R.id.license_photo2)
    ImageView licensePhoto2;

    private String memberPath;
    private String idCardPath;
    private String licensePath1;
    private String licensePath2;
    @Bind(R.id.member_photo)
    ImageView memberPhoto;
    /**
     * Reused for every parse in init, so afterwards it holds whichever stored reference was parsed
     * last.
     */
    private FileBean fileBean;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_audit_photos;
    }

    @Override
    public void initView() {
        init();
        initTitle();
    }

    private void initTitle() {
        titleBar.setCommonTitle(View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.audit_photo);
        titleBar.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void init() {
        // These are the same TemporarySP keys AuditActivity3 reads, so photos from the current
        // unsubmitted session take priority when present.
        memberPath = (String) TemporarySP.get(mContext, "facePath", "");
        idCardPath = (String) TemporarySP.get(mContext, "idCardPath", "");
        licensePath1 = (String) TemporarySP.get(mContext, "drivingLicenseFront", "");
        licensePath2 = (String) TemporarySP.get(mContext, "drivingLicenseBack", "");

        if (TextUtils.isEmpty(memberPath)) {
            // With no session value the image path comes from SPUtils key "idPhoto"; idCardPhoto
            // falls back to "idPhoto2" in the same way.
            Glide.with(mContext).load(API.IMAGE_URL + SPUtils.get(mContext, "idPhoto", "")).placeholder(R.mipmap.identity_card).into(memberPhoto);
        }else{
            // The session value is a JSON object rather than a bare path; it is parsed into
            // FileBean and only its path field is used.
            fileBean = JSON.parseObject(memberPath, FileBean.class);
            String member = fileBean.path;
            Glide.with(mContext).load(API.IMAGE_URL + member).placeholder(R.mipmap.identity_card).into(memberPhoto);
        }

        if (TextUtils.isEmpty(idCardPath)) {
            Glide.with(mContext).load(API.IMAGE_URL + SPUtils.get(mContext, "idPhoto2", "")).placeholder(R.drawable.ph_id_card).into(idCardPhoto);
        } else {
            fileBean = JSON.parseObject(idCardPath, FileBean.class);
            String idCard = fileBean.path;
            Glide.with(mContext).load(API.IMAGE_URL + idCard).placeholder(R.drawable.ph_id_card).into(idCardPhoto);
        }
       if (TextUtils.isEmpty(licensePath1)) {
            Glide.with(mContext).load(API.IMAGE_URL + SPUtils.get(mContext, "licensePhoto1", "")).placeholder(R.mipmap.certificate_positive).into(licensePhoto1);
        } else {
            fileBean = JSON.parseObject(licensePath1, FileBean.class);
            String license1 = fileBean.path;
            Glide.with(mContext).load(API.IMAGE_URL + license1).placeholder(R.mipmap.certificate_positive).into(licensePhoto1);
        }
        if (TextUtils.isEmpty(licensePath2)) {
            Glide.with(mContext).load(API.IMAGE_URL + SPUtils.get(mContext, "licensePhoto2", "")).placeholder(R.mipmap.certificate_reverse).into(licensePhoto2);
        } else {
            fileBean = JSON.parseObject(licensePath2, FileBean.class);
            String license2 = fileBean.path;
            Glide.with(mContext).load(API.IMAGE_URL + license2).placeholder(R.mipmap.certificate_reverse).into(licensePhoto2);
        }
    }
}
