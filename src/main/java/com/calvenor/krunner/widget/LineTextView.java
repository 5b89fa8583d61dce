package com.calvenor.krunner.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A centred heading with a thin line on each side of the text: ——— 标题 ———.
 */
public class LineTextView extends TextView {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineTextView(Context context) {
        super(context);
        init();
    }

    public LineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        linePaint.setColor(0xFFCCCCCC);
        linePaint.setStrokeWidth(Math.max(1, DialogKit.dp(getContext(), 0.5f)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textWidth = getPaint().measureText(getText().toString());
        float gap = DialogKit.dp(getContext(), 10);
        float y = getHeight() / 2f;
        float textLeft = (getWidth() - textWidth) / 2f;
        if (textLeft - gap > getPaddingLeft()) {
            canvas.drawLine(getPaddingLeft(), y, textLeft - gap, y, linePaint);
            canvas.drawLine(getWidth() - textLeft + gap, y, getWidth() - getPaddingRight(), y, linePaint);
        }
    }
}
