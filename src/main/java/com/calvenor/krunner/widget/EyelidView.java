package com.calvenor.krunner.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An eyelid laid over an eye image: the upper half of an oval in a dark fill.
 */
public class EyelidView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public EyelidView(Context context) {
        super(context);
    }

    public EyelidView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EyelidView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(0xFF333333);
        oval.set(0, 0, getWidth(), getHeight());
        canvas.drawArc(oval, 180, 180, true, paint);
    }
}
