package com.calvenor.krunner.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A spinner of eight dots; start() turns it one dot every 100 ms while it is attached.
 */
public class LoadingView extends View {
    private static final int DOTS = 8;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int head;
    private boolean running;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            head = (head + 1) % DOTS;
            invalidate();
            if (running) {
                postDelayed(this, 100);
            }
        }
    };

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start() {
        running = true;
        removeCallbacks(step);
        postDelayed(step, 100);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            start();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = DialogKit.dp(getContext(), 40);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        float dot = r / 6;
        for (int i = 0; i < DOTS; i++) {
            int age = (head - i + DOTS) % DOTS;
            paint.setColor(0xFFE8590C);
            paint.setAlpha(255 - age * 28);
            double a = Math.PI * 2 * i / DOTS;
            canvas.drawCircle(cx + (float) Math.sin(a) * (r - dot), cy - (float) Math.cos(a) * (r - dot), dot, paint);
        }
    }
}
