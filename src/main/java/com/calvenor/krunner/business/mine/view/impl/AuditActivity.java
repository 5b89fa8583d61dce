/*
 * Screen where a member photographs a driving licence and an ID card and submits both for identity
 * review. A click records which photo is wanted in imageFlag, checks the camera permission and
 * launches the camera, which writes to a shared temp.jpg. The result is decoded, shown in the
 * matching ImageView and stored as a compressed copy in fileMap. Submit hands both files and the
 * member id to the presenter, which answers through onAuditSuccess or onAuditError. The stored
 * auditStatus decides on entry whether photos can be taken or the earlier uploads are only shown.
 */
package com.calvenor.krunner.business.mine.view.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.BaseActivity;
import com.calvenor.krunner.business.beans.MessageBean;
import com.calvenor.krunner.business.mine.presenter.IMemberCenterPre;
import com.calvenor.krunner.business.mine.presenter.impl.MemberCenterPre;
import com.calvenor.krunner.business.mine.view.IAuditActivity;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.utils.ImageUtil;
import com.calvenor.krunner.utils.LoadingDialog;
import com.calvenor.krunner.utils.permissionutils.PermissionUtil;
import com.calvenor.krunner.utils.PermissionUtils.RxPermissions;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.ServicePhoneView;
import com.calvenor.krunner.widget.TitleBarView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Map;

import rx.functions.Action1;

import static android.Manifest.permission.CAMERA;

/**
 * 身份认知
 */

public class AuditActivity extends BaseActivity implements IAuditActivity {
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.promise1)
    TextView promise1;
    @Bind(R.id.drivers_license)
    ImageView driversLicense;
    @Bind(R.id.driver_photo)
    ImageView driverPhoto;
    @Bind(R.id.id_card)
    ImageView idCard;
    @Bind(R.id.card_photo)
    ImageView cardPhoto;
    @Bind(R.id.promise5)
    TextView promise5;
    @Bind(R.id.promise6)
    TextView promise6;
    @Bind(R.id.service_phone)
    ServicePhoneView servicePhone;
    @Bind(R.id.submit_review)
    TextView submitReview;
    //提交审核的参数
    private Map<String, String> map;
    /**
     * Holds at most two entries, "drivers" and "idCard"; retaking a photo replaces its entry, so a
     * size of 2 means both photos are present.
     */
    private Map<String, File> fileMap = new ArrayMap<>();
    private IMemberCenterPre pre;
    private Context mContext;
    private LoadingDialog loadingDialog;
    /**
     * 图片标识，上传哪一张图片
     */
    private String imageFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_audit);
        ButterKnife.bind(this);
        mContext = this;
        // imageFlag is restored because the activity may be recreated while the camera app is in
        // front; without it setPicToView would not know which photo came back.
        if (savedInstanceState != null) {
            imageFlag = savedInstanceState.getString("imageFlag");
        }
        initTitle();
        init();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imageFlag", imageFlag);
    }

    private void init() {
        pre = new MemberCenterPre(this);
        map = new ArrayMap<>();
        // The member id is the only text parameter put into the audit request map.
        map.put("memberId", (String) SPUtils.get(mContext, "memberid", "memberid"));
        loadingDialog = new LoadingDialog(mContext, R.style.loadingDialog);
        // auditStatus "1" or "4" lets the user take photos. Any other value shows the photos
        // already uploaded: the prompt texts change, promise6 appears and the submit button is
        // hidden.
        if ((SPUtils.get(mContext, "auditStatus", "").equals("1") || SPUtils.get(mContext, "auditStatus", "").equals("4"))) {
            driverPhoto.setVisibility(View.VISIBLE);
            cardPhoto.setVisibility(View.VISIBLE);
        } else {
            promise1.setText(R.string.audit_promise2);
            promise5.setText(R.string.audit_promise7);
            promise6.setVisibility(View.VISIBLE);
            submitReview.setVisibility(View.GONE);
            // Each URL is API.IMAGEURL followed by the path saved after the last successful audit
            // (see onAuditSuccess); the placeholder shows until it loads.
            Glide.with(mContext)
                    .load(API.IMAGEURL + SPUtils.get(mContext, "idPhoto", ""))
                    .placeholder(R.mipmap.identity_card)
                    .into(idCard);
            Glide.with(mContext)
                    .load(API.IMAGEURL + SPUtils.get(mContext, "lisencePhoto", ""))
                    .placeholder(R.mipmap.driving_license)
                    .into(driversLicense);
        }
    }

    private void initTitle() {
        //设置标题显示方式
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        //设置标题的文字
        titleBar.setTitleText(R.string.verified_audit);
        //设置左侧按钮的点击事件
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.driver_photo, R.id.card_photo, R.id.submit_review})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.driver_photo:
                imageFlag = "drivers_license";
                cameraCheck();
                break;
            case R.id.card_photo:
                imageFlag = "IDCardPhoto";
                cameraCheck();
                break;
            case R.id.submit_review:
                // A size above 1 means both photos are present. Submit is disabled while the
                // request runs so it cannot be sent twice; onAuditError enables it again.
                if (fileMap.size() > 1) {
                    pre.onAudit(map, fileMap.get("drivers"), fileMap.get("idCard"));
                    submitReview.setEnabled(false);
                    loadingDialog.show();
                } else {
                    T.showShort(mContext, "请上传驾照及身份证");
                }
                break;
        }
    }

    /**
     * Request code that ties the camera result in onActivityResult back to getPhoto.
     */
    private static final int CAMERA_WITH_DATA = 2;

    /**
     * The camera app writes the picture to temp.jpg at the root of external storage through a
     * FileProvider content Uri. The authority must match the provider declared for this package,
     * and onActivityResult reads the same path, so the two must change together. The write flag
     * lets the camera app write to that Uri.
     */
    private void getPhoto() {
        // 调用系统的拍照功能
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定调用相机拍照后照片的储存路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext,
                mContext.getPackageName() + ".fileprovider", new File(Environment
                        .getExternalStorageDirectory(), "temp.jpg")));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        ((Activity) mContext).startActivityForResult(intent, CAMERA_WITH_DATA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            /**拍照返回*/
            case CAMERA_WITH_DATA:
                // Only a non-cancelled capture is decoded.
                if (resultCode != Activity.RESULT_CANCELED) {
                    // Every capture overwrites this same temp.jpg, so setPicToView makes its own
                    // copy through compressToFile before another photo is taken.
                    File f = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");
                    setPicToView(f);//显示图片
                }
                break;
        }
    }

    /**
     * 在内存卡解码图片设置到控件上
     */
    private void setPicToView(File f) {
        // Any imageFlag other than "drivers_license" is treated as the ID card. The bitmap is used
        // only for display; the file from compressToFile is what gets uploaded.
        Bitmap bm = null;
        if (imageFlag.equals("drivers_license")) {
            bm = ImageUtil.compressToBitmap(mContext, f);
        } else {
            bm = ImageUtil.compressToBitmap(mContext, f);
        }
        if (imageFlag.equals("drivers_license")) {
            driversLicense.setImageBitmap(bm);
        } else {
            idCard.setImageBitmap(bm);
        }
        File file = ImageUtil.compressToFile(mContext, f, imageFlag);
        if (imageFlag.equals("drivers_license")) {
            fileMap.put("drivers", file);
        } else {
            fileMap.put("idCard", file);
        }
        // Submit switches to the highlighted background once both photos exist and stays gray
        // otherwise.
        if (fileMap.size() > 1) {
            submitReview.setBackgroundResource(R.drawable.shape_round_croci);
        } else {
            submitReview.setBackgroundResource(R.drawable.shape_round_gray_5);
        }
    }

    /**
     * Only a response with a non-empty idPhoto1 saves the new photo paths, sets auditStatus to "2"
     * and closes the screen; otherwise the dialog closes and the screen stays open.
     */
    @Override
    public void onAuditSuccess(MessageBean bean) {
        loadingDialog.cancel();
        if (!CommonUtils.isEmpty(bean.getContent().getData().getIdPhoto1())) {
            SPUtils.put(mContext, "idPhoto", bean.getContent().getData().getIdPhoto1());
            SPUtils.put(mContext, "lisencePhoto", bean.getContent().getData().getLisencePhoto1());
            SPUtils.put(mContext, "auditStatus", "2");
            T.showLong(mContext, "上传成功，我们将在10分钟内完成审核");
            finish();
        }
    }

    @Override
    public void onAuditError(String msg) {
        loadingDialog.cancel();
        submitReview.setEnabled(true);
        T.showShort(mContext, msg);
    }

    /**
     * The camera opens only after RxPermissions reports the CAMERA permission as granted; a denial
     * shows the missing-permission dialog instead.
     */
    private void cameraCheck() {
        RxPermissions.getInstance(mContext).request(CAMERA).
                subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            getPhoto();
                        } else {
                            PermissionUtil.showMissingPermissionDialog(mContext);
                        }
                    }
                });
    }

    /**
     * Formats a byte count with 1024-based units, where digitGroups is the floor of log base 1024.
     * For 1536, log10(1536)/log10(1024) is about 1.06, giving 1, and 1536/1024 = 1.5 yields "1.5
     * KB". For 500 the group is 0, giving "500 B". Zero or a negative size returns "0".
     */
    public String getReadableFileSize(long size) {
        if (size <= 0) return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }
}
