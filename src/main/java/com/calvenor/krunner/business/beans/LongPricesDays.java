/*
 * Pairs a rent-day count with a price setting id and a selection flag.
 */
package com.calvenor.krunner.business.beans;

import java.io.Serializable;

public class LongPricesDays implements Serializable {
    public int rentDays;
    public int priceSettingId;
    public boolean isClicked=false;
}
