/*
 * Holds one member profile in public fields, nearly all Strings, even ids, counts, balance and
 * timestamps; only photo_auditStatus, authorizeStatus, zmScore and pledgeStatus are ints. Because
 * memberId is a String here but an int in AuditOrderInfo.Order, matching a member to an order
 * means converting one side. With no logic, payPassword and credit card fields are kept exactly as
 * given, and anything that logs or serializes the object carries them too.
 */
package com.calvenor.krunner.business.beans;

public class Member {
    public String customServerIds;
    public String organId;
    public String birthDate;
    public String cashBalance;
    public String nationalNo;
    public int photo_auditStatus;
    public int authorizeStatus;
    public String organName;
    public String memberId;
    public String memberStatus;
    public String auditStatus;
    public String auditStatus_Text;
    public String auditStatus_Value;
    public String auditTime;
    public String licenceType_Text;
    public String idPhoto1;
    public String lisenceDue;
    public String memberStatus_Text;
    public String weixinNo;
    public String licenceType;
    public String orderCount;
    public String couponCount;
    public  int zmScore;
    public String creditLevel;
    public String memberName;
    public String organUserId;
    public String payPassword;
    public String timestamp;
    public String realName;
    public String idPhoto2;
    public String creditLevel_Text;
    public String portraits;
    public String lisencePhoto1;
    public String isAuditUser;
    public String phoneNo;
    public String addTime;
    public int pledgeStatus;
    public String auditRejectType;
    public String lisencePhoto2;
    public String auditUser;
    public String invitedMemberId;
    public String auditUserId;
    public String creditBranch;
    public String creditCardNo;
    public String creditSecurityCode;
    public String auditor;
    public String sharerAuditStatus;
    public String creditDueMonth;
    public String gender_Text;
    public String gender;
    public String invitedCode;
    public String sharerId;

}
