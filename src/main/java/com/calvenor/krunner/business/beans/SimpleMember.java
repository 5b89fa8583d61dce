/*
 * Keeps every identity value read from the card as text, birth date included, with no checks or
 * parsing.
 */
package com.calvenor.krunner.business.beans;

/**
 * Identity data read from an ID card photo.
 */
public class SimpleMember {
    public String realName;
    public String nationName;
    /**
     * "男"/"女" as read; the audit screen turns it into "1"/"2".
     */
    public String gender;
    public String regionName;
    public String nationalNo;
    public String birthDate;
}
