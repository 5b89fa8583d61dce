/*
 * Two plain int fields with no logic or checks.
 */
package com.calvenor.krunner.business.beans;

/**
 * Owner of a station: belongTo 10 own, 20 shared, 30 corporate (organId is the company).
 */
public class SiteSimpleBean {
    public int belongTo;
    public int organId;
}
