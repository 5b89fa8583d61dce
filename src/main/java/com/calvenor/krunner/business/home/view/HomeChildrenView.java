/*
 * Builds the member panel of the home screen as a LinearLayout. It inflates layout_home_mine into
 * itself, binds the child widgets through a ButterKnife ViewHolder, fills them from values kept in
 * SPUtils preferences, and wires each entry to start another Activity. Every constructor stores
 * the Context and runs initView, which calls initMine once and then attaches the click listeners.
 * initMine and checkUser are public and reread the preferences on each call, so calling them again
 * refreshes the panel. Seven of the twelve listeners open their screen only when
 * CommonUtils.checkLogin returns true.
 */
package com.calvenor.krunner.business.home.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.mine.view.AuditActivity1;
import com.calvenor.krunner.business.mine.view.AuditedActivity;
import com.calvenor.krunner.business.mine.view.CouponActivity;
import com.calvenor.krunner.business.mine.view.CouponShareActivity;
import com.calvenor.krunner.business.mine.view.MineOrderCenterActivity;
import com.calvenor.krunner.business.mine.view.MineWalletActivity;
import com.calvenor.krunner.business.mine.view.OfficialRentActivity;
import com.calvenor.krunner.business.system.view.AllInShareActivity;
import com.calvenor.krunner.business.system.view.FaceDiscernActivity;
import com.calvenor.krunner.business.system.view.OtherServiceActivity;
import com.calvenor.krunner.business.system.view.iml.SettingActivity;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.UserUtils;
import com.calvenor.krunner.utils.glideutils.GlideCircleTransform;

public class HomeChildrenView extends LinearLayout {
    /**
     * Used for inflation, preference reads, Glide and startActivity. New screens are started from
     * whatever Context was passed to the constructor.
     */
    private Context mContext;
    private ViewHolder viewHolder;
    /**
     * Shared by all the listeners. Each click overwrites it before starting its screen, so it only
     * ever holds the last Intent built.
     */
    private Intent intent;

    public HomeChildrenView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public HomeChildrenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();

    }

    public HomeChildrenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }


    private void initView() {
        // Passing this as root attaches the layout's children to this LinearLayout. inflate then
        // returns this same view, so the ViewHolder binds against the panel itself.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_mine, this);
        viewHolder = new ViewHolder(convertView);
        // initMine dereferences viewHolder, so it has to run after the holder is created on the
        // line above.
        initMine();
        viewHolder.loginClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the call matters here. Its boolean result is not used, and this entry
                // starts no screen itself.
                CommonUtils.checkLogin(mContext);

            }
        });
        viewHolder.memberRoute.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.checkLogin(mContext)) {
                    intent = new Intent(mContext, MineOrderCenterActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        viewHolder.memberActionCenter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This entry, settings, all-in-share and go-back start their screens without any
                // login check.
                intent = new Intent(mContext, ActivitiesActivity.class);
                mContext.startActivity(intent);
            }
        });
        viewHolder.memberCoupon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.checkLogin(mContext)) {
                    intent = new Intent(mContext, CouponActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        viewHolder.systemSetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, SettingActivity.class);
                mContext.startActivity(intent);
            }
        });


        viewHolder.shareAndInvite.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.checkLogin(mContext)) {
                    intent = new Intent(mContext, CouponShareActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        viewHolder.auditView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.checkLogin(mContext)) {
                    // Routes by the stored audit code, read as a String that defaults to empty. A
                    // code of "1" or "4" opens AuditActivity1. A code of "2" together with an int
                    // photo_auditStatus of 1 or 4 (1 when unset) opens FaceDiscernActivity.
                    // Anything else, including an empty code, opens AuditedActivity. For example,
                    // code "2" with no photo status goes to FaceDiscernActivity, while "2" with
                    // photo status 3 goes to AuditedActivity.
                    String authStatus = (String) SPUtils.get(mContext, "auditStatus", "");
                    if (CommonUtils.isEquals(authStatus, new String[]{String.valueOf(1), String.valueOf(4)})) {
                        intent = new Intent(mContext, AuditActivity1.class);
                    } else if (CommonUtils.isEquals(authStatus, new String[]{String.valueOf(2)}) && CommonUtils.isEquals((int) SPUtils.get(mContext, "photo_auditStatus", 1), new int[]{1, 4})) {
                        intent = new Intent(mContext, FaceDiscernActivity.class);
                        // COME_FROM_CHECK tells FaceDiscernActivity which screen it was opened from.
                        intent.putExtra("comeFlag",FaceDiscernActivity.COME_FROM_CHECK);
                    } else {
                        intent = new Intent(mContext, AuditedActivity.class);
                    }
                    // Every branch above assigns intent, so exactly one of the three screens
                    // starts.
                    mContext.startActivity(intent);
                }
            }
        });
        viewHolder.memberWallet.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.checkLogin(mContext)) {
                    intent = new Intent(mContext, MineWalletActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        viewHolder.officialRent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.checkLogin(mContext)) {
                    mContext.startActivity(new Intent(mContext, OfficialRentActivity.class));
                }
            }
        });
        viewHolder.violationOrder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.checkLogin(mContext)) {
                    mContext.startActivity(new Intent(mContext, OtherServiceActivity.class));
                }
            }
        });
        viewHolder.allInShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, AllInShareActivity.class));
            }
        });

        viewHolder.goBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, MainActivity.class));
            }
        });
    }


    public void initMine() {
        // loginflag picks between the two states of the panel. It defaults to false, so a missing
        // flag shows the logged-out state.
        if ((boolean) SPUtils.get(mContext, "loginflag", false)) {
            // checkUser may reveal the official-rent entry before the personal fields are filled
            // in below.
            checkUser();
            viewHolder.loginClick.setVisibility(View.GONE);
            viewHolder.userPhone.setVisibility(View.VISIBLE);
            viewHolder.userName.setVisibility(View.VISIBLE);
            viewHolder.auditView.setVisibility(View.VISIBLE);
            viewHolder.walletNum.setVisibility(View.VISIBLE);
            viewHolder.orderCount.setVisibility(View.VISIBLE);
            viewHolder.auditStatus.setText((String) SPUtils.get(mContext, "auditStatusText", ""));
            viewHolder.userPhone.setText((String) SPUtils.get(mContext, "phoneno", ""));
            viewHolder.userName.setText((String) SPUtils.get(mContext, "realName", ""));
            // Stored values get a unit suffix. With nothing stored, wallet, coupons and orders
            // read "0.00元", "0张" and "0次".
            viewHolder.walletNum.setText(SPUtils.get(mContext, "cashBalance", "0.00") + "元");
            viewHolder.couponCount.setText(SPUtils.get(mContext, "couponCount", "0") + "张");
            viewHolder.orderCount.setText(SPUtils.get(mContext, "orderCount", "0") + "次");
            // Only the code "3" selects the audited icon. Any other value, including a missing one
            // (which defaults to "1"), shows the unaudited icon.
            if (SPUtils.get(mContext, "auditStatus", "1").equals("3")) {
                viewHolder.auditImg.setImageResource(R.drawable.ic_is_audited);
            } else {
                viewHolder.auditImg.setImageResource(R.drawable.ic_un_audited);
            }
            // The avatar URL is API.IMAGE_URL plus the stored path, which falls back to the
            // literal "path". GlideCircleTransform crops the image round, and ic_user_head shows
            // while it loads.
            Glide.with(mContext).load(API.IMAGE_URL + SPUtils.get(mContext, "path", "path")).transform(new GlideCircleTransform(mContext)).placeholder(R.mipmap.ic_user_head).into(viewHolder.userPic);

        } else {
            viewHolder.loginClick.setVisibility(View.VISIBLE);
            viewHolder.auditView.setVisibility(View.GONE);
            viewHolder.userPhone.setVisibility(View.GONE);
            viewHolder.userName.setVisibility(View.GONE);
            viewHolder.walletNum.setVisibility(View.GONE);
            viewHolder.orderCount.setVisibility(View.GONE);
            // The logged-out branch hides the personal fields and blanks the coupon count.
            // officialRent keeps whatever visibility it already had.
            viewHolder.couponCount.setText("");
            // This is the same avatar request as above, but with the logged-out placeholder
            // my_icon_unhead.
            Glide.with(mContext).load(API.IMAGE_URL + SPUtils.get(mContext, "path", "path")).transform(new GlideCircleTransform(mContext)).placeholder(R.mipmap.my_icon_unhead).into(viewHolder.userPic);
        }
    }

    public void checkUser() {

        // This only ever reveals officialRent; nothing here hides it. For other users it keeps the
        // visibility set by the layout or by an earlier call.
        if (UserUtils.isOfficialUser(mContext)) {
            viewHolder.officialRent.setVisibility(VISIBLE);
        }
        viewHolder.auditStatus.setText((String) SPUtils.get(mContext, "auditStatusText", ""));
    }

    /**
     * Holds the panel's child widgets. The package-private fields are filled by
     * HomeChildrenView$ViewHolder$$ViewBinder when the constructor calls ButterKnife.bind.
     */
    static class ViewHolder {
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
        @Bind(R.id.share_and_invite)
        RelativeLayout shareAndInvite;
        @Bind(R.id.member_action_center)
        RelativeLayout memberActionCenter;
        @Bind(R.id.violation_order)
        LinearLayout violationOrder;
        @Bind(R.id.contact_service)
        LinearLayout contactService;
        @Bind(R.id.system_setting)
        ImageView systemSetting;
        @Bind(R.id.mine_activity_layout)
        LinearLayout mineActivityLayout;
        @Bind(R.id.all_in_share)
        RelativeLayout allInShare;
        @Bind(R.id.go_back)
        ImageView goBack;
        @Bind(R.id.order_count)
        TextView orderCount;


        ViewHolder(View view) {
            // Binding happens in the constructor, so once new ViewHolder returns every field is
            // set; otherwise binding has already thrown.
            ButterKnife.bind(this, view);
        }
    }
}
