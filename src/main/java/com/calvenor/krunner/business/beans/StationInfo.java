/*
 * Maps the reply's data object to a single station with id, name, address and coordinates, all as
 * text and read through getters only. Its nested StationBean is reused elsewhere: StationListBean
 * extends it and StationBean's content holds one.
 */
package com.calvenor.krunner.business.beans;

import com.google.gson.annotations.SerializedName;


/**
 * A station as the old /kr-is/app requests give it.
 */
public class StationInfo {
    /**
     * Null when the reply has no data key.
     */
    @SerializedName("data")
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private StationBean station;

        public StationBean getStation() {
            return station;
        }

        public static class StationBean {
            private String stationId;
            private String stationName;
            private String address;
            /**
             * Coordinates stay strings; parse them before numeric use.
             */
            private String latitude;
            private String longitude;

            public String getStationId() {
                return stationId;
            }

            public String getStationName() {
                return stationName;
            }

            public String getAddress() {
                return address;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }
        }
    }
}
