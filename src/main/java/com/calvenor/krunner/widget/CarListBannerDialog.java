/*
 * Shows the cars at a station as a swipeable banner at the bottom of the screen, with an
 * empty-state view when the station has none. show(String) shows the dialog, puts the station id
 * into the shared params and posts them to the car listing endpoint, passing the dialog itself,
 * which onStop later hands to OkGo.cancelTag. onCreate binds the views, styles the window and
 * installs the banner's adapter and click delegate. The adapter fills each item from its Car and
 * its locally stored car type, and a tapped item goes to the listener given to the constructor.
 */
package com.calvenor.krunner.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.Car;
import com.calvenor.krunner.business.db.CarTypeDb;
import com.calvenor.krunner.business.db.util.CarTypeDbUtil;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;

import java.util.List;

public class CarListBannerDialog extends AlertDialog {

    /**
     * May be null, in which case the banner's click delegate ignores taps.
     */
    private OnCarListBannerItemClick carListBannerItemClick;

    public interface OnCarListBannerItemClick {
        void onBannerClick(Car car);
    }

    public CarListBannerDialog(Context context, OnCarListBannerItemClick carListBannerItemClick) {
        super(context);
        this.context = context;
        this.carListBannerItemClick = carListBannerItemClick;
    }

    private Context context;

    /**
     * The dialog is shown first so its views are bound before the request posts, since the
     * callback uses bound views.
     */
    public void show(String stationId) {
        show();
        // params lasts as long as the dialog, so a second show replaces the stationId key instead
        // of adding another.
        params.put("stationId", stationId);

        OkHttpUtils.postJSonParams(this, "car/car/listCarByStationId", params, new OKHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                // The response arrives as an Object and is cast to a car list.
                // AllEntity.CarListEntity.class, passed last, names the expected response type.
                List<Car> carList = (List) response;
                // Only one of the banner and the empty-state view stays visible. Three cars show
                // the banner with three pages and hide the empty view, and zero cars do the
                // opposite.
                if (carList.size() > 0) {
                    carNodata.setVisibility(View.GONE);
                    // Each car gets one banner page, inflated from the car list item layout and
                    // filled by the adapter set in onCreate.
                    carBanner.setData(R.layout.layout_home_main_carlist_item, carList, null);
                    carBanner.setVisibility(View.VISIBLE);
                } else {
                    carBanner.setVisibility(View.GONE);
                    carNodata.setVisibility(View.VISIBLE);
                }
            }
        }, AllEntity.CarListEntity.class);
    }

    private void setOnBannerItemClickListener() {
        carBanner.setDelegate(new BGABanner.Delegate<LinearLayout, Car>() {
            @Override
            public void onBannerItemClick(BGABanner banner, LinearLayout itemView, Car model, int position) {
                if (carListBannerItemClick != null) {
                    carListBannerItemClick.onBannerClick(model);
                }
            }
        });

        carBanner.setAdapter(new BGABanner.Adapter<LinearLayout, Car>() {
            @Override
            public void fillBannerItem(BGABanner banner, LinearLayout itemView, Car model, int position) {
                ImageView carPic = (ImageView) itemView.findViewById(R.id.car_pic);
                TextView carName = (TextView) itemView.findViewById(R.id.car_type);
                TextView plateNumber = (TextView) itemView.findViewById(R.id.plate_number);
                TextView seatNum = (TextView) itemView.findViewById(R.id.seat_num);
                TextView enduranceMile = (TextView) itemView.findViewById(R.id.can_range);
                carName.setText(model.getCarTypeName());
                seatNum.setText(model.getSeatNum_Text());
                plateNumber.setText(model.getCarNo());
                // The range gets a KM suffix, so a range of 250 reads 250KM.
                enduranceMile.setText(model.getCanRange() + "KM");
                // The photo path comes from the locally stored car type that matches the car's
                // type id, and is joined to API.IMAGE_URL.
                CarTypeDb carTypeInfo = CarTypeDbUtil.queryById(model.getCarTypeId());

                Glide.with(context).load(API.IMAGE_URL + carTypeInfo.photos_path).placeholder(R.mipmap.ic_car).into(carPic);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_home_main_carlist);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.bottomDialog);
        setCancelable(true);
        // the banner only exists once the views are bound
        this.setOnBannerItemClickListener();
    }

    @Bind(R.id.car_nodata)
    LinearLayout carNodata;
    @Bind(R.id.car_banner)
    BGABanner carBanner;
    @Bind(R.id.car_list_layout)
    RelativeLayout carListLayout;

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels the OkGo requests tagged with this dialog, so a late listing response does not
        // update the views of a stopped dialog.
        OkGo.getInstance().cancelTag(this);
    }

    private JSONObject params = new JSONObject();
}
