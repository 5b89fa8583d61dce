/*
 * One public text field; nothing here splits the list.
 */
package com.calvenor.krunner.business.beans;

public class StationPicBean {
    /**
     * Comma-separated picture paths, e.g. "a.jpg,b.jpg".
     */
    public String photos;
}
