/*
 * Gson target for a station's car list: the JSON key data fills content, and its cars list holds
 * one Cars entry per car, with prices, range and charge level all kept as strings. There are no
 * setters, so a Cars entry is filled only by parsing. toCar is how an entry leaves this class: it
 * is copied into a separate Car object for callers that work with that type. A missing data or
 * cars key makes the matching getter return null, so callers should check before iterating.
 */
package com.calvenor.krunner.business.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The cars of a station, as the old car servlet lists them.
 */
public class CarsBean {
    @SerializedName("data")
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        private List<Cars> cars;

        public List<Cars> getCars() {
            return cars;
        }

        public static class Cars {
            private String carId;
            private String carNo;
            private String carTypeId;
            private String carTypeName;
            private String seatNum_Text;
            private String canRange;
            private String electricQty;
            private String mileagePrice;
            private String minutePrice;
            private String photos;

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

            public String getSeatNum_Text() {
                return seatNum_Text;
            }

            public String getCanRange() {
                return canRange;
            }

            public String getElectricQty() {
                return electricQty;
            }

            public String getMileagePrice() {
                return mileagePrice;
            }

            public String getMinutePrice() {
                return minutePrice;
            }

            public String getPhotos() {
                return photos;
            }

            /** The car as the live car screens take it. */
            public Car toCar() {
                // Builds a new Car on every call and copies nine fields one by one, passing
                // strings and nulls through unchanged; photos is not among the copied fields.
                Car car = new Car();
                car.setCarId(carId);
                car.setCarNo(carNo);
                car.setCarTypeId(carTypeId);
                car.setCarTypeName(carTypeName);
                car.setSeatNum_Text(seatNum_Text);
                car.setCanRange(canRange);
                car.setElectricQty(electricQty);
                car.setMileagePrice(mileagePrice);
                car.setMinutePrice(minutePrice);
                return car;
            }
        }
    }
}
