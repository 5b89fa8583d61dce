/*
 * Serves a ViewPager of image cards and exposes each live card through CardAdapter. imgUrls and
 * cardViews grow together, one slot per url, so a position always indexes both. instantiateItem
 * fills a card slot and destroyItem empties it.
 */
package com.calvenor.krunner.business.system.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calvenor.krunner.R;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.widget.CardAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of photo cards; each url is relative to API.IMAGE_URL.
 */
public class CardPagerAdapter extends PagerAdapter implements CardAdapter {

    private final Context mContext;
    private final List<String> imgUrls = new ArrayList<>();
    /**
     * The card shown at each position, or null while that page is not instantiated.
     */
    private final List<CardView> cardViews = new ArrayList<>();
    /**
     * Multiplier from a card's elevation to its maximum elevation; a change applies only to cards
     * instantiated afterwards.
     */
    private int maxElevationFactor = 8;

    public CardPagerAdapter(Context context) {
        mContext = context;
    }

    public void addImgUrlList(String[] urls) {
        for (String url : urls) {
            // Urls are trimmed before storage, and each gets a null card slot so both lists keep
            // the same size.
            imgUrls.add(url.trim());
            cardViews.add(null);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return imgUrls.size();
    }

    @Override
    public int getMaxElevationFactor() {
        return maxElevationFactor;
    }

    @Override
    public void setMaxElevationFactor(int maxElevationFactor) {
        this.maxElevationFactor = maxElevationFactor;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return cardViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so identity is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_adapter_card_pager, container, false);
        // Inflated unattached with the container as parent for layout params, then added
        // explicitly, exactly once.
        container.addView(view);
        CardView cardView = (CardView) view.findViewById(R.id.card_view);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        // E.g. an elevation of 4 with the default factor 8 allows up to 32.
        cardView.setMaxCardElevation(cardView.getCardElevation() * maxElevationFactor);
        Glide.with(mContext)
                .load(API.IMAGE_URL + imgUrls.get(position))
                .placeholder(R.mipmap.def_pic)
                .into(image);
        cardViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clearing the slot keeps getCardViewAt from handing out a card no longer in the pager.
        cardViews.set(position, null);
    }
}
