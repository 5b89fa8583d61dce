/*
 * Fills and clears the view fields of HomeChildrenView.ViewHolder. bind looks up each of the
 * eighteen views by its resource id inside source, casts it to the field's declared type and
 * stores it on the holder. unbind sets the same eighteen fields back to null. The lookup string
 * passed with each call names the field it belongs to, so a failure can be traced to one entry.
 */
package com.calvenor.krunner.business.home.view.impl;

import android.view.View;

import butterknife.ButterKnife;

import com.calvenor.krunner.R;

/**
 * T is bounded by HomeChildrenView.ViewHolder, so every field assignment below is checked against
 * that holder's declared field types.
 */
public class HomeChildrenView$ViewHolder$$ViewBinder<T extends HomeChildrenView.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each step is a lookup followed by a cast. findRequiredView fails at once if the id is absent
   * from source, so a layout that drops any of these ids breaks binding rather than leaving a null
   * field. castView converts the found View to the field's type, such as ImageView for userPic or
   * RelativeLayout for officialRent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries each found view from the lookup to its
    // cast.
    View view;
    view = finder.findRequiredView(source, R.id.user_pic, "field 'userPic'");
    target.userPic = finder.castView(view, R.id.user_pic, "field 'userPic'");
    view = finder.findRequiredView(source, R.id.audit_status_img, "field 'auditStatusImg'");
    target.auditStatusImg = finder.castView(view, R.id.audit_status_img, "field 'auditStatusImg'");
    view = finder.findRequiredView(source, R.id.login_click, "field 'loginClick'");
    target.loginClick = finder.castView(view, R.id.login_click, "field 'loginClick'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_phone, "field 'userPhone'");
    target.userPhone = finder.castView(view, R.id.user_phone, "field 'userPhone'");
    view = finder.findRequiredView(source, R.id.audit_status, "field 'auditStatus'");
    target.auditStatus = finder.castView(view, R.id.audit_status, "field 'auditStatus'");
    view = finder.findRequiredView(source, R.id.verified_audit, "field 'verifiedAudit'");
    target.verifiedAudit = finder.castView(view, R.id.verified_audit, "field 'verifiedAudit'");
    view = finder.findRequiredView(source, R.id.member_wallet, "field 'memberWallet'");
    target.memberWallet = finder.castView(view, R.id.member_wallet, "field 'memberWallet'");
    view = finder.findRequiredView(source, R.id.going_count, "field 'goingCount'");
    target.goingCount = finder.castView(view, R.id.going_count, "field 'goingCount'");
    view = finder.findRequiredView(source, R.id.member_route, "field 'memberRoute'");
    target.memberRoute = finder.castView(view, R.id.member_route, "field 'memberRoute'");
    view = finder.findRequiredView(source, R.id.share_and_invite, "field 'shareAndInvite'");
    target.shareAndInvite = finder.castView(view, R.id.share_and_invite, "field 'shareAndInvite'");
    view = finder.findRequiredView(source, R.id.member_coupon, "field 'memberCoupon'");
    target.memberCoupon = finder.castView(view, R.id.member_coupon, "field 'memberCoupon'");
    view = finder.findRequiredView(source, R.id.member_action_center, "field 'memberActionCenter'");
    target.memberActionCenter = finder.castView(view, R.id.member_action_center, "field 'memberActionCenter'");
    view = finder.findRequiredView(source, R.id.contact_service, "field 'contactService'");
    target.contactService = finder.castView(view, R.id.contact_service, "field 'contactService'");
    view = finder.findRequiredView(source, R.id.system_setting, "field 'systemSetting'");
    target.systemSetting = finder.castView(view, R.id.system_setting, "field 'systemSetting'");
    // mineActivityLayout and contactService are bound here like the rest, even though no listener
    // in HomeChildrenView is attached to them.
    view = finder.findRequiredView(source, R.id.mine_activity_layout, "field 'mineActivityLayout'");
    target.mineActivityLayout = finder.castView(view, R.id.mine_activity_layout, "field 'mineActivityLayout'");
    view = finder.findRequiredView(source, R.id.official_count, "field 'officialCount'");
    target.officialCount = finder.castView(view, R.id.official_count, "field 'officialCount'");
    view = finder.findRequiredView(source, R.id.official_rent, "field 'officialRent'");
    target.officialRent = finder.castView(view, R.id.official_rent, "field 'officialRent'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order, so the holder stops referring to
   * the inflated views. After this call, any access through the holder sees null until bind runs
   * again.
   */
  @Override public void unbind(T target) {
    target.userPic = null;
    target.auditStatusImg = null;
    target.loginClick = null;
    target.userName = null;
    target.userPhone = null;
    target.auditStatus = null;
    target.verifiedAudit = null;
    target.memberWallet = null;
    target.goingCount = null;
    target.memberRoute = null;
    target.shareAndInvite = null;
    target.memberCoupon = null;
    target.memberActionCenter = null;
    target.contactService = null;
    target.systemSetting = null;
    target.mineActivityLayout = null;
    target.officialCount = null;
    target.officialRent = null;
  }
}
