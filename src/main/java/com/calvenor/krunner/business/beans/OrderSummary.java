/*
 * Gson target for an order-to-pay reply: the JSON key data fills content, which holds the order's
 * amounts and its car's photos and type name side by side. Both parts have getters only and are
 * null when their key is missing, so check getOrder and getCar separately.
 */
package com.calvenor.krunner.business.beans;

import com.google.gson.annotations.SerializedName;


/**
 * An order to pay with its car, as the old order servlet gives it.
 */
public class OrderSummary {
    @SerializedName("data")
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private OrderBean order;
        private CarBean car;

        public OrderBean getOrder() {
            return order;
        }

        public CarBean getCar() {
            return car;
        }

        /**
         * Amounts and day counts are text, orderDays included, so parse them before arithmetic; as
         * text, "9.00" sorts after "12.50".
         */
        public static class OrderBean {
            private String mileage;
            private String mileageAmt;
            /**
             * minutes is the only int here, so it reads 0, not null, when absent, while mileage
             * stays text.
             */
            private int minutes;
            private String minuteAmt;
            private String dayPrice;
            private String orderDays;
            private String orderDayAmt;
            private String needPayAmt;
            private String payAmt;
            /**
             * couponName, couponAmt and couponRecId come as separate texts, and all are null when
             * the reply has no coupon fields.
             */
            private String couponName;
            private String couponAmt;
            private String couponRecId;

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

            public String getDayPrice() {
                return dayPrice;
            }

            public String getOrderDays() {
                return orderDays;
            }

            public String getOrderDayAmt() {
                return orderDayAmt;
            }

            public String getNeedPayAmt() {
                return needPayAmt;
            }

            public String getPayAmt() {
                return payAmt;
            }

            public String getCouponName() {
                return couponName;
            }

            public String getCouponAmt() {
                return couponAmt;
            }

            public String getCouponRecId() {
                return couponRecId;
            }
        }

        /**
         * Only the car's photos and type name come with the summary.
         */
        public static class CarBean {
            private String photos;
            private String carTypeName;

            public String getPhotos() {
                return photos;
            }

            public String getCarTypeName() {
                return carTypeName;
            }
        }
    }
}
