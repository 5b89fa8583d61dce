package com.calvenor.krunner.business.beans;

/**
 * The answer to an SMS code request of the old sys servlet. Its callers pass it on without reading it.
 */
public class PhoneCode {
}
