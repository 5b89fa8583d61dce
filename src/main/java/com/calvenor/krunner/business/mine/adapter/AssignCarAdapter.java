/*
 * Shows a list of cars in rows with a checkbox, plate, range, type name, seat text and a type
 * photo. Each row reuses a ViewHolder kept in the row's tag, so inflation and ButterKnife binding
 * happen only for new rows. Every displayed field is still set again on each getView call. The
 * photo path comes from the local car type table, looked up by the car's type id, and is appended
 * to API.IMAGE_URL for Glide to load.
 */
package com.calvenor.krunner.business.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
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

public class AssignCarAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<Car> carEntities;


    /**
     * The context must be an Activity, because getView casts it to obtain the layout inflater.
     */
    public AssignCarAdapter(Context mContext, List<Car> carEntities) {
        this.mContext = mContext;
        this.carEntities = carEntities;
    }

    @Override
    public int getCount() {
        return carEntities.size();
    }

    /**
     * Returns the position itself, not the Car at that position.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        inflater = ((Activity) mContext).getLayoutInflater();
        ViewHolder viewHolder;
        // Only a fresh row is inflated and bound; a recycled convertView brings its holder back
        // through getTag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_adapter_assign_cars, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.itemView.setBackgroundResource(R.drawable.assign_car_listview_bc);
        Car carEntity = carEntities.get(position);
        CarTypeDb carTypeDb = CarTypeDbUtil.queryById(carEntity.getCarTypeId());
        // Stays empty when no car type matches, so Glide loads API.IMAGE_URL alone and shows
        // def_pic if that load fails.
        String photo_path = "";
        if (null != carTypeDb) {
            photo_path = carTypeDb.photos_path;
        }

        // The checkbox mirrors the car's isClicked flag; nothing in this adapter changes that
        // flag.
        viewHolder.chooseCar.setChecked(carEntity.isClicked);
        viewHolder.carPlate.setText(carEntity.getCarNo());
        // A car with a range of 200 shows 续航200公里.
        viewHolder.canRange.setText("续航" + carEntity.getCanRange() + "公里");
        viewHolder.carTypeName.setText(carEntity.getCarTypeName());
        viewHolder.carSeat.setText(carEntity.getSeatNum_Text());
        Glide.with(mContext).load(API.IMAGE_URL + photo_path).error(R.mipmap.def_pic).into(viewHolder.carImage);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.choose_car)
        CheckBox chooseCar;
        @Bind(R.id.car_image)
        ImageView carImage;
        @Bind(R.id.car_plate)
        TextView carPlate;
        @Bind(R.id.can_range)
        TextView canRange;
        @Bind(R.id.car_type_name)
        TextView carTypeName;
        @Bind(R.id.car_seat)
        TextView carSeat;
        @Bind(R.id.item_view)
        LinearLayout itemView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
