/*
 * Pairs two separate uses: a nested Serializable Station with only a name and address, passed
 * along as an extra to the pile info screen, and a reply wrapper whose data holds a station of the
 * StationInfo shape.
 */
package com.calvenor.krunner.business.beans;

import java.io.Serializable;

public class StationBean {

    /**
     * The station a charging pile stands in.
     */
    public static class Station implements Serializable {
        private String stationName;
        private String address;

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /** The reply's data, as the old /kr-is/app requests read it. */
    @com.google.gson.annotations.SerializedName("data")
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        /**
         * Uses StationInfo's nested StationBean, not this file's Station, so it carries an id and
         * coordinates too.
         */
        private StationInfo.ContentBean.StationBean station;

        public StationInfo.ContentBean.StationBean getStation() {
            return station;
        }
    }
}
