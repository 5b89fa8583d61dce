package com.calvenor.krunner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The waiting text of the charge prompt.
 */
public class GraduallyTextView extends TextView {
    public GraduallyTextView(Context context) {
        super(context);
    }

    public GraduallyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GraduallyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
