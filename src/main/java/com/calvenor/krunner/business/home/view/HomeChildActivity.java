/*
 * Shows a member profile screen with the avatar, name, phone, verification state, wallet balance
 * and coupon and order counts, and routes taps on its entries to other screens. initMine reads the
 * displayed values from SPUtils storage and runs from initView, onResume and updatePhoto, so the
 * screen reflects whatever was stored last. A tap on the avatar starts a photo pick, and
 * onActivityResult compresses the chosen image off the main thread before handing it to the
 * presenter. A tap on the verification row asks the presenter to load the audit status, and
 * initAuditStatus picks a screen from stored status values.
 */
package com.calvenor.krunner.business.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.UserAuditInfo;
import com.calvenor.krunner.business.home.contracts.HomeChildContracts;
import com.calvenor.krunner.business.home.model.HomeChildModel;
import com.calvenor.krunner.business.home.presenter.HomeChildPresenter;
import com.calvenor.krunner.business.mine.view.AuditActivity1;
import com.calvenor.krunner.business.mine.view.AuditedActivity;
import com.calvenor.krunner.business.mine.view.CouponActivity;
import com.calvenor.krunner.business.mine.view.CouponShareActivity;
import com.calvenor.krunner.business.mine.view.MineOrderCenterActivity;
import com.calvenor.krunner.business.mine.view.MineWalletActivity;
import com.calvenor.krunner.business.mine.view.OfficialRentActivity;
import com.calvenor.krunner.business.mine.view.PersonalCredit;
import com.calvenor.krunner.business.mine.view.SesameCreditActivity;
import com.calvenor.krunner.business.system.view.AllInShareActivity;
import com.calvenor.krunner.business.system.view.FaceDiscernActivity;
import com.calvenor.krunner.business.system.view.OtherServiceActivity;
import com.calvenor.krunner.business.system.view.iml.SettingActivity;
import com.calvenor.krunner.cameraUtil.TakePhotoUtil;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.utils.UserUtils;
import com.calvenor.krunner.utils.glideutils.GlideCircleTransform;
import com.zhihu.matisse.Matisse;

import id.zelory.compressor.Compressor;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class HomeChildActivity extends CustomActivity<HomeChildPresenter, HomeChildModel> implements HomeChildContracts.View {
    @Bind(R.id.user_pic)
    ImageView userPic;
    @Bind(R.id.pic_view)
    LinearLayout picView;
    @Bind(R.id.login_click)
    TextView loginClick;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.user_phone)
    TextView userPhone;
    @Bind(R.id.audit_status)
    TextView auditStatus;
    @Bind(R.id.audit_img)
    ImageView auditImg;
    @Bind(R.id.audit_view)
    LinearLayout auditView;
    @Bind(R.id.wallet_num)
    TextView walletNum;
    @Bind(R.id.member_wallet)
    LinearLayout memberWallet;
    @Bind(R.id.member_route)
    LinearLayout memberRoute;
    @Bind(R.id.official_rent)
    RelativeLayout officialRent;
    @Bind(R.id.coupon_count)
    TextView couponCount;
    @Bind(R.id.member_coupon)
    RelativeLayout memberCoupon;
    @Bind(R.id.order_count)
    TextView orderCount;
    @Bind(R.id.share_and_invite)
    RelativeLayout shareAndInvite;
    @Bind(R.id.member_action_center)
    RelativeLayout memberActionCenter;
    @Bind(R.id.violation_order)
    RelativeLayout violationOrder;
    @Bind(R.id.contact_service)
    LinearLayout contactService;
    @Bind(R.id.system_setting)
    ImageView systemSetting;
    @Bind(R.id.mine_activity_layout)
    LinearLayout mineActivityLayout;
    @Bind(R.id.all_in_share)
    RelativeLayout allInShare;
    @Bind(R.id.version_code_name)
    TextView versionCodeName;
    @Bind(R.id.go_back)
    ImageView goBack;
    /**
     * Set to this activity in onCreate. The click handlers and initAuditStatus use it for
     * navigation, toasts and SPUtils reads.
     */
    private Context context;
    /**
     * A single shared field that whichever handler runs overwrites. Each handler builds a fresh
     * Intent before starting it, so no extras carry over from one click to the next.
     */
    private Intent intent;
    @Bind(R.id.personal_credit)
    RelativeLayout personalCredit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handlers and initAuditStatus read context, so it has to be set before any of them
        // can run.
        context = this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_home_mine;
    }

    @Override
    public void initView() {
        // Fills the views from stored values before any listener is attached.
        initMine();

        loginClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The boolean result is not used here; the tap only triggers checkLogin itself.
                CommonUtils.checkLogin(context);
            }
        });
        /**
         *我的订单
         */
        memberRoute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entries that need a signed-in user are gated by checkLogin; when it returns
                // false, nothing is started.
                if (CommonUtils.checkLogin(context)) {
                    intent = new Intent(context, MineOrderCenterActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        /**
         *活动页面
         */
        memberActionCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no login check here, so this screen opens for any user.
                intent = new Intent(context, ActivitiesActivity.class);
                context.startActivity(intent);

            }
        });

        /**
         *优惠券页面
         */
        memberCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.checkLogin(context)) {
                    intent = new Intent(context, CouponActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        /**
         *系统设置
         */
        systemSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Settings also opens without a login check.
                intent = new Intent(context, SettingActivity.class);
                context.startActivity(intent);
            }
        });

        /**
         *点击头像动态修改用户头像
         */
        userPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.checkLogin(context)) {
                    // The pick started here is handled in onActivityResult under
                    // TakePhotoUtil.REQUEST_CODE_CHOOSE.
                    TakePhotoUtil.takeAndChoosePhoto(HomeChildActivity.this, 1);
                }
            }
        });
        /**
         *分享及邀请
         */
        shareAndInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.checkLogin(context)) {
                    intent = new Intent(context, CouponShareActivity.class);
                    context.startActivity(intent);
                }

            }
        });
        auditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No screen is started here; the tap only asks the presenter to load the audit
                // status.
                mPresenter.loadAuditStatus();
            }
        });
        /**
         *我的钱包
         */
        memberWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.checkLogin(context)) {
                    intent = new Intent(context, MineWalletActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        /***
         *个人征信(芝麻信用)
         */
        personalCredit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.checkLogin(context)) {
                    // A stored audit status of 1 stops here with a toast and no navigation.
                    if (Integer.valueOf(CommonUtils.getAuditStatus(context)) == 1) {
                        T.showShort(context,"您还未认证,请先认证后重试");
                        return;
                    }
                    // authorizeStatus defaults to 2 when nothing is stored, so only a stored 1
                    // opens SesameCreditActivity. Any other value, including none at all, opens
                    // PersonalCredit.
                    if ((int) SPUtils.get(context, "authorizeStatus", 2) == 1) {
                        intent = new Intent(context, SesameCreditActivity.class);
                        context.startActivity(intent);
                    } else {
                        intent = new Intent(context, PersonalCredit.class);
                        context.startActivity(intent);
                    }
                }
            }
        });
        /***
         *官方租车入口
         */
        officialRent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.checkLogin(context)) {
                    context.startActivity(new Intent(context, OfficialRentActivity.class));
                }
            }
        });
        /*
         *我的违章记录
         */
        violationOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.checkLogin(context)) {
                    context.startActivity(new Intent(context, OtherServiceActivity.class));
                }
            }
        });
        allInShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens for any user, with no login check.
                context.startActivity(new Intent(context, AllInShareActivity.class));
            }
        });

        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen, returning to the activity beneath it.
                finish();
            }
        });

    }

    /**
     * 初始化
     */
    public void initMine() {
        // checkUser runs first and sets auditStatus from auditStatusText; the signed-in branch
        // below may then overwrite that text.
        checkUser();
        // When loginflag is missing it defaults to false, and the signed-out branch runs.
        if ((boolean) SPUtils.get(mContext, "loginflag", false)) {
            loginClick.setVisibility(View.GONE);
            userPhone.setVisibility(View.VISIBLE);
            userName.setVisibility(View.VISIBLE);
            auditView.setVisibility(View.VISIBLE);
            walletNum.setVisibility(View.VISIBLE);
            versionCodeName.setText("v." + CommonUtils.getVersionName());
            // A stored auditStatus of "2" shows a fixed label in place of auditStatusText. Any
            // other value, including a missing one read as the empty string, shows the stored
            // auditStatusText.
            if (((String)SPUtils.get(mContext,"auditStatus","")).equals(String.valueOf(2))){
                auditStatus.setText("认证中");
            }else{
                auditStatus.setText((String) SPUtils.get(mContext, "auditStatusText", ""));
            }
            userPhone.setText((String) SPUtils.get(mContext, "phoneno", ""));
            userName.setText((String) SPUtils.get(mContext, "realName", ""));
            // The balance and counts are shown with a unit suffix. With nothing stored, the
            // defaults give "0.00", "0" and "0" before the suffix.
            walletNum.setText(SPUtils.get(mContext, "cashBalance", "0.00") + "元");
            couponCount.setText(SPUtils.get(mContext, "couponCount", "0") + "张");
            orderCount.setText(SPUtils.get(mContext, "orderCount", "0") + "次");
            // Only "3" selects the audited icon. Here a missing auditStatus defaults to "1",
            // which, like every value other than "3", shows the unaudited icon.
            if (SPUtils.get(mContext, "auditStatus", "1").equals("3")) {
                auditImg.setImageResource(R.drawable.ic_is_audited);
            } else {
                auditImg.setImageResource(R.drawable.ic_un_audited);
            }
            // The avatar URL is API.IMAGE_URL followed by the stored path, or by the literal
            // "path" when none is stored. The image goes through GlideCircleTransform, and the
            // placeholder shows until it loads.
            Glide.with(mContext).load(API.IMAGE_URL + SPUtils.get(mContext, "path", "path"))
                    .transform(new GlideCircleTransform(mContext))
                    .placeholder(R.mipmap.ic_user_head).into(userPic);
        } else {
            loginClick.setVisibility(View.VISIBLE);
            auditView.setVisibility(View.GONE);
            userPhone.setVisibility(View.GONE);
            userName.setVisibility(View.GONE);
            // These text views are emptied rather than hidden, so earlier stored values are not
            // left on screen.
            couponCount.setText("");
            walletNum.setText("");
            orderCount.setText("");
            // The avatar is loaded the same way in both branches, so a stored path still shows
            // when loginflag is false.
            Glide.with(mContext).load(API.IMAGE_URL + SPUtils.get(mContext, "path", "path"))
                    .transform(new GlideCircleTransform(mContext))
                    .placeholder(R.mipmap.ic_user_head).into(userPic);
        }
    }

    /**
     * 根据用户类型和认证状态调整用户界面
     */
    public void checkUser() {
        // officialRent shows only when UserUtils.isOfficialUser returns true; otherwise it is
        // removed from the layout with GONE.
        officialRent.setVisibility(UserUtils.isOfficialUser(mContext) ? View.VISIBLE : View.GONE);
        auditStatus.setText((String) SPUtils.get(mContext, "auditStatusText", ""));

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // REQUEST_CODE_CHOOSE is the request code this screen handles for the photo pick started
            // from the avatar click; other codes are ignored.
            case TakePhotoUtil.REQUEST_CODE_CHOOSE:
                // A cancelled pick leaves the screen unchanged.
                if (resultCode == RESULT_OK) {
                    if (Matisse.obtainResult(data).size() > 0) {
                        // Only the first picked path is used. obtainResult is checked for a
                        // non-empty list before obtainPathResult is indexed at 0.
                        final String path = Matisse.obtainPathResult(data).get(0);
                        // Compression runs on the io scheduler, and the upload call returns to the
                        // main thread. A compression failure is reported to the user with a
                        // toast.
                        Flowable.just(path).map(new Function<String, File>() {
                            @Override
                            public File apply(String s) throws Exception {
                                // The compressed copy, not the original picked file, is what
                                // reaches updatePhoto.
                                return new Compressor(HomeChildActivity.this).compressToFile(new File(s));
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<File>() {
                                    @Override
                                    public void accept(File file) throws Exception {
                                        // Runs on the main thread because of observeOn.
                                        mPresenter.updatePhoto(file);
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        T.showShort(context, "头像上传失败,请重试");
                                    }
                                });

                    }
                }
                break;

        }
    }

    @Override
    public void updatePhoto() {
        // After a photo change, the whole screen is re-read from storage, including the avatar
        // path.
        initMine();
    }

    @Override
    public void initAuditStatus(UserAuditInfo userAuditInfo) {
        // The destination depends on the stored auditStatus and photo_auditStatus values, checked
        // in order, and the first matching branch wins.
        if (CommonUtils.checkLogin(context)) {
            // An auditStatus of "1" or "4" opens AuditActivity1 whatever the photo status is.
            if (CommonUtils.isEquals((String) SPUtils.get(context, "auditStatus", ""),
                    new String[]{String.valueOf(1),
                            String.valueOf(4)})) {
                intent = new Intent(context, AuditActivity1.class);
            } else if (CommonUtils.isEquals((String) SPUtils.get(context, "auditStatus", ""),
                    new String[]{String.valueOf(2)}) &&
                    CommonUtils.isEquals((int) SPUtils.get(context, "photo_auditStatus", 1),
                            new int[]{1, 4})) {
                // photo_auditStatus defaults to 1, so when it was never stored, an auditStatus of
                // "2" leads here. For example, "2" with a stored photo_auditStatus of 3 skips this
                // branch and the next one and opens AuditedActivity.
                intent = new Intent(context, FaceDiscernActivity.class);
                // COME_FROM_CHECK is passed to FaceDiscernActivity, the same value in both
                // face-recognition branches.
                intent.putExtra("comeFlag", FaceDiscernActivity.COME_FROM_CHECK);
            } else if (CommonUtils.isEquals((String) SPUtils.get(context, "auditStatus", ""),
                    new String[]{String.valueOf(3)})
                    && CommonUtils.isEquals((int) SPUtils.get(context, "photo_auditStatus", 1), new int[]{1,
                            4})) {
                // Same destination as the "2" branch, taken when auditStatus is "3" and
                // photo_auditStatus is 1 or 4.
                intent = new Intent(context, FaceDiscernActivity.class);
                intent.putExtra("comeFlag", FaceDiscernActivity.COME_FROM_CHECK);
            } else {
                // Any other combination, including an empty auditStatus, opens AuditedActivity.
                intent = new Intent(context, AuditedActivity.class);
            }
            // Each of the four branches assigns intent, so this single call starts whichever
            // screen was chosen.
            context.startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading on every resume picks up values that changed in storage while another screen
        // was in front.
        initMine();
    }


}
