/*
 * Fills the rows of a list that shows car types with their daily prices. Each row starts from a
 * PriceSettings entry. Its car type id is resolved through CarTypeCommand to a car type bean,
 * which gives the name, seat text and photo, while the day price comes from the entry itself. Rows
 * are reused through a ViewHolder stored as the view's tag, and ButterKnife fills the holder's
 * fields when it is created.
 */
package com.calvenor.krunner.business.reserve.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.beans.CarType;
import com.calvenor.krunner.business.beans.PriceSetting;
import com.calvenor.krunner.command.CarTypeCommand;
import com.calvenor.krunner.common.API;

import java.util.List;

public class CarTypeAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private CarTypeCommand command;
    /**
     * The adapter keeps this list by reference; getCount and getView read it directly, so it must
     * not be null.
     */
    private List<PriceSetting.Content.PriceSettings> carpricesBeanList;
    public CarTypeAdapter(Context context, List<PriceSetting.Content.PriceSettings> cartypes) {
        this.mContext = context;
        this.carpricesBeanList = cartypes;
        this.inflater = LayoutInflater.from(context);
        this.command = new CarTypeCommand(context);
    }

    @Override
    public int getCount() {
        return carpricesBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the PriceSettings entry, so getItem hands
        // callers an Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated and its holder attached as the tag only when there is no view to
        // reuse; a recycled view already carries its holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_adapter_cartype,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PriceSetting.Content.PriceSettings carpricesBean = carpricesBeanList.get(position);
        CarType.ContentBean.CartypesBean cartypesBean = command.getCarType(carpricesBean.getCarTypeId());
        // The row's views are set only when the lookup finds a car type for the id.
        if ( cartypesBean != null ){
            viewHolder.carTypeName.setText(cartypesBean.getCarTypeName());
            viewHolder.carVolume.setText(cartypesBean.getSeatNum_Text());
            Glide.with(mContext).load(API.IMAGEURL + cartypesBean.getPhotos()).error(R.mipmap.def_pic).placeholder(R.mipmap.def_pic).into(viewHolder.ctCarPic);
            String price = "￥"+carpricesBean.getDayPrice()+ "/每日";
            SpannableString priceText = new SpannableString(price);
            ForegroundColorSpan textColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.gold_text));
            RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(2.0f);
            // The span starts at index 1, just past the currency sign, and ends after the price
            // digits. For a day price of "300" the text is ￥300 followed by the suffix, and
            // indices 1 to 4 cover "300", which is drawn in gold at twice the size.
            priceText.setSpan(textColorSpan,1,carpricesBean.getDayPrice().length()+1,0 );
            priceText.setSpan(relativeSizeSpan,1,carpricesBean.getDayPrice().length()+1,0 );
            viewHolder.carTypePrice.setText(priceText);

        }


        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.ct_car_pic)
        ImageView ctCarPic;
        @Bind(R.id.car_type_name)
        TextView carTypeName;
        @Bind(R.id.car_volume)
        TextView carVolume;
        @Bind(R.id.view1)
        LinearLayout view1;
        @Bind(R.id.car_type_price)
        TextView carTypePrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
