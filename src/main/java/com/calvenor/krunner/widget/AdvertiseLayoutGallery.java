package com.calvenor.krunner.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.beans.CarsBean;
import com.calvenor.krunner.common.API;

import java.util.List;

/**
 * The cars of a station, one card a page (layout_home_main_carlist_item), with a row of dots;
 * the cards are turned by hand (its caller's interval is 0); getPosition is the card shown.
 */
public class AdvertiseLayoutGallery extends ViewPager {

    public AdvertiseLayoutGallery(Context context) {
        super(context);
    }

    public AdvertiseLayoutGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(final Context context, final List<CarsBean.Content.Cars> cars, int interval, LinearLayout ovalLayout, int focusedId, int normalId) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return cars.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                CarsBean.Content.Cars car = cars.get(position);
                View card = LayoutInflater.from(context).inflate(R.layout.layout_home_main_carlist_item, container, false);
                ((TextView) card.findViewById(R.id.car_type)).setText(car.getCarTypeName());
                ((TextView) card.findViewById(R.id.plate_number)).setText(car.getCarNo());
                ((TextView) card.findViewById(R.id.seat_num)).setText(car.getSeatNum_Text());
                ((TextView) card.findViewById(R.id.can_range)).setText(car.getCanRange() + "km");
                ((TextView) card.findViewById(R.id.billing)).setText("￥" + car.getMileagePrice() + "/公里+￥" + car.getMinutePrice() + "/分钟");
                Glide.with(context).load(API.IMAGEURL + car.getPhotos()).into((ImageView) card.findViewById(R.id.car_pic));
                container.addView(card);
                return card;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        AdvertiseGallery.dots(this, context, ovalLayout, cars.size(), focusedId, normalId);
    }

    /** Index of the card shown. */
    public int getPosition() {
        return getCurrentItem();
    }
}
