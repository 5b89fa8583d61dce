/*
 * Gson target for a charge-status reply: the JSON key data fills content, whose single charge
 * object carries the charge id, the elapsed minutes and the electrical readings. It has getters
 * only and computes nothing from the values.
 */
package com.calvenor.krunner.business.beans;

import com.google.gson.annotations.SerializedName;


/**
 * A charge in progress, as the old pile servlet reports it.
 */
public class ChargeBean {
    @SerializedName("data")
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        private Charge charge;

        public Charge getCharge() {
            return charge;
        }

        public static class Charge {
            private String chargeId;
            /**
             * The one numeric field is an int, so a reply without minutes reads as 0 rather than
             * null.
             */
            private int minutes;
            /**
             * The readings stay as text; parse them, for example with Double.parseDouble, before
             * any arithmetic, and expect null when a key is absent.
             */
            private String electricity;
            private String voltage;
            private String current;
            private String power;
            private String electricityPercentage;

            public String getChargeId() {
                return chargeId;
            }

            public int getMinutes() {
                return minutes;
            }

            public String getElectricity() {
                return electricity;
            }

            public String getVoltage() {
                return voltage;
            }

            public String getCurrent() {
                return current;
            }

            public String getPower() {
                return power;
            }

            public String getElectricityPercentage() {
                return electricityPercentage;
            }
        }
    }
}
