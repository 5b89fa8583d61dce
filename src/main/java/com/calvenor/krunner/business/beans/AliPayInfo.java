/*
 * Gson reads the reply into this class: the outer object's data field becomes content, another
 * AliPayInfo whose aliPay holds the order string, so callers read getContent().getAliPay().
 */
package com.calvenor.krunner.business.beans;

public class AliPayInfo {
    /**
     * The signed order string handed to the Alipay SDK.
     */
    private String aliPay;

    public String getAliPay() {
        return aliPay;
    }

    public void setAliPay(String aliPay) {
        this.aliPay = aliPay;
    }

    /** The reply's data, as the old /kr-is/app requests read it. */
    @com.google.gson.annotations.SerializedName("data")
    private AliPayInfo content;

    public AliPayInfo getContent() {
        return content;
    }
}
