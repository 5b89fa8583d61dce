package com.calvenor.krunner.business.beans;

/**
 * The member's coupons, as the old coupon servlet lists them. Its callers pass it on without reading it.
 */
public class CouponBean {
}
