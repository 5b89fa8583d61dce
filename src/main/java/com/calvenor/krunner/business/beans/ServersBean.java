/*
 * Maps the reply's data object to a list of cities, each with its id, name, city number, map
 * centre, zoom and image fields. Every value, the coordinates and zoom included, is read as text,
 * and the classes offer getters only, so they are filled by deserialisation and only read
 * afterwards.
 */
package com.calvenor.krunner.business.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The cities the service runs in, as the old servlets list them.
 */
public class ServersBean {
    /**
     * Filled from the data key; content is null when the reply has none.
     */
    @SerializedName("data")
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private List<Servers> servers;

        public List<Servers> getServers() {
            return servers;
        }

        public static class Servers {
            private String serverId;
            private String serverName;
            private String cityNo;
            /**
             * Map values stay strings, so numeric use needs a parse first.
             */
            private String latitude;
            private String longitude;
            private String zoom;
            private String isHttpUrl;
            private String imageUrl;

            public String getServerId() {
                return serverId;
            }

            public String getServerName() {
                return serverName;
            }

            public String getCityNo() {
                return cityNo;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getZoom() {
                return zoom;
            }

            public String getIsHttpUrl() {
                return isHttpUrl;
            }

            public String getImageUrl() {
                return imageUrl;
            }
        }
    }
}
