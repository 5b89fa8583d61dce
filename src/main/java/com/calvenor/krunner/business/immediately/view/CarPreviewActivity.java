/*
 * Shows one car and lets the user book it. initView reads the car id and order type from the
 * intent and asks the presenter for the car's details. The presenter answers through
 * onCarInfoResult, which fills in the views and then asks for the insurance options that
 * initPremiumList displays. Tapping add-order builds a JSON body from the car id, the extras for
 * official orders and the checked options, then sends it through the presenter. The activity joins
 * a shared list so that a successful order can finish every page in that list.
 */
package com.calvenor.krunner.business.immediately.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.R;
import com.calvenor.krunner.application.KRunnerApp;
import com.calvenor.krunner.business.activity.impl.ContentActivity;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.CarInfo;
import com.calvenor.krunner.business.beans.CarPrice;
import com.calvenor.krunner.business.beans.MsgExData;
import com.calvenor.krunner.business.beans.Premium;
import com.calvenor.krunner.business.beans.SimpleOrder;
import com.calvenor.krunner.business.contracts.CarPreviewContracts;
import com.calvenor.krunner.business.db.SettingDb;
import com.calvenor.krunner.business.db.util.CarTypeDbUtil;
import com.calvenor.krunner.business.db.util.SettingDbUtil;
import com.calvenor.krunner.business.model.CarPreviewModel;
import com.calvenor.krunner.business.presenter.CarPreviewPresenter;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.common.CommonContant;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.enums.OrderTypeEnums;
import com.calvenor.krunner.utils.AllActivitys;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.CustomListView;
import com.calvenor.krunner.widget.LVBattery;
import com.calvenor.krunner.widget.SafeFeeDialog;
import com.calvenor.krunner.widget.TitleBarView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Description:车辆预览页
 */
public class CarPreviewActivity extends CustomActivity<CarPreviewPresenter, CarPreviewModel> implements CarPreviewContracts.View {
    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.car_type)
    TextView carType;
    @Bind(R.id.car_no)
    TextView carNo;
    @Bind(R.id.seat_num)
    TextView seatNum;
    @Bind(R.id.car_pic)
    ImageView carPic;
    @Bind(R.id.can_range)
    TextView canRange;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.mileage_price)
    TextView mileagePrice;
    @Bind(R.id.minute_price)
    TextView minutePrice;
    @Bind(R.id.top_price)
    TextView topPrice;
    @Bind(R.id.over_time_price)
    TextView overTimePrice;
    @Bind(R.id.prompt_text)
    TextView promptText;
    @Bind(R.id.add_order)
    TextView addOrder;
    /**
     * Read from the intent in initView; it is used both in the car-info request and in every order
     * body.
     */
    private String carId;
    @Bind(R.id.lv_battery)
    LVBattery lvBattery;

    /**
     * Falls back to PERSONAL when the intent has no "flag" extra; only OFFICIAL adds dictId and
     * requestDescr to the order.
     */
    private OrderTypeEnums orderTypeEnums;
    private String dictId;
    private String requestDescr;
    Intent intent;
    /**
     * One object is reused across taps, so keys put by an earlier tap stay and are overwritten on
     * the next one.
     */
    private JSONObject object = new JSONObject();

    private SettingDb sysSetting;
    @Bind(R.id.premium_list)
    CustomListView premiumList;
    private SafeFeeDialog.PremiumAdapter adapter;
    /**
     * Stays null until initPremiumList runs; getPremiumType then returns 0, so ordering is blocked
     * until the list arrives.
     */
    private List<Premium> premiums;
    /**
     * Holds the 3-second timer that turns the add-order button back on, so onDestroy can cancel
     * it.
     */
    private Disposable disposable;

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_car_info;
    }

    @Override
    public void initView() {
        intent = getIntent();
        carId = intent.getStringExtra("carId");

        HttpParams httpParams = new HttpParams();
        httpParams.put("carId",carId);
        // The request starts before the title is set up, and its result comes back later through
        // onCarInfoResult.
        mPresenter.loadCarInfo(httpParams);

        orderTypeEnums = OrderTypeEnums.forValue(intent.getIntExtra("flag", OrderTypeEnums.PERSONAL.getValue()));
        if(orderTypeEnums == OrderTypeEnums.OFFICIAL){
            dictId = intent.getStringExtra("dictId");
            requestDescr = intent.getStringExtra("requestDescr");
        }
        initTitle();
        // Registering here lets onAddOrderResult finish this page together with the others in the
        // same list.
        AllActivitys.hourlyAddOrder.add(this);
    }

    @OnClick({R.id.title, R.id.add_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title:
                Intent intent = new Intent(mContext, ContentActivity.class);
                intent.putExtra("flag", 1);
                intent.putExtra("position", CommonContant.safeFeeId);
                intent.putExtra("name", CommonContant.safe_fee_name);
                mContext.startActivity(intent);
                break;
            case R.id.add_order:
                if(orderTypeEnums == OrderTypeEnums.OFFICIAL){
                    object.put("dictId",dictId);
                    object.put("requestDescr",requestDescr);
                }
                object.put("carId",carId);
                object.put("isConfirm",0);

                // If nothing is checked the sum is 0: a toast is shown and the tap ends without a
                // request, although the carId and isConfirm keys were already put into object.
                if(getPremiumType()==0){
                    T.showShort(mContext,"请至少选择一个不计免赔");
                    break;
                }else {
                    object.put("premiumType",getPremiumType());
                }
                mPresenter.addOrder(object);
                // The button stays unclickable for 3 seconds and is then enabled again on the main
                // thread, whether or not the order has answered.
                addOrder.setClickable(false);
                disposable = Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        addOrder.setClickable(true);
                    }
                });
                break;
        }
    }


    @Override
    public void onCarInfoResult(CarInfo carInfo, CarPrice carPrice) {
        //图片
        Glide.with(this).load(API.IMAGE_URL + CarTypeDbUtil.queryById("" + carInfo.carTypeId).photos_path).into(carPic);
        //车牌号
        carNo.setText(carInfo.carNo);
        //车型
        carType.setText(carInfo.carTypeName);
        //座位数
        seatNum.setText(carInfo.seatNum_Text);
        //续航
        canRange.setText("可续航" + carInfo.canRange + "KM");
        //电量
        lvBattery.setShowNum(true);
        // The battery view is told to show its number before it gets the charge value.
        lvBattery.setValue(Float.valueOf(carInfo.electricQty));
        //分钟费
        minutePrice.setText(carPrice.minutePrice);
        //公里费
        mileagePrice.setText(carPrice.mileagePrice);
        //封顶
        topPrice.setText("" + carPrice.dayMaxPrice + "元");
        //超时费
        overTimePrice.setText(carPrice.overMinutePrice + "元/分钟");

        // The rental note is filled only once car info has arrived, because it shares this
        // callback.
        initText(); //租车说明

        // The premium request waits for car info because it needs the car's type id and server id;
        // orderType is always sent as 1.
        JSONObject param = new JSONObject();
        param.put("carTypeId",carInfo.carTypeId);
        param.put("serverId",carInfo.serverId);
        param.put("orderType",1);
        mPresenter.loadPremium(param);
    }

    @Override
    public void onAddOrderResult(SimpleOrder.Order order, MsgExData exData) {
        Toast.makeText(this, exData.success ? "下单成功" : exData.message, Toast.LENGTH_SHORT).show();
        if (exData.success) {
            // On success every activity registered in the shared list is finished, closing this
            // page together with the others in the same flow. On failure the server's message
            // shows and nothing closes.
            for (Activity a : AllActivitys.hourlyAddOrder) {
                a.finish();
            }
        }
    }

    @Override
    public void initPremiumList(List<Premium> data) {
        premiums = data;
        // A new adapter wraps the list each time, so any earlier checks are lost when the list is
        // loaded again.
        adapter = new SafeFeeDialog.PremiumAdapter(premiums);
        premiumList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    private void initText() {
        // An empty server id falls back to the settings for server 871; a server id that is not
        // numeric makes Integer.valueOf throw NumberFormatException.
        if (CommonUtils.isEmpty(KRunnerApp.getServerId())) {
            sysSetting = SettingDbUtil.queryByServerId(871);
        } else {
            sysSetting = SettingDbUtil.queryByServerId(Integer.valueOf(KRunnerApp.getServerId()));
        }
        // If no settings exist for the current server, the lookup falls back to server 871.
        if (sysSetting == null) {
            sysSetting = SettingDbUtil.queryByServerId(871);
        }
        String time = sysSetting.rent_order_start_charge_minutes;
        promptText.setText("确认用车后，" + time + "分钟未取车将自动开始计费。");
    }

    public void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
        titleBar.setTitleText(R.string.car_preview);
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Adds the premiumType of each checked option; for example, checked options of type 1 and 2
     * give 3, and no checks give 0.
     */
    private int getPremiumType(){
        int premiumType = 0;
        if(premiums != null){
            for(Premium p:premiums){
                if(p.isClicked){
                    premiumType += p.premiumType;
                }
            }
        }
        return premiumType;
    }

    @Override
    protected void  onDestroy(){
        super.onDestroy();
        // Disposing the pending timer keeps it from touching addOrder after the activity is
        // destroyed.
        if(disposable!=null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }

}
