/*
 * Supplies one row per car for a list view. getView inflates the row layout only when no recycled
 * view is passed in, and caches the row's bound views in a ViewHolder stored as the view's tag. It
 * then fills the texts from the Car and looks up the car type record for the picture path that
 * Glide loads. Row backgrounds depend on position, so the list shows top, middle and bottom
 * shadows.
 */
package com.calvenor.krunner.business.home.adapter;

import android.content.Context;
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
import com.calvenor.krunner.business.beans.Car;
import com.calvenor.krunner.business.db.CarTypeDb;
import com.calvenor.krunner.business.db.util.CarTypeDbUtil;
import com.calvenor.krunner.common.API;

import java.util.List;

public class SelectCarListAdapter extends BaseAdapter {


    private LayoutInflater inflater;
    private List<Car> carlistEntities;
    private Context mContext;

    /**
     * The list is kept by reference, so getCount and getView see later changes the caller makes to
     * it.
     */
    public SelectCarListAdapter(Context context, List<Car> carlistEntities, int come) {
        this.mContext = context;
        this.carlistEntities = carlistEntities;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return carlistEntities.size();
    }

    @Override
    public Object getItem(int i) {

        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_adapter_carlist, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //设置选项背景色
        if (i == 0) {
            holder.itemView.setBackgroundResource(R.mipmap.bg_list_shadow_t);
        }
        // With three rows, position 0 gets the top shadow, 1 the middle and 2 the bottom. A single
        // row first gets the top shadow, and the last-row check then replaces it with the bottom
        // one.
        if (i == carlistEntities.size() - 1) {
            holder.itemView.setBackgroundResource(R.mipmap.bg_list_shadow_b);
        } else if (i != 0) {
            holder.itemView.setBackgroundResource(R.mipmap.bg_list_shadow_m);
        }

        Car car = carlistEntities.get(i);
        // The picture path comes from the local car type record; if no record matches, the path
        // stays empty.
        CarTypeDb db = CarTypeDbUtil.queryById(car.getCarTypeId());
        String pic_url = "";
        if (db != null) {
            pic_url = db.photos_path;
        }
        holder.carTypeName.setText(car.getCarTypeName());
        holder.carSeat.setText(car.getSeatNum_Text());
        holder.carLicensePlate.setText(car.getCarNo());
        holder.canRange.setText("可续航" + car.getCanRange() + "KM");
        holder.mileagePrice.setText("￥" + car.getMileagePrice());
        holder.minutePrice.setText("￥" + car.getMinutePrice());

        // The URL is the API image base plus the photo path, or the bare base when no record was
        // found; a failed load shows the default picture.
        Glide.with(mContext).load(API.IMAGE_URL + pic_url).error(R.mipmap.def_pic).into(holder.carListPic);

        return convertView;
    }

    /**
     * Holds the eight row views, bound by id once per inflated row so recycled rows skip the
     * lookups.
     */
    static class ViewHolder {
        @Bind(R.id.car_list_pic)
        ImageView carListPic;
        @Bind(R.id.car_type_name)
        TextView carTypeName;
        @Bind(R.id.car_seat)
        TextView carSeat;
        @Bind(R.id.can_range)
        TextView canRange;
        @Bind(R.id.car_license_plate)
        TextView carLicensePlate;
        @Bind(R.id.mileage_price)
        TextView mileagePrice;
        @Bind(R.id.minute_price)
        TextView minutePrice;
        @Bind(R.id.item_view)
        LinearLayout itemView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
