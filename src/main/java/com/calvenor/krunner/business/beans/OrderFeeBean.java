/*
 * A container that holds only the nested OrderFee type; it has no fields of its own, so its
 * instances carry no data.
 */
package com.calvenor.krunner.business.beans;

public class OrderFeeBean {

    /**
     * What cancelling an order costs: minutes used and their fee, or a message for the user.
     */
    public static class OrderFee {
        /**
         * All three fields are text and each has its own setter. minutes and minuteAmt need
         * parsing before arithmetic, and message can be set without the other two.
         */
        private String minutes;
        private String minuteAmt;
        private String message;

        public String getMinutes() {
            return minutes;
        }

        public void setMinutes(String minutes) {
            this.minutes = minutes;
        }

        public String getMinuteAmt() {
            return minuteAmt;
        }

        public void setMinuteAmt(String minuteAmt) {
            this.minuteAmt = minuteAmt;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
