package com.calvenor.krunner.business.beans;

/**
 * A logged-in member, as the old sys servlet gives it. Its callers pass it on without reading it.
 */
public class MemberBean {
}
