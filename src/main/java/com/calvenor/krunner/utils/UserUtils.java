/*
 * Keeps the signed-in user's profile, session and audit state in SPUtils preferences under fixed
 * string keys, and reads two role flags back. setSession and setUser write at login,
 * setLastLoginTime stamps the time, and updateUserAudit later overwrites the audit subset. Because
 * updateUserAudit and setUser share many keys, such as auditStatus, idPhoto and couponCount,
 * whichever runs last decides the stored values.
 */
package com.calvenor.krunner.utils;

import android.content.Context;

import com.calvenor.krunner.application.KRunnerApp;
import com.calvenor.krunner.business.beans.Member;
import com.calvenor.krunner.business.beans.Session;
import com.calvenor.krunner.business.beans.UserAuditInfo;
import com.calvenor.krunner.common.CommonUtils;

public class UserUtils {

    //是否为组织用户（organId不为0且不为空）
    public static boolean isOfficialUser(Context context){
        // organId is read as a string with an empty default. A value such as "12" counts as an
        // organisation user, while "0" or a value never stored gives false.
        return !(SPUtils.get(context, "organId", "").equals("0")||((String)SPUtils.get(context, "organId", "")).isEmpty()) ;
    }

    //是否为审核人
    public static boolean isAuditor(Context context){
        // Any stored value other than the string "false" counts as an auditor, and a missing key
        // defaults to "false", which gives false.
        return !SPUtils.get(context, "isAuditUser", "false").equals("false");
    }

    // 更新用户审核状态
    public static void updateUserAudit(Context context,UserAuditInfo userAuditInfo){
        // Each value is written through the given context except photo_auditStatus, which goes
        // through KRunnerApp's context. The keys match those setUser uses, so these values replace
        // the login-time ones.
        SPUtils.put(context, "pledgeStatus", userAuditInfo.pledgeStatus);
        SPUtils.put(context, "auditStatus", userAuditInfo.auditStatus);
        SPUtils.put(context, "auditStatusText", userAuditInfo.auditStatus_Text);
        SPUtils.put(context, "auditRejectType", userAuditInfo.auditRejectType);
        SPUtils.put(context, "realName", userAuditInfo.realName);
        SPUtils.put(context, "idPhoto", userAuditInfo.idPhoto1);
        SPUtils.put(context, "idPhoto2", userAuditInfo.idPhoto2);
        SPUtils.put(context, "licensePhoto1", userAuditInfo.lisencePhoto1);
        SPUtils.put(context, "licensePhoto2", userAuditInfo.lisencePhoto2);
        SPUtils.put(context, "couponCount", userAuditInfo.couponCount);
        SPUtils.put(context, "customServerIds",userAuditInfo.customServerIds);
        SPUtils.put(KRunnerApp.getContext(), "photo_auditStatus", userAuditInfo.photo_auditStatus);
    }

    //填充session
    public static void setSession(Session session){
        Context context = KRunnerApp.getContext();
        SPUtils.put(context, "loginflag", true);
        // The access token is stored under the key "token", not "accessToken", so readers must use
        // that name.
        SPUtils.put(context, "JSSID", session.JSSID);
        SPUtils.put(context, "token", session.accessToken);
    }

    //存储最近登录时间
    public static void setLastLoginTime() {
        Context context = KRunnerApp.getContext();
        // The time is stored as epoch milliseconds.
        SPUtils.put(context, "lastLoginTime", System.currentTimeMillis());
    }

    //填充user
    public static void setUser(Member member) {
        Context context = KRunnerApp.getContext();
        // Push registration with the phone number runs before any field is stored.
        CommonUtils.registerJPush(context,member.phoneNo);
        // Several keys differ from their field names: portraits goes under "path", idPhoto1 under
        // "idPhoto", and lisencePhoto1 and lisencePhoto2 under "licensePhoto1" and
        // "licensePhoto2".
        SPUtils.put(context, "memberid", member.memberId);
        SPUtils.put(context, "phoneno", member.phoneNo);
        SPUtils.put(context, "realName", member.realName);
        SPUtils.put(context, "path", member.portraits);
        SPUtils.put(context, "memberStatus", member.memberStatus);
        SPUtils.put(context, "memberName", member.memberName);
        SPUtils.put(context, "lisenceDue", member.lisenceDue);
        SPUtils.put(context, "licenceType", member.licenceType);
        SPUtils.put(context, "invitedMemberId", member.invitedMemberId);
        SPUtils.put(context, "gender", member.gender);
        SPUtils.put(context, "creditBranch", member.creditBranch);
        SPUtils.put(context, "creditCardNo", member.creditCardNo);
        SPUtils.put(context, "creditDueMonth", member.creditDueMonth);
        SPUtils.put(context, "birthDate", member.birthDate);
        SPUtils.put(context, "auditStatus", member.auditStatus);
        SPUtils.put(context, "auditStatusText", member.auditStatus_Text);
        SPUtils.put(context, "auditRejectType", member.auditRejectType);
        SPUtils.put(context, "invitedCode", member.invitedCode);
        SPUtils.put(context, "idPhoto", member.idPhoto1);
        SPUtils.put(context, "idPhoto2", member.idPhoto2);
        SPUtils.put(context, "licensePhoto1", member.lisencePhoto1);
        SPUtils.put(context, "licensePhoto2", member.lisencePhoto2);
        SPUtils.put(context, "payPassword", member.payPassword);
        SPUtils.put(context, "cashBalance", member.cashBalance);

        //是否为平台用户，organId=0
        SPUtils.put(context, "organId", member.organId);
        SPUtils.put(context, "organName", member.organName);
        SPUtils.put(context, "auditUserId", member.auditUserId);
        // isAuditUser is stored as Member holds it, and isAuditor later compares the stored value
        // with the string "false".
        SPUtils.put(context, "isAuditUser", member.isAuditUser);
        SPUtils.put(context, "organUserId", member.organUserId);
        SPUtils.put(context, "auditUser", member.auditUser);
        SPUtils.put(context, "sharerId", member.sharerId);
        SPUtils.put(context, "sharerAuditStatus", member.sharerAuditStatus);
        SPUtils.put(context, "photo_auditStatus", member.photo_auditStatus);
        SPUtils.put(context,"customServerIds", member.customServerIds);

        //是否缴纳押金
        SPUtils.put(context, "pledgeStatus", member.pledgeStatus);

        SPUtils.put(context, "orderCount", member.orderCount);

        SPUtils.put(context, "couponCount", member.couponCount);

        SPUtils.put(context, "zmScore", member.zmScore);

        SPUtils.put(context, "authorizeStatus", member.authorizeStatus);


    }

}
