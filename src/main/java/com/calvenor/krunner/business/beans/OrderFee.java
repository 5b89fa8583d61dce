package com.calvenor.krunner.business.beans;

/**
 * An hourly order's fee or cancel message, as the old rent servlets give it. Its callers pass it on without reading it.
 */
public class OrderFee {
}
