/*
 * Connects each widget field of HomeChildrenView.ViewHolder to the view with the matching id
 * inside a source view, and clears those fields again. bind looks up each id with
 * findRequiredView, casts the result to the field's declared type with castView, and assigns it to
 * the target. The quoted field name is the description ButterKnife uses in its error when a lookup
 * or cast fails. unbind sets the same 23 fields back to null, so it pairs with a preceding bind
 * and leaves the holder with no references to the views.
 */
package com.calvenor.krunner.business.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

/**
 * The type bound lets this binder serve ViewHolder or a subclass of it. Fields are written
 * directly, which works because they are package-private and this class is in the same package.
 */
public class HomeChildrenView$ViewHolder$$ViewBinder<T extends HomeChildrenView.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View local is reused for every lookup. Each findRequiredView result is used only by
        // the castView call right after it, so these pairs must stay together when ids are added
        // or removed.
        View view;
        view = finder.findRequiredView(source, R.id.user_pic, "field 'userPic'");
        // castView returns whatever type the assignment expects, so the field's declared type
        // (here ImageView) decides the cast. A layout whose user_pic is a different widget fails
        // at this step rather than later.
        target.userPic = finder.castView(view, R.id.user_pic, "field 'userPic'");
        view = finder.findRequiredView(source, R.id.pic_view, "field 'picView'");
        target.picView = finder.castView(view, R.id.pic_view, "field 'picView'");
        view = finder.findRequiredView(source, R.id.login_click, "field 'loginClick'");
        target.loginClick = finder.castView(view, R.id.login_click, "field 'loginClick'");
        view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
        target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
        view = finder.findRequiredView(source, R.id.user_phone, "field 'userPhone'");
        target.userPhone = finder.castView(view, R.id.user_phone, "field 'userPhone'");
        view = finder.findRequiredView(source, R.id.audit_status, "field 'auditStatus'");
        target.auditStatus = finder.castView(view, R.id.audit_status, "field 'auditStatus'");
        view = finder.findRequiredView(source, R.id.audit_img, "field 'auditImg'");
        target.auditImg = finder.castView(view, R.id.audit_img, "field 'auditImg'");
        view = finder.findRequiredView(source, R.id.audit_view, "field 'auditView'");
        target.auditView = finder.castView(view, R.id.audit_view, "field 'auditView'");
        view = finder.findRequiredView(source, R.id.wallet_num, "field 'walletNum'");
        target.walletNum = finder.castView(view, R.id.wallet_num, "field 'walletNum'");
        view = finder.findRequiredView(source, R.id.member_wallet, "field 'memberWallet'");
        target.memberWallet = finder.castView(view, R.id.member_wallet, "field 'memberWallet'");
        view = finder.findRequiredView(source, R.id.member_route, "field 'memberRoute'");
        target.memberRoute = finder.castView(view, R.id.member_route, "field 'memberRoute'");
        view = finder.findRequiredView(source, R.id.official_rent, "field 'officialRent'");
        target.officialRent = finder.castView(view, R.id.official_rent, "field 'officialRent'");
        view = finder.findRequiredView(source, R.id.coupon_count, "field 'couponCount'");
        target.couponCount = finder.castView(view, R.id.coupon_count, "field 'couponCount'");
        view = finder.findRequiredView(source, R.id.member_coupon, "field 'memberCoupon'");
        target.memberCoupon = finder.castView(view, R.id.member_coupon, "field 'memberCoupon'");
        view = finder.findRequiredView(source, R.id.share_and_invite, "field 'shareAndInvite'");
        target.shareAndInvite = finder.castView(view, R.id.share_and_invite, "field 'shareAndInvite'");
        view = finder.findRequiredView(source, R.id.member_action_center, "field 'memberActionCenter'");
        target.memberActionCenter = finder.castView(view, R.id.member_action_center, "field 'memberActionCenter'");
        view = finder.findRequiredView(source, R.id.violation_order, "field 'violationOrder'");
        target.violationOrder = finder.castView(view, R.id.violation_order, "field 'violationOrder'");
        view = finder.findRequiredView(source, R.id.contact_service, "field 'contactService'");
        target.contactService = finder.castView(view, R.id.contact_service, "field 'contactService'");
        view = finder.findRequiredView(source, R.id.system_setting, "field 'systemSetting'");
        target.systemSetting = finder.castView(view, R.id.system_setting, "field 'systemSetting'");
        view = finder.findRequiredView(source, R.id.mine_activity_layout, "field 'mineActivityLayout'");
        target.mineActivityLayout = finder.castView(view, R.id.mine_activity_layout, "field 'mineActivityLayout'");
        view = finder.findRequiredView(source, R.id.all_in_share, "field 'allInShare'");
        target.allInShare = finder.castView(view, R.id.all_in_share, "field 'allInShare'");
        view = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
        target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'");
        view = finder.findRequiredView(source, R.id.order_count, "field 'orderCount'");
        // A field added to ViewHolder needs a matching lookup-and-cast pair here and a null
        // assignment in unbind.
        target.orderCount = finder.castView(view, R.id.order_count, "field 'orderCount'");
    }

    /**
     * unbind needs only the target and does not touch the views themselves. It just drops the
     * holder's references to them.
     */
    @Override
    public void unbind(T target) {
        // The order mirrors bind, but any order works because each line clears exactly one field.
        target.userPic = null;
        target.picView = null;
        target.loginClick = null;
        target.userName = null;
        target.userPhone = null;
        target.auditStatus = null;
        target.auditImg = null;
        target.auditView = null;
        target.walletNum = null;
        target.memberWallet = null;
        target.memberRoute = null;
        target.officialRent = null;
        target.couponCount = null;
        target.memberCoupon = null;
        target.shareAndInvite = null;
        target.memberActionCenter = null;
        target.violationOrder = null;
        target.contactService = null;
        target.systemSetting = null;
        target.mineActivityLayout = null;
        target.allInShare = null;
        target.goBack = null;
        target.orderCount = null;
    }
}
