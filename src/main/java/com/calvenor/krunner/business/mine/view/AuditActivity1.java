/*
 * Collects two identity photos for an audit step: a handheld ID photo and the front of the ID
 * card. On start, init registers the activity, asks the presenter for the current audit status and
 * shows either placeholders or previously stored photos. The status callback sets isFirstAuditing
 * and builds the title bar to match. Each camera tap starts a capture with its own request code.
 * onActivityResult compresses the picture off the main thread, uploads it through the presenter
 * and previews it, and the upload callbacks store the returned paths and card fields in
 * TemporarySP. The next button opens FaceDiscernActivity, and while isFirstAuditing is true it
 * requires both paths first.
 */
package com.calvenor.krunner.business.mine.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.FileBean;
import com.calvenor.krunner.business.beans.SimpleMember;
import com.calvenor.krunner.business.beans.UserAuditInfo;
import com.calvenor.krunner.business.home.view.MainActivity;
import com.calvenor.krunner.business.mine.contracts.AuditContracts;
import com.calvenor.krunner.business.mine.model.AuditModel;
import com.calvenor.krunner.business.mine.presenter.AuditPresenter;
import com.calvenor.krunner.business.system.view.FaceDiscernActivity;
import com.calvenor.krunner.cameraUtil.TakePhotoUtil;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.utils.AllActivitys;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.utils.TemporarySP;
import com.calvenor.krunner.utils.UserUtils;
import com.calvenor.krunner.utils.glideutils.GlideRoundTransform;
import com.calvenor.krunner.widget.AuditFailedDialog;
import com.calvenor.krunner.widget.TitleBarView;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.utils.MediaStoreCompat;

import id.zelory.compressor.Compressor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class AuditActivity1 extends CustomActivity<AuditPresenter, AuditModel> implements AuditContracts.View {
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    private Intent intent;
    /**
     * Created on the first camera tap and shared by both captures; its current photo path is the
     * file read back in onActivityResult.
     */
    private MediaStoreCompat mMediaStoreCompat;
    /**
     * Holds the photo path restored after the activity is recreated, when mMediaStoreCompat is
     * still null because the new instance has not opened the camera.
     */
    private String mSavedPhotoPath;
    /**
     * Both captures share one MediaStoreCompat, so only the request code tells onActivityResult
     * which preview and upload field to use.
     */
    private static final int REQUEST_CODE_CAPTURE_FOR_FACE = 0x400; // 相机返回码 -- 采集人脸
    private static final int REQUEST_CODE_CAPTURE_FOR_ID_CARD = 0x401; //相机返回码 -- 采集身份证正面照
    /**
     * Set only by initUserFileResult after a successful upload, so an empty value means no
     * accepted upload yet, whatever the preview shows.
     */
    private String face_path = ""; //手持证件照
    private String idCardPath = ""; //身份证
    /**
     * Changed only in initRefreshData, so it stays false until the status arrives, and until then
     * arePhotosTaken lets next through without checks.
     */
    private boolean isFirstAuditing = false; //初次认证
    @Bind(R.id.id_card)
    ImageView idCard;
    @Bind(R.id.next_btn)
    Button nextBtn;
    @Bind(R.id.take_photo)
    ImageView takePhoto;
    @Bind(R.id.id_card_front)
    ImageView idCardFront;
    @Bind(R.id.take_photo1)
    LinearLayout takePhoto1;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_audit_1;
    }

    @Override
    public void initView() {
        init();
    }

    //设置标题栏
    private void initTitle() {
        // On a first audit the right slot holds a skip button that opens MainActivity and closes
        // this screen; otherwise the fifth visibility argument hides that slot.
        if (isFirstAuditing) {
            titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
            titleBar.setTitleText(R.string.verified_audit);
            titleBar.setBtnRight(R.string.jump_over);
            titleBar.setBtnRightOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mContext, MainActivity.class));
                    finish();
                }
            });
        } else {
            titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        }
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initAuditResult() {

    }

    @Override
    public void initRefreshData(UserAuditInfo userAuditInfo) {
        // The cached audit info is updated before branching, so it is current even when this
        // screen forwards to AuditedActivity.
        UserUtils.updateUserAudit(mContext, userAuditInfo);
        // Status "4" shows the rejection dialog for auditRejectType and gives its window a
        // transparent background.
        if (userAuditInfo.auditStatus.equals(String.valueOf(4))) {
            AuditFailedDialog auditFailedDialog = new AuditFailedDialog(mContext);
            auditFailedDialog.show(userAuditInfo.auditRejectType);
            auditFailedDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Status "1" marks a first audit; "2" or "3" opens AuditedActivity without finishing this
        // one and leaves the flag unchanged; any other status clears it. initTitle runs last so
        // the title bar matches the final flag.
        if (CommonUtils.isEquals(userAuditInfo.auditStatus, String.valueOf(1))) {
            isFirstAuditing = true;
        } else if (CommonUtils.isEquals(userAuditInfo.auditStatus, String.valueOf(2), String.valueOf(3))) {
            startActivity(new Intent(mContext, AuditedActivity.class));
        } else {
            isFirstAuditing = false;
        }
        initTitle();
    }

    @Override
    public void initUserFileResult(FileBean filebean) {
        face_path = filebean.path;
        // The whole FileBean is stored as fastjson text under "facePath", not only the path held
        // in face_path.
        TemporarySP.put(mContext, "facePath", JSONObject.toJSONString(filebean));
    }

    @Override
    public void initIDCardFileResult(FileBean filebean, SimpleMember simpleMember) {
        // The card's path and the fields read from the card are written to TemporarySP one key
        // each.
        idCardPath = filebean.path;
        TemporarySP.put(mContext, "idCardPath", JSONObject.toJSONString(filebean));
        TemporarySP.put(mContext, "realName", simpleMember.realName);
        TemporarySP.put(mContext, "nationName", simpleMember.nationName);
        // Gender text is turned into a code: "男" becomes "1", "女" becomes "2", and any other
        // value, including null (String.valueOf gives "null"), becomes "1".
        if (String.valueOf(simpleMember.gender).equals("男")) {
            simpleMember.gender = "1";
        } else if (String.valueOf(simpleMember.gender).equals("女")) {
            simpleMember.gender = "2";
        } else {
            if (CommonUtils.isEmpty(String.valueOf(simpleMember.gender))) {
                simpleMember.gender = "1";
            } else {
                simpleMember.gender = "1";
            }
        }
        TemporarySP.put(mContext, "gender", simpleMember.gender);
        TemporarySP.put(mContext, "regionName", simpleMember.regionName);
        TemporarySP.put(mContext, "nationalNo", simpleMember.nationalNo);
        TemporarySP.put(mContext, "birthDate", simpleMember.birthDate);
    }

    @Override
    public void initIDCardFileFailed() {
        T.showShort(mContext, "身份证上传失败，请重新上传");
    }

    private void init() {
        // Adds this instance to the shared AllActivitys.auditActivities list.
        AllActivitys.auditActivities.add(this);
        // Runs asynchronously; initRefreshData and initTitle run later, when the result arrives.
        mPresenter.refreshAuditResult();
        // Only "idPhoto" picks the branch: if it is empty, the animated take_photo GIF and the
        // card placeholder are shown. Otherwise both stored names are prefixed with API.IMAGE_URL,
        // with "idPhoto" loaded into idCard and "idPhoto2" into idCardFront.
        if (CommonUtils.isEmpty((String) SPUtils.get(mContext, "idPhoto", ""))) {
            Glide.with(mContext).load(R.mipmap.take_photo).asGif().into(idCard);
            Glide.with(mContext).load(R.drawable.ph_id_card).asBitmap().into(idCardFront);
        } else {
            Glide.with(mContext)
                    .load(API.IMAGE_URL + SPUtils.get(mContext, "idPhoto", ""))
                    .error(R.mipmap.take_photo)
                    .into(idCard);
            Glide.with(mContext)
                    .load(API.IMAGE_URL + SPUtils.get(mContext, "idPhoto2", ""))
                    .placeholder(R.drawable.ph_id_card)
                    .into(idCardFront);

        }
    }

    @OnClick({R.id.take_photo, R.id.next_btn, R.id.take_photo1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.take_photo:
                // Built on first use with a non-public capture strategy and the app's file
                // provider authority, so the camera writes into an app-owned file.
                if (mMediaStoreCompat == null) {
                    mMediaStoreCompat = new MediaStoreCompat(this);
                    mMediaStoreCompat.setCaptureStrategy(new CaptureStrategy(false, "com.calvenor.krunner.fileprovider"));
                }
                TakePhotoUtil.takePhoto(this, mMediaStoreCompat, REQUEST_CODE_CAPTURE_FOR_FACE);//拍照
                break;
            case R.id.next_btn:
                // When the check passes, FaceDiscernActivity receives comeFlag 101 and the current
                // isFirstAuditing value.
                if (arePhotosTaken()) {
                    intent = new Intent(mContext, FaceDiscernActivity.class);
                    intent.putExtra("comeFlag", 101);
                    intent.putExtra("isFirstAuditing", isFirstAuditing);
                    startActivity(intent);
                }
                break;
            case R.id.take_photo1:
                if (mMediaStoreCompat == null) {
                    mMediaStoreCompat = new MediaStoreCompat(this);
                    mMediaStoreCompat.setCaptureStrategy(new CaptureStrategy(false, "com.calvenor.krunner.fileprovider"));
                }
                TakePhotoUtil.takePhoto(this, mMediaStoreCompat, REQUEST_CODE_CAPTURE_FOR_ID_CARD);//拍照
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The activity may be destroyed while the camera app is in front, so the pending file path
        // is saved to keep the shot usable.
        super.onSaveInstanceState(outState);
        if (mMediaStoreCompat != null) {
            outState.putString("capturePhotoPath", mMediaStoreCompat.getCurrentPhotoPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android calls this only with a non-null bundle, but the key is absent if no capture had
        // started, leaving the path null.
        mSavedPhotoPath = savedInstanceState.getString("capturePhotoPath");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The live instance's path is preferred; after recreation mMediaStoreCompat is null and
        // the restored path is used.
        String photoPath = mMediaStoreCompat != null ? mMediaStoreCompat.getCurrentPhotoPath() : mSavedPhotoPath;

        // Cancelled captures fail the RESULT_OK check and do nothing. A face shot is scaled to fit
        // 158 by 158 at quality 90 on an io thread, then on the main thread it is uploaded as
        // "photos" and shown in idCard with corner radius 10.
        if (requestCode == REQUEST_CODE_CAPTURE_FOR_FACE && resultCode == Activity.RESULT_OK) {
            if (photoPath == null) {
                T.showShort(mContext, "照片读取失败，请重新拍摄");
                return;
            }
            Observable.just(photoPath)
                    .map(new Function<String, File>() {
                        @Override
                        public File apply(@NonNull String imgPath) throws Exception {
                            return new Compressor(AuditActivity1.this)
                                    .setMaxWidth(158)
                                    .setMaxHeight(158)
                                    .setQuality(90)
                                    .compressToFile(new File(imgPath));
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<File>() {
                        @Override
                        public void accept(@NonNull File file) throws Exception {
                            HttpParams params = new HttpParams();
                            params.put("photos", file);
                            // The preview appears before the upload finishes; face_path is set
                            // only when initUserFileResult runs.
                            mPresenter.uploadUserPhoto(params);
                            // 加载到ImageView控件中
                            Glide.with(mContext)
                                    .load(file)
                                    .transform(new GlideRoundTransform(mContext, 10))
                                    .into(idCard);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            // Compression errors reach this consumer, so a bad file shows a toast
                            // instead of crashing the stream.
                            T.showShort(mContext, "照片处理失败，请重新拍摄");
                        }
                    });
        }
        // The ID card branch uses the same compression but uploads the file as "idPhoto2" through
        // uploadIDCard and previews it in idCardFront without rounding.
        if (requestCode == REQUEST_CODE_CAPTURE_FOR_ID_CARD && resultCode == Activity.RESULT_OK) {
            if (photoPath == null) {
                T.showShort(mContext, "照片读取失败，请重新拍摄");
                return;
            }
            Observable.just(photoPath)
                    .map(new Function<String, File>() {
                        @Override
                        public File apply(@NonNull String imgPath) throws Exception {
                            return new Compressor(AuditActivity1.this)
                                    .setMaxWidth(158)
                                    .setMaxHeight(158)
                                    .setQuality(90)
                                    .compressToFile(new File(imgPath));
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<File>() {
                        @Override
                        public void accept(@NonNull File file) throws Exception {
                            HttpParams params = new HttpParams();
                            params.put("idPhoto2", file);
                            mPresenter.uploadIDCard(params);
                            // 加载到ImageView控件中
                            Glide.with(mContext)
                                    .load(file)
                                    .into(idCardFront);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            // Any compression failure for the card shot ends here with the same
                            // retake toast.
                            T.showShort(mContext, "照片处理失败，请重新拍摄");
                        }
                    });
        }
    }

    //判断照片是否已拍摄
    private boolean arePhotosTaken() {
        // The face photo is checked before the card, so the toast names the first missing photo;
        // outside a first audit no photo is needed.
        if (isFirstAuditing) {
            if (TextUtils.isEmpty(face_path)) {
                T.showShort(mContext, "请拍摄手持身份证照片");
                return false;
            }
            if (TextUtils.isEmpty(idCardPath)) {
                T.showShort(mContext, "请拍摄身份证正面");
                return false;
            }
        }
        return true;
    }
}
