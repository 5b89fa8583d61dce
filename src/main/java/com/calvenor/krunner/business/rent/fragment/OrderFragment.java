/*
 * Shows one rental order in one of two panels: a find-car panel for orders not yet in status 4 and
 * a rent panel for status 4. The panels are filled from an OrderDb delivered by OrderPresenter
 * callbacks or, without network, read from the local order table. The shared params object carries
 * orderId, and later the user's coordinates, into every presenter request. Once an order is in
 * status 4 and the device is online, updateInfoRun polls the hourly or daily endpoint every 30
 * seconds, and the updateOrder callback refreshes car, fee and countdown text. Boolean and
 * OrderUpdateEvent posts on the default EventBus, received between onStart and onStop, drive panel
 * animations and reloads.
 */
package com.calvenor.krunner.business.rent.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.calvenor.krunner.R;
import com.calvenor.krunner.business.activity.impl.ReturnAndChargeActivity;
import com.calvenor.krunner.business.base.BaseFragment;
import com.calvenor.krunner.business.beans.Charge;
import com.calvenor.krunner.business.beans.OrderAnimBean;
import com.calvenor.krunner.business.beans.Station;
import com.calvenor.krunner.business.charge.view.ChargingInfoActivity;
import com.calvenor.krunner.business.db.BleControlDb;
import com.calvenor.krunner.business.db.CarTypeDb;
import com.calvenor.krunner.business.db.OrderDb;
import com.calvenor.krunner.business.db.SettingDb;
import com.calvenor.krunner.business.db.util.BleControlDbUtil;
import com.calvenor.krunner.business.db.util.CarTypeDbUtil;
import com.calvenor.krunner.business.db.util.OrderDbUtil;
import com.calvenor.krunner.business.db.util.SettingDbUtil;
import com.calvenor.krunner.business.event.OrderUpdateEvent;
import com.calvenor.krunner.business.rent.contracts.OrderContracts;
import com.calvenor.krunner.business.rent.helper.OrderAnimationHelper;
import com.calvenor.krunner.business.rent.model.OrderModel;
import com.calvenor.krunner.business.rent.presenter.OrderPresenter;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.utils.ChargeUtils;
import com.calvenor.krunner.utils.CustomSPUtil;
import com.calvenor.krunner.utils.DateUtil;
import com.calvenor.krunner.utils.NetWorkUtil;
import com.calvenor.krunner.widget.OrderCountDownView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class OrderFragment extends BaseFragment<OrderPresenter, OrderModel> implements OrderContracts.View {

    /**
     * Looked up by the order's carTypeId in initOrderInfo and may stay null, which is why every
     * photo and seat lookup checks it first.
     */
    private CarTypeDb carTypeDb;
    /**
     * The last order passed to initOrderInfo or read offline. updateOrder copies its orderId, and
     * the return and charge paths read carId and orderId from it.
     */
    private OrderDb order;
    @NonNull
    private static final String RENT_ORDER_ID = "orderId";
    private String orderId;
    /**
     * One request body reused by every presenter call. Keys are never removed, so the latitude and
     * longitude added on a return click are still present in later loadOrderInfo and polling
     * requests.
     */
    private JSONObject params = new JSONObject();
    private CountDownTimer timer;
    private Intent intent;
    private int orderStatus = 1;    //订单状态 0-待审核，2-调度中，3-已调度，4-租赁中
    private int orderType = 1;      //1-小时租，2-日租，3-月租
    private Context mContext;
    /**
     * Server clock minus local clock in milliseconds, set by initServerTime. It stays 0 when
     * offline or before the server time arrives, so countdowns then use the local clock alone.
     */
    private long serverTimeDif = 0;
    /**
     * Created lazily by the first status-4 poll. It is null until then, which onPause checks.
     */
    private Handler handler;
    /**
     * Null until initOrderInfo runs initHelper; showViewEventBus returns early while it is null.
     */
    private OrderAnimationHelper helper;
    private OrderAnimBean animBean;

    @Bind(R.id.find_car_pic)
    ImageView findCarPic;
    @Bind(R.id.find_car_no)
    TextView findCarNo;
    @Bind(R.id.find_car_seat)
    TextView findCarSeat;
    @Bind(R.id.find_car_type)
    TextView findCarType;
    @Bind(R.id.find_car_qty)
    TextView findCarQty;
    @Bind(R.id.find_car_can_range)
    TextView findCarCanRange;
    @Bind(R.id.car_info_view)
    LinearLayout carInfoView;
    @Bind(R.id.wait_car_type)
    TextView waitCarType;
    @Bind(R.id.wait_car_seat)
    TextView waitCarSeat;
    @Bind(R.id.fetch_time)
    TextView fetchTime;
    @Bind(R.id.fetch_station)
    TextView fetchStation;
    @Bind(R.id.wait_view)
    LinearLayout waitView;
    @Bind(R.id.daily_prompt_text)
    TextView dailyPromptText;
    @Bind(R.id.daily_prompt_view)
    LinearLayout dailyPromptView;
    @Bind(R.id.hourly_progress)
    ProgressBar hourlyProgress;
    @Bind(R.id.hourly_prompt_text)
    TextView hourlyPromptText;
    @Bind(R.id.hourly_prompt)
    RelativeLayout hourlyPrompt;
    @Bind(R.id.find_view)
    LinearLayout findView;
    @Bind(R.id.rent_car_no)
    TextView rentCarNo;
    @Bind(R.id.rent_car_pic)
    ImageView rentCarPic;
    @Bind(R.id.rent_car_type)
    TextView rentCarType;
    @Bind(R.id.rent_car_seat)
    TextView rentCarSeat;
    @Bind(R.id.end_time_daily)
    TextView endTimeDaily;
    @Bind(R.id.rent_order_daily)
    LinearLayout rentOrderDaily;
    @Bind(R.id.rent_car_qty)
    TextView rentCarQty;
    @Bind(R.id.can_range)
    TextView canRange;
    @Bind(R.id.charge)
    LinearLayout charge;
    @Bind(R.id.return_car)
    LinearLayout returnCar;
    @Bind(R.id.rent_order_car)
    LinearLayout rentOrderCar;
    @Bind(R.id.rent_order_distance)
    TextView rentOrderDistance;
    @Bind(R.id.rent_order_fee)
    TextView rentOrderFee;
    @Bind(R.id.rent_order_view)
    LinearLayout rentOrderView;
    @Bind(R.id.daily_count_down)
    OrderCountDownView dailyCountDown;
    @Bind(R.id.countdown_view)
    LinearLayout countdownView;
    @Bind(R.id.daily_anim_view)
    LinearLayout dailyAnimView;
    @Bind(R.id.order_time_count_down)
    OrderCountDownView orderTimeCountDown;
    @Bind(R.id.distance_text)
    TextView distanceText;
    @Bind(R.id.time_text)
    TextView timeText;
    @Bind(R.id.fee_text)
    TextView feeText;
    @Bind(R.id.hourly_anim_view)
    LinearLayout hourlyAnimView;
    @Bind(R.id.rent_view)
    RelativeLayout rentView;
    @Bind(R.id.find_car_view)
    LinearLayout findCarView;


    /**
     * Stores the id under the orderId argument key. onCreateView reads it back and puts it into
     * params; when offline it also parses the id with Integer.valueOf, so there it must be a
     * decimal integer string.
     */
    public static OrderFragment newInstance(@Nullable String orderId) {
        Bundle args = new Bundle();
        args.putString(RENT_ORDER_ID, orderId);
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_frame_order, container, false);
        ButterKnife.bind(this, view);
        orderId = getArguments().getString(RENT_ORDER_ID);
        mContext = getContext();
        params.put("orderId", orderId);

        // Online, the order comes back asynchronously through initOrderInfo and the clock offset
        // through initServerTime. Offline, the cached row is used, and this class saves that row
        // only for orders that reached status 4.
        if (NetWorkUtil.isNetConnected(mContext)) {
            mPresenter.loadOrderInfo(params);
            mPresenter.getServerTime();
        } else {
            order = OrderDbUtil.queryById(Integer.valueOf(orderId));
            // With no cached row, every view stays as inflated.
            if (order != null) {
                initOrderInfo(order);
            }
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so Boolean and OrderUpdateEvent posts made while stopped
        // are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts polling after a pause. The runnable does nothing unless orderStatus is 4 and
        // the device is online, so before any order has loaded it returns at once, since the
        // default status is 1.
        updateInfoRun.run();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the pending callback breaks the 30-second chain; handler is null if polling
        // never began.
        if (handler != null)
            handler.removeCallbacks(updateInfoRun);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the hourly pick-up countdown. It is not restarted in onStart, only when
        // setFindCarInfo runs again.
        if (timer != null) {
            timer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.charge, R.id.return_car})
    public void onViewClicked(View v) {
        // charge asks the presenter for the charging state, which is answered by one of the
        // initChargingStatus callbacks. return_car first adds the stored user position, read from
        // preferences with 0f defaults and sent as strings, then requests a return, which is
        // answered by initReturnStation.
        switch (v.getId()) {
            case R.id.charge:
                mPresenter.queryChargingStatus(params);
                break;

            case R.id.return_car:
                params.put("latitude", CustomSPUtil.get(mContext, "UserLatitude", 0f).toString());
                params.put("longitude", CustomSPUtil.get(mContext, "UserLongitude", 0f).toString());
                mPresenter.postReturnCar(params);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void updateOrderEventBus(OrderUpdateEvent event) {
        mPresenter.loadOrderInfo(params);
    }

    /**
     * Fires for every Boolean posted on the default bus. helper is built in initOrderInfo, so this
     * handler does nothing until an order has loaded.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void showViewEventBus(Boolean isShowing) {
        if (helper == null) {
            return;
        }
        // true plays the up animation and false the down one. In status 4, order type 1 picks the
        // hourly pair and any other type the daily pair; every other status uses the find panel.
        if (isShowing) {
            if (orderStatus == 4) {
                if (orderType == 1) {
                    helper.startHourlyUpAnim();
                } else {
                    helper.startDailyUpAnim();
                }
            } else {
                helper.startFindUpAnim();
            }
        } else {
            if (orderStatus == 4) {
                if (orderType == 1) {
                    helper.startHourlyDownAnim();
                } else {
                    helper.startDailyDownAnim();
                }
            } else {
                helper.startFindDownAnim();
            }
        }
    }

    /**
     * 数据回调
     **/
    @Override
    public void initOrderInfo(OrderDb order) {
        // Load callbacks can land while the fragment is leaving; returning here avoids touching
        // views that may already be unbound.
        if (isRemoving() || isDetached()) {
            return;
        }
        this.order = order;
        carTypeDb = CarTypeDbUtil.queryById("" + order.carTypeId);
        // Both fields are int codes on OrderDb.
        orderStatus = Integer.valueOf(order.orderStatus);
        orderType = Integer.valueOf(order.orderType);
        // Status 4 is the rental state. Only then is the order cached for offline opening and the
        // 30-second poll started immediately; any other status shows the find panel.
        if (orderStatus != 4) {
            setFindCarInfo();
        } else {
            OrderDbUtil.save(order);
            setRentOrderInfo();
            updateInfoRun.run();
        }
        // Runs on every load, replacing helper and animBean with fresh ones built over the same
        // bound views.
        initHelper();
    }

    @Override
    public void updateOrder(OrderDb order) {
        if (isRemoving()) return;
        updateCarText(order);
        // The incoming order takes this.order's orderId before saving, so the cached row matches
        // the id onCreateView looks up offline. This relies on initOrderInfo having run first.
        order.orderId = this.order.orderId;
        OrderDbUtil.save(order);
        // Type 1 shows hourly mileage, fee and minutes; any other type shows the end time and
        // countdown.
        if (orderType == 1) {
            updateHourlyText(order);
        } else {
            updateDailyEndTime(order);
        }
    }

    @Override
    public void initReturnStation(Station station) {
        // When isReturnCar is true, the stored BLE control history is uploaded and
        // ReturnAndChargeActivity opens with the order, the car and the station's free terminal
        // count. Otherwise the presenter's longRentReturnCar is called with the order id parsed to
        // an integer.
        if (station.isReturnCar) {
            mPresenter.updateControlHistory(getBleControlHistory("" + order.carId));
            intent = new Intent(mContext, ReturnAndChargeActivity.class);
            intent.putExtra("isOrder", true);
            intent.putExtra("orderId", order.orderId);
            intent.putExtra("carId", order.carId);
            intent.putExtra("count", station.terminalFreeCount);
            startActivity(intent);
        } else {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderId", Integer.valueOf(order.orderId));
            mPresenter.longRentReturnCar(jsonObject);
        }
    }

    @Override
    public void initChargingStatus() {
        ChargeUtils.checkCameraPermissionForCharge(getActivity(), order.orderId, order.carId, false);
    }

    @Override
    public void initChargingStatus(Charge charge) {
        // An empty chargeId takes the same ChargeUtils hand-off as the no-argument callback.
        // Otherwise the order, charge and terminal ids are parsed to ints and ChargingInfoActivity
        // opens for that charge.
        if (CommonUtils.isEmpty(charge.chargeId)) {
            ChargeUtils.checkCameraPermissionForCharge(getActivity(), order.orderId, order.carId, false);
        } else {
            intent = new Intent(mContext, ChargingInfoActivity.class);
            intent.putExtra("orderId", Integer.valueOf(order.orderId));
            intent.putExtra("chargeId", Integer.valueOf(charge.chargeId));
            intent.putExtra("terminalId", Integer.valueOf(charge.terminalId));
            startActivity(intent);
        }
    }

    @Override
    public void initUpdateControlResult() {
        // Deletes every stored BLE control record, so the next getBleControlHistory call finds an
        // empty list and returns no controlStr.
        BleControlDbUtil.deleteAll();
    }

    @Override
    public void initServerTime(String time) {
        // time is parsed as epoch milliseconds. For example, a server value of 1000500 against a
        // local 1000000 gives 500, and a server behind the device gives a negative offset.
        serverTimeDif = Long.valueOf(time) - System.currentTimeMillis();
    }

    /**
     * 刷新订单
     **/

    public void refreshOrder(String orderId) {
        // When mPresenter is null it does nothing. Otherwise it replaces orderId in the shared
        // params and reloads; the orderId field keeps its earlier value.
        if (mPresenter != null) {
            params.put("orderId", orderId);
            mPresenter.loadOrderInfo(params);
        }
    }

    /**
     * 寻车中
     */
    private void setFindCarInfo() {
        // Hides the rent panel and shows the find panel. The branches below are independent ifs
        // keyed on orderStatus and orderType.
        rentOrderView.setVisibility(View.GONE);

        findView.setVisibility(View.VISIBLE);
        if (carTypeDb != null) {
            Glide.with(mContext).load(API.IMAGE_URL + carTypeDb.photos_path).asBitmap().into(
                    findCarPic);
        }
        // Car details appear for status 3 and for every hourly order, whatever its status.
        if (orderStatus == 3 || orderType == 1) {
            carInfoView.setVisibility(View.VISIBLE);
            findCarNo.setText(order.carNo);
            if (carTypeDb != null) {
                findCarSeat.setText(carTypeDb.seatNum_Text);
            }
            findCarType.setText(order.carTypeName);
            findCarQty.setText(order.electricQty + "%");
            findCarCanRange.setText(order.canRange + "KM");
        }
        // Hourly and status 3 starts the pick-up countdown. Status 3 with any other type only
        // shows a text prompt naming the car type.
        if (orderType == 1 && orderStatus == 3) {  //小时租已调度
            setHourlyPromptText();
        } else if (orderStatus == 3) {  //日月租已调度
            dailyPromptView.setVisibility(View.VISIBLE);
            dailyPromptText.setText("您预约的" + order.carTypeName + "已调度成功，可随时取车");
        }

        if (orderStatus == 2) {  //调度中
            setWaitInfo();
        }

        // In status 0, hourly orders show an empty progress bar with the review text. Other types
        // reuse the waiting panel and then overwrite the prompt that setWaitInfo has just set.
        if (orderStatus == 0 && orderType == 1) {  //待审核
            hourlyPrompt.setVisibility(View.VISIBLE);
            hourlyProgress.setProgress(0);
            hourlyPromptText.setText("等待审核中");
        } else if (orderStatus == 0) {
            setWaitInfo();
            dailyPromptText.setText("等待审核中");
        }

    }


    /**
     * 等待寻车
     */
    private void setWaitInfo() {
        // Fills the waiting panel from the order, with the start time formatted as MM-dd HH:mm,
        // and sets the scheduling prompt. Callers that need a different prompt overwrite
        // dailyPromptText after calling this.
        waitView.setVisibility(View.VISIBLE);
        waitCarType.setText(order.carTypeName);
        if (carTypeDb != null) {
            waitCarSeat.setText(carTypeDb.seatNum_Text);
        }
        fetchTime.setText(DateUtil.formatLongDate(order.orderStartTime, "MM-dd HH:mm"));
        fetchStation.setText(order.fetchStationName);
        dailyPromptView.setVisibility(View.VISIBLE);
        dailyPromptText.setText("正在为您调度车辆，请稍等");
    }

    /**
     * 租赁中
     */
    private void setRentOrderInfo() {
        // Hides the find panel and shows the rent panel, photo and plate number. Types 2 and 3 get
        // identical daily views, while type 1 leaves them as inflated and gets its hourly view
        // from updateHourlyText.
        findView.setVisibility(View.GONE);

        rentView.setVisibility(View.VISIBLE);
        rentOrderView.setVisibility(View.VISIBLE);
        if (carTypeDb != null) {
            Glide.with(mContext).load(API.IMAGE_URL + carTypeDb.photos_path).asBitmap().into(rentCarPic);
        }
        rentCarNo.setText(order.carNo);
        if (orderType == 2) {       //日租
            rentOrderDaily.setVisibility(View.VISIBLE);
            dailyAnimView.setVisibility(View.VISIBLE);
            hourlyAnimView.setVisibility(View.GONE);
            rentCarType.setText(order.carTypeName);
            if (carTypeDb != null) {
                rentCarSeat.setText(carTypeDb.seatNum_Text);
            }
        } else if (orderType == 3) {    //月租
            rentOrderDaily.setVisibility(View.VISIBLE);
            dailyAnimView.setVisibility(View.VISIBLE);
            hourlyAnimView.setVisibility(View.GONE);
            rentCarType.setText(order.carTypeName);
            if (carTypeDb != null) {
                rentCarSeat.setText(carTypeDb.seatNum_Text);
            }
        }
    }

    /**
     * 更新车信息
     */
    private void updateCarText(OrderDb sOrder) {
        // Runs on every poll result whatever the order type. For example, a charge of 80 and a
        // range of 120 display as 80% and 120KM.
        rentOrderCar.setVisibility(View.VISIBLE);
        rentCarQty.setText(sOrder.electricQty + "%");
        canRange.setText(sOrder.canRange + "KM");
    }

    /**
     * 更新小时租订单信息
     */
    private void updateHourlyText(OrderDb sOrder) {
        hourlyAnimView.setVisibility(View.VISIBLE);
        // Mileage is rounded up but stays a double, so 12.3 displays as 13.0. The fee is rounded
        // up and then cut to an int, so 25.2 displays as 26.
        rentOrderDistance.setText("" + Math.ceil(sOrder.mileage));
        rentOrderFee.setText("" + (Double.valueOf(Math.ceil(sOrder.orderAmt)).intValue()));
        orderTimeCountDown.setText(sOrder.minutes);
    }

    /**
     * 更新日/月租结束时间
     */
    private void updateDailyEndTime(OrderDb order) {
        // The end time gets a fixed suffix. The remaining time adds serverTimeDif to orderEndTime
        // before subtracting the local clock: an end of 10000, an offset of 500 and a now of 9000
        // give 1500 ms.
        endTimeDaily.setText(DateUtil.formatLongDate(order.orderEndTime, "MM-dd HH:mm") + "前还车");
        Long millisLeft = order.orderEndTime + serverTimeDif - System.currentTimeMillis();
        dailyCountDown.setCountDownStart(millisLeft, "您已超时");
    }


    /**
     * 小时租
     */
    private void setHourlyPromptText() {
        hourlyPrompt.setVisibility(View.VISIBLE);
        // Same offset arithmetic as updateDailyEndTime, applied to reserveStartTime; the result is
        // the total length of the CountDownTimer.
        Long millisToReserveStart = order.reserveStartTime + serverTimeDif - System.currentTimeMillis();
        SettingDb sysSetting = SettingDbUtil.queryByServerId(Integer.valueOf(order.serverId));
        // Without a cached setting for the order's serverId, no timer starts and the prompt keeps
        // its inflated text.
        if (sysSetting != null) {
            String time = sysSetting.rent_order_start_charge_minutes;
            // Length of the window the progress bar spans. The setting is in minutes, so 15 gives
            // 900000 ms, and an empty setting leaves 1000 ms.
            int progressWindowMillis = 1000;
            if (!CommonUtils.isEmpty(time)) {
                progressWindowMillis = Integer.valueOf(time) * 60 * 1000;
            }
            final double finalProgressWindowMillis = progressWindowMillis;
            timer = new CountDownTimer(millisToReserveStart, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (hourlyProgress != null) {
                        // Progress is 100 minus the remaining share of the window. With 450000 ms
                        // left of a 900000 ms window, that gives 100 - 50 = 50; the text shows the
                        // remaining seconds formatted by CommonUtils.
                        hourlyProgress.setProgress(100 - Double.valueOf((millisUntilFinished / finalProgressWindowMillis) * 100).intValue());
                        hourlyPromptText.setText("请在" + CommonUtils.formatSeconds(millisUntilFinished / 1000) + "内完成取车");
                    }
                }

                @Override
                public void onFinish() {
                    if (hourlyProgress != null) {
                        // When the reservation start is reached, the bar fills and the text
                        // switches to a fixed message.
                        hourlyProgress.setProgress(100);
                        hourlyPromptText.setText("开始计费");
                    }
                }
            };
            timer.start();
        }
    }


    /**
     * Each run with status 4 and a connection queries the hourly or daily endpoint by orderType
     * and re-posts itself 30000 ms later. When either condition fails it neither queries nor
     * re-posts, which ends the chain.
     */
    private Runnable updateInfoRun = new Runnable() {
        @Override
        public void run() {
            if (orderStatus == 4 && NetWorkUtil.isNetConnected(mContext)) {
                //获取订单信息
                if (orderType == 1) {   //小时租
                    mPresenter.updateOrder(params, "rent/order/queryHourlyOrder");
                } else {              //月租、日租
                    mPresenter.updateOrder(params, "rent/order/queryDailyOrder");
                }
                if (handler == null) {
                    handler = new Handler();
                }
                handler.postDelayed(this, 30000);
            }
        }
    };


    /**
     * 获取车控历史指令
     */
    public JSONObject getBleControlHistory(String carId) {
        // Builds controlStr as timestamp:carId; followed by comma-separated records of the form
        // cmd:sendTime:receiveTime:result:longitude:latitude. For example, two records give
        // T:7;a:1:2:r:x:y,b:3:4:r:x:y. With no stored records, the object is returned empty,
        // without a controlStr key.
        JSONObject object = new JSONObject();

        List<BleControlDb> dbList = BleControlDbUtil.queryList();
        if (dbList.size() > 0) {
            StringBuffer records = new StringBuffer();
            for (BleControlDb db : dbList) {
                // A comma goes before every record except the first, so there is no trailing
                // separator.
                if (records.length() > 0) {
                    records.append(",");
                }
                records.append(db.cmd + ":");
                records.append(db.sendTime + ":");
                records.append(db.receiveTime + ":");
                records.append(db.result + ":");
                records.append(db.longitude + ":");
                records.append(db.latitude);
            }
            String time = System.currentTimeMillis() + ":" + carId + ";";
            StringBuffer controlStr = new StringBuffer(time);
            controlStr.append(records);
            object.put("controlStr", controlStr.toString());
        }

        return object;
    }


    /**
     * 动画事件处理
     **/
    private void initHelper() {
        // Collects the bound views the animation helper moves. All of them must be bound, so this
        // runs only from initOrderInfo after its removing and detached check.
        animBean = new OrderAnimBean();
        animBean.setDistanceText(distanceText);
        animBean.setTimeText(timeText);
        animBean.setFeeText(feeText);
        animBean.setRentOrderView(rentOrderView);
        animBean.setRentOrderFee(rentOrderFee);
        animBean.setRentOrderDistance(rentOrderDistance);
        animBean.setHourlyAnimView(hourlyAnimView);
        animBean.setRentView(rentView);
        animBean.setEndTimeDaily(endTimeDaily);
        animBean.setCountdownView(countdownView);
        animBean.setDailyAnimView(dailyAnimView);
        animBean.setFindCarView(findCarView);
        helper = new OrderAnimationHelper(mContext, animBean);
    }


}
