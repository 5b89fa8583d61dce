/*
 * Holds one article record entirely as Strings, including timestamps, ids and the status and
 * appPosition codes with their _Text and _Value forms.
 */
package com.calvenor.krunner.business.beans;

public class Manual {
    public String keyId;
    public String articleId;
    public String category;
    public String appPosition_Text;
    public String subject;
    public String articleNo;
    public String appPosition;
    public String appPosition_Value;
    public String content;
    public String timestamp;
    public String status_Text;
    public String addTime;
    public String status_Value;
    public String status;
}
