package com.calvenor.krunner.business.beans;

/**
 * The cars near the member, as the old car servlet lists them. Its callers pass it on without reading it.
 */
public class NearCarBean {
}
