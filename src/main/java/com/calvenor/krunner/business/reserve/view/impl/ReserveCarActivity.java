/*
 * Runs the car-booking screen, which places either a daily rental or a long rental for the city
 * taken from KRunnerApp or picked in a city list. Daily mode keeps a start time, a day count
 * parsed back from the pickDays label and a car taken from ultraViewPager. It sends the order
 * through the presenter once a premium type is picked. Long mode fetches car types, then the
 * rental lengths of the car on screen, then that length's price, and posts the order itself. Both
 * modes share startCalendar, station and serverTimeDif, which shifts the local clock to the
 * server's. Presenter callbacks feed results back into these fields and labels, and the two
 * title-bar tabs switch modes by changing view visibility.
 */
package com.calvenor.krunner.business.reserve.view.impl;

import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.tmall.ultraviewpager.UltraViewPager;
import com.calvenor.krunner.R;
import com.calvenor.krunner.application.KRunnerApp;
import com.calvenor.krunner.business.activity.impl.ContentActivity;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.CarTypeLongPrice;
import com.calvenor.krunner.business.beans.CarTypePrice;
import com.calvenor.krunner.business.beans.LongPriceSettingInfo;
import com.calvenor.krunner.business.beans.LongPricesDays;
import com.calvenor.krunner.business.beans.MsgExData;
import com.calvenor.krunner.business.beans.SimpleOrder;
import com.calvenor.krunner.business.beans.Station;
import com.calvenor.krunner.business.db.ServerDb;
import com.calvenor.krunner.business.db.SettingDb;
import com.calvenor.krunner.business.db.util.ServerDbUtil;
import com.calvenor.krunner.business.db.util.SettingDbUtil;
import com.calvenor.krunner.business.fragment.RentReasonFragment;
import com.calvenor.krunner.business.mine.view.CreditManageActivity;
import com.calvenor.krunner.business.reserve.adapter.LongReserveTimeAdapter;
import com.calvenor.krunner.business.reserve.adapter.UItraLongReservePagerAdapter;
import com.calvenor.krunner.business.reserve.adapter.UltraPagerAdapter;
import com.calvenor.krunner.business.reserve.contracts.OrderReserveEditContracts;
import com.calvenor.krunner.business.reserve.model.OrderReserveEditModel;
import com.calvenor.krunner.business.reserve.presenter.OrderReserveEditPresenter;
import com.calvenor.krunner.business.reserve.view.OrderPreviewActivity;
import com.calvenor.krunner.common.CommonContant;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.enums.OrderTypeEnums;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;
import com.calvenor.krunner.utils.ActivityUtils;
import com.calvenor.krunner.utils.AllActivitys;
import com.calvenor.krunner.utils.DateUtil;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.widget.CitySelector;
import com.calvenor.krunner.widget.SafeFeeDialog;
import com.calvenor.krunner.widget.TimeSelector;
import com.calvenor.krunner.widget.TitleBarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * mPresenter, mContext and progressDialog are not declared here and come from CustomActivity,
 * typed with this presenter and model.
 */
public class ReserveCarActivity extends CustomActivity<OrderReserveEditPresenter, OrderReserveEditModel> implements OrderReserveEditContracts.View {

    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.rent_reason)
    FrameLayout rentReason;
    @Bind(R.id.pick_city)
    TextView pickCity;
    @Bind(R.id.pick_site)
    TextView pickSite;
    @Bind(R.id.add)
    ImageView add;
    @Bind(R.id.pick_date)
    TextView pickDate;
    @Bind(R.id.pick_days)
    TextView pickDays;
    @Bind(R.id.return_date)
    TextView returnDate;
    @Bind(R.id.pick_time)
    TextView pickTime;
    @Bind(R.id.less)
    ImageView less;
    @Bind(R.id.return_time)
    TextView returnTime;
    @Bind(R.id.ultra_viewpager)
    UltraViewPager ultraViewPager;
    @Bind(R.id.ultra_longviewpager)
    UltraViewPager uitraLongReserveViewPager;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.long_reserve_pick_time_view)
    LinearLayout longReservePickTimeView;
    @Bind(R.id.long_reserve_time_view)
    LinearLayout longReserveTimeView;
    @Bind(R.id.daily_time_pcik_view)
    LinearLayout dailyTimePickView;
    @Bind(R.id.pick_car_long_time)
    TextView pickCarLongTime;
    @Bind(R.id.select_long_reserve_time)
    GridView longReserveTime;
    @Bind(R.id.long_reserve_price)
    TextView longReservePrice;
    @Bind(R.id.long_reserve_view)
    LinearLayout longReserveView;
    @Bind(R.id.long_additional_price)
    TextView longAdditionalPrice;
    @Bind(R.id.long_additional_price_view)
    LinearLayout longAdditionalView;
    @Bind(R.id.long_reserve_submit)
    TextView longReserveSubmit;

    @Bind(R.id.no_car_show)
    LinearLayout noCarShow;
    /**
     * Rebuilt on every rental-length response and refreshed by onItemClick. It stays null until
     * the first such response arrives.
     */
    LongReserveTimeAdapter longReserveTimeAdapter;
    private UltraPagerAdapter adapter;
    private UItraLongReservePagerAdapter longReservePagerAdapter;
    /**
     * Shared by both modes. Each start picker replaces this object, initTimeText resets it in
     * place, and setTextEndTime and both submit paths read it.
     */
    private Calendar startCalendar = Calendar.getInstance();// 租车日期选择的对象
    /**
     * Only setTextEndTime writes it, as startCalendar plus the day count, and only the daily order
     * sends it.
     */
    private Calendar endCalendar = Calendar.getInstance();// 还车时间结束时间
    private TimeSelector timeSelector;// 租车时间选择
    private TimeSelector longTimeSelector;// 长租租车时间选择
    private Intent intent;

    private List<CarTypePrice> carTypePriceList;// 车辆价格
    private CitySelector citySelector;// 城市选择
    private List<String> serversStr;// 城市集合
    private List<ServerDb> serversBeanList;// 城市集合
    private Map<String, ServerDb> serversBeanMap;
    private OrderTypeEnums orderTypeEnums;
    /**
     * The daily car for the order. It is set to the first car when prices load, replaced by the
     * visible pager page at submit, and cleared on a city change or an empty car list.
     */
    private CarTypePrice carPrice;// 车辆信息
    /**
     * Long-rental counterpart of carPrice; long submit stops while it is null.
     */
    private CarTypeLongPrice carTypeLongPrice;

    /**
     * Pickup station for both modes; both submit paths stop while it is null.
     */
    private Station station; // 站点信息

    private String serverId;// 城市编号
    private String serverName;// 城市名字
    private ServerDb serversBean;
    private SettingDb sysSetting;
    RentReasonFragment fragment;
    /**
     * Day count cached from the pickDays label. getDayNum re-reads it before each change, so the
     * label stays the source of truth.
     */
    private int num;
    /**
     * Stays 0 until a setting supplies rent_preorder_days. While it is 0 the add button refuses
     * every increase, since the count starts at 1.
     */
    private int maxDay;
    private int farest_time = 24; // 最迟选择时间 24 表示24小时后
    /**
     * Hours between now and the earliest pickup. initTimeText, the pickers and both submit time
     * checks all use it.
     */
    private int nearest_time = 2;// 最小间隔时间
    private int audit_time = 0;// 审核时间
    /**
     * Allowed pickup hours of the day. initTimeText moves a default start that falls outside them
     * to minHour:00.
     */
    private int minHour = 8;
    private int maxHour = 23;
    /**
     * Server clock minus local clock, in milliseconds, set by initServerTime. At 0 the local clock
     * is used unchanged.
     */
    private long serverTimeDif = 0;

    /**
     * Reused across daily submissions. Each submit rewrites its keys and resets isConfirm to 0,
     * and addSuccess can resend this same object with isConfirm 1.
     */
    JSONObject params = new JSONObject();// 普通常租下单数据 json
    JSONObject longParams = new JSONObject();// 长租下单数据JSON
    /**
     * True while the long-rental tab is active. City and station changes and initCarPrices branch
     * on it.
     */
    private boolean isLongReserve = false;
    private LongPriceSettingInfo mLongPriceInfo;

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume keeps serverTimeDif current. The value only arrives later
        // through initServerTime, so code running before that uses the previous offset.
        mPresenter.getServerTime(); //请求服务器时间
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_reservation;

    }

    @Override
    public void initView() {
        // init must run before initTitle, because initTitle branches on orderTypeEnums, which init
        // reads from the intent.
        init();
        initTitle();
        AllActivitys.activityMap.put(ReserveCarActivity.class.getSimpleName(), this);
        AllActivitys.dailyAddOrder.add(this); //添加到日租流程里面
    }



    /**
     * Set when initStation matches a station or the station screen returns one, and passed to each
     * car-price query. It is null until then.
     */
    String stationId;

    private int mRentDays; //需要租车的天数
    private int mPriceSettingId; //长租价格设置ID

    /**
     * Loads the rental-length choices for one car type. The first entry is selected by default and
     * its price is fetched. An empty response list leaves nothing selected.
     */
    public void initLongReseverData(String carTypeId, String serverId) {
        JSONObject object = new JSONObject();
        object.put("serverId", serverId);
        object.put("carTypeId", carTypeId);
        OkHttpUtils.postJSonParams(this, "rent/longOrder/queryLongPriceDays", object, new OKHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                // The response replaces longTime, the list onItemClick indexes. The grid, its
                // adapter and the selection therefore all follow the car type whose lengths were
                // fetched last.
                longTime = (List<LongPricesDays>) response;
                longReserveTimeAdapter = new LongReserveTimeAdapter(mContext, longTime);
                // Sizing uses the new list so the grid has one column per rental length before the
                // adapter is attached.
                initGridView(longTime);
                longReserveTime.setAdapter(longReserveTimeAdapter);
                // With no lengths nothing is selected, and mRentDays and mPriceSettingId keep the
                // values from the previous car type.
                if (longTime.isEmpty()) {
                    return;
                }
                // Selecting the first entry does what a tap does in onItemClick: mark it, fetch
                // its price, and keep its days and price-setting id for the long order.
                longTime.get(0).isClicked = true;
                initLongPrice(longTime.get(0).priceSettingId);
                mRentDays = longTime.get(0).rentDays;
                mPriceSettingId = longTime.get(0).priceSettingId;
                longReserveTimeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }
        }, AllEntity.ReserveLongTimeEntity.class);
    }

    /**
     * 长租时间选取
     *
     * @param longTime
     */
    private void initGridView(List<LongPricesDays> longTime) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        // Width is one 50dp cell per entry, converted to pixels. With density 3 and 4 entries the
        // grid is 600px wide with 150px columns, no spacing and no stretching, so every entry sits
        // in a single row.
        int gridviewWidth = (int) (longTime.size() * (50) * density);
        int itemWidth = (int) (50 * density);
        LinearLayout.LayoutParams layouParams = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        longReserveTime.smoothScrollToPosition(1);
        longReserveTime.setLayoutParams(layouParams);
        longReserveTime.setColumnWidth(itemWidth);
        longReserveTime.setHorizontalSpacing(0);
        longReserveTime.setStretchMode(GridView.NO_STRETCH);
        longReserveTime.setNumColumns(longTime.size());


    }

    /**
     * Rental lengths for the current long car type. The isClicked flag on each entry marks the
     * selected one, and onItemClick leaves at most one set.
     */
    List<LongPricesDays> longTime = new ArrayList<>();

    private void init() {
        intent = this.getIntent();
        // The flag extra selects the order type and defaults to PERSONAL. OFFICIAL adds the
        // rent-reason fragment here and the station lookup below, and both submit paths read the
        // reason from that fragment.
        orderTypeEnums = OrderTypeEnums.forValue(intent.getIntExtra("flag", OrderTypeEnums.PERSONAL.getValue()));
        if (fragment == null && (orderTypeEnums == OrderTypeEnums.OFFICIAL)) {
            //加载原因选择布局
            fragment = RentReasonFragment.newInstance("RentReasonFragment");
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.rent_reason);
        }
        // getDayNum parses this label, so it must start as a number followed by one character.
        pickDays.setText("1天");
        // 城市选择，服务器选择
        serverId = KRunnerApp.getServerId();
        // With a server id, the cached setting is read at once so initTimeText below has limits to
        // work with. loadSysSetting fetches fresh values, which arrive later in initSysSetting.
        if (!CommonUtils.isEmpty(serverId)) {
            mPresenter.loadSysSetting(serverId);
            sysSetting = SettingDbUtil.queryByServerId(Integer.valueOf(serverId));
        }
        // Without a city name no car query is made here and the daily pager is hidden.
        if (CommonUtils.isEmpty(KRunnerApp.getServerName())) {
            pickCity.setText("请选择城市");
            ultraViewPager.setVisibility(View.GONE); //屏蔽车辆显示
        } else {
            pickCity.setText(KRunnerApp.getServerName());
            mPresenter.queryCarPriceByServerId(serverId, stationId);
        }

        initTimeText();
        initCitySelector();
        // For OFFICIAL orders initStation runs its own car query once it has looked for a station.
        if (orderTypeEnums == OrderTypeEnums.OFFICIAL) {
            initStation(serverId);
        }
    }

    private void initStation(final String serverId) {

        HttpParams params = new HttpParams();
        params.put("serverId", serverId);
        params.put("orderSource", 2);
        params.put("lat", KRunnerApp.getLatitude());
        params.put("lng", KRunnerApp.getLongitude());
        OkHttpUtils.getHttpParams(this, "pile/station/listForPreOrder", params, new OKHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                List<Station> stations = (List<Station>) response;
                // Only the first station whose belongTo equals 30 is taken. If none matches,
                // station and stationId keep their earlier values, and the car query still runs.
                for (int i = 0; i < stations.size(); i++) {
                    if (stations.get(i).belongTo == 30) {
                        station = stations.get(i);
                        pickSite.setText(station.stationName);
                        stationId = station.stationId;
                        break;
                    }
                }
                mPresenter.queryCarPriceByServerId(serverId, stationId);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                T.showShort(mContext, error);
            }

            @Override
            public void onBefore() {
                // A progress dialog covers the request, and onAfter cancels it.
                super.onBefore();
                initDialog();
                progressDialog.show();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
            }
        }, AllEntity.StationListEntity.class);

    }

    /**
     * 初始化城市控件
     */
    private void initCitySelector() {
        // The returned list supplies both the picker's names and a name-to-server map. When it is
        // null no selector is built, and the pick_city branch of onClick takes its fallback path.
        serversBeanList = ServerDbUtil.queryList();
        if (serversBeanList != null) {
            serversStr = new ArrayList<>();
            serversBeanMap = new ArrayMap<>();
            for (ServerDb serversBean : serversBeanList) {
                serversStr.add(serversBean.serverName);
                // Names are the map keys, so if two servers share a name the later one wins the
                // lookup while both names stay in the list.
                serversBeanMap.put(serversBean.serverName, serversBean);
            }
            citySelector = new CitySelector(mContext, new CitySelector.ResultHandler() {
                @Override
                public void handle(String cityName) {
                    // serverName is only set here, so the first pick always reloads, even when it
                    // is the city shown at start. Picking the same city again does nothing.
                    if (CommonUtils.isEmpty(serverName) || !cityName.equals(serverName)) { // 不为空并且换了城市就去掉站点和车型信息
                        serverName = cityName;
                        pickCity.setText(cityName);
                        serversBean = serversBeanMap.get(serverName);
                        serverId = serversBean.serverId;
                        // The car query follows the active mode. The station and the daily car are
                        // cleared because they belonged to the previous city.
                        if (isLongReserve) { //判断如果是长租进入请求长租车辆列表
                            initLongReseverCarInfo();
                        } else {
                            mPresenter.queryCarPriceByServerId(serverId, stationId);
                        }
                        mPresenter.loadSysSetting(serverId); // 获取配置信息(选择时间用)
                        station = null;
                        pickSite.setText(R.string.please_select_sites);
                        carPrice = null;
                    }
                }
            }, serversStr);
            citySelector.setIsLoop(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, not requestCode. A station result is expected with result
        // code 1 and a Station in the "station" extra.
        switch (resultCode) {
            case 1:// 站点列表返回值
                station = (Station) data.getSerializableExtra("station");
                pickSite.setText(station.stationName);
                stationId = station.stationId;
                // Only OFFICIAL orders re-query cars for the new station; other order types keep
                // the current car list.
                if (orderTypeEnums == OrderTypeEnums.OFFICIAL) {
                    if (isLongReserve) {
                        initLongReseverCarInfo();
                    } else {
                        mPresenter.queryCarPriceByServerId(serverId, station.stationId);
                    }
                }
                break;
            default:
                break;
        }
    }

    @OnItemClick(R.id.select_long_reserve_time)
    public void onItemClick(int position){
        // Tapping an unselected length makes it the only selected one, stores its days and
        // price-setting id, and fetches its price. Tapping the selected one clears every flag,
        // while mRentDays and mPriceSettingId keep the last chosen values.
        if (!longTime.get(position).isClicked) {
            for (LongPricesDays it : longTime) {
                it.isClicked = false;
            }
            longTime.get(position).isClicked = true;
            mRentDays = longTime.get(position).rentDays;
            mPriceSettingId = longTime.get(position).priceSettingId;
            initLongPrice(longTime.get(position).priceSettingId);
        } else if (longTime.get(position).isClicked) {
            for (LongPricesDays it : longTime) {
                it.isClicked = false;
            }
        }
        longReserveTimeAdapter.notifyDataSetChanged();

    }


    /**
     * 长租价格根据租多少天查询出相应的价格
     *
     * @param priceSettingId
     */
    private void initLongPrice(int priceSettingId) {
        HttpParams params = new HttpParams();
        params.put("id", priceSettingId);
        OkHttpUtils.getHttpParams(this, "rent/longPriceSettingInfo/byId", params, new OKHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                String rentDaysStr ;
                mLongPriceInfo = (LongPriceSettingInfo) response;
                if (mLongPriceInfo.rentDays < 30) {
                    rentDaysStr = mLongPriceInfo.rentDays + "天";
                } else {
                    rentDaysStr = mLongPriceInfo.rentDays / 30 + "个月";
                }

                // Both labels show the raw rent and additional prices from the fetched setting;
                // mLongPriceInfo keeps the whole response.
                longReservePrice.setText(String.valueOf(mLongPriceInfo.rentPrice));
                longAdditionalPrice.setText(String.valueOf(mLongPriceInfo.additionalPrice));
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }
        }, AllEntity.LongPriceSettingInfoEntity.class);
    }

    @OnClick({R.id.add, R.id.submit, R.id.less, R.id.pick_city, R.id.pick_site, R.id.pick_car_long_time, R.id.pick_date, R.id.long_reserve_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add:
                // add reads the count back from the label, raises it by one while it is below
                // maxDay, and moves the return date. With "3天" and maxDay 7, the label becomes
                // "4天" and endCalendar becomes startCalendar plus 4 days.
                num = getDayNum();
                if (num < maxDay) {
                    num++;
                    pickDays.setText(num + "天");
                    setTextEndTime(num);
                } else {
                    T.showShort(mContext, "最多只能预约" + num + "天");
                }
                break;
            case R.id.long_reserve_submit:
                // 如果租车时间，已超过【最迟取车时长】，则不可下订单
                if ((System.currentTimeMillis() + serverTimeDif - startCalendar.getTime().getTime()) <= 0 && (System.currentTimeMillis() + serverTimeDif + (nearest_time * 60 * 60 * 1000 - startCalendar.getTime().getTime())) <= 1000 * 60 * 10) {
                    if (station == null) { // 站点信息
                        T.showShort(mContext, R.string.please_select_sites);
                        return;
                    } else if (carTypeLongPriceList == null || carTypeLongPriceList.size() == 0) { // 判断车辆信息
                        T.showShort(mContext, "该城市没有可预约车辆");
                        return;
                    } else if (carTypeLongPrice == null) { // 判断车辆信息
                        T.showShort(mContext, R.string.please_select_car_type);
                        return;
                    }
                    // The car sent is the one on the long pager's current page, not only the first
                    // one stored when the list loaded.
                    carTypeLongPrice = carTypeLongPriceList.get(uitraLongReserveViewPager.getCurrentItem());
                    longParams.put("fetchStationId", station.stationId);
                    longParams.put("orderStartTime", DateUtil.format(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"));
                    // mRentDays and mPriceSettingId come from the rental-length grid selection.
                    longParams.put("rentDays", mRentDays); // 租借天数
                    longParams.put("carTypeId", carTypeLongPrice.carTypeId); //车型Id
                    longParams.put("priceSettingId", mPriceSettingId); //价格设置ID

                    if (orderTypeEnums == OrderTypeEnums.OFFICIAL) {// 公账订单类型要比私账多传两个参数
                        // init creates fragment only for OFFICIAL orders, and these calls sit
                        // behind the same check.
                        longParams.put("dictId", fragment.getReasonTypeId());// 公账订单
                        longParams.put("requestDescr", fragment.getRemark());// 公账订单
                    }
                    submitLongReserve(longParams);
                } else {
                    T.showShort(mContext, R.string.select_time_timeout);
                }

                break;
            case R.id.submit:// 日租预约按钮
                // 如果租车时间，已超过【最迟取车时长】，则不可下订单
                if ((System.currentTimeMillis() + serverTimeDif - startCalendar.getTime().getTime()) <= 0 && (System.currentTimeMillis() + serverTimeDif + (nearest_time * 60 * 60 * 1000 - startCalendar.getTime().getTime())) <= 1000 * 60 * 10) {
                    if (station == null) { // 站点信息
                        T.showShort(mContext, R.string.please_select_sites);
                        return;
                    } else if (carPrice == null) { // 判断车辆信息
                        T.showShort(mContext, R.string.please_select_car_type);
                        return;
                    } else if (carTypePriceList.size() == 0) { // 判断车辆信息
                        T.showShort(mContext, "该城市没有可预约车辆");
                        return;
                    }
                    // carPrice is re-read from the visible pager page, so the car sent matches the
                    // one the user swiped to.
                    carPrice = carTypePriceList.get(ultraViewPager.getCurrentItem());
                    params.put("fetchStationId", station.stationId);
                    params.put("orderStartTime", DateUtil.format(startCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"));
                    params.put("orderEndTime", DateUtil.format(endCalendar.getTime(), "yyyy-MM-dd HH:mm:ss"));
                    params.put("carTypeId", carPrice.getCarTypeId());
                    params.put("dayPrice", carPrice.getDayPrice());
                    // isConfirm is reset to 0 on every submit because addSuccess may have set it
                    // to 1 on this shared object.
                    params.put("isConfirm", 0);
                    if (orderTypeEnums == OrderTypeEnums.OFFICIAL) {// 公账订单类型要比私账多传两个参数
                        params.put("dictId", fragment.getReasonTypeId());// 公账订单
                        params.put("requestDescr", fragment.getRemark());// 公账订单
                    }
                    final SafeFeeDialog safeFeeDialog = new SafeFeeDialog(mContext);
                    // The order is placed only from the premium dialog's callback, after
                    // premiumType is added. The car type and server ids are parsed as integers for
                    // the dialog.
                    safeFeeDialog.show(Integer.valueOf(carPrice.getCarTypeId()), Integer.valueOf(serverId), false, new SafeFeeDialog.OnSelectedCallback() {
                        @Override
                        public void onCallback(Integer typeValue) {
                            params.put("premiumType", typeValue);
                            safeFeeDialog.cancel();
                            mPresenter.addOrder(params);
                        }
                    });
                } else {
                    T.showShort(mContext, R.string.select_time_timeout);
                }
                break;
            case R.id.less:
                num = getDayNum();
                // less stops at one day; unlike add, it does nothing at the limit.
                if (num > 1) {
                    num--;
                    pickDays.setText(num + "天");
                    setTextEndTime(num);
                }
                break;
            case R.id.pick_city: // 选择城市按钮
                if (citySelector != null) {
                    citySelector.show();
                } else {
                    T.showShort(mContext, "暂无城市可选择");
                }
                break;
            case R.id.pick_site: // 获取站点
                if (CommonUtils.isEmpty(serverId)) { // 还未选择城市不可以选择站点
                    T.showShort(mContext, "请选择城市");
                } else {
                    // Started with request code 1; the chosen station comes back through
                    // onActivityResult.
                    intent = new Intent(mContext, SelectSitesActivity.class);
                    intent.putExtra("serverId", serverId);
                    intent.putExtra("flag", orderTypeEnums.getValue());
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.pick_car_long_time: {// 长租选择租车起始时间
                // Each picker is built once and reused. Its limits are re-applied before every
                // show so that settings arriving later take effect, and it starts from
                // server-adjusted now.
                if (longTimeSelector == null) {
                    longTimeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
                        @Override
                        public void handle(Calendar time) {
                            // The picked Calendar replaces startCalendar, so daily mode then uses
                            // this start time too.
                            startCalendar = time;
                            pickCarLongTime.setText(DateUtil.format(startCalendar.getTime(), "yyyy-MM-dd HH:mm"));
                        }
                    });
                }
                longTimeSelector.setNearHour(nearest_time);
                longTimeSelector.setFarHour(farest_time);
                longTimeSelector.setMinHour(minHour);
                longTimeSelector.setMaxHour(maxHour);
                longTimeSelector.showTime(System.currentTimeMillis() + serverTimeDif);
            }
            break;
            case R.id.pick_date: // 选择租车开始时间
            {
                if (timeSelector == null) {
                    timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
                        @Override
                        public void handle(Calendar time) {
                            startCalendar = time;
                            pickDate.setText(CommonUtils.formatShortDate(startCalendar));
                            pickTime.setText(CommonUtils.formatDayAndTime(startCalendar));
                            // The return date moves with the new start and keeps the current day
                            // count.
                            num = getDayNum();
                            setTextEndTime(num);
                        }
                    });
                }
                timeSelector.setNearHour(nearest_time);
                timeSelector.setFarHour(farest_time);
                timeSelector.setMinHour(minHour);
                timeSelector.setMaxHour(maxHour);
                timeSelector.showTime(System.currentTimeMillis() + serverTimeDif);
            }
            break;
            default:
                break;
        }
    }

    /**
     * 下长租单
     *
     * @param longParams
     */
    private void submitLongReserve(JSONObject longParams) {
        OkHttpUtils.postJSonParams(this, "rent/longOrder/unifiedOrderLong", longParams, new OKHttpCallback() {
            @Override
            public void onSuccess(Object element) {
                // On success the preview screen opens with the new order id and audit_time from
                // settings, as the daily path does in addSuccess.
                final SimpleOrder simpleOrder = (SimpleOrder) element;
                Intent intent = new Intent(mContext, OrderPreviewActivity.class);
                intent.putExtra("flag", orderTypeEnums.getValue());
                intent.putExtra("orderId", simpleOrder.getOrder().getOrderId());
                intent.putExtra("auditTime", audit_time);
                startActivity(intent);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                T.showShort(mContext, error);
            }
        }, AllEntity.PlaceOrderEntity.class);
    }

    public void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
        if (orderTypeEnums == OrderTypeEnums.OFFICIAL) { // 公账预约
            titleBar.setTvCenterVisibility(View.GONE, View.GONE);
            titleBar.setTitleText(R.string.reservation_car);
        } else {
            titleBar.setTvCenterVisibility(View.VISIBLE, View.VISIBLE);
        }
        titleBar.setBtnRight(R.string.billing_rule);
        titleBar.setBtnRightColor(mContext.getResources().getColor(R.color.black));
        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right button opens the daily charge rule content for both order types.
        titleBar.setBtnRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, ContentActivity.class);
                intent.putExtra("position", CommonContant.dayChargeRule_id);
                intent.putExtra("name", CommonContant.dayChargeRule_name);
                startActivity(intent);
            }
        });
        titleBar.setTvCenterRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * long reserve ui initial control
                 */

                isLongReserve = true;
                // Long mode swaps the daily picker, pager and submit button for the long start
                // picker, length grid, price rows and long submit button. It then loads the long
                // car list for the current serverId.
                longReservePickTimeView.setVisibility(View.VISIBLE);
                longReserveTimeView.setVisibility(View.VISIBLE);
                dailyTimePickView.setVisibility(View.GONE);
                longReserveView.setVisibility(View.VISIBLE);
                longAdditionalView.setVisibility(View.VISIBLE);
                submit.setVisibility(View.GONE);
                ultraViewPager.setVisibility(View.GONE);
                longReserveSubmit.setVisibility(View.VISIBLE);
                titleBar.setTvCenterRightBackground(R.drawable.reserve_title_click_bc);
                titleBar.setTvCenterRightColor(mContext.getResources().getColor(R.color.white));
                titleBar.setTvCenterLeftBackground(R.drawable.shape_gray_15);
                titleBar.setTvCenterLeftCoLor(mContext.getResources().getColor(R.color.black));
                // The long start label shows the current startCalendar, so a time picked in daily
                // mode carries over.
                pickCarLongTime.setText(DateUtil.format(startCalendar.getTime(), "yyyy-MM-dd HH:mm"));
                //初始化长租车辆信息显示
                initLongReseverCarInfo();


            }
        });
        titleBar.setTvCenterLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                longReservePickTimeView.setVisibility(View.GONE);
                longReserveTimeView.setVisibility(View.GONE);
                dailyTimePickView.setVisibility(View.VISIBLE);
                longReserveView.setVisibility(View.GONE);
                longAdditionalView.setVisibility(View.GONE);
                isLongReserve = false;
                submit.setVisibility(View.VISIBLE);
                longReserveSubmit.setVisibility(View.GONE);
                titleBar.setTvCenterLeftBackground(R.drawable.reserve_title_click_bc);
                titleBar.setTvCenterLeftCoLor(mContext.getResources().getColor(R.color.white));
                titleBar.setTvCenterRightBackground(R.drawable.shape_gray_15);
                titleBar.setTvCenterRightColor(mContext.getResources().getColor(R.color.black));
                uitraLongReserveViewPager.setVisibility(View.GONE);
                // carTypePriceList is only assigned when a non-empty car list arrives, so null
                // here means no daily cars have been loaded on this screen yet.
                if (carTypePriceList == null) {
                    ultraViewPager.setVisibility(View.GONE);
                    noCarShow.setVisibility(View.VISIBLE);
                } else {
                    noCarShow.setVisibility(View.GONE);
                    ultraViewPager.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    /**
     * 长租车辆显示
     */
    private List<CarTypeLongPrice> carTypeLongPriceList;

    private void initLongReseverCarInfo() {
        JSONObject object = new JSONObject();
        object.put("serverId", serverId);
        OkHttpUtils.postJSonParams(this, "rent/longPriceSetting/queryCarTypeLongPrice", object, new OKHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                carTypeLongPriceList = (List<CarTypeLongPrice>) response;
                // An empty list clears carTypeLongPrice, hides the long pager, grid and price
                // rows, and shows the no-car view. Long submit then stops at its empty-list check.
                if (carTypeLongPriceList.size() == 0) { // 判断车辆信息
                    carTypeLongPrice = null;
                    uitraLongReserveViewPager.setVisibility(View.GONE);
                    longReserveTimeView.setVisibility(View.GONE);
                    longReserveView.setVisibility(View.GONE);
                    noCarShow.setVisibility(View.VISIBLE);
                    T.showShort(mContext, "该城市没有可预约车辆");
                } else {
                    longReserveView.setVisibility(View.VISIBLE);
                    noCarShow.setVisibility(View.GONE);
                    longReserveTime.setVisibility(View.VISIBLE);
                    longReserveTimeView.setVisibility(View.VISIBLE);
                    longReservePagerAdapter = new UItraLongReservePagerAdapter(carTypeLongPriceList);
                    uitraLongReserveViewPager.setAdapter(longReservePagerAdapter);
                    uitraLongReserveViewPager.setVisibility(View.VISIBLE);
                    ultraViewPager.setVisibility(View.GONE);
                    // The indicator is created by initIndicator and then styled. The dot radius is
                    // 5dp converted to pixels, and multiScreen 0.9 shows each page at 90% of the
                    // pager width.
                    uitraLongReserveViewPager.initIndicator();
                    uitraLongReserveViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL); // 横竖向显示
                    uitraLongReserveViewPager.getIndicator().setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                            .setFocusResId(R.drawable.ic_focus).setNormalResId(R.mipmap.ic_normal)
                            .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()))
                            .setMargin(0, 0, 0, 40).setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL).build();
                    uitraLongReserveViewPager.setMultiScreen(0.9f); // 设置中间页的像素比例
                    uitraLongReserveViewPager.setAutoMeasureHeight(true); // 适应图片高度
                    uitraLongReserveViewPager.setInfiniteLoop(false); // 是否无限循环
                    longReservePagerAdapter.notifyDataSetChanged();

                    if (carTypeLongPriceList.size() > 0) {
                        // The first car type is selected and its rental lengths are loaded.
                        // Swiping reloads the lengths for the new page but leaves carTypeLongPrice
                        // as it is; long submit re-reads the current page instead.
                        carTypeLongPrice = carTypeLongPriceList.get(0);
                    }
                    initLongReseverData(String.valueOf(carTypeLongPrice.carTypeId),carTypeLongPrice.serverId); //获取长租时间选择列表

                    uitraLongReserveViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }
                        @Override
                        public void onPageSelected(int position) {
                            initLongReseverData(String.valueOf(carTypeLongPriceList.get(position).carTypeId),carTypeLongPriceList.get(position).serverId);
                        }
                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });

                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }
        }, AllEntity.CarTypeLongPriceEntity.class);
    }

    // 天数文本的形式为 数字 + "天"
    private int getDayNum() {
        String days = pickDays.getText().toString();
        // The last character is dropped and the rest parsed, so "12天" gives 12. A label in any
        // other form makes parseInt throw NumberFormatException.
        return Integer.parseInt(days.substring(0, days.length() - 1).trim());
    }

    /**
     * The return moment is startCalendar plus num calendar days at the same time of day, so a
     * 09:30 start with num 3 returns at 09:30 three days later.
     */
    private void setTextEndTime(int num) {
        endCalendar.setTime(startCalendar.getTime());
        endCalendar.add(Calendar.DATE, num);
        returnDate.setText(CommonUtils.formatShortDate(endCalendar));
        returnTime.setText(CommonUtils.formatDayAndTime(endCalendar));
    }

    @Override
    public void addSuccess(SimpleOrder.Order order, MsgExData exData) {
        // On success the preview screen opens with the order id and audit_time. On failure
        // exData.data picks a dialog, and any value other than 5 or 4 shows nothing here.
        if (exData.success) {
            intent = new Intent(mContext, OrderPreviewActivity.class);
            intent.putExtra("flag", orderTypeEnums.getValue());
            intent.putExtra("orderId", order.getOrderId());
            intent.putExtra("auditTime", audit_time);
            startActivity(intent);
        } else {

            if (exData.data == 5) {
                getPromptDialog();
                dialog.setTitleText(R.string.app_name1);
                dialog.setMessageText(exData.message);
                dialog.setSureText("缴付押金");
                dialog.setCancelText("取消");
                dialog.sureSetClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For 5, the confirm button opens CreditManageActivity and closes the
                        // dialog.
                        startActivity(new Intent(mContext, CreditManageActivity.class));
                        dialog.cancel();
                    }
                });
            } else if (exData.data == 4) {
                getPromptDialog();
                dialog.setTitleText(R.string.app_name1);
                dialog.setMessageText(exData.message);
                dialog.setSureText("取消退款并下单");
                dialog.setCancelText("继续退款");
                dialog.sureSetClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For 4, the confirm button resends the same params with isConfirm 1, so
                        // every field of the last daily order, premiumType included, is sent
                        // again.
                        params.put("isConfirm", 1);
                        mPresenter.addOrder(params);
                        dialog.cancel();
                    }
                });
            }
        }
    }

    @Override
    public void initSysSetting(SettingDb setting) {
        sysSetting = setting;
        // Blank settings fall back to the second argument. A non-numeric value makes
        // Integer.valueOf throw NumberFormatException.
        nearest_time = Integer.valueOf(CommonUtils.formatEmptyStr(setting.rent_preorder_begin_nearest_time, "2"));
        farest_time = Integer.valueOf(CommonUtils.formatEmptyStr(setting.rent_preorder_begin_farest_time, "1"));
        audit_time = Integer.valueOf(CommonUtils.formatEmptyStr(setting.rent_preorder_audit_time, "0"));
        minHour = Integer.valueOf(CommonUtils.formatEmptyStr(setting.rent_preorder_start_time, "0"));
        maxHour = Integer.valueOf(CommonUtils.formatEmptyStr(setting.rent_preorder_end_time, "23"));
        // initTimeText then recomputes the default start time and the labels from the new setting.
        initTimeText();
        // A blank rent_preorder_days keeps the current maxDay.
        maxDay = Integer.valueOf(CommonUtils.formatEmptyStr(setting.rent_preorder_days, String.valueOf(maxDay)));
    }

    @Override
    public void initServerTime(String time) {
        // This offset is added to System.currentTimeMillis elsewhere. A server time of 1000005000
        // read at local 1000000000 gives +5000, so every time check runs 5 seconds ahead of the
        // device.
        serverTimeDif = Long.valueOf(time) - System.currentTimeMillis();
    }

    /**
     * 初始化车辆信息
     *
     * @param carTypePrices
     */
    @Override
    public void initCarPrices(List<CarTypePrice> carTypePrices) {
        // An empty list clears carPrice, hides the pager and shows the no-car view;
        // carTypePriceList is left as it was.
        if (carTypePrices.size() == 0) { // 判断车辆信息
            carPrice = null;
            ultraViewPager.setVisibility(View.GONE);
            noCarShow.setVisibility(View.VISIBLE);
            T.showShort(mContext, "该城市没有可预约车辆");
        } else {
            ultraViewPager.setVisibility(View.VISIBLE);
            carTypePriceList = carTypePrices;
            adapter = new UltraPagerAdapter(carTypePriceList);
            ultraViewPager.setAdapter(adapter);
            // While long mode is active the daily pager is filled but kept hidden, ready for a
            // switch back to the daily tab.
            if (!isLongReserve) {
                noCarShow.setVisibility(View.GONE);
            } else {
                ultraViewPager.setVisibility(View.GONE);
            }
            ultraViewPager.initIndicator();
            ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL); // 横竖向显示
            ultraViewPager.getIndicator().setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                    .setFocusResId(R.drawable.ic_focus).setNormalResId(R.mipmap.ic_normal)
                    .setMargin(0, 0, 0, 40).setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()))
                    .setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL).build();
            ultraViewPager.setMultiScreen(0.9f); // 设置中间页的像素比例
            ultraViewPager.setAutoMeasureHeight(true); // 适应图片高度
            ultraViewPager.setInfiniteLoop(false); // 是否无限循环
            adapter.notifyDataSetChanged();
            // The first car type becomes the default selection; submit replaces it with whichever
            // page is visible.
            if (carTypePrices.size() > 0) {
                carPrice = carTypePrices.get(0);
            }
        }
    }

    public void initTimeText() {
        // Nothing changes until a setting is known, either read from the cache in init or
        // delivered to initSysSetting.
        if (sysSetting != null) {
            // Blank settings keep the current field values.
            nearest_time = Integer.valueOf(CommonUtils.formatEmptyStr(sysSetting.rent_preorder_begin_nearest_time, String.valueOf(nearest_time)));
            minHour = Integer.valueOf(CommonUtils.formatEmptyStr(sysSetting.rent_preorder_start_time, String.valueOf(minHour)));
            maxHour = Integer.valueOf(CommonUtils.formatEmptyStr(sysSetting.rent_preorder_end_time, String.valueOf(maxHour)));
            // 租车时间选择
            startCalendar.setTimeInMillis(System.currentTimeMillis() + serverTimeDif);
            // The start is server-adjusted now plus nearest_time hours, moved into the allowed
            // hours. With nearest_time 2, minHour 8 and maxHour 21, a now of 20:30 gives 22:30,
            // which becomes 08:00 the next day. A now of 01:00 gives 03:00, which becomes 08:00
            // the same day.
            startCalendar.add(Calendar.HOUR_OF_DAY, nearest_time);
            if (startCalendar.get(Calendar.HOUR_OF_DAY) > maxHour) {
                startCalendar.add(Calendar.DATE, 1); // 时间推迟一天
                // set(year, month, date, hour, minute) leaves seconds and milliseconds as they
                // were computed, so the start is minHour:00 plus the leftover seconds.
                startCalendar.set(startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DATE), minHour, 0);
            } else if (startCalendar.get(Calendar.HOUR_OF_DAY) < minHour) {
                startCalendar.set(startCalendar.get(Calendar.YEAR),startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DATE), minHour, 0);
            }
            pickDate.setText(CommonUtils.formatShortDate(startCalendar));
            pickTime.setText(CommonUtils.formatDayAndTime(startCalendar));
            // All three start labels, the long-mode one included, are refreshed together, and the
            // return labels follow.
            pickCarLongTime.setText(DateUtil.format(startCalendar.getTime(), "yyyy-MM-dd HH:mm"));
            // The return label follows the day count shown in pickDays.
            setTextEndTime(getDayNum());
        }
    }
}
