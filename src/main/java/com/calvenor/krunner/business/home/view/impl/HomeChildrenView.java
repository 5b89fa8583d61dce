/*
 * A LinearLayout that inflates the "mine" home panel into itself, binds its child views through
 * ViewHolder and wires click handlers that open account screens. Most handlers start their screen
 * only when CommonUtils.checkLogin returns true; the activity-center and settings handlers open
 * without that check. initMine redraws the header from values in SPUtils: name, phone, audit text
 * and avatar when loginflag is true, and a login prompt otherwise. checkUser reveals the
 * official-rent entry for official users. All methods rely on viewHolder, which every constructor
 * sets before returning, and the click handlers share the intent field.
 */
package com.calvenor.krunner.business.home.view.impl;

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
import com.calvenor.krunner.business.mine.view.impl.AuditActivity;
import com.calvenor.krunner.business.mine.view.impl.AuditResultActivity;
import com.calvenor.krunner.business.mine.view.CouponActivity;
import com.calvenor.krunner.business.mine.view.CouponShareActivity;
import com.calvenor.krunner.business.mine.view.MineOrderCenterActivity;
import com.calvenor.krunner.business.mine.view.MineWalletActivity;
import com.calvenor.krunner.business.mine.view.OfficialRentActivity;
import com.calvenor.krunner.business.system.view.iml.SettingActivity;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.utils.glideutils.GlideCircleTransform;
import com.calvenor.krunner.business.home.view.ActivitiesActivity;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.UserUtils;

public class HomeChildrenView extends LinearLayout {

    /**
     * Kept from the constructor and used for inflation, the SPUtils reads, resource lookups, Glide
     * and starting activities.
     */
    private Context mContext;
    private ViewHolder viewHolder;
    /**
     * Shared by all click handlers; each click overwrites it and starts it at once, so no value is
     * carried between clicks.
     */
    private Intent intent;


    public HomeChildrenView(Context context) {
        super(context);
        // mContext must be assigned before initView, because initView inflates with it; the other
        // two constructors keep the same order.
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
        // With a non-null root, this two-argument inflate attaches the layout to this view and
        // returns the root, so convertView is this HomeChildrenView itself.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_mine, this);
        // Binding has to happen before any listener is set below, since every handler is attached
        // through a viewHolder field.
        viewHolder = new ViewHolder(convertView);
        // The official-rent entry is decided once at construction; initMine repeats this check
        // later.
        checkUser();
        viewHolder.loginClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The boolean from checkLogin is not used here; the click exists only to make that
                // call.
                CommonUtils.checkLogin(mContext);
            }
        });

        viewHolder.memberRoute.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order-center screen opens only when checkLogin returns true; otherwise
                // nothing more happens on this click.
                if (CommonUtils.checkLogin(mContext)) {
                    intent = new Intent(mContext, MineOrderCenterActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });

        // 活动中心
        viewHolder.memberActionCenter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, ActivitiesActivity.class);
                mContext.startActivity(intent);
            }
        });

        /**
         * 优惠券
         */
        viewHolder.memberCoupon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (CommonUtils.checkLogin(mContext)) {
                    intent = new Intent(mContext, CouponActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });

        /**
         * 系统设置
         */
        viewHolder.systemSetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, SettingActivity.class);
                mContext.startActivity(intent);

            }
        });

        /**
         * 分享赚优惠券
         */
        viewHolder.shareAndInvite.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.checkLogin(mContext)) {
                    intent = new Intent(mContext, CouponShareActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });

        /**
         * 认证审核
         */
        viewHolder.verifiedAudit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.checkLogin(mContext)) {
                    // The stored audit status is compared as the String "4". For example, "4"
                    // opens AuditResultActivity with the stored auditRejectType as the "reason"
                    // extra, while "3", or the empty default when the key is missing, opens
                    // AuditActivity.
                    if (SPUtils.get(mContext, "auditStatus", "").equals("4")) {
                        intent = new Intent(mContext, AuditResultActivity.class);
                        intent.putExtra("reason", (String)SPUtils.get(mContext, "auditRejectType", ""));
                    } else {
                        intent = new Intent(mContext, AuditActivity.class);
                    }
                    // A single start call serves both branches, so each branch only has to build
                    // the intent.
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
        /**
         * 官方租车
         */
        viewHolder.officialRent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.checkLogin(mContext)) {
                    intent = new Intent(mContext, OfficialRentActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    public void setGoingCountString(String str) {
        viewHolder.goingCount.setText(str);
    }
    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE, passed straight to
     * goingCount.
     */
    public void setGoingCountVisible(int visible) {
        viewHolder.goingCount.setVisibility(visible);
    }

    /**
     * Branches on the stored loginflag, which defaults to false when the key is absent. The
     * logged-in branch shows the phone and audit views and fills them from stored values. The else
     * branch shows the login prompt.
     */
    public void initMine() {
        if ((boolean)SPUtils.get(mContext, "loginflag", false)) {

            // Runs again so a user who became official after this view was built gets the
            // official-rent entry.
            checkUser();

            viewHolder.loginClick.setVisibility(View.GONE);
            viewHolder.userPhone.setVisibility(View.VISIBLE);
            viewHolder.auditStatus.setVisibility(View.VISIBLE);
            viewHolder.auditStatusImg.setVisibility(View.VISIBLE);

            viewHolder.userPhone.setText((String) SPUtils.get(mContext, "phoneno", ""));
            viewHolder.userName.setText((String) SPUtils.get(mContext, "realName", ""));
            // When auditStatusText is missing, the literal default passed here is displayed as it
            // stands.
            viewHolder.auditStatus.setText((String) SPUtils.get(mContext, "auditStatusText", "yi"));
            // Only status "3" gets green text and the selected icon. Any other value, including
            // the default "1" used when the key is missing, gets gold text and the default icon.
            if (SPUtils.get(mContext, "auditStatus", "1").equals("3")) {
                viewHolder.auditStatus.setTextColor(mContext.getResources().getColor(R.color.green));
                viewHolder.auditStatusImg.setImageResource(R.mipmap.mycenter_select_atte);
            } else {
                viewHolder.auditStatus.setTextColor(mContext.getResources().getColor(R.color.gold_text));
                viewHolder.auditStatusImg.setImageResource(R.mipmap.mycenter_default_atte);
            }
            // The avatar URL is API.IMAGEURL followed by the stored path, or followed by the
            // literal "path" when none is stored. The image is cropped to a circle, and
            // my_icon_head shows until it loads.
            Glide.with(mContext)
                    .load(API.IMAGEURL + SPUtils.get(mContext, "path", "path"))
                    .transform(new GlideCircleTransform(mContext))
                    .placeholder(R.mipmap.my_icon_head)
                    .into(viewHolder.userPic);

        } else {
            // The logged-out branch hides userPhone and clears userName, so values from an
            // earlier logged-in call do not stay on screen.
            viewHolder.loginClick.setVisibility(View.VISIBLE);
            viewHolder.userPhone.setVisibility(View.GONE);
            viewHolder.userName.setText("");
            viewHolder.auditStatusImg.setVisibility(View.GONE);
            viewHolder.auditStatus.setVisibility(View.GONE);
            // The same URL is requested while logged out; only the placeholder changes, to
            // my_icon_unhead.
            Glide.with(mContext)
                    .load(API.IMAGEURL + SPUtils.get(mContext, "path", "path"))
                    .transform(new GlideCircleTransform(mContext))
                    .placeholder(R.mipmap.my_icon_unhead)
                    .into(viewHolder.userPic);
        }

    }

    /**
     * Only ever sets officialRent to VISIBLE and never hides it again, so once shown it stays for
     * the lifetime of this view.
     */
    public void checkUser() {
        if (UserUtils.isOfficialUser(mContext)) {
            viewHolder.officialRent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fields are package-private rather than private so the ViewBinder in this package can assign
     * them directly.
     */
    static class ViewHolder {
        @Bind(R.id.user_pic)
        ImageView userPic;
        @Bind(R.id.audit_status_img)
        ImageView auditStatusImg;
        @Bind(R.id.login_click)
        TextView loginClick;
        @Bind(R.id.user_name)
        TextView userName;
        @Bind(R.id.user_phone)
        TextView userPhone;
        @Bind(R.id.audit_status)
        TextView auditStatus;
        @Bind(R.id.verified_audit)
        RelativeLayout verifiedAudit;
        @Bind(R.id.member_wallet)
        LinearLayout memberWallet;
        @Bind(R.id.going_count)
        TextView goingCount;
        @Bind(R.id.member_route)
        LinearLayout memberRoute;
        @Bind(R.id.share_and_invite)
        RelativeLayout shareAndInvite;
        @Bind(R.id.member_coupon)
        RelativeLayout memberCoupon;
        @Bind(R.id.member_action_center)
        RelativeLayout memberActionCenter;
        @Bind(R.id.contact_service)
        LinearLayout contactService;
        @Bind(R.id.system_setting)
        ImageView systemSetting;
        @Bind(R.id.mine_activity_layout)
        LinearLayout mineActivityLayout;
        @Bind(R.id.official_count)
        TextView officialCount;
        @Bind(R.id.official_rent)
        RelativeLayout officialRent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
