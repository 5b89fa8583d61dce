/*
 * Holds a total, a list of OrderDb records and a CountInfo summary whose toDealNum is a String
 * while the other counts are doubles.
 */
package com.calvenor.krunner.business.beans;

import com.calvenor.krunner.business.db.OrderDb;

import java.io.Serializable;
import java.util.List;

public class MineOrder implements Serializable {
    public int total;
    public List<OrderDb> orders;
    public CountInfo countInfo;

    public static class CountInfo implements Serializable {
        public String toDealNum;
        public double minutes;
        public double mileages;
        public double finishNum;
    }
}
