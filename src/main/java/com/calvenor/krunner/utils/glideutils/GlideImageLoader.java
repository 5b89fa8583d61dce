package com.calvenor.krunner.utils.glideutils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calvenor.adlibrary.AdManager;
import com.calvenor.krunner.R;

/**
 * Loads the pop-up ad images with Glide, showing the default picture until (or unless) the image
 * arrives.
 */
public class GlideImageLoader implements AdManager.ImageLoader {
    @Override
    public void displayImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.mipmap.def_pic).error(R.mipmap.def_pic).into(imageView);
    }
}
