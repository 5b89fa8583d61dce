/*
 * Maps the reply's data object to a list of car-type id and day-price pairs, read only through
 * getters.
 */
package com.calvenor.krunner.business.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The day prices of the car types, as the old daily-rent servlet lists them.
 */
public class PriceSetting {
    /**
     * Gson fills this from the reply's data key, so a reply without that key leaves content null.
     */
    @SerializedName("data")
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        private List<PriceSettings> priceSettings;

        public List<PriceSettings> getPriceSettings() {
            return priceSettings;
        }

        public static class PriceSettings {
            private String carTypeId;
            /**
             * Kept as text, so any sum needs a parse first.
             */
            private String dayPrice;

            public String getCarTypeId() {
                return carTypeId;
            }

            public String getDayPrice() {
                return dayPrice;
            }
        }
    }
}
