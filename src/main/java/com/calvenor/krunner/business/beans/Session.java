/*
 * Holds the two login strings as plain public fields with no logic.
 */
package com.calvenor.krunner.business.beans;

/**
 * Login session: JSSID is sent back as __sk, accessToken is kept for silent login.
 */
public class Session {
    public String JSSID;
    public String accessToken;
}
