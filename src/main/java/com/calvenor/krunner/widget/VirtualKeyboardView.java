/*
 * Builds a 3x4 grid of text keys from a fixed label array, three per row. Every key except the
 * back key reports its label through OnKeyPress. The back key gets no listener here and is only
 * handed out through getLayoutBack.
 */
package com.calvenor.krunner.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The number pad of PasswordView: 1-9, then 收起 (the back key), 0 and 删除.
 */
public class VirtualKeyboardView extends LinearLayout {
    /**
     * Equals the delete key's label, so the owner can tell delete apart from a digit by comparing
     * the reported key with this constant.
     */
    static final String DELETE = "删除";

    interface OnKeyPress {
        /**
         * A digit, or DELETE.
         */
        void onKey(String key);
    }

    private View layoutBack;
    private OnKeyPress onKeyPress;

    public VirtualKeyboardView(Context context) {
        super(context);
        init();
    }

    public VirtualKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFE5E5E5);
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "收起", "0", DELETE};
        int height = DialogKit.dp(getContext(), 50);
        // At least 1 px. The margins let the grey background show through as separator lines
        // between keys and rows.
        int gap = Math.max(1, DialogKit.dp(getContext(), 0.5f));
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // A new row starts at indices 0, 3, 6 and 9, so the 12 keys fill four rows of three.
            if (i % 3 == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                LayoutParams rowLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                rowLp.topMargin = gap;
                addView(row, rowLp);
            }
            final String key = keys[i];
            // Digits are the only one-character labels. This picks the larger white style for them
            // and the smaller grey style for the two word keys.
            boolean digit = key.length() == 1;
            TextView button = DialogKit.text(getContext(), key, digit ? 22 : 15, DialogKit.TEXT);
            button.setGravity(Gravity.CENTER);
            button.setBackgroundColor(digit ? Color.WHITE : 0xFFF2F2F2);
            LayoutParams lp = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            // Only the second and third keys of a row get a left gap, so no separator sits at the
            // left edge.
            if (i % 3 != 0) {
                lp.leftMargin = gap;
            }
            row.addView(button, lp);
            // Index 9 is the back key.
            if (i == 9) {
                layoutBack = button;
            } else {
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Presses before setOnKeyPress is called are ignored.
                        if (onKeyPress != null) {
                            onKeyPress.onKey(key);
                        }
                    }
                });
            }
        }
    }

    void setOnKeyPress(OnKeyPress onKeyPress) {
        this.onKeyPress = onKeyPress;
    }

    /**
     * The 收起 key; what it does is up to the owner of the pad.
     */
    public View getLayoutBack() {
        return layoutBack;
    }
}
