package com.calvenor.krunner.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down list of ShareItems laid over the activity, opened at an anchor view by
 * Builder.create(). The rows flip in one after another. Tapping a row reports its position and
 * closes the list; tapping outside closes it.
 */
public class FlipShareView extends FrameLayout {
    public static final int GRAVITY_BOTTOM = 0;
    public static final int GRAVITY_TOP = 1;
    public static final int TYPE_FLIP = 0;
    public static final int TYPE_FADE = 1;

    private final Activity activity;
    private final View anchor;
    private final List<ShareItem> items = new ArrayList<>();
    private int layoutGravity = GRAVITY_BOTTOM;
    private int itemDuration = 300;
    private int animType = TYPE_FLIP;
    private OnFlipClickListener listener;
    private LinearLayout itemsLayout;

    private FlipShareView(Activity activity, View anchor) {
        super(activity);
        this.activity = activity;
        this.anchor = anchor;
    }

    public void setOnFlipClickListener(OnFlipClickListener listener) {
        this.listener = listener;
    }

    private void open() {
        Context context = getContext();
        int rowHeight = DialogKit.dp(context, 44);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        itemsLayout.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            if (i > 0) {
                itemsLayout.addView(DialogKit.line(context, true));
            }
            TextView row = DialogKit.text(context, items.get(i).title, 15, DialogKit.TEXT);
            row.setGravity(Gravity.CENTER);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                    dismiss();
                }
            });
            itemsLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
            animateIn(row, i);
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int[] at = new int[2];
        anchor.getLocationInWindow(at);
        int width = Math.max(anchor.getWidth(), DialogKit.dp(context, 120));
        int height = items.size() * rowHeight;
        int decorHeight = decor.getHeight() > 0 ? decor.getHeight() : context.getResources().getDisplayMetrics().heightPixels;
        boolean above = layoutGravity == GRAVITY_TOP || at[1] + anchor.getHeight() + height > decorHeight;
        LayoutParams lp = new LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = at[0];
        lp.topMargin = above ? Math.max(0, at[1] - height) : at[1] + anchor.getHeight();
        addView(itemsLayout, lp);
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void animateIn(View row, int index) {
        if (itemDuration <= 0) {
            return;
        }
        if (animType == TYPE_FLIP) {
            row.setRotationX(-90);
            row.animate().rotationX(0).setDuration(itemDuration).setStartDelay(index * itemDuration / 2).start();
        } else {
            row.setAlpha(0);
            row.animate().alpha(1).setDuration(itemDuration).setStartDelay(index * itemDuration / 2).start();
        }
    }

    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
            if (listener != null) {
                listener.dismiss();
            }
        }
    }

    public interface OnFlipClickListener {
        void onItemClick(int position);

        void dismiss();
    }

    public static class Builder {
        private final FlipShareView view;

        public Builder(Activity activity, View anchor) {
            view = new FlipShareView(activity, anchor);
        }

        public Builder addItems(List<ShareItem> list) {
            view.items.addAll(list);
            return this;
        }

        /**
         * GRAVITY_BOTTOM opens the list under the anchor (above it when there is no room),
         * GRAVITY_TOP above it.
         */
        public Builder setLayoutGravity(int gravity) {
            view.layoutGravity = gravity;
            return this;
        }

        /**
         * Milliseconds each row takes to appear; 0 shows them at once.
         */
        public Builder setItemDuration(int duration) {
            view.itemDuration = duration;
            return this;
        }

        /**
         * The colour laid over the activity behind the list.
         */
        public Builder setBackgroundColor(int color) {
            view.setBackgroundColor(color);
            return this;
        }

        public Builder setAnimType(int type) {
            view.animType = type;
            return this;
        }

        /**
         * Builds the list and shows it over the activity.
         */
        public FlipShareView create() {
            view.open();
            return view;
        }
    }
}
