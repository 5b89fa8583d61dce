/*
 * Animates an order panel between its full and collapsed layouts by resizing and shifting views
 * supplied by an OrderAnimBean. The constructor converts the fixed sizes from dp to pixels once.
 * Each start method then builds a new 300 ms linear AnimatorSet whose value animators rewrite a
 * view's layout params on every frame. Each up method collapses one part and its matching down
 * method restores it, in three pairs: find car, hourly and daily. animatorSet keeps only the
 * latest set.
 */
package com.calvenor.krunner.business.rent.helper;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.calvenor.krunner.business.beans.OrderAnimBean;
import com.calvenor.krunner.utils.ScreenUtil;

public class OrderAnimationHelper {
    /**
     * Full height of the find-car view, 70dp, which the find animations collapse from and restore
     * to.
     */
    private int findHeight;
    /**
     * Collapsed height of the rent view in the daily layout, 40dp.
     */
    private int dailyAnimHeight;
    /**
     * Full height of the hourly view, 75dp.
     */
    private int hourlyAnimHeight;
    private AnimatorSet animatorSet;
    /**
     * Full height of the rent view, 115dp; the hourly layout shrinks it to 60dp and the daily
     * layout to 40dp.
     */
    private int rentViewHeight;
    private Context context;
    private OrderAnimBean animBean;

    public OrderAnimationHelper(Context context, OrderAnimBean orderAnimBean) {
        this.context = context;
        this.animBean = orderAnimBean;
        // These four sizes follow this context's density from construction on; the 60, 85 and 40dp
        // values in the start methods are converted again on each call.
        findHeight = ScreenUtil.dp2px(context, 70);
        dailyAnimHeight = ScreenUtil.dp2px(context, 40);
        rentViewHeight = ScreenUtil.dp2px(context, 115);
        hourlyAnimHeight = ScreenUtil.dp2px(context, 75);
    }

    public void startFindUpAnim() {
        animatorSet = new AnimatorSet();
        // Counts from 70dp down to 0; with the linear interpolator the view is 35dp high halfway
        // through, at 150 ms.
        ValueAnimator animClose = ValueAnimator.ofInt(findHeight, 0);
        animClose.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Writing the height back through setLayoutParams triggers a relayout; changing
                // the params object alone would not resize the view.
                ViewGroup.LayoutParams params = animBean.getFindCarView().getLayoutParams();
                params.height = (int) animation.getAnimatedValue();
                animBean.getFindCarView().setLayoutParams(params);
            }
        });
        // Interpolator and duration set on the AnimatorSet apply to every child, so each animator
        // in a set runs for 300 ms.
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(300);
        // play with a single animator just runs it; the set only carries the duration and
        // interpolator.
        animatorSet.play(animClose);
        animatorSet.start();
    }

    public void startFindDownAnim() {
        animatorSet = new AnimatorSet();
        // The reverse of startFindUpAnim: the view grows from 0 back to 70dp.
        ValueAnimator findOpenAnim = ValueAnimator.ofInt(0, findHeight);
        findOpenAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = animBean.getFindCarView().getLayoutParams();
                params.height = (int) animation.getAnimatedValue();
                animBean.getFindCarView().setLayoutParams(params);
            }
        });
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(300);
        animatorSet.play(findOpenAnim);
        animatorSet.start();
    }

    public void startHourlyUpAnim() {
        animatorSet = new AnimatorSet();
        // The rent view goes from 115dp to 60dp while the hourly view slides from an 85dp left
        // margin and a 40dp bottom margin to 0 on both.
        ValueAnimator rentViewAnim = ValueAnimator.ofInt(rentViewHeight, ScreenUtil.dp2px(context, 60));
        rentViewAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = animBean.getRentView().getLayoutParams();
                params.height = (int) animation.getAnimatedValue();
                animBean.getRentView().setLayoutParams(params);
            }
        });
        // hourlyHeightAnim is built but not played, so the hourly indicator keeps its height.
        ValueAnimator hourlyHeightAnim = ValueAnimator.ofInt(hourlyAnimHeight, ScreenUtil.dp2px(context, 60));
        hourlyHeightAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = animBean.getHourlyAnimView().getLayoutParams();
                params.height = (int) animation.getAnimatedValue();
                animBean.getHourlyAnimView().setLayoutParams(params);
            }
        });
        ValueAnimator animLeft = ValueAnimator.ofInt(ScreenUtil.dp2px(context, 85), 0);
        animLeft.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The cast requires the hourly view's parent to be a RelativeLayout; params of any
                // other type throw ClassCastException.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) animBean.getHourlyAnimView().getLayoutParams();
                params.leftMargin = (int) animation.getAnimatedValue();
                animBean.getHourlyAnimView().setLayoutParams(params);
            }
        });
        ValueAnimator animDown = ValueAnimator.ofInt(ScreenUtil.dp2px(context, 40), 0);
        animDown.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) animBean.getHourlyAnimView().getLayoutParams();
                params.bottomMargin = (int) animation.getAnimatedValue();
                animBean.getHourlyAnimView().setLayoutParams(params);
            }
        });
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(300);
        // play(...).with(...) starts the three animators together, so both margins and the rent
        // view height change in step.
        animatorSet.play(animLeft).with(animDown).with(rentViewAnim);
        animatorSet.start();
    }

    public void startHourlyDownAnim() {
        animatorSet = new AnimatorSet();
        // Restores the hourly layout: rent view from 60dp back to 115dp, bottom margin from 0 to
        // 40dp, left margin from 0 to 85dp.
        ValueAnimator rentViewAnim = ValueAnimator.ofInt(ScreenUtil.dp2px(context, 60), rentViewHeight);
        rentViewAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = animBean.getRentView().getLayoutParams();
                params.height = (int) animation.getAnimatedValue();
                animBean.getRentView().setLayoutParams(params);
            }
        });
        ValueAnimator hourlyHeightAnim = ValueAnimator.ofInt(ScreenUtil.dp2px(context, 60), hourlyAnimHeight);
        hourlyHeightAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = animBean.getHourlyAnimView().getLayoutParams();
                params.height = (int) animation.getAnimatedValue();
                animBean.getHourlyAnimView().setLayoutParams(params);
            }
        });
        ValueAnimator animDown = ValueAnimator.ofInt(0, ScreenUtil.dp2px(context, 40));
        animDown.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) animBean.getHourlyAnimView().getLayoutParams();
                params.bottomMargin = (int) animation.getAnimatedValue();
                animBean.getHourlyAnimView().setLayoutParams(params);
            }
        });
        ValueAnimator animLeft = ValueAnimator.ofInt(0, ScreenUtil.dp2px(context, 85));
        animLeft.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) animBean.getHourlyAnimView().getLayoutParams();
                params.leftMargin = (int) animation.getAnimatedValue();
                animBean.getHourlyAnimView().setLayoutParams(params);
            }
        });
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(300);
        animatorSet.play(animLeft).with(animDown).with(rentViewAnim);
        animatorSet.start();
    }

    public void startDailyUpAnim() {
        animatorSet = new AnimatorSet();
        // The daily collapse goes further than the hourly one: the rent view drops from 115dp to
        // 40dp, while the daily view loses its 40dp bottom margin and 85dp left margin.
        ValueAnimator rentViewAnim = ValueAnimator.ofInt(rentViewHeight, dailyAnimHeight);
        rentViewAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = animBean.getRentView().getLayoutParams();
                params.height = (int) animation.getAnimatedValue();
                animBean.getRentView().setLayoutParams(params);
            }
        });
        ValueAnimator animDown = ValueAnimator.ofInt(ScreenUtil.dp2px(context, 40), 0);
        animDown.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // As with the hourly animators, these casts require the daily view's parent to be
                // a RelativeLayout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) animBean.getDailyAnimView().getLayoutParams();
                params.bottomMargin = (int) animation.getAnimatedValue();
                animBean.getDailyAnimView().setLayoutParams(params);
            }
        });
        ValueAnimator animLeft = ValueAnimator.ofInt(ScreenUtil.dp2px(context, 85), 0);
        animLeft.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) animBean.getDailyAnimView().getLayoutParams();
                params.leftMargin = (int) animation.getAnimatedValue();
                animBean.getDailyAnimView().setLayoutParams(params);
            }
        });
        // translationX sets an absolute offset, so repeated calls leave the end time 20dp right
        // and the countdown 20dp left instead of moving them further; both run on their own view
        // animators alongside the set.
        animBean.getEndTimeDaily().animate().setInterpolator(new LinearInterpolator()).setDuration(300)
                .translationX(ScreenUtil.dp2px(context, 20)).start();
        animBean.getCountdownView().animate().setInterpolator(new LinearInterpolator()).setDuration(300)
                .translationX(-ScreenUtil.dp2px(context, 20)).start();
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(300);
        animatorSet.play(animLeft).with(animDown).with(rentViewAnim);
        animatorSet.start();
    }

    public void startDailyDownAnim() {
        animatorSet = new AnimatorSet();
        // Restores the daily layout: rent view from 40dp back to 115dp, bottom margin from 0 to
        // 40dp, left margin from 0 to 85dp.
        ValueAnimator rentViewAnim = ValueAnimator.ofInt(dailyAnimHeight, rentViewHeight);
        rentViewAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = animBean.getRentView().getLayoutParams();
                params.height = (int) animation.getAnimatedValue();
                animBean.getRentView().setLayoutParams(params);
            }
        });
        ValueAnimator animDown = ValueAnimator.ofInt(0, ScreenUtil.dp2px(context, 40));
        animDown.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) animBean.getDailyAnimView().getLayoutParams();
                params.bottomMargin = (int) animation.getAnimatedValue();
                animBean.getDailyAnimView().setLayoutParams(params);
            }
        });
        ValueAnimator animLeft = ValueAnimator.ofInt(0, ScreenUtil.dp2px(context, 85));
        animLeft.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) animBean.getDailyAnimView().getLayoutParams();
                params.leftMargin = (int) animation.getAnimatedValue();
                animBean.getDailyAnimView().setLayoutParams(params);
            }
        });
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(300);
        animatorSet.play(animLeft).with(animDown).with(rentViewAnim);
        animatorSet.start();
        // Moves the end time and countdown to a translation of dp2px(0), taking back the opposite
        // 20dp shifts made by startDailyUpAnim.
        animBean.getEndTimeDaily().animate().setInterpolator(new LinearInterpolator()).setDuration(300)
                .translationX(-ScreenUtil.dp2px(context, 0)).start();
        animBean.getCountdownView().animate().setInterpolator(new LinearInterpolator()).setDuration(300)
                .translationX(ScreenUtil.dp2px(context, 0)).start();
    }
}
