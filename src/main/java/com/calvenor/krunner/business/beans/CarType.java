/*
 * Gson target for a car-type list reply: the JSON key data fills content, whose cartypes list
 * holds one CartypesBean per type with every field kept as a string. There are no setters, so
 * values come only from parsing, and callers read them through getContent().getCartypes().
 */
package com.calvenor.krunner.business.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The car types, as the old servlets list them.
 */
public class CarType {
    @SerializedName("data")
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private List<CartypesBean> cartypes;

        public List<CartypesBean> getCartypes() {
            return cartypes;
        }

        /**
         * All five fields are text, the seat count included; any key missing from an entry leaves
         * that field null.
         */
        public static class CartypesBean {
            private String carTypeId;
            private String carTypeName;
            private String photos;
            private String seatNum_Text;
            private String tboxType;

            public String getCarTypeId() {
                return carTypeId;
            }

            public String getCarTypeName() {
                return carTypeName;
            }

            public String getPhotos() {
                return photos;
            }

            public String getSeatNum_Text() {
                return seatNum_Text;
            }

            public String getTboxType() {
                return tboxType;
            }
        }
    }
}
