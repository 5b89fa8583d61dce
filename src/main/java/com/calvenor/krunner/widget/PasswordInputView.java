package com.calvenor.krunner.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A six-digit pay password field: six boxes, a dot in each box that holds a digit. The digits
 * themselves are the EditText's text.
 */
public class PasswordInputView extends EditText {
    private static final int LENGTH = 6;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public PasswordInputView(Context context) {
        super(context);
        init();
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PasswordInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(Math.max(1, DialogKit.dp(getContext(), 1)));
        borderPaint.setColor(0xFFBBBBBB);
        dotPaint.setColor(0xFF333333);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int min = DialogKit.dp(getContext(), 45);
        if (getMeasuredHeight() < min && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), min);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = borderPaint.getStrokeWidth();
        float cell = (getWidth() - stroke) / LENGTH;
        float h = getHeight() - stroke;
        rect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        canvas.drawRect(rect, borderPaint);
        for (int i = 1; i < LENGTH; i++) {
            canvas.drawLine(stroke / 2 + cell * i, stroke / 2, stroke / 2 + cell * i, h + stroke / 2, borderPaint);
        }
        int filled = getText() == null ? 0 : getText().length();
        float r = Math.min(cell, h) / 8;
        for (int i = 0; i < filled && i < LENGTH; i++) {
            canvas.drawCircle(stroke / 2 + cell * i + cell / 2, getHeight() / 2f, r, dotPaint);
        }
    }
}
