/*
 * Adds a damped pull-down header and a tap-or-pull-up footer to a ListView, driven by the owning
 * list forwarding its touch events. The header's visible height is both what is shown and the drag
 * state. Releasing past headerHeight sets refreshing and calls Callback.refresh. The owner must
 * then call stopRefresh to collapse it. Load-more sets loading until stopLoadMore, and it is
 * refused while a refresh or load is running or while loading is disabled.
 */
package com.calvenor.krunner.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The pull-to-refresh header and load-more footer shared by XListView, XCustomListView and
 * XExpandableListView. The header is always the list's first header view, so item positions are
 * offset by one. Pulling the header down past its height and letting go refreshes; tapping the
 * footer, or pulling up at the end of the list, loads more.
 */
class PullListCore {
    interface Callback {
        void refresh();

        void loadMore();
    }

    /**
     * Drag damping: a finger move of 90 px grows the header by 90 / 1.8 = 50 px.
     */
    private static final float OFFSET_RADIO = 1.8f;
    private final ListView list;
    private final Callback callback;
    private final LinearLayout headerContent;
    private final TextView headerHint, headerTime, footerHint;
    /**
     * headerHeight is the release threshold for a refresh and the height the header rests at while
     * refreshing. pullLoadDelta is how far the user must drag up at the list end to load more.
     */
    private final int headerHeight, pullLoadDelta;
    private boolean pullLoadEnable;
    private boolean refreshing, loading;
    /**
     * lastY == -1 means no previous touch position. pulledUp adds up the upward drag at the list
     * end during one gesture.
     */
    private float lastY = -1, pulledUp;

    PullListCore(ListView list, Callback callback) {
        this.list = list;
        this.callback = callback;
        Context context = list.getContext();
        headerHeight = DialogKit.dp(context, 60);
        pullLoadDelta = DialogKit.dp(context, 50);

        LinearLayout header = new LinearLayout(context);
        header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerContent = new LinearLayout(context);
        headerContent.setOrientation(LinearLayout.VERTICAL);
        // Bottom gravity keeps the fixed-height hint block pinned to the lower edge, so it slides
        // into view from the bottom as the header opens.
        headerContent.setGravity(Gravity.CENTER | Gravity.BOTTOM);
        headerHint = DialogKit.text(context, "下拉刷新", 14, DialogKit.TEXT);
        headerTime = DialogKit.text(context, "", 12, DialogKit.TEXT_LIGHT);
        headerTime.setVisibility(View.GONE);
        LinearLayout inner = new LinearLayout(context);
        inner.setOrientation(LinearLayout.VERTICAL);
        inner.setGravity(Gravity.CENTER);
        inner.addView(headerHint);
        inner.addView(headerTime);
        headerContent.addView(inner, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
        // The header content starts at height 0, so the header is invisible until it is pulled.
        header.addView(headerContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // Passing false for isSelectable keeps the header from being clicked or selected as a list
        // row. The footer below gets the same treatment.
        list.addHeaderView(header, null, false);

        LinearLayout footer = new LinearLayout(context);
        footer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerHint = DialogKit.text(context, "查看更多", 14, DialogKit.TEXT);
        footerHint.setGravity(Gravity.CENTER);
        // The footer stays hidden until setPullLoadEnable(true).
        footerHint.setVisibility(View.GONE);
        footerHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        footer.addView(footerHint, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DialogKit.dp(context, 50)));
        list.addFooterView(footer, null, false);
    }

    void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (enable) {
            // Enabling clears any stuck loading flag, so a footer tap works again right away.
            loading = false;
            footerHint.setText("查看更多");
            footerHint.setVisibility(View.VISIBLE);
        } else {
            footerHint.setVisibility(View.GONE);
        }
    }

    void setRefreshTime() {
        headerTime.setText("最近更新：" + new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date()));
        headerTime.setVisibility(View.VISIBLE);
    }

    void stopRefresh() {
        refreshing = false;
        headerHint.setText("下拉刷新");
        // Collapses the header completely. setRefreshTime must be called separately if the time
        // line should change.
        setVisibleHeight(0);
    }

    void stopLoadMore() {
        loading = false;
        footerHint.setText("查看更多");
    }

    private void startLoadMore() {
        // Guards against overlapping work: a footer tap or pull-up while refreshing, or while a
        // load is in progress, does nothing.
        if (!pullLoadEnable || loading || refreshing) {
            return;
        }
        loading = true;
        footerHint.setText("正在加载...");
        callback.loadMore();
    }

    private int visibleHeight() {
        return headerContent.getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerContent.getLayoutParams();
        // Clamped at 0 because a strong upward drag can make the computed height negative.
        lp.height = Math.max(0, height);
        headerContent.setLayoutParams(lp);
    }

    /**
     * Called from the list's onTouchEvent before the list handles the event.
     */
    void onTouchEvent(MotionEvent ev) {
        // If ACTION_DOWN was never seen, the first event only sets the reference point, so its
        // delta is 0 and not a jump from a stale position.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                pulledUp = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Resize the header only when it is already open or the finger moves down, and
                // only with the first row (the header) showing. Scrolling up through a closed
                // header then falls through to normal list scrolling. While refreshing the header
                // cannot be dragged.
                if (!refreshing && list.getFirstVisiblePosition() == 0
                        && (visibleHeight() > 0 || deltaY > 0)) {
                    setVisibleHeight((int) (visibleHeight() + deltaY / OFFSET_RADIO));
                    headerHint.setText(visibleHeight() > headerHeight ? "松开刷新数据" : "下拉刷新");
                    // Pins the list to the top so the list does not also scroll while the header
                    // is being stretched.
                    list.setSelection(0);
                } else if (list.getLastVisiblePosition() == list.getCount() - 1 && deltaY < 0) {
                    pulledUp -= deltaY;
                }
                break;
            default:
                // Any action other than DOWN or MOVE, such as UP or CANCEL, ends the gesture here.
                lastY = -1;
                if (list.getFirstVisiblePosition() == 0 && visibleHeight() > 0) {
                    // For example, a header released at 70 dp with headerHeight 60 dp snaps back
                    // to 60 dp and starts a refresh. Released at 40 dp, it collapses to 0.
                    if (!refreshing && visibleHeight() > headerHeight) {
                        refreshing = true;
                        headerHint.setText("正在刷新...");
                        setVisibleHeight(headerHeight);
                        callback.refresh();
                    } else if (!refreshing) {
                        // While a refresh is running, the header is left at its height and only
                        // stopRefresh collapses it.
                        setVisibleHeight(0);
                    }
                } else if (pulledUp > pullLoadDelta) {
                    startLoadMore();
                }
                pulledUp = 0;
                break;
        }
    }
}
