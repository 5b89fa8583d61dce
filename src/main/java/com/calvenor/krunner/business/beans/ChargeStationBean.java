/*
 * Gson target for a list of charging stations: the JSON key data fills content, whose stations
 * list holds one StationsBean per station.
 */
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

        /**
         * Reuses every field of the station bean it extends, since Gson also fills inherited
         * fields, and adds only terminalDCACAvailable, kept as text.
         */
        public static class StationsBean extends StationInfo.ContentBean.StationBean {
            private String terminalDCACAvailable;

            public String getTerminalDCACAvailable() {
                return terminalDCACAvailable;
            }
        }
    }
}
