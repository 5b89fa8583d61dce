package com.calvenor.krunner.business.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The stations with charging piles, as the old pile servlet lists them.
 */
public class ChargeStationBean {
    @SerializedName("data")
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private List<StationsBean> stations;

        public List<StationsBean> getStations() {
            return stations;
        }

        public static class StationsBean {
            private String stationId;
            private String stationName;
            private String address;
            private String latitude;
            private String longitude;
            private String terminalDCACAvailable;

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

            public String getTerminalDCACAvailable() {
                return terminalDCACAvailable;
            }
        }
    }
}
