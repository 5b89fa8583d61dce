/*
 * Wires an ExpandableListView to a PullListCore. Every touch event goes to the core first, and the
 * core's refresh and loadMore callbacks are relayed to the one registered listener together with
 * the id given with it. The public setters and stop methods only pass through to the core, so the
 * header and footer state live there.
 */
package com.calvenor.krunner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ExpandableListView;

/**
 * ExpandableListView with a pull-to-refresh header and a load-more footer. The header is the first row, so
 * group rows start at list position 1.
 */
public class XExpandableListView extends ExpandableListView {
    private PullListCore core;
    private IXExpandableListViewListener listener;
    private int listenerId;

    public XExpandableListView(Context context) {
        super(context);
        init();
    }

    public XExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Every constructor calls this after super, so the core exists before any public method
        // can reach it.
        core = new PullListCore(this, new PullListCore.Callback() {
            @Override
            public void refresh() {
                // Until a listener is set, a refresh or load-more from the core is dropped;
                // listenerId stays 0 until then.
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
    public void setXExpandableListViewListener(IXExpandableListViewListener listener, int id) {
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
        // The core sees the event before the list does, and the list still scrolls and returns its
        // own result.
        core.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    public interface IXExpandableListViewListener {
        void onRefresh(int id);

        void onLoadMore(int id);
    }
}
