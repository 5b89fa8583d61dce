/*
 * Builds one card per CarTypeLongPrice for a pager, looking up the stored car type by id to show
 * its name, range, seat text and photo. Each page is inflated fresh in instantiateItem, and the
 * card itself serves as the page key. For that reason isViewFromObject compares by identity, and
 * destroyItem removes that same card from the container.
 */
package com.calvenor.krunner.business.reserve.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.beans.CarTypeLongPrice;
import com.calvenor.krunner.business.db.CarTypeDb;
import com.calvenor.krunner.business.db.util.CarTypeDbUtil;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.common.CommonUtils;

import java.util.List;

public class UItraLongReservePagerAdapter extends PagerAdapter {
    /**
     * Held by reference; getCount follows its size, and entries are read by position when a page
     * is built.
     */
    private List<CarTypeLongPrice> carLongPriceList;

    public UItraLongReservePagerAdapter(List<CarTypeLongPrice> carTypes) {
        this.carLongPriceList = carTypes;
    }

    @Override
    public int getCount() {
        return carLongPriceList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent, so the card joins the container only through the explicit
        // addView further down.
        CardView view = (CardView) LayoutInflater.from(container.getContext()).inflate(R.layout.layout_adapter_cartype, null);
        ViewHolder viewHolder = new ViewHolder(view);

        CarTypeLongPrice carTypeLongPrice = carLongPriceList.get(position);
        // The numeric carTypeId is turned into a String because the lookup takes a string id.
        CarTypeDb carTypeDb = CarTypeDbUtil.queryById(String.valueOf(carTypeLongPrice.carTypeId));

        if (carTypeDb!=null){
            viewHolder.carType.setText(carTypeDb.carTypeName);
            viewHolder.canRange.setText(CommonUtils.endurStr(carTypeDb.carRange));
            viewHolder.carSeat.setText(carTypeDb.seatNum_Text);
            // The image URL is API.IMAGE_URL followed by the stored photos_path. Glide loads it as
            // a bitmap and shows ic_car if loading fails.
            Glide.with(container.getContext()).load(API.IMAGE_URL+carTypeDb.photos_path).asBitmap().error(R.mipmap.ic_car)
                    .into(viewHolder.carPic);
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the card returned by instantiateItem, so it can be cast back and removed
        // directly.
        CardView view = (CardView) object;
        container.removeView(view);
    }

    static class ViewHolder {
        @Bind(R.id.car_pic)
        ImageView carPic;
        @Bind(R.id.car_type)
        TextView carType;
        @Bind(R.id.car_seat)
        TextView carSeat;
        @Bind(R.id.can_range)
        TextView canRange;
        @Bind(R.id.car_type_price)
        TextView carTypePrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
