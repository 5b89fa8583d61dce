/*
 * Holds one invoice request in public fields and is Serializable. invoiceSource, invoiceStatus,
 * mailType and payStatus each pair an int code with _Text and _Value strings. orderIds is one
 * String, so several ids, if given, share it; invoiceAmt and mailAmt are doubles and requestTime
 * is a long.
 */
package com.calvenor.krunner.business.beans;

import java.io.Serializable;

public class Invoice implements Serializable {
    public String provinceName;
    public String deliverNo;
    public int memberId;
    public String expressName;
    public int invoiceSource;
    public String invoiceSource_Value;
    public double invoiceAmt;
    public String invoiceSource_Text;
    public String contact;
    public String memberName;
    public String phoneNo;
    public int serverId;
    public double mailAmt;
    public String countyName;
    public String taxpayerNo;
    public String regionName;
    public int payStatus;
    public String invoiceTo;
    public int invoiceStatus;
    public String invoiceStatus_Value;
    public String mailAddr;
    public String invoiceStatus_Text;
    public String mailType_Value;
    public String mailType_Text;
    public int invoiceId;
    public String orderIds;
    public int mailType;
    public String payStatus_Text;
    public long requestTime;
    public String payStatus_Value;
}
