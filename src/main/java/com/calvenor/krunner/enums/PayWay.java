/*
 * Payment methods with integer codes and labels, registered with EnumHelper for lookup by code or
 * by string.
 */
package com.calvenor.krunner.enums;

import com.calvenor.krunner.utils.EnumHelper;

public enum PayWay {
    WechatPay(1, "微信支付"),
    AliPay(2, "支付宝支付"),
    CreditCardPay(3, "信用卡支付"),
    /**
     * The codes skip 4 to 8, and Default is code 0 although declared last, so ordinal and code
     * differ.
     */
    BalancePay(9, "余额支付"),
    Default(0, "不支付");

    protected int intValue;
    protected String textValue;

    public int getValue() {
        return this.intValue;
    }

    public String getText() {
        return this.textValue;
    }

    PayWay(int intValue, String textValue) {
        this.intValue = intValue;
        this.textValue = textValue;

        EnumHelper.register(PayWay.class, this, intValue, textValue);
    }

    public static PayWay forValue(String value) {
        return (PayWay) EnumHelper.forValue(PayWay.class, value);
    }

    public static PayWay forValue(int value) {
        return (PayWay) EnumHelper.forValue(PayWay.class, value);
    }

    public static String forText(int value) {
        return EnumHelper.forText(PayWay.class, value);
    }

    public static String forText(String value) {
        return EnumHelper.forText(PayWay.class, value);
    }
}
