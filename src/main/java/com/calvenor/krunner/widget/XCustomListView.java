/*
 * Gives XListView a second name and listener type, forwarding every constructor and the listener
 * setter to it unchanged.
 */
package com.calvenor.krunner.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * XListView under the name and listener the coupon lists use.
 */
public class XCustomListView extends XListView {

    public XCustomListView(Context context) {
        super(context);
    }

    public XCustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Any IXCustomListViewListener is already an IXListViewListener, so it is stored as is and
     * gets the same refresh and load-more calls.
     */
    public void setXCustomListViewListener(IXCustomListViewListener listener, int id) {
        setXListViewListener(listener, id);
    }

    public interface IXCustomListViewListener extends IXListViewListener {
    }
}
