/*
 * Maps the reply's data object to one station and its list of charging terminals, all read as
 * text. Both nested holders also convert themselves to the types the live charging screens use:
 * toStation copies name and address into StationBean.Station, and toTerminal copies each
 * terminal's fields into the charge package's TerminalBean, parsing the id to an int. Each
 * conversion builds a fresh object, so later edits to it do not reach this reply object.
 */
package com.calvenor.krunner.business.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A station and its charging terminals, as the old pile servlet gives them.
 */
public class TerminalBean {
    /**
     * Null when the reply has no data key; getContent then returns null too.
     */
    @SerializedName("data")
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private StationBean station;
        /**
         * Kept as reply text; toTerminal turns one entry at a time into the charge type.
         */
        private List<Terminals> terminals;

        public StationBean getStation() {
            return station;
        }

        public List<Terminals> getTerminals() {
            return terminals;
        }

        public static class StationBean implements Serializable {
            private String stationName;
            private String address;

            public String getStationName() {
                return stationName;
            }

            public String getAddress() {
                return address;
            }

            /** The station as the live charging screens take it. */
            public com.calvenor.krunner.business.beans.StationBean.Station toStation() {
                // Nothing is checked; a null name or address is copied as null.
                com.calvenor.krunner.business.beans.StationBean.Station s = new com.calvenor.krunner.business.beans.StationBean.Station();
                s.setStationName(stationName);
                s.setAddress(address);
                return s;
            }
        }

        public static class Terminals implements Serializable {
            private String terminalId;
            private String terminalNo;
            private String terminalName;
            private String dcac;
            private String voltageA;
            private String currentA;
            private String power;
            private String uin;

            public String getTerminalId() {
                return terminalId;
            }

            public String getTerminalNo() {
                return terminalNo;
            }

            public String getTerminalName() {
                return terminalName;
            }

            public String getDcac() {
                return dcac;
            }

            public String getVoltageA() {
                return voltageA;
            }

            public String getCurrentA() {
                return currentA;
            }

            public String getPower() {
                return power;
            }

            public String getUin() {
                return uin;
            }

            /** The terminal as the live charging screens take it. */
            public com.calvenor.krunner.business.charge.beans.TerminalBean toTerminal() {
                com.calvenor.krunner.business.charge.beans.TerminalBean t = new com.calvenor.krunner.business.charge.beans.TerminalBean();
                try {
                    // A terminalId that is null, blank or not a base-10 int, e.g. "T12" or "3.0",
                    // throws NumberFormatException and becomes 0; "12" becomes 12.
                    t.terminalId = Integer.parseInt(terminalId);
                } catch (NumberFormatException e) {
                    t.terminalId = 0;
                }
                // The remaining text fields are copied as they are, nulls included, with no
                // parsing.
                t.terminalNo = terminalNo;
                t.terminalName = terminalName;
                t.dcac = dcac;
                t.voltageA = voltageA;
                t.currentA = currentA;
                t.power = power;
                t.uin = uin;
                return t;
            }
        }
    }
}
