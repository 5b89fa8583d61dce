/*
 * Plain fields for one insurance option row: its bit value, title, price text and flags.
 */
package com.calvenor.krunner.business.beans;

/**
 * An insurance option; premiumType is a bit, so ticked options add up to one value.
 */
public class Premium {
    public int premiumType;
    public String title;
    /**
     * Display text such as "30.00/min".
     */
    public String price;
    /**
     * Server flags, kept apart from the on-screen isClicked below.
     */
    public boolean defaultClick;
    public boolean readonly;
    /**
     * Ticked on screen, not server data.
     */
    public boolean isClicked;
}
