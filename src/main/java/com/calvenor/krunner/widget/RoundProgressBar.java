/*
 * Draws a circular progress ring scaled to the smaller side of the view and centred in the other.
 * A full grey circle is drawn first, then the green arc on top, whose sweep is proportional to the
 * clamped value.
 */
package com.calvenor.krunner.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring: a grey track and a green arc from the top, clockwise, for a value of 0-100.
 */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float value;

    public RoundProgressBar(Context context) {
        super(context);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setValue(float value) {
        // Out-of-range input is clamped, not rejected: 150 becomes 100 and -5 becomes 0.
        this.value = Math.max(0, Math.min(100, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The stroke is at least 4 px. A 140 px ring gets 140 / 14 = 10 px.
        float stroke = Math.max(4, size / 14);
        // Insetting by half the stroke keeps the stroke inside the view. In a 140x200 view the
        // oval spans x 5..135 and y 35..165.
        float left = (getWidth() - size) / 2 + stroke / 2, top = (getHeight() - size) / 2 + stroke / 2;
        oval.set(left, top, left + size - stroke, top + size - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xFFE0E0E0);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(0xFF2EB872);
        // An angle of -90 is twelve o'clock. Value 25 sweeps 360 * 25 / 100 = 90 degrees, to three
        // o'clock.
        canvas.drawArc(oval, -90, 360 * value / 100f, false, paint);
    }
}
