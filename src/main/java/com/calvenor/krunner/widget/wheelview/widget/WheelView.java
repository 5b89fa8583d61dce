/*
 * Keeps its own item list and selected index, and pushes them into a BaseWheelAdapter whose
 * padding rows put item i in the middle when row i is the first one visible. When scrolling stops
 * it snaps the nearest row into the middle; select then updates the adapter's highlight, tells the
 * listener and refills a joined wheel, which in turn may refill the wheel joined to it.
 * setSelection jumps directly and reports through a posted runnable, so a burst of calls gives one
 * report.
 */
package com.calvenor.krunner.widget.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvenor.krunner.widget.wheelview.adapter.BaseWheelAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A vertical picker wheel: five rows high, the middle row is the selection. A fling snaps to the
 * nearest row, and a tap on a row selects it when the wheel is clickable. A wheel joined to
 * another one fills it from joinDatas, keyed by the selected item's text, whenever its own
 * selection changes. The wheel stops at its ends.
 */
public class WheelView<T> extends ListView {
    /**
     * Rows shown at once; the adapter gets it too, so both agree on two blank rows above and below
     * the items.
     */
    private static final int WHEEL_SIZE = 5;

    public enum Skin {
        Common, Holo, None
    }

    /**
     * Text sizes in sp; -1 keeps the defaults (16 and 18).
     */
    public static class WheelViewStyle {
        public int textSize = -1;
        public int selectedTextSize = -1;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    /**
     * 40dp in pixels, fixed at construction; it sets both the row height and the wheel's height.
     */
    private final int itemHeight;
    private final Paint paint = new Paint();
    private BaseWheelAdapter<T> adapter;
    private List<T> data = new ArrayList<>();
    private int selection;
    private boolean loop;
    private Skin skin = Skin.None;
    private WheelViewStyle style = new WheelViewStyle();
    private OnWheelItemSelectedListener<T> listener;
    private WheelView<T> joinView;
    private Map<String, List<T>> joinMap;
    /**
     * Calls ListView's own setSelection, not the override, which would post this runnable again.
     * The bound check covers an empty list, where selection is 0.
     */
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            WheelView.super.setSelection(selection);
            if (listener != null && selection < data.size()) {
                listener.onItemSelected(selection, data.get(selection));
            }
        }
    };

    public WheelView(Context context) {
        super(context);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        init();
    }

    private void init() {
        setDivider(null);
        setDividerHeight(0);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setSelector(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
        setCacheColorHint(Color.TRANSPARENT);
        // Snapping starts only when the scroll state returns to idle, after a drag or fling has
        // ended.
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    snap();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is measured as asked; height is forced to exactly five rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * WHEEL_SIZE, MeasureSpec.EXACTLY));
    }

    private void snap() {
        View first = getChildAt(0);
        // Nothing to snap before rows are laid out or while the list is empty.
        if (first == null || data.isEmpty()) {
            return;
        }
        int top = first.getTop();
        // Because of the two blank rows, the first visible row's adapter position equals the index
        // of the item in the middle row.
        int position = getFirstVisiblePosition();
        if (top != 0) {
            // Example with rows 40 pixels high: a first row at position 3 with top -25 is more
            // than half gone, so item 4 is chosen and the list scrolls on by 15 pixels; with top
            // -15 it scrolls back by 15 and item 3 stays.
            if (-top > itemHeight / 2) {
                position++;
                smoothScrollBy(itemHeight + top, 100);
            } else {
                smoothScrollBy(top, 100);
            }
        }
        // Clamps into the item range, so a blank padding row can never become the selection.
        int index = Math.max(0, Math.min(position, data.size() - 1));
        // Only a change of item reports; settling on the same item again stays silent.
        if (index != selection) {
            select(index);
        }
    }

    /**
     * Does not scroll the list: snap and the click listener move it first, and fill has already
     * put row 0 on top.
     */
    private void select(int index) {
        selection = index;
        if (adapter != null) {
            adapter.setCurrentPosition(index);
        }
        if (listener != null) {
            listener.onItemSelected(index, data.get(index));
        }
        if (joinView != null && joinMap != null) {
            // The joined wheel's list is looked up by the item's String.valueOf text; a missing
            // key gives null, which fill treats as empty.
            joinView.fill(joinMap.get(String.valueOf(data.get(index))));
        }
    }

    /**
     * New data from the wheel this one is joined to: back to the first item, reported at once.
     */
    private void fill(List<T> list) {
        data = list == null ? new ArrayList<T>() : list;
        if (adapter != null) {
            adapter.setData(data);
        }
        // Moves the list with ListView's own method, so no report is posted; select(0) reports at
        // once instead.
        super.setSelection(0);
        if (data.isEmpty()) {
            selection = 0;
            // An empty wheel still empties the wheel joined to it, and so on down the chain, so no
            // later wheel keeps data from the old choice; the listener is not told.
            if (joinView != null) {
                joinView.fill(null);
            }
        } else {
            select(0);
        }
    }

    public void setWheelAdapter(BaseWheelAdapter<T> wheelAdapter) {
        adapter = wheelAdapter;
        // Order matters: the wheel size and item height reach the adapter before its data and
        // before setAdapter, so its first count and row heights are already right.
        adapter.setWheelSize(WHEEL_SIZE);
        adapter.setItemHeight(itemHeight);
        applyStyle();
        adapter.setData(data);
        adapter.setCurrentPosition(selection);
        setAdapter(adapter);
        // ListView's own setSelection reapplies the kept selection to the new adapter without a
        // report.
        super.setSelection(selection);
    }

    public void setWheelData(List<T> list) {
        data = list == null ? new ArrayList<T>() : list;
        if (adapter != null) {
            adapter.setData(data);
        }
        // The old selection is kept if it still fits, otherwise clamped to the last item, and
        // reported when the posted runnable runs.
        setSelection(selection);
    }

    /**
     * Moves the given item to the middle row. The position is applied again, and the listener
     * hears of it, once the wheel is attached.
     */
    @Override
    public void setSelection(int position) {
        // Clamped to the items: -3 gives 0, 9 with 4 items gives 3, and with no items the result
        // is 0.
        selection = Math.max(0, Math.min(position, data.size() - 1));
        if (adapter != null) {
            adapter.setCurrentPosition(selection);
        }
        super.setSelection(selection);
        // Removing before posting leaves only one pending report, however many calls come first.
        removeCallbacks(report);
        post(report);
    }

    public int getSelection() {
        return selection;
    }

    /**
     * The wheel does not wrap around; it always stops at the first and the last item.
     */
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setWheelClickable(boolean clickable) {
        setClickable(clickable);
        setOnItemClickListener(clickable ? clickListener : null);
    }

    private final OnItemClickListener clickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Click positions count the blank rows; subtracting 2 turns them into item indexes,
            // and taps on blank rows or on the current item do nothing.
            int index = position - WHEEL_SIZE / 2;
            if (index >= 0 && index < data.size() && index != selection) {
                // Jumps without animation and without the posted report; select then reports
                // directly.
                WheelView.super.setSelection(index);
                select(index);
            }
        }
    };

    public void setSkin(Skin skin) {
        this.skin = skin;
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        applyStyle();
    }

    private void applyStyle() {
        if (adapter != null) {
            // Values of 0 or less, such as the default -1, fall back to 16 and 18 sp. A style set
            // before the adapter exists is applied later by setWheelAdapter.
            adapter.setTextSize(style.textSize > 0 ? style.textSize : 16, style.selectedTextSize > 0 ? style.selectedTextSize : 18);
        }
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    public void join(WheelView<T> wheelView) {
        joinView = wheelView;
    }

    public void joinDatas(Map<String, List<T>> map) {
        joinMap = map;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The middle band: with rows 40 pixels high it runs from 80 to 120.
        int top = itemHeight * (WHEEL_SIZE / 2), bottom = top + itemHeight;
        // Common fills the band before the rows are drawn, so the rows stay on top of it; Holo
        // gets only the two lines, None nothing.
        if (skin == Skin.Common) {
            paint.setColor(0xFFF2F2F2);
            canvas.drawRect(0, top, getWidth(), bottom, paint);
        }
        super.dispatchDraw(canvas);
        if (skin != Skin.None) {
            paint.setColor(0xFFCCCCCC);
            // Line width grows with row height, one pixel for rows 40 pixels high and three for
            // 120, never thinner than one.
            paint.setStrokeWidth(Math.max(1, itemHeight / 40f));
            canvas.drawLine(0, top, getWidth(), top, paint);
            canvas.drawLine(0, bottom, getWidth(), bottom, paint);
        }
    }
}
