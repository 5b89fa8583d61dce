/*
 * Maps the reply's data object to one photo string, read through getters only.
 */
package com.calvenor.krunner.business.beans;

import com.google.gson.annotations.SerializedName;


/**
 * A station's street-view photos, as the old station servlet gives them.
 */
public class VistaBean {
    /**
     * Null when data is absent.
     */
    @SerializedName("data")
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        private String photos;

        public String getPhotos() {
            return photos;
        }
    }
}
