/*
 * A plain holder with public mutable fields. The constructor only stores the two given values.
 */
package com.calvenor.krunner.widget;

/**
 * One row of a FlipShareView: an id handed back to the caller and the title shown.
 */
public class ShareItem {
    public String id;
    public String title;

    public ShareItem(String id, String title) {
        this.id = id;
        this.title = title;
    }
}
