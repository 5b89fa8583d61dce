/*
 * Shows the user's license audit result with the number and address partly masked, and lets the
 * user open the audit photos or pick resident cities. initView sets up the title bar, asks the
 * presenter for a fresh audit result and fills the resident-city text from the saved server ids.
 * onResume repeats the presenter request each time the screen comes back to the front. The
 * presenter answers through initRefreshData, which saves the status, fills the fields and either
 * keeps the screen or replaces it with AuditActivity1 when the status is neither "2" nor "3".
 */
package com.calvenor.krunner.business.mine.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.FileBean;
import com.calvenor.krunner.business.beans.SimpleMember;
import com.calvenor.krunner.business.beans.UserAuditInfo;
import com.calvenor.krunner.business.db.ServerDb;
import com.calvenor.krunner.business.db.util.ServerDbUtil;
import com.calvenor.krunner.business.mine.contracts.AuditContracts;
import com.calvenor.krunner.business.mine.model.AuditModel;
import com.calvenor.krunner.business.mine.presenter.AuditPresenter;
import com.calvenor.krunner.utils.DateUtil;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.UserUtils;
import com.calvenor.krunner.widget.ResidentCityDialog;
import com.calvenor.krunner.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class AuditedActivity extends CustomActivity<AuditPresenter, AuditModel> implements AuditContracts.View {
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.status)
    TextView status;
    @Bind(R.id.driver_license_no)
    TextView driverLicenseNo;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.drive_type)
    TextView driveType;
    @Bind(R.id.home_address)
    TextView homeAddress;
    @Bind(R.id.effective_date)
    TextView effectiveDate;
    @Bind(R.id.expiration_date)
    TextView expirationDate;
    @Bind(R.id.pic_view)
    RelativeLayout picView;
    @Bind(R.id.pic_resident_city)
    LinearLayout picResidentCity;
    @Bind(R.id.resident_city)
    TextView residentCity;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_audited;
    }

    @Override
    public void initView() {
        initTitle();
        init();
        initData();
    }

    /**
     * Built anew on each tap of the resident-city row, and its choice is written straight into the
     * residentCity text.
     */
    ResidentCityDialog residentCityDialog;
    List<ServerDb> mCityList = new ArrayList<>();
    /**
     * Grows only by prepending in initData, so each matched name is followed by a comma.
     */
    String cityNames = "";
    ResidentCityDialog.ChooseCityInterface chooseCityInterface;

    private void initData() {
        // A city counts as chosen when its serverId occurs anywhere inside this saved string.
        String residentCitys = (String) SPUtils.get(mContext, "customServerIds", "");

        mCityList.addAll(ServerDbUtil.queryList());
        for (int i = 0; i < mCityList.size(); i++) {
            if (residentCitys.indexOf(mCityList.get(i).serverId) != -1) {
                // Each match goes in front, so ids A then B that both match give "B,A," and the
                // shown names run in reverse query order.
                cityNames = (mCityList.get(i).serverName + "," + cityNames);
            }
        }
        // With no match at all the text view keeps whatever the layout gave it.
        if (cityNames.length() > 0) {
            // drop the trailing comma
            String names = cityNames.substring(0, cityNames.length() - 1);
            residentCity.setText(names);
        }

    }

    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.verified_audit);
        // The left image button only closes this screen.
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void init() {
        mPresenter.refreshAuditResult();
    }


    @OnClick({R.id.pic_view, R.id.pic_resident_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pic_view:
                startActivity(new Intent(mContext, AuditPhotosActivity.class));
                break;
            case R.id.pic_resident_city:
                // The callback writes the chosen text through the outer field, because the
                // parameter name hides it.
                residentCityDialog = new ResidentCityDialog(mContext, new ResidentCityDialog.ChooseCityInterface() {
                    @Override
                    public void choosedCity(String residentCity) {
                        AuditedActivity.this.residentCity.setText(residentCity);
                    }
                });
                residentCityDialog.show();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asking again on every resume makes the status and fields reflect the latest server
        // answer whenever the screen returns to the front.
        mPresenter.refreshAuditResult();
    }

    @Override
    public void initAuditResult() {

    }

    @Override
    public void initRefreshData(UserAuditInfo userAuditInfo) {
        // Both the code and its text are saved under fixed keys, so later reads of auditStatus see
        // the value from this refresh.
        SPUtils.put(mContext, "auditStatus", userAuditInfo.auditStatus);
        SPUtils.put(mContext, "auditStatusText", userAuditInfo.auditStatus_Text);
        String drivingLiceseNo = null;
        // show only the first three and last two characters of the number
        if (userAuditInfo.nationalNo != null && userAuditInfo.nationalNo.length() > 5) {
            // Example: "123456789012" (12 characters) becomes "123", ten asterisks and "12". The
            // asterisk count is fixed, so the length is not revealed. A null value or one of five
            // characters or fewer goes to the else branch and is shown unmasked.
            drivingLiceseNo = userAuditInfo.nationalNo.substring(0, 3) + "**********" + userAuditInfo.nationalNo.substring(userAuditInfo.nationalNo.length() - 2);
            driverLicenseNo.setText(drivingLiceseNo);
        } else {
            driverLicenseNo.setText(userAuditInfo.nationalNo);
        }
        userName.setText(userAuditInfo.realName);
        String regionName = null;
        // keep the address up to the city, mask the rest
        if (userAuditInfo.regionName != null && userAuditInfo.regionName.length() > 5) {
            // Keeps everything up to and including the first 市. With that character at index 2,
            // the first three characters stay and "******" follows. With no such character,
            // indexOf gives -1, the prefix is empty and only the asterisks show.
            regionName = userAuditInfo.regionName.substring(0, userAuditInfo.regionName.indexOf("市") + 1) + "******";
            homeAddress.setText(regionName);
        } else {
            homeAddress.setText(userAuditInfo.regionName);
        }
        driveType.setText(userAuditInfo.licenceType_Text);
        // Both dates are passed to DateUtil with the same "yyyy-MM-dd" pattern.
        expirationDate.setText(DateUtil.formatStrDate(userAuditInfo.lisenceDue,"yyyy-MM-dd"));
        effectiveDate.setText(DateUtil.formatStrDate(userAuditInfo.lisenceStart,"yyyy-MM-dd"));
        UserUtils.updateUserAudit(mContext, userAuditInfo);
        // The status is compared as the strings "3" and "2". Any other value starts AuditActivity1
        // and finishes this screen, so Back does not return here.
        if (userAuditInfo.auditStatus.equals(String.valueOf(3))) {
            status.setText("认证成功");
        } else if (userAuditInfo.auditStatus.equals(String.valueOf(2))) {
            status.setText("认证中...");
        } else {
            startActivity(new Intent(mContext, AuditActivity1.class));
            finish();
        }
    }


    @Override
    public void initUserFileResult(FileBean fileBean) {

    }

    @Override
    public void initIDCardFileResult(FileBean fileBean, SimpleMember simpleMember) {

    }

    @Override
    public void initIDCardFileFailed() {

    }
}
