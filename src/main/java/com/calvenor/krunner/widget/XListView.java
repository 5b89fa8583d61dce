/*
 * Does for a plain ListView what the expandable version does. The PullListCore is given every
 * touch first and calls back refresh and loadMore, which are forwarded with the stored id to the
 * listener; the other public methods just hand over to the core.
 */
package com.calvenor.krunner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * ListView with a pull-to-refresh header and a load-more footer. The header is the first row, so
 * adapter item i sits at list position i + 1.
 */
public class XListView extends ListView {
    private PullListCore core;
    private IXListViewListener listener;
    private int listenerId;

    public XListView(Context context) {
        super(context);
        init();
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Created in each constructor after super, so core is never null once the view exists.
     */
    private void init() {
        core = new PullListCore(this, new PullListCore.Callback() {
            @Override
            public void refresh() {
                // With no listener yet, the core's request is ignored; the id defaults to 0.
                if (listener != null) {
                    listener.onRefresh(listenerId);
                }
            }

            @Override
            public void loadMore() {
                if (listener != null) {
                    listener.onLoadMore(listenerId);
                }
            }
        });
    }

    /**
     * The id is handed back to the listener's onRefresh and onLoadMore.
     */
    public void setXListViewListener(IXListViewListener listener, int id) {
        this.listener = listener;
        this.listenerId = id;
    }

    public void setPullLoadEnable(boolean enable) {
        core.setPullLoadEnable(enable);
    }

    public void setRefreshTime() {
        core.setRefreshTime();
    }

    public void stopRefresh() {
        core.stopRefresh();
    }

    public void stopLoadMore() {
        core.stopLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The core only watches; the event still reaches ListView, whose result is returned, so
        // normal scrolling and taps keep working.
        core.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    public interface IXListViewListener {
        void onRefresh(int id);

        void onLoadMore(int id);
    }
}
