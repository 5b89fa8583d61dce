/*
 * Gson reads the reply's data into content, a nested BalancePay whose orderPay holds the payment
 * number, amount and charge type text; callers reach it through getContent().getOrderPay(). The
 * setters also let an OrderPay be filled in by hand.
 */
package com.calvenor.krunner.business.beans;

public class BalancePay {

    /**
     * A balance payment waiting for the pay password.
     */
    public static class OrderPay {
        private String payOrderNo;
        /**
         * The amount is kept as the string sent, so no rounding happens while parsing.
         */
        private String payAmt;
        private String chargeType_Text;

        public String getPayOrderNo() {
            return payOrderNo;
        }

        public void setPayOrderNo(String payOrderNo) {
            this.payOrderNo = payOrderNo;
        }

        public String getPayAmt() {
            return payAmt;
        }

        public void setPayAmt(String payAmt) {
            this.payAmt = payAmt;
        }

        public String getChargeType_Text() {
            return chargeType_Text;
        }

        public void setChargeType_Text(String chargeType_Text) {
            this.chargeType_Text = chargeType_Text;
        }
    }

    /** The reply's data, as the old /kr-is/app requests read it. */
    @com.google.gson.annotations.SerializedName("data")
    private BalancePay content;
    private OrderPay orderPay;

    public BalancePay getContent() {
        return content;
    }

    public OrderPay getOrderPay() {
        return orderPay;
    }
}
