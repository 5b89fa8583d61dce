/*
 * Slides a control panel up or down by its own height in a 300 ms linear animation. The height is
 * read once in the constructor, so the helper should be built after the panel is laid out. Up and
 * down calls must alternate, because each move is relative to the current position.
 */
package com.calvenor.krunner.business.rent.helper;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class ControlAnimationHelper {
    private int height;
    private LinearLayout controlView;

    public ControlAnimationHelper(LinearLayout view) {
        controlView = view;
        height = view.getHeight();
    }

    public void startUpAnim() {
        controlView.animate().setInterpolator(new LinearInterpolator()).setDuration(300).translationYBy(-height).start();
    }

    public void startDownAnim() {
        controlView.animate().setInterpolator(new LinearInterpolator()).setDuration(300).translationYBy(height).start();
    }
}
