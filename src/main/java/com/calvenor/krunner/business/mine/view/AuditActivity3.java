/*
 * Third screen of the user verification flow: it fills a licence and identity form from values
 * held in TemporarySP, lets the user edit it, and submits it with location data through the
 * presenter. initView sets up the title bar, then init reads the stored photo references and fills
 * the form. Clicks reach onViewClicked, which opens the shared date picker, the photo viewer or
 * the submit path, and onDateSet writes the chosen date into the field picked by isEndDate. The
 * presenter answers through initAuditResult, onError or initRefreshData, which lock the form,
 * re-enable submit or redirect depending on the reported status.
 */
package com.calvenor.krunner.business.mine.view;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.base.LocationUtil;
import com.calvenor.krunner.business.beans.FileBean;
import com.calvenor.krunner.business.beans.SimpleMember;
import com.calvenor.krunner.business.beans.UserAuditInfo;
import com.calvenor.krunner.business.home.view.MainActivity;
import com.calvenor.krunner.business.mine.contracts.AuditContracts;
import com.calvenor.krunner.business.mine.model.AuditModel;
import com.calvenor.krunner.business.mine.presenter.AuditPresenter;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.enums.LicenceType;
import com.calvenor.krunner.utils.AllActivitys;
import com.calvenor.krunner.utils.CustomSPUtil;
import com.calvenor.krunner.utils.DateUtil;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.utils.TemporarySP;
import com.calvenor.krunner.utils.UserUtils;
import com.calvenor.krunner.utils.permissionutils.PermissionUtil;
import com.calvenor.krunner.widget.TitleBarView;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.Date;

/**
 * 用户认证页面3
 *
 */
public class AuditActivity3 extends CustomActivity<AuditPresenter, AuditModel> implements AuditContracts.View, DatePickerDialog.OnDateSetListener {

    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.driver_license_no)
    EditText driverLicenseNo;
    @Bind(R.id.user_name)
    EditText userName;
    @Bind(R.id.home_address)
    EditText homeAddress;
    @Bind(R.id.allow_car_type)
    Spinner allowCarType;
    @Bind(R.id.effective_date)
    TextView effectiveDate;
    @Bind(R.id.expiration_date)
    TextView expirationDate;
    @Bind(R.id.audit_prompt3)
    TextView auditPrompt3;
    @Bind(R.id.img_view)
    TextView imgView;
    @Bind(R.id.submit_btn)
    Button submitBtn;
    private DatePickerDialog pickerDialog;
    /**
     * Set in onViewClicked before the picker is used; onDateSet writes into expirationDate when it
     * is true and into effectiveDate when it is false.
     */
    private boolean isEndDate = false;
    /**
     * Holds the launching intent after init, then is replaced by the photo-viewer intent once
     * img_view is clicked.
     */
    private Intent intent;
    /**
     * These five references are read once in init from TemporarySP and sent by submitUserInfo as
     * photo fields only when non-empty.
     */
    private String facePhoto; // 身份证正面照
    private String drivingLicenseFrontPhoto; // 驾驶证正面照
    private String drivingLicenseBackPhoto; // 驾驶证反面照
    private String orderPhoto; //合同照
    private String idCardPath;
    /**
     * Taken from the launching intent's "isFirstAuditing" extra with default false;
     * initRefreshData uses it only when the status is neither "2" nor "3".
     */
    private boolean isFirstAuditing; //是否是刚认证完成进来的

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_audit_3;
    }

    @Override
    public void initView() {
        initTitle();

        init();
    }

    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.verified_audit);
        // The right button skips verification: it opens MainActivity and then calls
        // AllActivitys.auditFinish(), the same call made after a completed submission.
        titleBar.setBtnRight(R.string.jump_over);
        titleBar.setBtnRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, MainActivity.class));
                AllActivitys.auditFinish();
            }
        });
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void init() {
        // Registers this screen in AllActivitys.auditActivities; the skip button and the result
        // handlers later call AllActivitys.auditFinish().
        AllActivitys.auditActivities.add(this);
        intent = getIntent();
        isFirstAuditing = intent.getBooleanExtra("isFirstAuditing", false);
        facePhoto = (String) TemporarySP.get(mContext, "facePath", "");
        drivingLicenseFrontPhoto = (String) TemporarySP.get(mContext, "drivingLicenseFront", "");
        drivingLicenseBackPhoto = (String) TemporarySP.get(mContext, "drivingLicenseBack", "");
        orderPhoto = (String) TemporarySP.get(mContext, "orderPhoto", "");
        idCardPath = (String) TemporarySP.get(mContext,"idCardPath","");
        setAuditInfo();
    }

    private void setAuditInfo() {
        // Text fields are filled from TemporarySP with an empty default, so a missing key leaves
        // its field blank.
        driverLicenseNo.setText(TemporarySP.get(mContext, "nationalNo", "").toString());
        userName.setText(TemporarySP.get(mContext, "realName", "").toString());
        homeAddress.setText(TemporarySP.get(mContext, "regionName", "").toString());
        // Spinner items come from R.array.licenseType; the selected position is what
        // submitUserInfo later sends as licenceType.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.licenseType, R.layout.simple_spinner_item);
        allowCarType.setAdapter(adapter);
        // The stored licence type string, default "1", goes through LicenceType.forValue and its
        // getValue() is used as the spinner position, so enum values must line up with the array
        // order.
        allowCarType.setSelection(LicenceType.forValue(TemporarySP.get(mContext, "licenceType", "1").toString()).getValue());
        expirationDate.setText(TemporarySP.get(mContext, "lisenceDue", "").toString());
        effectiveDate.setText(TemporarySP.get(mContext, "lisenceStart", "").toString());
        RxPermissions rxPermissions = new RxPermissions(this);
        // Location permission is asked for as soon as the form loads; when granted a single
        // location request is started, otherwise a dialog explains what is missing. The result
        // arrives after setAuditInfo has already returned.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean aBoolean) throws Exception {
                if (aBoolean){
                    LocationUtil.getInstance().setOnceLocation(true).startLocation();
                }else{
                    PermissionUtil.showMissingPermissionDialog(mContext, "提交认证信息认证");
                }
            }
        });
    }

    /**
     * Locks only the form inputs; submitBtn and imgView stay under the caller's control, so the
     * photos can still be opened.
     */
    private void setNotEditable() {
        driverLicenseNo.setEnabled(false);
        userName.setEnabled(false);
        homeAddress.setEnabled(false);
        allowCarType.setEnabled(false);
        expirationDate.setEnabled(false);
        effectiveDate.setEnabled(false);
    }


    /**
     * TargetApi N is needed because the date cases call getDatePickDialog, which is marked
     * RequiresApi N.
     */
    @TargetApi(Build.VERSION_CODES.N)
    @OnClick({R.id.effective_date, R.id.expiration_date, R.id.img_view, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.effective_date:
                // The picker is shown before isEndDate is reset, which still works because
                // onDateSet only runs after the user confirms a date.
                getDatePickDialog();
                isEndDate = false;
                break;
            case R.id.expiration_date:
                isEndDate = true;
                getDatePickDialog();
                break;
            case R.id.img_view:
                // Reuses the intent field, so after this click it no longer holds the launching
                // intent.
                intent = new Intent(mContext, AuditPhotosActivity.class);
                startActivity(intent);
                break;
            case R.id.submit_btn:
                submitUserInfo();
                break;
        }
    }

    /**
     * Builds the request from the current form contents; licenceType is the spinner position, not
     * the item text.
     */
    private void submitUserInfo() {
        final JSONObject params = new JSONObject();
        params.put("nationalNo", driverLicenseNo.getText().toString().trim());
        params.put("realName", userName.getText().toString().trim());
        params.put("licenceType", allowCarType.getSelectedItemPosition());
        params.put("lisenceStart", effectiveDate.getText().toString().trim());
        params.put("lisenceDue", expirationDate.getText().toString().trim());
        params.put("regionName", homeAddress.getText().toString().trim());
        // Coordinates and city code come from CustomSPUtil with defaults 0f and "", so a
        // submission without a location fix still goes out with these defaults.
        params.put("auditLatitude", CustomSPUtil.get(mContext, "UserLatitude", 0f).toString());
        params.put("auditLongitude", CustomSPUtil.get(mContext, "UserLongitude", 0f).toString());
        params.put("auditMapAddr", getLocationDetail());
        params.put("cityCode", CustomSPUtil.get(mContext, "UserCityCode", "").toString());
        // gender and nationName are not shown on this screen; they are passed straight through
        // from TemporarySP.
        params.put("gender", TemporarySP.get(mContext, "gender", ""));
        params.put("nationName", TemporarySP.get(mContext, "nationName", ""));
        // Each photo field is added only when its stored value is non-empty, so the request omits
        // the key rather than sending a blank value.
        if (!CommonUtils.isEmpty(drivingLicenseFrontPhoto)) {
            params.put("lisencePhoto1", drivingLicenseFrontPhoto);
        }
        if (!CommonUtils.isEmpty(drivingLicenseBackPhoto)) {
            params.put("lisencePhoto2", drivingLicenseBackPhoto);
        }
        if (!CommonUtils.isEmpty(facePhoto)) {
            params.put("idPhoto1", facePhoto);
        }
        if (!CommonUtils.isEmpty(idCardPath)) {
            params.put("idPhoto2", idCardPath);
        }
        if (!CommonUtils.isEmpty(orderPhoto)) {
            params.put("orderPhoto", orderPhoto);
        }
        // Location permission is checked again at submit time, and the request reaches the
        // presenter only when it is granted.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean aBoolean) throws Exception {
                if (aBoolean){
                    mPresenter.onAudit(params);
                    // Submit is disabled right after handing off to the presenter so repeated taps
                    // do not resend; onError turns it back on.
                    submitBtn.setEnabled(false); //本次认证完成后将不能再次认证
                }else{
                    PermissionUtil.showMissingPermissionDialog(mContext, "提交认证信息认证");
                }
            }
        });

    }

    /**
     * 获取位置信息详情
     */
    private String getLocationDetail() {
        // The (String) cast applies to the province value only; city, district and street are
        // appended to it by string concatenation in that order.
        String address = (String) CustomSPUtil.get(mContext, "UserProvince", "")
                + CustomSPUtil.get(mContext, "UserCity", "")
                + CustomSPUtil.get(mContext, "UserDistrict", "")
                + CustomSPUtil.get(mContext, "UserStreet", "");
        return address;
    }

    @Override
    public void initAuditResult() {
        auditPrompt3.setVisibility(View.GONE);
        setNotEditable();
        submitBtn.setBackgroundResource(R.drawable.shape_round_gray_5);
        submitBtn.setText("认证中···");
        submitBtn.setEnabled(false); //本次认证完成后将不能再次认证
        SPUtils.put(mContext, "auditStatus","2");
        SPUtils.put(mContext, "auditStatusText", "认证中");
        T.showShort(mContext, "上传成功，我们将第一时间为您审核");
        // Status 3 opens CreditDeposit but keeps the audit screens and TemporarySP data; status 4
        // opens it and then closes the audit screens and clears TemporarySP; any other value only
        // closes and clears.
        switch (CommonUtils.getPledgeStatus(this)) {
            case 3:
                Intent creditIntent = new Intent(this, CreditDeposit.class);
                startActivity(creditIntent);
                break;
            case 4:
                Intent creditIntent2 = new Intent(this, CreditDeposit.class);
                startActivity(creditIntent2);
                AllActivitys.auditFinish();
                TemporarySP.clear(mContext);
                break;
            default:
                AllActivitys.auditFinish();
                TemporarySP.clear(mContext);
                break;
        }
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        // Re-enables submit after a failure so the user can retry the same form.
        submitBtn.setEnabled(true);
    }

    @Override
    public void initRefreshData(UserAuditInfo info) {
        UserUtils.updateUserAudit(mContext, info);
        driverLicenseNo.setText(info.nationalNo);
        userName.setText(info.realName);
        homeAddress.setText(info.regionName);
        // An empty licenceType selects the first item; otherwise the string is parsed as the
        // spinner position, mirroring how submitUserInfo sends it.
        if (CommonUtils.isEmpty(info.licenceType)) {
            allowCarType.setSelection(0);
        } else {
            allowCarType.setSelection(Integer.valueOf(info.licenceType));
        }
        // Both dates are reformatted to yyyy-MM-dd, the same year-month-day shape that onDateSet
        // writes.
        expirationDate.setText(DateUtil.formatStrDate(info.lisenceDue, "yyyy-MM-dd"));
        effectiveDate.setText(DateUtil.formatStrDate(info.lisenceStart, "yyyy-MM-dd"));
        UserUtils.updateUserAudit(mContext, info);
        // Status "3": the form is locked and both the prompt and the submit button are hidden.
        if (info.auditStatus.equals(String.valueOf(3))) {
            setNotEditable();
            auditPrompt3.setVisibility(View.GONE);
            submitBtn.setVisibility(View.GONE);
        } else if(info.auditStatus.equals(String.valueOf(2))) {
            setNotEditable();
            auditPrompt3.setVisibility(View.GONE);
            titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
            submitBtn.setBackgroundResource(R.drawable.shape_round_gray_5);
            submitBtn.setText("认证中···");
            submitBtn.setEnabled(false); //本次认证完成后将不能再次认证
        } else if(isFirstAuditing) {
            AllActivitys.auditFinish();
            startActivity(new Intent(mContext, AuditActivity1.class));
            finish();
        }
    }

    /**
     * This and the next two callbacks belong to AuditContracts.View and do nothing on this screen.
     */
    @Override
    public void initUserFileResult(FileBean file) {
    }

    @Override
    public void initIDCardFileResult(FileBean file, SimpleMember member) {
    }

    @Override
    public void initIDCardFileFailed() {
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void getDatePickDialog() {
        // The dialog is built once with today's date and reused on later clicks; the one instance
        // serves both date fields, with isEndDate choosing which receives the result.
        if (pickerDialog == null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            pickerDialog = new DatePickerDialog(mContext,
                    DatePickerDialog.THEME_HOLO_LIGHT,
                    this,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
        }
        pickerDialog.show();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        if (!isEndDate) {
            // The picker's month is zero-based, so month 0 is written as 1; each part goes through
            // CommonUtils.formatTimeUnit before being joined with "-".
            effectiveDate.setText(year + "-" + CommonUtils.formatTimeUnit(month + 1) + "-" + CommonUtils.formatTimeUnit(dayOfMonth));
        } else {
            expirationDate.setText(year + "-" + CommonUtils.formatTimeUnit(month + 1) + "-" + CommonUtils.formatTimeUnit(dayOfMonth));
        }
    }

}
