package com.calvenor.krunner.business.beans;

/**
 * The user manuals, as the old member servlet lists them. Its callers pass it on without reading it.
 */
public class ManualBean {
}
