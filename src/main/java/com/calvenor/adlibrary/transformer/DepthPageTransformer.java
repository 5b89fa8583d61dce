/*
 * Sets each page's alpha, offset and scale from its position relative to the current page: -1 is
 * one page to the left, 0 is centred and 1 is one page to the right.
 */
package com.calvenor.adlibrary.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The page leaving to the left slides away; the page coming from the right fades in and grows
 * from three quarters of its size as if it rose from below.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        // Hides pages that are more than one page width away.
        if (position < -1 || position > 1) {
            view.setAlpha(0f);
        } else if (position <= 0) {
            view.setAlpha(1f);
            view.setTranslationX(0f);
            view.setScaleX(1f);
            view.setScaleY(1f);
        } else {
            view.setAlpha(1f - position);
            // Cancels the page's own scroll so it stays in place beneath the current page. At
            // position 0.5 it is half faded, pushed back half a width and scaled to 0.875.
            view.setTranslationX(view.getWidth() * -position);
            float scale = MIN_SCALE + (1f - MIN_SCALE) * (1f - position);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}
