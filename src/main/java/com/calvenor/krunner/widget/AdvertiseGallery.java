package com.calvenor.krunner.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * A banner of pictures (full URLs) that turns by itself every interval, with one dot a page in
 * the given row of dots.
 */
public class AdvertiseGallery extends ViewPager {
    private int interval;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
            }
            postDelayed(this, interval);
        }
    };

    public AdvertiseGallery(Context context) {
        super(context);
    }

    public AdvertiseGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(final Context context, final List<String> urls, int interval, LinearLayout ovalLayout, int focusedId, int normalId) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(context).load(urls.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        dots(this, context, ovalLayout, urls.size(), focusedId, normalId);
        removeCallbacks(turn);
        this.interval = interval;
        if (interval > 0) {
            postDelayed(turn, interval);
        }
    }

    /** Index of the page shown. */
    public int getPosition() {
        return getCurrentItem();
    }

    /** One dot a page in ovalLayout; the shown page's dot is focusedId, the others normalId. */
    static void dots(ViewPager pager, Context context, final LinearLayout ovalLayout, int count, final int focusedId, final int normalId) {
        ovalLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(context);
            dot.setPadding(4, 0, 4, 0);
            dot.setImageResource(i == 0 ? focusedId : normalId);
            ovalLayout.addView(dot);
        }
        pager.clearOnPageChangeListeners();
        pager.addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < ovalLayout.getChildCount(); i++) {
                    ((ImageView) ovalLayout.getChildAt(i)).setImageResource(i == position ? focusedId : normalId);
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
