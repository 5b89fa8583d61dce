/*
 * Maps the reply's data object to a list of activities, keeping only each one's home picture.
 */
package com.calvenor.krunner.business.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The activities, as the old servlets list them.
 */
public class PublicMsgBean {
    /**
     * Gson reads this from data; both it and the list below stay null when absent.
     */
    @SerializedName("data")
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        private List<PublicMsgs> publicMsgs;

        public List<PublicMsgs> getPublicMsgs() {
            return publicMsgs;
        }

        public static class PublicMsgs {
            private String homePicture;

            public String getHomePicture() {
                return homePicture;
            }
        }
    }
}
