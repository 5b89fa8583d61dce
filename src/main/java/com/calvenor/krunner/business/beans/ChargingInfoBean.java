/*
 * Gson target that links an order to its running charge: the JSON key data fills content, whose
 * pileCharge holds the charge id and the terminal id.
 */
package com.calvenor.krunner.business.beans;

import com.google.gson.annotations.SerializedName;


/**
 * The charge running for an order, as the old pile servlet reports it.
 */
public class ChargingInfoBean {
    @SerializedName("data")
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        private PileCharge pileCharge;

        public PileCharge getPileCharge() {
            return pileCharge;
        }

        public static class PileCharge {
            /**
             * Both ids are text, and either one is null when the reply leaves it out.
             */
            private String chargeId;
            private String terminalId;

            public String getChargeId() {
                return chargeId;
            }

            public String getTerminalId() {
                return terminalId;
            }
        }
    }
}
