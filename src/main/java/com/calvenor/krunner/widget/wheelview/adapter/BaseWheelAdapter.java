/*
 * Maps list rows to items by an offset of half the wheel size, and hands each row to the
 * subclass's bindView with the item index or -1. The setters store their values and, except for
 * the item height, ask the list to bind its rows again.
 */
package com.calvenor.krunner.widget.wheelview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a WheelView: its data with half a wheel of blank rows above and below, so that
 * the first and last items can reach the middle row. Adapter row i + half shows item i.
 */
public abstract class BaseWheelAdapter<T> extends BaseAdapter {
    protected List<T> mList = new ArrayList<>();
    protected int mWheelSize = 5;
    protected int mCurrentPosition;
    protected int mItemHeight = 100;
    protected int mTextSize = 16, mSelectedTextSize = 18;

    public void setData(List<T> list) {
        // A null list becomes empty; any other list is kept by reference, so later changes to it
        // show after the next notifyDataSetChanged.
        mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public void setWheelSize(int wheelSize) {
        mWheelSize = wheelSize;
        notifyDataSetChanged();
    }

    public void setCurrentPosition(int position) {
        mCurrentPosition = position;
        notifyDataSetChanged();
    }

    public void setItemHeight(int itemHeight) {
        // No rebind here: the new height reaches rows only as they are bound again.
        mItemHeight = itemHeight;
    }

    /**
     * Text sizes in sp for the other rows and for the selected row.
     */
    public void setTextSize(int textSize, int selectedTextSize) {
        mTextSize = textSize;
        mSelectedTextSize = selectedTextSize;
        notifyDataSetChanged();
    }

    private int half() {
        return mWheelSize / 2;
    }

    @Override
    public int getCount() {
        // Example: 3 items on a wheel of 5 give half 2 and 7 rows, with rows 0, 1, 5 and 6 blank.
        // An even size such as 4 also gives half 2.
        return mList.size() + half() * 2;
    }

    @Override
    public T getItem(int position) {
        int index = position - half();
        return index >= 0 && index < mList.size() ? mList.get(index) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int index = position - half();
        View view = bindView(index >= 0 && index < mList.size() ? index : -1, convertView, parent);
        // Set on every bind, so each row, blank or not, is exactly mItemHeight pixels high and the
        // rows line up with the wheel's measured height.
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
        return view;
    }

    /**
     * @param index the item shown, or -1 for a blank row
     */
    protected abstract View bindView(int index, View convertView, ViewGroup parent);
}
