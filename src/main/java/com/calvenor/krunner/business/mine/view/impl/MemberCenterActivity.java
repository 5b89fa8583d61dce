/*
 * Shows the member's avatar and audit status, lets the member replace the avatar through a
 * pick-or-capture, crop and save flow, and opens a sign-out dialog. onCreate binds views and
 * builds two presenters plus a request map holding the stored member id; onResume then asks the
 * audit presenter for fresh status each time the screen comes to the front. Shared preferences
 * hold the shared state: audit status and its label are written by onAuditStatusData and read by
 * the label renderer and the click handler. Image results with request code 1 or 2 lead to a crop
 * request with code 3, whose bitmap is shown and saved.
 */
package com.calvenor.krunner.business.mine.view.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.IAuditStatusActivity;
import com.calvenor.krunner.business.base.BaseActivity;
import com.calvenor.krunner.business.beans.AuditStatus;
import com.calvenor.krunner.business.beans.MessageBean;
import com.calvenor.krunner.business.mine.presenter.IMemberCenterPre;
import com.calvenor.krunner.business.mine.presenter.impl.MemberCenterPre;
import com.calvenor.krunner.business.mine.view.IMemberCenterActivity;
import com.calvenor.krunner.business.presenter.IAuditStatusPresenter;
import com.calvenor.krunner.business.presenter.impl.AuditStatusPresenter;
import com.calvenor.krunner.command.PermissionsConfig;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.utils.FileUtils;
import com.calvenor.krunner.utils.glideutils.GlideCircleTransform;
import com.calvenor.krunner.utils.L;
import com.calvenor.krunner.utils.permissionutils.PermissionUtil;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.PicWayDialog;
import com.calvenor.krunner.widget.SignOutDialog;
import com.calvenor.krunner.widget.TitleBarView;

import java.io.File;
import java.util.Map;

public class MemberCenterActivity extends BaseActivity implements IMemberCenterActivity,IAuditStatusActivity {

    private Context mContext;
    private IMemberCenterPre pre;
    private IAuditStatusPresenter presenter;
    private Intent intent;
    /**
     * Request parameters for the audit status call; built once in init and reused on every
     * onResume.
     */
    private Map<String,String> map;
    /**
     * Rejection type from the latest audit response, passed to the result screen when the stored
     * status is 4.
     */
    private String reason;
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.member_head_pic)
    ImageView memberHeadPic;
    @Bind(R.id.pic_view)
    LinearLayout picView;
    @Bind(R.id.auditStatus)
    TextView auditStatus;
    @Bind(R.id.auther_view)
    RelativeLayout autherView;
    @Bind(R.id.sign_out)
    TextView signOut;
    private SignOutDialog signOutDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_member_center);
        ButterKnife.bind(this);
        mContext=this;
        // initTitle and init both use bound views, so they run only after ButterKnife.bind.
        initTitle();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes audit status every time the screen returns, so changes made in the audit
        // screens show up; onCreate always runs first, so presenter and map are set by then.
        initAuditStatus();
    }

    private void init(){
        pre=new MemberCenterPre(this);
        presenter=new AuditStatusPresenter(this);
        map=new ArrayMap<>();
        map.put("memberId", (String) SPUtils.get(mContext,"memberid","memberid"));
        // The avatar URL is the image base address plus the stored path; the placeholder shows
        // until Glide finishes loading, and the circle transform crops the image round.
        Glide.with(mContext).load(API.IMAGEURL+ SPUtils.get(mContext,"path","path"))
                .transform(new GlideCircleTransform(mContext))
                .placeholder(R.mipmap.my_icon_head).into(memberHeadPic);
        initAuditStatuesText();

        signOutDialog=new SignOutDialog(this,R.style.toastDialog);
        signOutDialog.setCanceledOnTouchOutside(true);

        // Requests the contacts permission set with request code 2 if it is missing; the cache
        // directory is resolved only once it is granted.
        showContactsWithCheck();
    }

    private void initAuditStatus(){
        presenter.onAuditStatus(map);
    }

    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.member_info);
        titleBar.setImgBtnLeftOnclickListener (new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.pic_view, R.id.auther_view, R.id.sign_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pic_view:
                cameraCheck();
                break;
            case R.id.auther_view:
                // Stored status "1" opens the audit form; status "4" opens the result screen with
                // the rejection reason, but only when a reason is present; any other status leaves
                // the tap without effect.
                if(SPUtils.get(mContext,"auditStatus","text").equals("1")){
                    intent=new Intent(mContext, AuditActivity.class);
                    startActivity(intent);
                }else if(SPUtils.get(mContext,"auditStatus","text").equals("4")&&
                        !CommonUtils.isEmpty(reason)){
                    intent=new Intent(mContext,AuditResultActivity.class);
                    intent.putExtra("reason",reason);
                    startActivity(intent);
                }
                break;
            case R.id.sign_out:
                signOutDialog.show();
                break;
        }
    }

    private void getPhoto(){
        PicWayDialog picWayDialog=new PicWayDialog(mContext);
        picWayDialog.show();
    }

    public void startPhotoZoom(Uri uri) {// 剪切图片函数

        Intent intent = new Intent("com.android.camera.action.CROP"); // 直接调用系统的裁切功能

        intent.setDataAndType(uri, "image/*");

        // The extras ask for a 1:1 crop scaled to 200 by 200 pixels and returned inline as a
        // bitmap under "data", which setPicToView reads; request code 3 routes the result there.
        intent.putExtra("crop", "true");

        intent.putExtra("aspectX", 1); // 裁剪框比例

        intent.putExtra("aspectY", 1);

        intent.putExtra("outputX", 200); // 输出图片大小

        intent.putExtra("outputY", 200);

        intent.putExtra("return-data", true);

        startActivityForResult(intent, 3);

    }// 将进行剪裁后的图片显示到UI界面上

    private void setPicToView(Intent picdata) {

        Bundle bundle = picdata.getExtras();
        Bitmap photo = (Bitmap) bundle.getParcelable("data");
        memberHeadPic.setImageBitmap(photo);
        // The file name is the stored member id plus .jpg, e.g. member id 1024 gives
        // .../Krunner/cache/image/1024.jpg inside the folder FileUtils resolves.
        FileUtils.bitmapToFile(photo,FileUtils.getOwnCacheDirectory(mContext,"/Krunner/cache/image/").getAbsolutePath()
                +"/"+ SPUtils.get(mContext,"memberid","")+".jpg");
        FileUtils.getSaveFile("/Krunner/cache/image/",
                SPUtils.get(mContext,"memberid","")+".jpg");

    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 1 and 2 both lead into startPhotoZoom, which issues code 3, so a crop always
        // follows a pick or a capture.
        switch (requestCode) {
            case 1:
                // 如果是直接从相册获取
                if (resultCode != RESULT_CANCELED && data != null) {
                    startPhotoZoom(data.getData());
                }
                break;

            case 2:
                // Unlike code 1, no data intent is needed: the capture is read back from the fixed
                // temp.jpg file on external storage.
                if (resultCode != RESULT_CANCELED) {

                    File temp = new File(Environment.getExternalStorageDirectory()
                            + "/temp.jpg");

                    startPhotoZoom(Uri.fromFile(temp));
                }

                break;

            case 3:
                if (data != null) {
                    setPicToView(data);
                }
                break;
        }
    }

    @Override
    public void onUpdateSuccess(MessageBean pathBean) {
        // Stores the new path first so the load in init uses it on the next launch, then reloads
        // the avatar from the server URL with the same circle crop.
        SPUtils.put(mContext,"path",
                pathBean.getContent().getData().getPath());
        Glide.with(mContext).load(API.IMAGEURL+pathBean.getContent().getData().getPath())
                .transform(new GlideCircleTransform(mContext))
                .placeholder(R.mipmap.my_icon_head).into(memberHeadPic);
    }

    @Override
    public void onUpdateError(String s) {
    }

    @Override
    public void onAuditStatusData(AuditStatus auditStatus) {
        // Status code and label go to preferences, where onClick and initAuditStatuesText read
        // them; the label is then redrawn from those values.
        SPUtils.put(mContext,"auditStatus",auditStatus.getContent().getMember().getAuditStatus());
        SPUtils.put(mContext,"auditStatusText",
                auditStatus.getContent().getMember().getAuditStatus_Text());
        reason=auditStatus.getContent().getMember().getAuditRejectType();
        initAuditStatuesText();
    }

    private void initAuditStatuesText(){
        // Status "3" colours the label gold, any other value grey.
        if(SPUtils.get(mContext,"auditStatus","1").equals("3")){
            auditStatus.setTextColor(mContext.getResources().getColor(R.color.gold_text));
        }else{
            auditStatus.setTextColor(mContext.getResources().getColor(R.color.second_gray));
        }
        auditStatus.setText(
                (String) SPUtils.get(mContext,"auditStatusText","未认证"));
    }

    private void cameraCheck(){
        // With the camera permission already granted the source dialog opens at once; otherwise
        // request code 1 is used, and onRequestPermissionsResult opens the dialog on grant.
        if (PermissionUtil.hasSelfPermissions(mContext, PermissionsConfig.PERMISSION_CAMERA)) {
            getPhoto();
        } else {
            ActivityCompat.requestPermissions(this, PermissionsConfig.PERMISSION_CAMERA,1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission request codes are separate from the activity result codes: 1 is the camera
        // set from cameraCheck, 2 the contacts set from showContactsWithCheck.
        switch (requestCode) {
            case 1:
                // Apps targeting below API 23 get their permissions at install time, so the live
                // permission check decides here; a missing camera permission shows a toast and
                // stops.
                if (PermissionUtil.getTargetSdkVersion(this) < 23 &&
                        !PermissionUtil.hasSelfPermissions(this,PermissionsConfig.PERMISSION_CAMERA)) {
                    T.showShort(mContext, "需要相机权限，才可以拍照");
                    break;
                }
                // When the grant check passes the photo source dialog opens, otherwise the
                // missing-permission dialog is shown instead.
                if (PermissionUtil.verifyPermissions(grantResults)) {
                    getPhoto();
                }else PermissionUtil.showMissingPermissionDialog(mContext);
                break;
            case 2:
                if (PermissionUtil.getTargetSdkVersion(this) < 23 &&
                        !PermissionUtil.hasSelfPermissions(this, PermissionsConfig.PERMISSION_CONTACTS)) {
                    break;
                }
                if (PermissionUtil.verifyPermissions(grantResults)) {
                    initCacheDir();
                } else PermissionUtil.showMissingPermissionDialog(mContext);
                break;
        }
    }

    private void showContactsWithCheck() {
        if (PermissionUtil.hasSelfPermissions(mContext, PermissionsConfig.PERMISSION_CONTACTS)) {
            initCacheDir();
        } else {
            ActivityCompat.requestPermissions(this, PermissionsConfig.PERMISSION_CONTACTS, 2);
        }
    }

    private void initCacheDir(){
        // Resolves the same /Krunner/cache/image/ folder that setPicToView saves into and logs it.
        String path= FileUtils.getSavePath("/Krunner/cache/image/");
        L.i("application",path);
    }
}
