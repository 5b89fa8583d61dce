/*
 * Checks CommonUtils' display formatting against fixed inputs and expected strings, with no server
 * or state involved.
 */
package com.calvenor.krunner.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The price, distance and time texts the screens show.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilsFormatTest {

    @Test
    public void prices() {
        assertEquals("12", CommonUtils.formatDoubleToSimple("12.00"));
        assertEquals("12.5", CommonUtils.formatDoubleToSimple("12.50"));
        // Empty input gives "0", and null input to formatTwoLen gives "0.00".
        assertEquals("0", CommonUtils.formatDoubleToSimple(""));
        assertEquals("3.10", CommonUtils.formatTwoLen("3.1"));
        assertEquals("0.00", CommonUtils.formatTwoLen(null));
        assertEquals("¥1.5/公里+¥0.3/分钟", CommonUtils.billingStr("1.5", "0.3"));
    }

    @Test
    public void distances() {
        // 1000 stays in metres, while 1500 switches to kilometres with two decimals.
        assertEquals("1000m", CommonUtils.formatDis(1000f));
        assertEquals("1.50KM", CommonUtils.formatDis(1500f));
        // 123.8 is cut to 123, not rounded.
        assertEquals("可续航123KM", CommonUtils.endurStr("123.8"));
        assertEquals("可续航0KM", CommonUtils.endurStr(null));
        // Both walk times fit a pace of 80 metres a minute: 4800 m is 60 minutes, and 10056 m is
        // 125.7 minutes, shown as 2 hours 6 minutes.
        assertEquals("步行60分钟", CommonUtils.getWalkTime(4800f));
        assertEquals("步行2时6分钟", CommonUtils.getWalkTime(10056f));
    }

    @Test
    public void times() {
        assertEquals("60分钟", CommonUtils.formatMinute(60));
        // 1440 minutes reads as 24 hours, while 1530 is 1440 plus 90, shown as 1 day 1 hour 30
        // minutes; 2880 is two whole days, and "90.9" drops its fraction.
        assertEquals("24小时整", CommonUtils.formatMinute(1440));
        assertEquals("1天1小时30分钟", CommonUtils.formatMinute(1530));
        assertEquals("2天整", CommonUtils.formatMinute(2880));
        assertEquals("1小时30分钟", CommonUtils.formatMinute("90.9"));
        assertEquals("1分5秒", CommonUtils.formatSeconds(65));
        // 3665 is 3600+60+5, with minutes and seconds padded to two digits once hours appear.
        // 90061 is 86400+3600+60+1, and longTime2Watch drops the seconds.
        assertEquals("1小时01分05秒", CommonUtils.formatSeconds(3665));
        assertEquals("1天01小时01分", CommonUtils.longTime2Watch(90061L));
    }
}
