/*
 * Builds a full-screen translucent dialog with a close button above a ViewPager of ad images,
 * sizes it from the screen width and can slide it in from one edge. The builder-style setters must
 * be called before showAdDialog, because it reads the padding, the transformer, the loader and the
 * click listener only when it builds the views. The static TIMER runnable and the static showing
 * field tie the automatic page turns to the manager that opened its dialog last. When that dialog
 * is dismissed, by the close button or an image click, showing is cleared and the timer is
 * cancelled. The inner adapter creates page views from advInfoList only as the pager asks for
 * them.
 */
package com.calvenor.adlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvenor.adlibrary.bean.AdInfo;

import java.util.List;

/**
 * Pop-up ad dialog: a pager of ad images with a close button over a dimmed screen. While it is
 * open the pages turn every three seconds through the handler given to the constructor.
 */
public class AdManager {
    /**
     * Milliseconds between automatic page turns, and also the delay before the first turn.
     */
    private static final long TURN_DELAY = 3000;
    /**
     * The animType values that showAdDialog accepts and that enter switches on.
     */
    private static final int ANIM_DOWN_TO_UP = -11;
    private static final int ANIM_UP_TO_DOWN = -12;
    private static final int ANIM_LEFT_TO_RIGHT = -13;
    private static final int ANIM_RIGHT_TO_LEFT = -14;

    /** The manager whose dialog is open; TimerRunnable turns its pages. */
    private static AdManager showing;
    /**
     * A single shared instance, so removeCallbacks(TIMER) cancels a pending turn whichever manager
     * posted it. It finds its manager through the static showing field and holds none itself.
     */
    private static final TimerRunnable TIMER = new TimerRunnable();

    private final Activity context;
    private final List<AdInfo> advInfoList;
    /**
     * Runs the page-turn timer. When null is passed it falls back to a main-looper handler, which
     * the ViewPager calls in nextPage need.
     */
    private final Handler handler;
    /**
     * Defaults to true, so without setOverScreen the dialog starts a full screen width or height
     * away.
     */
    private boolean isOverScreen = true;
    private ViewPager.PageTransformer pageTransformer;
    /**
     * The default of 0 leaves no margin between pages.
     */
    private int padding;
    private ImageLoader imageLoader;
    private OnImageClickListener onImageClickListener;
    private Dialog dialog;
    private ViewPager viewPager;

    public AdManager(Activity context, List<AdInfo> advInfoList, Handler handler) {
        this.context = context;
        this.advInfoList = advInfoList;
        this.handler = handler != null ? handler : new Handler(Looper.getMainLooper());
    }

    /** true: the dialog enters from outside the screen; false: it slides in a short way. */
    public AdManager setOverScreen(boolean overScreen) {
        isOverScreen = overScreen;
        return this;
    }

    public AdManager setPageTransformer(ViewPager.PageTransformer pageTransformer) {
        this.pageTransformer = pageTransformer;
        return this;
    }

    /** Gap between pages, in pixels. */
    public AdManager setPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public AdManager setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public AdManager setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
        return this;
    }

    /**
     * @param animType -11 from below, -12 from above, -13 from the left, -14 from the right;
     *                 any other value shows the dialog without moving it
     */
    public void showAdDialog(int animType) {
        // For a finishing activity or a null or empty list nothing is built and the timer is left
        // untouched.
        if (context.isFinishing() || advInfoList == null || advInfoList.isEmpty()) {
            return;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The pager is three quarters of the screen width with a 3:4 width to height ratio; for
        // example 1080 px wide gives 810 × 1080 px.
        int width = dm.widthPixels * 3 / 4;
        int height = width * 4 / 3;

        FrameLayout root = new FrameLayout(context);
        // The 0x99 alpha over black dims whatever lies behind the translucent dialog theme.
        root.setBackgroundColor(0x99000000);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);

        TextView close = new TextView(context);
        close.setText("✕");
        close.setTextColor(Color.WHITE);
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        // Converts 8 dp to pixels with the screen density; for example density 3 gives 24 px.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, dm);
        close.setPadding(pad, pad, pad, pad);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeParams.gravity = Gravity.END;
        content.addView(close, closeParams);

        // Stored in a field so that nextPage, run later by the timer, can reach the pager.
        viewPager = new ViewPager(context);
        viewPager.setPageMargin(padding);
        if (pageTransformer != null) {
            // With a transformer set, the pager draws its pages from last to first.
            viewPager.setPageTransformer(true, pageTransformer);
        }
        viewPager.setAdapter(new AdAdapter());
        content.addView(viewPager, new LinearLayout.LayoutParams(width, height));
        root.addView(content, new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(root);
        // Cleans up only if this manager is still the one showing, so dismissing an older dialog
        // leaves a newer dialog's timer running.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (showing == AdManager.this) {
                    showing = null;
                    handler.removeCallbacks(TIMER);
                }
            }
        });
        dialog.show();
        // An animType that is not one of the four constants leaves the content where the layout
        // placed it.
        enter(content, animType, dm);

        // Registering this manager and reposting the shared TIMER restarts the three-second count
        // and drops any turn still pending for a previous manager.
        showing = this;
        handler.removeCallbacks(TIMER);
        handler.postDelayed(TIMER, TURN_DELAY);
    }

    private void enter(View view, int animType, DisplayMetrics dm) {
        // isOverScreen picks the start offset: the full screen size or a quarter of it. For
        // example, on a 1080 × 1920 px screen, -13 starts at x = -1080 or at x = -270.
        float dx = isOverScreen ? dm.widthPixels : dm.widthPixels / 4f;
        float dy = isOverScreen ? dm.heightPixels : dm.heightPixels / 4f;
        switch (animType) {
            case ANIM_DOWN_TO_UP:
                view.setTranslationY(dy);
                break;
            case ANIM_UP_TO_DOWN:
                view.setTranslationY(-dy);
                break;
            case ANIM_LEFT_TO_RIGHT:
                view.setTranslationX(-dx);
                break;
            case ANIM_RIGHT_TO_LEFT:
                view.setTranslationX(dx);
                break;
            default:
                // Returns before animate(), so the view is never translated.
                return;
        }
        // Both axes animate back to 0 over 400 ms; only the axis set above actually moves.
        view.animate().translationX(0f).translationY(0f).setDuration(400).start();
    }

    private void dismiss() {
        // Repeated taps, or calls after the dialog has closed, do nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void nextPage() {
        // Nothing turns before a dialog has been built, or when there is only one page.
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter != null && adapter.getCount() > 1) {
            // Wraps to the first page after the last one; with 3 ads the smooth-scrolled order is
            // 0, 1, 2, 0.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount(), true);
        }
    }

    /**
     * Turns the open dialog to its next page and comes back three seconds later; with no dialog
     * open (or its activity finishing) it does nothing and stops.
     */
    public static class TimerRunnable implements Runnable {
        @Override
        public void run() {
            AdManager manager = showing;
            if (manager == null) {
                return;
            }
            // When the activity is finishing or the dialog is no longer showing, the cycle stops
            // without reposting. Clearing showing makes later runs return at once.
            if (manager.context.isFinishing() || !manager.dialog.isShowing()) {
                showing = null;
                return;
            }
            manager.nextPage();
            // Removing the pending TIMER before posting keeps at most one of it queued on this
            // handler.
            manager.handler.removeCallbacks(TIMER);
            manager.handler.postDelayed(TIMER, TURN_DELAY);
        }
    }

    private class AdAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return advInfoList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is its own ImageView, so the key returned by instantiateItem is compared
            // by identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final AdInfo info = advInfoList.get(position);
            ImageView imageView = new ImageView(context);
            // FIT_XY stretches every image to the 3:4 pager, whatever the image's own aspect
            // ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Without a loader the page stays empty but still responds to clicks.
            if (imageLoader != null) {
                imageLoader.displayImage(context, info.getActivityImg(), imageView);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before the dialog closes, and a click always dismisses the
                    // dialog, even when no listener is set.
                    if (onImageClickListener != null) {
                        onImageClickListener.onImageClick(v, info);
                    }
                    dismiss();
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view added in instantiateItem; object is that same ImageView.
            container.removeView((View) object);
        }
    }

    public interface OnImageClickListener {
        void onImageClick(View view, AdInfo advInfo);
    }

    /** Loads an ad image URL into a page. */
    public interface ImageLoader {
        void displayImage(Context context, String url, ImageView imageView);
    }
}
