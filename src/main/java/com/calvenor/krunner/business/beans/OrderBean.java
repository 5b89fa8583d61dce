/*
 * Wraps an order reply in two shapes: a public OrderDb field and a content object that the Gson
 * name maps from the reply's "data" key. Content holds a nested Order whose fields are Strings
 * except minutes, and toOrderDb turns it into an OrderDb by parsing the ids through toInt. The
 * path runs getContent, getOrder, then toOrderDb; the first two return null when that part was
 * never filled, so callers check before chaining.
 */
package com.calvenor.krunner.business.beans;

import com.calvenor.krunner.business.db.OrderDb;

import java.io.Serializable;

public class OrderBean implements Serializable{
    /**
     * order is public and set from outside, separate from content; nothing here fills it from
     * toOrderDb.
     */
    public OrderDb order;

    /** The reply's data, as the old /kr-is/app requests read it. */
    @com.google.gson.annotations.SerializedName("data")
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content implements Serializable {
        /**
         * order stays null when nothing fills it, and no setter exists, so only deserialization or
         * reflection can set it.
         */
        private Order order;

        public Order getOrder() {
            return order;
        }

        /** An order as the old requests give it. */
        public static class Order implements Serializable {
            private String orderId;
            private String orderType;
            private String orderStatus;
            private String requestType;
            private String addTime;
            private String orderStartTime;
            private String orderEndTime;
            private String carId;
            private String carNo;
            private String carTypeId;
            private String carTypeName;
            private String electricQty;
            private String canRange;
            private String fetchStationId;
            private String fetchStationName;
            private String mileagePrice;
            private String minutePrice;
            private String mileage;
            private String mileageAmt;
            /**
             * minutes is the only int field, so a missing value reads as 0 rather than null.
             */
            private int minutes;
            private String minuteAmt;
            private String totalAmt;

            public String getOrderId() {
                return orderId;
            }

            public String getOrderType() {
                return orderType;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public String getRequestType() {
                return requestType;
            }

            public String getAddTime() {
                return addTime;
            }

            public String getOrderStartTime() {
                return orderStartTime;
            }

            public String getOrderEndTime() {
                return orderEndTime;
            }

            public String getCarId() {
                return carId;
            }

            public String getCarNo() {
                return carNo;
            }

            public String getCarTypeId() {
                return carTypeId;
            }

            public String getCarTypeName() {
                return carTypeName;
            }

            public String getElectricQty() {
                return electricQty;
            }

            public String getCanRange() {
                return canRange;
            }

            public String getFetchStationId() {
                return fetchStationId;
            }

            public String getFetchStationName() {
                return fetchStationName;
            }

            public String getMileagePrice() {
                return mileagePrice;
            }

            public String getMinutePrice() {
                return minutePrice;
            }

            public String getMileage() {
                return mileage;
            }

            public String getMileageAmt() {
                return mileageAmt;
            }

            public int getMinutes() {
                return minutes;
            }

            public String getMinuteAmt() {
                return minuteAmt;
            }

            public String getTotalAmt() {
                return totalAmt;
            }

            /** The same order as the live screens and menus keep it. */
            public OrderDb toOrderDb() {
                // Only seven fields are copied: five ids parsed to int, plus carNo and
                // requestType; station, price, mileage and amount fields stay at whatever a new
                // OrderDb holds.
                OrderDb db = new OrderDb();
                db.orderId = toInt(orderId);
                db.orderType = toInt(orderType);
                db.orderStatus = toInt(orderStatus);
                db.carId = toInt(carId);
                db.carTypeId = toInt(carTypeId);
                db.carNo = carNo;
                db.requestType = requestType;
                return db;
            }

            private static int toInt(String s) {
                try {
                    // Parsing through double lets decimal text truncate toward zero, e.g. "12.0"
                    // gives 12 and "7.9" gives 7; null gives 0, and values beyond int range clamp
                    // to Integer.MAX_VALUE or MIN_VALUE in the cast.
                    return s == null ? 0 : (int) Double.parseDouble(s);
                } catch (NumberFormatException e) {
                    // Any text Double.parseDouble rejects becomes 0, so 0 stands both for a parsed
                    // zero and for unreadable text.
                    return 0;
                }
            }
        }
    }
}
