/*
 * The take_photo tap launches the camera through a lazily made MediaStoreCompat. The photo path is
 * saved across activity recreation, because the camera may outlive this instance. When the result
 * is OK, the photo is compressed on an io thread and shown. It is then uploaded through
 * AuditPresenter.uploadUserPhoto, and initUserFileResult picks the next step from orderId and
 * comeFlag. The COME_FROM_CHECK branch makes a second call, refreshAuditResult, whose answer lands
 * in initRefreshData.
 */
package com.calvenor.krunner.business.system.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.FileBean;
import com.calvenor.krunner.business.beans.SimpleMember;
import com.calvenor.krunner.business.beans.UserAuditInfo;
import com.calvenor.krunner.business.mine.contracts.AuditContracts;
import com.calvenor.krunner.business.mine.model.AuditModel;
import com.calvenor.krunner.business.mine.presenter.AuditPresenter;
import com.calvenor.krunner.business.mine.view.AuditActivity2;
import com.calvenor.krunner.cameraUtil.TakePhotoUtil;
import com.calvenor.krunner.utils.AllActivitys;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.utils.UserUtils;
import com.calvenor.krunner.widget.TitleBarView;
import com.lzy.okgo.model.HttpParams;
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

/**
 * 人脸识别: the user takes a photo of their face, which is uploaded as a face photo. Then, by how
 * the screen was opened: comeFlag 101 (audit step one) goes on to the licence step; an "orderId"
 * (door opening, started for a result) returns RESULT_OK; comeFlag 102 (face check not passed)
 * refreshes the audit status and closes.
 */
public class FaceDiscernActivity extends CustomActivity<AuditPresenter, AuditModel> implements AuditContracts.View {

    /**
     * comeFlag value for the audit flow; such screens also join AllActivitys.auditActivities.
     */
    public static final int COME_FROM_AUDIT = 101;
    /**
     * comeFlag value that makes a successful upload refresh the audit status and close.
     */
    public static final int COME_FROM_CHECK = 102;
    /**
     * Request code for the camera intent; onActivityResult handles only results carrying this
     * code.
     */
    private static final int REQUEST_CODE_CAPTURE_FOR_FACE = 0x402;

    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.face_img)
    ImageView faceImg;
    @Bind(R.id.take_photo)
    TextView takePhoto;

    /**
     * Read from the intent in initView. It is 0 when absent, which falls through to a plain finish
     * after upload.
     */
    private int comeFlag;
    /**
     * Passed on unchanged to AuditActivity2 in the audit flow.
     */
    private boolean isFirstAuditing;
    /**
     * When non-empty, it is sent with the upload and overrides comeFlag in choosing what happens
     * next.
     */
    private String orderId;
    /**
     * Stays null until the first tap, and is null again in a recreated instance.
     */
    private MediaStoreCompat mMediaStoreCompat;
    /**
     * Path restored from saved state, used only when mMediaStoreCompat is null.
     */
    private String mSavedPhotoPath;

    /**
     * Keeps the path of the photo being taken. If the system recreates the activity while the
     * camera is open, the new instance has no MediaStoreCompat and could not otherwise find the
     * file.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMediaStoreCompat != null) {
            outState.putString("facePhotoPath", mMediaStoreCompat.getCurrentPhotoPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mSavedPhotoPath = savedInstanceState.getString("facePhotoPath");
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_face_discern;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        comeFlag = intent.getIntExtra("comeFlag", 0);
        isFirstAuditing = intent.getBooleanExtra("isFirstAuditing", false);
        orderId = intent.getStringExtra("orderId");
        if (comeFlag == COME_FROM_AUDIT) {
            AllActivitys.auditActivities.add(this);
        }
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        titleBar.setTitleText("人脸识别");
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.take_photo)
    public void onViewClicked() {
        // The instance is made once and reused, so getCurrentPhotoPath in onActivityResult refers
        // to the file of this capture.
        if (mMediaStoreCompat == null) {
            mMediaStoreCompat = new MediaStoreCompat(this);
            mMediaStoreCompat.setCaptureStrategy(new CaptureStrategy(false, TakePhotoUtil.AUTHORITY));
        }
        TakePhotoUtil.takePhoto(this, mMediaStoreCompat, REQUEST_CODE_CAPTURE_FOR_FACE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CAPTURE_FOR_FACE && resultCode == Activity.RESULT_OK) {
            // In a fresh instance the compat object exists and gives the path. In a recreated one
            // it is null, and the saved path is used instead. If neither yields a path, the user
            // is told to retake the photo.
            String photoPath = mMediaStoreCompat != null ? mMediaStoreCompat.getCurrentPhotoPath() : mSavedPhotoPath;
            if (photoPath == null) {
                T.showShort(mContext, "照片读取失败，请重新拍摄");
                return;
            }
            // The compression runs on Schedulers.io. It limits the image to 480 by 480 pixels at
            // quality 90 before upload.
            Observable.just(photoPath)
                    .map(new Function<String, File>() {
                        @Override
                        public File apply(@NonNull String imgPath) throws Exception {
                            return new Compressor(FaceDiscernActivity.this)
                                    .setMaxWidth(480)
                                    .setMaxHeight(480)
                                    .setQuality(90)
                                    .compressToFile(new File(imgPath));
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<File>() {
                        @Override
                        public void accept(@NonNull File file) throws Exception {
                            Glide.with(mContext).load(file).into(faceImg);
                            HttpParams params = new HttpParams();
                            params.put("photos", file);
                            params.put("photoType", "face");
                            // orderId is only sent when present, which matches the branch
                            // initUserFileResult takes first.
                            if (!TextUtils.isEmpty(orderId)) {
                                params.put("orderId", orderId);
                            }
                            // The server's reply comes back through initUserFileResult.
                            mPresenter.uploadUserPhoto(params);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            // A failure while compressing shows the same retake message as a
                            // missing path.
                            T.showShort(mContext, "照片读取失败，请重新拍摄");
                        }
                    });
        }
    }

    @Override
    public void initUserFileResult(FileBean fileBean) {
        // orderId is checked before comeFlag. So a screen opened with comeFlag 101 and an orderId
        // returns RESULT_OK and closes instead of going on to the licence step.
        if (!TextUtils.isEmpty(orderId)) {
            setResult(RESULT_OK);
            finish();
        } else if (comeFlag == COME_FROM_AUDIT) {
            // This screen is not finished here and stays in AllActivitys.auditActivities beneath
            // the next step.
            Intent intent = new Intent(mContext, AuditActivity2.class);
            intent.putExtra("isFirstAuditing", isFirstAuditing);
            startActivity(intent);
        } else if (comeFlag == COME_FROM_CHECK) {
            mPresenter.refreshAuditResult();
        } else {
            finish();
        }
    }

    @Override
    public void initRefreshData(UserAuditInfo userAuditInfo) {
        // The fresh audit status is stored before the screen closes.
        UserUtils.updateUserAudit(mContext, userAuditInfo);
        T.showShort(mContext, "人脸照片已提交");
        finish();
    }

    @Override
    public void initIDCardFileResult(FileBean fileBean, SimpleMember simpleMember) {

    }

    @Override
    public void initIDCardFileFailed() {

    }

    @Override
    public void initAuditResult() {

    }
}
