/*
 * Gives a pager one car-type card per CarTypePrice on the booking screen. Each card shows the
 * stored car type's name, range, seat text and photo, plus that entry's day price. Pages are
 * created in instantiateItem, keyed by the card view itself, and removed in destroyItem. The car
 * details come from the local car type lookup by the entry's id.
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
import com.calvenor.krunner.business.beans.CarTypePrice;
import com.calvenor.krunner.business.db.CarTypeDb;
import com.calvenor.krunner.business.db.util.CarTypeDbUtil;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.common.CommonUtils;

import java.util.List;

/**
 * 预约页面车型信息适配器
 */
public class UltraPagerAdapter extends PagerAdapter{
    /**
     * Held by reference; the page count and the page contents follow this list.
     */
    private List<CarTypePrice> carPriceList;

    public UltraPagerAdapter(List<CarTypePrice> carTypes){
        this.carPriceList = carTypes;
    }

    @Override
    public int getCount() {
        return carPriceList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CardView view = (CardView) LayoutInflater.from(container.getContext()).inflate(R.layout.layout_adapter_cartype, null);
        ViewHolder viewHolder = new ViewHolder(view);

        CarTypePrice carTypePrice = carPriceList.get(position);
        // Name, range, seats and photo come from the car type store, while the price entry
        // supplies only the id and the day price.
        CarTypeDb carTypeDb = CarTypeDbUtil.queryById(carTypePrice.getCarTypeId());

        if (carTypeDb!=null){
            viewHolder.carType.setText(carTypeDb.carTypeName);
            viewHolder.canRange.setText(CommonUtils.endurStr(carTypeDb.carRange));
            viewHolder.carSeat.setText(carTypeDb.seatNum_Text);
            // The image URL is API.IMAGE_URL followed by photos_path; ic_car is shown if Glide
            // cannot load it.
            Glide.with(container.getContext()).load(API.IMAGE_URL+carTypeDb.photos_path).asBitmap().error(R.mipmap.ic_car)
                    .into(viewHolder.carPic);
            // The text is the yuan sign, then the day price, then the per-day suffix. For example,
            // a day price of 199 shows as ￥199/天.
            viewHolder.carTypePrice.setText("￥"+ carTypePrice.getDayPrice()+"/天");
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page key is the card created in instantiateItem, so removing it takes the page out
        // of the pager.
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
