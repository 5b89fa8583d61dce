/*
 * Shows each photo path as a full-width ImageView built in code, with no layout to inflate, and
 * loads the picture through Glide.
 */
package com.calvenor.krunner.business.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calvenor.krunner.R;
import com.calvenor.krunner.common.API;

import java.util.List;

/**
 * A station's street-view photos, one picture a row (paths under API.IMAGEURL).
 */
public class VistaAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> photos;

    public VistaAdapter(Context context, List<String> photos) {
        this.context = context;
        this.photos = photos;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every view this adapter returns is an ImageView, so a recycled view can be cast
        // directly.
        ImageView image = (ImageView) convertView;
        if (image == null) {
            image = new ImageView(context);
            // The height is 200 density-independent pixels turned into pixels, e.g. density 2.0
            // gives 400 px; the cast to int drops any fraction.
            image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (200 * context.getResources().getDisplayMetrics().density)));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // def_pic shows until the load finishes, also replacing a recycled view's old picture
        // meanwhile.
        Glide.with(context).load(API.IMAGEURL + photos.get(position)).placeholder(R.mipmap.def_pic).into(image);
        return image;
    }
}
