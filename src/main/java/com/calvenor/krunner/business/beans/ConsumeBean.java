/*
 * Gson target for a return-fee reply: the JSON key data fills content, whose orderFee carries the
 * message text and the overtime amount.
 */
package com.calvenor.krunner.business.beans;

import com.google.gson.annotations.SerializedName;


/**
 * The fee message of a returned car, as the old rent servlets give it.
 */
public class ConsumeBean {
    @SerializedName("data")
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        private OrderFee orderFee;

        public OrderFee getOrderFee() {
            return orderFee;
        }

        public static class OrderFee {
            private String message;
            /**
             * The amount is kept as text and is null when absent, so parse it before any
             * arithmetic.
             */
            private String overtimeAmt;

            public String getMessage() {
                return message;
            }

            public String getOvertimeAmt() {
                return overtimeAmt;
            }
        }
    }
}
