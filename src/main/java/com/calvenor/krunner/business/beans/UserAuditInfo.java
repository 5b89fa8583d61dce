/*
 * Holds the member's audit, licence, deposit and account fields as plain public fields; the status
 * codes mix types, auditStatus being a string and the others ints.
 */
package com.calvenor.krunner.business.beans;

/**
 * The member's audit and account state, as returned by mm/member/refresh.
 */
public class UserAuditInfo {
    /**
     * "1" unaudited, "2" auditing, "3" passed, "4" rejected.
     */
    public String auditStatus;
    public String auditStatus_Text;
    public String auditRejectType;
    public String realName;
    public String idPhoto1;
    public String idPhoto2;
    public String lisencePhoto1;
    public String lisencePhoto2;
    /**
     * Licence dates stay text, unparsed here.
     */
    public String lisenceStart;
    public String lisenceDue;
    /**
     * Numeric licence class as text, e.g. "2".
     */
    public String licenceType;
    public String licenceType_Text;
    public String nationalNo;
    public String regionName;
    public String customServerIds;
    /**
     * Counts arrive as text, so compare them only after parsing.
     */
    public String couponCount;
    public String orderCount;
    /**
     * 1 paid, 2 refunding, 3/4 none.
     */
    public int pledgeStatus;
    public int photo_auditStatus;
    /**
     * A plain int with no range check here.
     */
    public int zmScore;
    /**
     * 1 authorised.
     */
    public int authorizeStatus;
}
