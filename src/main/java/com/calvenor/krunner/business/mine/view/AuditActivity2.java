/*
 * Drives the driving-licence step of the audit flow. Taps on photo1 or photo2 open a picker tagged
 * with a front or back request code. onActivityResult compresses the chosen image on an IO thread,
 * then on the main thread hands it to the presenter for upload and shows a local preview. The
 * presenter's success callbacks record the uploaded path in licenseFrontPath or licenseBackPath
 * and write the result to TemporarySP. The next button reads those paths to decide whether
 * AuditActivity3 may open. Requests tagged with this activity are cancelled in onStop.
 */
package com.calvenor.krunner.business.mine.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.DrivingLicenseBean;
import com.calvenor.krunner.business.beans.FileBean;
import com.calvenor.krunner.business.home.view.MainActivity;
import com.calvenor.krunner.business.mine.contracts.AuditContracts2;
import com.calvenor.krunner.business.mine.model.AuditModel2;
import com.calvenor.krunner.business.mine.presenter.AuditPresenter2;
import com.calvenor.krunner.cameraUtil.TakePhotoUtil;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.utils.AllActivitys;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.utils.TemporarySP;
import com.calvenor.krunner.utils.glideutils.GlideRoundTransform;
import com.calvenor.krunner.widget.TitleBarView;
import com.zhihu.matisse.Matisse;

import id.zelory.compressor.Compressor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class AuditActivity2 extends CustomActivity<AuditPresenter2, AuditModel2> implements AuditContracts2.View {

    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.driver_positive)
    ImageView driverPositive;
    @Bind(R.id.photo1)
    TextView photo1;
    @Bind(R.id.driver_negative)
    ImageView driverNegative;
    @Bind(R.id.photo2)
    TextView photo2;
    @Bind(R.id.next_btn)
    Button nextBtn;

    private Intent intent;
    /**
     * Read from the launching intent in init and forwarded to AuditActivity3. It selects the
     * stricter (true) or looser (false) check on the next button.
     */
    private boolean isFirstAuditing;//是否是第一次认证 true --- 是
    /**
     * The two request codes are how onActivityResult tells a front pick from a back pick, so they
     * must stay distinct.
     */
    private final int REQUEST_PICTURE_FOR_DRIVING_LICENSE_FRONT = 10010;//驾驶证正面照
    private final int REQUEST_PICTURE_FOR_DRIVING_LICENSE_BACK = 10011;//驾驶证反面照
    /**
     * An empty string means no upload has succeeded on this screen. Only the presenter success
     * callbacks set these, never a local pick.
     */
    private String licenseFrontPath = "";
    private String licenseBackPath = "";

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_audit_2;
    }

    @Override
    public void initView() {
        initTitle();
        init();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels OkGo requests registered under this activity as tag, so upload responses are not
        // delivered once the screen stops.
        OkGo.getInstance().cancelTag(this);
    }

    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
        titleBar.setTitleText(R.string.verified_audit);
        titleBar.setBtnRight(R.string.jump_over);
        // The right button skips the step. It opens MainActivity, then calls
        // AllActivitys.auditFinish, which works with the list init adds this screen to.
        titleBar.setBtnRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, MainActivity.class));
                AllActivitys.auditFinish();
            }
        });
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void init() {
        // Registered before anything else so the skip button's auditFinish call can reach this
        // instance.
        AllActivitys.auditActivities.add(this);
        intent = getIntent();
        // Defaults to false when the extra is missing, which puts the screen on the re-audit
        // branch of the next-button check.
        isFirstAuditing = intent.getBooleanExtra("isFirstAuditing", false);
        //图片回显
        if (!CommonUtils.isEmpty((String) SPUtils.get(mContext, "licensePhoto1", "")) &&
                !CommonUtils.isEmpty((String) SPUtils.get(mContext, "licensePhoto2", ""))) {
            // Echo only runs when both SPUtils values are non-empty. If just one is set, neither
            // preview loads and both placeholders remain. The stored value is appended to
            // API.IMAGE_URL.
            Glide.with(mContext)
                    .load(API.IMAGE_URL + SPUtils.get(mContext, "licensePhoto1", ""))
                    .placeholder(R.mipmap.certificate_positive)
                    .transform(new GlideRoundTransform(mContext, 10))
                    .into(driverPositive);
            Glide.with(mContext)
                    .load(API.IMAGE_URL + SPUtils.get(mContext, "licensePhoto2", ""))
                    .placeholder(R.mipmap.certificate_reverse)
                    .transform(new GlideRoundTransform(mContext, 10))
                    .into(driverNegative);
        }
    }

    @OnClick({R.id.next_btn, R.id.photo1, R.id.photo2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.photo1:
                // Both photo views call the same helper and differ only in the request code, which
                // comes back in onActivityResult.
                TakePhotoUtil.takeAndChoosePhoto(this, 1, REQUEST_PICTURE_FOR_DRIVING_LICENSE_FRONT);
                break;
            case R.id.photo2:
                TakePhotoUtil.takeAndChoosePhoto(this, 1, REQUEST_PICTURE_FOR_DRIVING_LICENSE_BACK);
                break;
            case R.id.next_btn://下一步
                // On a first audit both sides must be uploaded here. Front is checked first, so
                // with neither uploaded only the front message appears.
                if (isFirstAuditing) {
                    if (TextUtils.isEmpty(licenseFrontPath)) {
                        T.showShort(mContext, "请拍摄驾驶证正本");
                    } else if (TextUtils.isEmpty(licenseBackPath)) {
                        T.showShort(mContext, "请拍摄驾驶证副本");
                    } else {
                        intent = new Intent(mContext, AuditActivity3.class);
                        intent.putExtra("isFirstAuditing", isFirstAuditing);
                        startActivity(intent);
                    }
                } else {
                    // On a re-audit, a non-empty facePath lets the user proceed without new
                    // photos. With facePath empty, at least one new upload is needed. For example,
                    // front uploaded and back not, with facePath empty, still opens
                    // AuditActivity3.
                    if (TextUtils.isEmpty((String) TemporarySP.get(mContext, "facePath", ""))) {
                        if (!TextUtils.isEmpty(licenseFrontPath) ||
                                !TextUtils.isEmpty(licenseBackPath)) {
                            intent = new Intent(mContext, AuditActivity3.class);
                            intent.putExtra("isFirstAuditing", isFirstAuditing);
                            startActivity(intent);
                        } else {
                            T.showLong(mContext, "请您根据认证不通过提示修改您的信息");
                        }
                    } else {
                        intent = new Intent(mContext, AuditActivity3.class);
                        intent.putExtra("isFirstAuditing", isFirstAuditing);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker leaves previews and paths untouched.
        if (requestCode == REQUEST_PICTURE_FOR_DRIVING_LICENSE_FRONT && resultCode == RESULT_OK) {
            // The first picked path is compressed to at most 260 by 150 at quality 90 on
            // Schedulers.io(). The File then arrives on the main thread for the upload call and
            // Glide.
            Observable.just(Matisse.obtainPathResult(data).get(0)).map(new Function<String, File>() {
                @Override
                public File apply(@NonNull String s) throws Exception {
                    return new Compressor(AuditActivity2.this)
                            .setMaxWidth(260)
                            .setMaxHeight(150)
                            .setQuality(90)
                            .compressToFile(new File(s));
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<File>() {
                        @Override
                        public void accept(@NonNull File file) throws Exception {
                            HttpParams httpParams = new HttpParams();
                            // The front image is sent under the form key "lisencePhoto1". The back
                            // side uses "photos".
                            httpParams.put("lisencePhoto1", file);
                            mPresenter.uploadDrivingLicenseFront(httpParams);
                            // The preview updates before the upload finishes. licenseFrontPath
                            // changes only if initDrivingLicenseFrontResult is called, so a failed
                            // upload still shows the new image.
                            Glide.with(mContext)
                                    .load(file)
                                    .transform(new GlideRoundTransform(mContext, 10))
                                    .into(driverPositive);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            // Any compression error lands here. Neither the path nor the upload is
                            // touched, so the user must pick again.
                            T.showShort(mContext, "照片处理失败，请重新拍摄");
                        }
                    });
        }
        if (requestCode == REQUEST_PICTURE_FOR_DRIVING_LICENSE_BACK && resultCode == RESULT_OK) {
            Observable.just(Matisse.obtainPathResult(data).get(0)).map(new Function<String, File>() {
                @Override
                public File apply(@NonNull String s) throws Exception {
                    return new Compressor(AuditActivity2.this)
                            .setMaxWidth(260)
                            .setMaxHeight(150)
                            .setQuality(90)
                            .compressToFile(new File(s));
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<File>() {
                        @Override
                        public void accept(@NonNull File file) throws Exception {
                            HttpParams httpParams = new HttpParams();
                            httpParams.put("photos", file);
                            // Same flow as the front side, with the back upload call and the
                            // driverNegative preview.
                            mPresenter.uploadDrivingLicenseBack(httpParams);
                            Glide.with(mContext)
                                    .load(file)
                                    .transform(new GlideRoundTransform(mContext, 10))
                                    .into(driverNegative);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            T.showShort(mContext, "照片处理失败，请重新拍摄");
                        }
                    });
        }
    }

    @Override
    public void initDrivingLicenseBackResult(FileBean fileBean) {
        // This path is what the next button checks for the back side.
        licenseBackPath = fileBean.path;
        TemporarySP.put(mContext, "drivingLicenseBack", JSONObject.toJSONString(fileBean));
    }

    @Override
    public void initDrivingLicenseFrontResult(FileBean fileBean, DrivingLicenseBean drivingLicenseBean) {
        licenseFrontPath = fileBean.path;
        // The whole FileBean is stored as a fastjson string, beside the licence start and due
        // values taken from the front-side result.
        TemporarySP.put(mContext, "drivingLicenseFront", JSONObject.toJSONString(fileBean));
        TemporarySP.put(mContext, "lisenceDue", drivingLicenseBean.lisenceDue);
        TemporarySP.put(mContext, "lisenceStart", drivingLicenseBean.lisenceStart);
        // A missing licenceType is stored as "1" rather than skipped, so the key is always written
        // after a front upload succeeds.
        if (drivingLicenseBean.licenceType==null){
            TemporarySP.put(mContext, "licenceType", "1");
        }else {
            TemporarySP.put(mContext, "licenceType",drivingLicenseBean.licenceType);
        }
    }

    @Override
    public void initDrivingLicenseFrontFailed() {
        // Failure leaves licenseFrontPath unchanged, so on a first audit the next button stays
        // blocked until a later front upload succeeds.
        T.showShort(mContext, "驾驶证正面上传失败，请重新上传");
    }
}
