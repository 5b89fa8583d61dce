package com.calvenor.krunner.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A card pager: with padding and clipToPadding off, the neighbouring cards peek in at the sides,
 * and showTransformer shrinks every card by its distance from the centre.
 */
public class BezierViewPager extends ViewPager {

    public BezierViewPager(Context context) {
        super(context);
    }

    public BezierViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param scale how much a card one page away from the centre shrinks, e.g. 0.2f gives 80%
     */
    public void showTransformer(final float scale) {
        setOffscreenPageLimit(3);
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                int clientWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
                if (clientWidth > 0) {
                    position -= getPaddingLeft() / (float) clientWidth;
                }
                float factor = 1 - scale * Math.min(1f, Math.abs(position));
                page.setScaleX(factor);
                page.setScaleY(factor);
            }
        });
    }
}
