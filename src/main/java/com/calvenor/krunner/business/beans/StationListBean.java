/*
 * Maps the reply's data object to a list of stations, each adding two text fields to the station
 * shape of StationInfo.
 */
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

        /**
         * Inherits id, name, address and coordinates with their getters, so only the two extra
         * fields live here.
         */
        public static class StationsBean extends StationInfo.ContentBean.StationBean {
            private String isFetchAReturnB;
            /**
             * The car count is kept as text, not an int.
             */
            private String carCount;

            public String getIsFetchAReturnB() {
                return isFetchAReturnB;
            }

            public String getCarCount() {
                return carCount;
            }
        }
    }
}
