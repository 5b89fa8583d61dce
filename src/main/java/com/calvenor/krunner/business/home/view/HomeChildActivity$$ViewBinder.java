/*
 * Connects each of HomeChildActivity's 25 view fields to the view with the matching resource id in
 * the given source, and clears those same fields again. bind resolves every id through the
 * ButterKnife Finder, which locates the view in the source and casts it to the field's declared
 * type. unbind sets each field back to null. bind and unbind cover the same 25 names, so adding a
 * view to the activity means adding a lookup pair in bind and a null line in unbind.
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
 * The bound type may be HomeChildActivity or a subclass. Fields are assigned directly on the
 * target, so they must not be private in the activity.
 */
public class HomeChildActivity$$ViewBinder<T extends HomeChildActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is passed unchanged to every lookup. Each lookup is required: if an id is absent from
   * the layout, findRequiredView fails with an exception naming the quoted field, and every field
   * after it stays unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable serves every lookup, and each value is used only by the castView call
    // right after it, so the pairs can be reordered freely.
    View view;
    view = finder.findRequiredView(source, R.id.user_pic, "field 'userPic'");
    // castView returns the found view typed as the field, here ImageView. The id and the quoted
    // description are passed again so that a failed cast reports which field was wrong.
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
    // officialRent is always bound, even when it is later hidden; whether it shows is decided by
    // the activity at runtime.
    target.officialRent = finder.castView(view, R.id.official_rent, "field 'officialRent'");
    view = finder.findRequiredView(source, R.id.coupon_count, "field 'couponCount'");
    target.couponCount = finder.castView(view, R.id.coupon_count, "field 'couponCount'");
    view = finder.findRequiredView(source, R.id.member_coupon, "field 'memberCoupon'");
    target.memberCoupon = finder.castView(view, R.id.member_coupon, "field 'memberCoupon'");
    view = finder.findRequiredView(source, R.id.order_count, "field 'orderCount'");
    target.orderCount = finder.castView(view, R.id.order_count, "field 'orderCount'");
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
    view = finder.findRequiredView(source, R.id.version_code_name, "field 'versionCodeName'");
    target.versionCodeName = finder.castView(view, R.id.version_code_name, "field 'versionCodeName'");
    view = finder.findRequiredView(source, R.id.go_back, "field 'goBack'");
    target.goBack = finder.castView(view, R.id.go_back, "field 'goBack'");
    view = finder.findRequiredView(source, R.id.personal_credit, "field 'personalCredit'");
    target.personalCredit = finder.castView(view, R.id.personal_credit, "field 'personalCredit'");
  }

  /**
   * Nulls all 25 fields in the same order as bind, so the target keeps no references to the views
   * after unbinding. Any access to these fields before a new bind finds null.
   */
  @Override public void unbind(T target) {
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
    target.orderCount = null;
    target.shareAndInvite = null;
    target.memberActionCenter = null;
    target.violationOrder = null;
    target.contactService = null;
    target.systemSetting = null;
    target.mineActivityLayout = null;
    target.allInShare = null;
    target.versionCodeName = null;
    target.goBack = null;
    target.personalCredit = null;
  }
}
