/*
 * Binds one wheel row as a single-line centred TextView, reusing the recycled view when it is one.
 */
package com.calvenor.krunner.widget.wheelview.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows each item's toString() centred; the selected row in a larger, darker text.
 */
public class ArrayWheelAdapter<T> extends BaseWheelAdapter<T> {
    private final Context mContext;

    public ArrayWheelAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected View bindView(int index, View convertView, ViewGroup parent) {
        // A recycled row that is not a TextView is replaced rather than cast.
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        text.setGravity(Gravity.CENTER);
        text.setSingleLine(true);
        // Both index and mCurrentPosition are item indexes, so a blank row (-1) never matches a
        // selection of 0 or more.
        boolean selected = index == mCurrentPosition;
        // Blank rows get empty text, so they keep their height but show nothing.
        text.setText(index < 0 ? "" : String.valueOf(mList.get(index)));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? mSelectedTextSize : mTextSize);
        text.setTextColor(selected ? 0xFF222222 : 0xFF999999);
        return text;
    }
}
