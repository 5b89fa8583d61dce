package com.calvenor.krunner.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal battery: outline, cap on the right, and a fill for the charge level (0-100). The
 * fill turns red at 20 or below. With setShowNum(true) the level is written in the middle.
 */
public class LVBattery extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float value;
    private boolean showNum;

    public LVBattery(Context context) {
        super(context);
    }

    public LVBattery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LVBattery(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShowNum(boolean showNum) {
        this.showNum = showNum;
        invalidate();
    }

    public void setValue(float value) {
        this.value = Math.max(0, Math.min(100, value));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = resolveSize(DialogKit.dp(getContext(), 40), widthMeasureSpec);
        int h = resolveSize(DialogKit.dp(getContext(), 18), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        float stroke = Math.max(2, h / 12);
        float cap = w / 14;
        float radius = h / 6;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0xFF666666);
        rect.set(stroke / 2, stroke / 2, w - cap - stroke / 2, h - stroke / 2);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        rect.set(w - cap, h / 3, w, h * 2 / 3);
        canvas.drawRect(rect, paint);

        float inset = stroke * 1.5f;
        float full = w - cap - inset * 2;
        paint.setColor(value <= 20 ? 0xFFE53935 : 0xFF43A047);
        rect.set(inset, inset, inset + full * value / 100f, h - inset);
        canvas.drawRect(rect, paint);

        if (showNum) {
            paint.setColor(0xFF222222);
            paint.setTextSize(h * 0.6f);
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText((int) value + "%", (w - cap) / 2, h / 2 - (fm.ascent + fm.descent) / 2, paint);
        }
    }
}
