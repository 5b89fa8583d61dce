/*
 * Gson target for the ongoing-order reply: the JSON key data fills content, whose order holds the
 * id, status, car and type. When the reply has no order key, getOrder returns null, so check it
 * before reading any fields.
 */
package com.calvenor.krunner.business.beans;

import com.google.gson.annotations.SerializedName;


/**
 * The member's ongoing order, as the old order servlet gives it.
 */
public class GoingCount {
    @SerializedName("data")
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        private Order order;

        public Order getOrder() {
            return order;
        }

        public static class Order {
            private String orderId;
            /**
             * Status and type are strings here, so compare them with equals against text such as
             * "4", not with int codes.
             */
            private String orderStatus;
            private String carId;
            private String orderType;

            public String getOrderId() {
                return orderId;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public String getCarId() {
                return carId;
            }

            public String getOrderType() {
                return orderType;
            }
        }
    }
}
