package com.calvenor.krunner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows the time left as mm:ss (or HH:mm:ss from an hour up) and counts down once a second
 * while attached, stopping at 00:00.
 */
public class CountDownTextView extends TextView {
    private long endAt;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = show();
            if (left > 0) {
                postDelayed(this, 1000);
            }
        }
    };

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param millis the time left in milliseconds
     */
    public void setNum(long millis) {
        endAt = System.currentTimeMillis() + Math.max(0, millis);
        removeCallbacks(tick);
        tick.run();
    }

    private long show() {
        long left = Math.max(0, endAt - System.currentTimeMillis());
        long seconds = (left + 999) / 1000;
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        setText(h > 0 ? String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.CHINA, "%02d:%02d", m, s));
        return left;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (endAt > System.currentTimeMillis()) {
            removeCallbacks(tick);
            tick.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
