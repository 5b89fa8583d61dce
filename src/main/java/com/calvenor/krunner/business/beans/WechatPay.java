/*
 * Holds a WeChat prepay order in either of two reply shapes: directly in wechatPay, or nested one
 * level down as data.wechatPay. getWechatPay hides the difference by falling back to the nested
 * object, so callers read the same getter for both shapes.
 */
package com.calvenor.krunner.business.beans;

/**
 * The WeChat prepay order, ready for PayReq.
 */
public class WechatPay {
    private WechatPayBean wechatPay;

    /** The prepay order; in an old /kr-is/app reply it is the data's. */
    public WechatPayBean getWechatPay() {
        // A direct value wins; only when it is null is content's own getter used, which may itself
        // fall back one level further, and the result is null if no level has one.
        return wechatPay == null && content != null ? content.getWechatPay() : wechatPay;
    }

    /**
     * Setting a non-null value here makes getWechatPay ignore content.
     */
    public void setWechatPay(WechatPayBean wechatPay) {
        this.wechatPay = wechatPay;
    }

    public static class WechatPayBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * All six prepay values are kept as strings, the timestamp included.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }

    /** The reply's data, as the old /kr-is/app requests read it. */
    @com.google.gson.annotations.SerializedName("data")
    private WechatPay content;

    public WechatPay getContent() {
        return content;
    }
}
