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
}
