package com.calvenor.krunner.business.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The stations of a city, as the old station servlet lists them.
 */
public class StationListBean {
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
            private String isFetchAReturnB;
            private String carCount;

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

            public String getIsFetchAReturnB() {
                return isFetchAReturnB;
            }

            public String getCarCount() {
                return carCount;
            }
        }
    }
}
