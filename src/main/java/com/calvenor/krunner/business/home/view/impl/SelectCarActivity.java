/*
 * Lists the cars at a nearby station and creates an order for a tapped car, using a presenter/view
 * split: the activity calls mPresenter, and the presenter answers through initStationData,
 * initCarData, addSuccess or onRequestError. initView reads the order flag and, for the official
 * flag, preloads a passed car and adds the reason fragment; then init requests stations around the
 * stored location. The first station reply selects station 0 and loads its cars unless a car was
 * preloaded. A later reply that finds popupWindow created fills the popup instead. Tapping a car
 * opens one of two confirmation dialogs before addOrder, and success opens the find-car screen.
 */
package com.calvenor.krunner.business.home.view.impl;

import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.calvenor.krunner.R;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.beans.CarsBean;
import com.calvenor.krunner.business.beans.StationListBean;
import com.calvenor.krunner.business.home.adapter.SelectCarListAdapter;
import com.calvenor.krunner.business.home.contracts.CarListContracts;
import com.calvenor.krunner.business.home.model.CarListModel;
import com.calvenor.krunner.business.home.presenter.CarListPresenter;
import com.calvenor.krunner.business.immediately.view.impl.CarFindHourlyActivity;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.enums.OrderFlagEnums;
import com.calvenor.krunner.utils.ActivityUtils;
import com.calvenor.krunner.utils.CustomSPUtil;
import com.calvenor.krunner.utils.LoadingDialog;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.utils.ToastDialog;
import com.calvenor.krunner.widget.CustomListView;
import com.calvenor.krunner.widget.NoDataView;
import com.calvenor.krunner.widget.PromptDialog;
import com.calvenor.krunner.widget.RentReasonFragment;
import com.calvenor.krunner.widget.StationPopupWindow;
import com.calvenor.krunner.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择车辆页面
 */
public class SelectCarActivity extends CustomActivity<CarListPresenter,CarListModel> implements CarListContracts.View,StationPopupWindow.PopItemClick{

    @Bind(R.id.title_bar)
    TitleBarView titleBar;
    @Bind(R.id.carlist)
    CustomListView carlistView;
    @Bind(R.id.station_name)
    TextView stationName;
    @Bind(R.id.distance)
    TextView distance;
    @Bind(R.id.station_view)
    LinearLayout stationView;
    @Bind(R.id.no_data)
    NoDataView noData;
    /**
     * Holds the launching intent at first; addSuccess reuses it for the next screen.
     */
    private Intent intent;               //跳转的不同页面
    private LoadingDialog loadingDialog; //加载框
    //站点参数
    private Map<String,String> map = new ArrayMap<>();
    /**
     * Stays null until the first station reply or a popup pick; onClick uses this to choose
     * between retrying stations and retrying cars.
     */
    private String stationId;
    private StationPopupWindow popupWindow; //选择站点弹窗
    private List<StationListBean.ContentBean.StationsBean> stations;
    //车辆列表参数
    private List<CarsBean.Content.Cars> cars = new ArrayList<>();
    private SelectCarListAdapter adapter;
    private PromptDialog dialog;
    /**
     * Only created for the official flag; onItemClick reads it only on that branch.
     */
    RentReasonFragment fragment;
    private String carId;                     //车辆id
    private CarsBean.Content.Cars car;
    private OrderFlagEnums orderFlagEnums;    //订单类型（个人/企业）
    private ToastDialog toastDialog;          //车辆预留引导弹框


    @Override
    public int getLayoutId() {
        return R.layout.layout_activity_carlist;
    }

    @Override
    public void initView() {
        intent = getIntent();
        // When the "flag" extra is missing, the personal flag's value is used.
        orderFlagEnums = OrderFlagEnums.forValue(intent.getIntExtra("flag", OrderFlagEnums.PersonalFlag.getValue()));
        //如果为企业用户预订车辆默认获取之前的车辆数据
        if (orderFlagEnums == OrderFlagEnums.OfficialFlag){
            // With the official flag, a "car" extra is expected, because its id is read directly
            // on the next line.
            car = (CarsBean.Content.Cars) intent.getSerializableExtra("car");
            if (!CommonUtils.isEmpty(car.getCarId())){  //储存车辆id
                // Hides the station row so that only the preloaded car is listed.
                stationView.setVisibility(View.GONE);
                cars.add(car);
                // loadingDialog is still null here because init runs later, which is why
                // initCarData checks it for null.
                initCarData(cars);
            }
        }
        // The null check stops a second call from adding another reason fragment.
        if(fragment == null && orderFlagEnums == OrderFlagEnums.OfficialFlag){
            //初始化申请用车事由的fragment
            fragment=RentReasonFragment.newInstance("RentReasonFragment");
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),fragment,R.id.rent_reason);
        }
        initTitle();
        init();
    }

    /**
     * 初始数据
     */
    private void init() {
        loadingDialog = new LoadingDialog(mContext,R.style.loadingDialog);
        // Without a stored location both coordinates fall back to 0, sent as "0.0".
        map.put("lat", String.valueOf(CustomSPUtil.get(mContext, "UserLatitude", Float.valueOf(0))));
        map.put("lng", String.valueOf(CustomSPUtil.get(mContext,"UserLongitude",Float.valueOf(0))));
        map.put("distance","3000000");
        mPresenter.loadStation(map);
        // Closed by onRequestError, by initCarData, or, for the official flag, in initStationData.
        loadingDialog.show();
    }


    @OnClick(R.id.no_data_text)
    public void onClick() {
        // Retry: with no station picked yet, stations are requested again; otherwise the chosen
        // station's cars are reloaded.
        if (CommonUtils.isEmpty(stationId)){
            mPresenter.loadStation(map);
        } else {
            mPresenter.loadCarList(stationId);
        }

    }
    /**
     * 点击车辆列表条目
     * @param position 点击位置
     */
    @OnItemClick(R.id.carlist)
    public void onItemClick(int position) {
        // Kept in a field so that addSuccess can pass it to the next screen.
        carId = cars.get(position).getCarId();
        if (CommonUtils.checkAuthentication(mContext)){
            // This local map shadows the field map, so order parameters never mix into the station
            // query.
            final Map<String,String> map = new ArrayMap<>() ;
            map.put("carId",carId);
            // When nothing is stored, the literal strings "memberid" and "token" are sent.
            map.put("memberId",(String) SPUtils.get(mContext, "memberid", "memberid"));
            map.put("token",(String) SPUtils.get(mContext, "token", "token"));
            //对企业用户添加申请用车事由等字段
            if (orderFlagEnums == OrderFlagEnums.OfficialFlag){
                // Without a selected reason type, only a toast appears and no order is sent.
                if (CommonUtils.isEmpty(fragment.getReasonTypeId())){
                    T.showShort(mContext,"没有用车需求，请联系管理员");
                } else {
                    // getDialog shows the single reused PromptDialog before its texts are set.
                    getDialog();
                    dialog.setTitleText(R.string.prompt);
                    dialog.setMessageText("提交申请后请及时联系审核人员，" + CustomSPUtil.get(mContext, "rent_hour_audit_time", "0") + "分钟内未审核，系统将自动取消订单。");
                    dialog.setRemarkText("您的审核员：" + SPUtils.get(mContext, "auditUser", ""));
                    // Reason type and remark are read when confirm is pressed, so edits made while
                    // the dialog is open are included.
                    dialog.sureSetClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                            map.put("dictId", fragment.getReasonTypeId());
                            map.put("requestDescr", fragment.getRemark());
                            mPresenter.addOrder(map);
                            loadingDialog.show();
                        }
                    });
                }
            } else {
                // An empty default leaves the minutes blank in the message, e.g. "预留分钟".
                final String time = (String) CustomSPUtil.get(mContext, "rent_order_start_charge_minutes", "");
                // A new ToastDialog is built on every tap; tapping outside it does not close it.
                toastDialog = new ToastDialog(mContext,R.style.toastDialog);
                toastDialog.setCanceledOnTouchOutside(false);
                toastDialog.show();
                toastDialog.setMessage("点击确定后，我们将为您免费预留" + time + "分钟，超过" + time + "分钟后开始计费。");
                toastDialog.sureSetClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toastDialog.cancel();
                        loadingDialog.show();
                        // Personal orders carry only carId, memberId and token.
                        mPresenter.addOrder(map);
                    }
                });
            }
        }
    }

    /**
     * 标题设置
     */
    private void initTitle() {
        titleBar.setCommonTitle(View.VISIBLE,View.GONE,View.VISIBLE,View.GONE,View.VISIBLE,View.GONE);
        titleBar.setTitleText(R.string.immediately_car);
        titleBar.setBtnRight(R.string.station);

        titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBar.setBtnRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ensurePopupWindow creates the popup right after the request, so initStationData
                // then finds it non-null and refreshes and shows it without resetting the station.
                mPresenter.loadStation(map);
                ensurePopupWindow();
            }
        });
    }

    //==============================================================================================
    //CarListContracts.View实现方法
    //==============================================================================================
    /**
     * 初始化站点数据，并根据首个站点加载车辆数据
     * @param stationList 站点数据
     */
    @Override
    public void initStationData(List<StationListBean.ContentBean.StationsBean> stationList) {
        stations = stationList;
        // An empty reply shows the no-data message and leaves the current station unchanged.
        if (stationList.size() <= 0){
            noData.setVisibility(View.VISIBLE);
            noData.setTextView("抱歉，您附近没有站点");
        } else {
            if (popupWindow != null) {
                popupWindow.updateData(stations);
                popupWindow.showAsDropDown(titleBar);
            } else {
                // The nearest-listed station, index 0, becomes the default selection.
                stationId = stationList.get(0).getStationId();
                stationName.setText(stationList.get(0).getStationName());
                if (orderFlagEnums == OrderFlagEnums.OfficialFlag){
                    loadingDialog.cancel();
                }
                // The car fetch is skipped when a preloaded car with an id is already shown.
                if (car == null || CommonUtils.isEmpty(car.getCarId())){
                    mPresenter.loadCarList(stationList.get(0).getStationId());
                }
            }
        }
    }

    /**
     * 初始化车辆数据
     * @param carList 车辆数据
     */
    @Override
    public void initCarData(List<CarsBean.Content.Cars> carList) {
        if (loadingDialog != null){
            loadingDialog.cancel();
        }
        // A new list is created on every call, and a new adapter below is bound to it, keeping
        // positions in step with onItemClick.
        cars = new ArrayList<>();
        // For an empty result the list is hidden and the no-data view explains why, e.g. after
        // switching to a station with no cars.
        if (carList.size() <= 0){
            noData.setVisibility(View.VISIBLE);
            carlistView.setVisibility(View.GONE);
            noData.setTextView("抱歉，该站点暂无车辆");
        } else {
            noData.setVisibility(View.GONE);
            carlistView.setVisibility(View.VISIBLE);
            cars.addAll(carList);
            // The adapter receives the flag's int value so rows can differ by order type.
            adapter = new SelectCarListAdapter(mContext, cars,orderFlagEnums.getValue());
            carlistView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 预约成功
     * @param orderId 订单号
     */
    @Override
    public void addSuccess(String orderId) {
        loadingDialog.cancel();
        intent = new Intent(mContext, CarFindHourlyActivity.class);              //跳转车辆寻找页面
        // Passes the order type, the new order id and the tapped car's id to the find-car screen.
        intent.putExtra("flag",orderFlagEnums.getValue());
        intent.putExtra("orderId",orderId);
        intent.putExtra("carId",carId);
        startActivity(intent);
        // Finishing keeps this screen out of the back stack once the order exists.
        finish();
    }

    /**
     * 请求出错统一拦截，用于提示错误信息的展示
     *
     * @param msg 错误信息
     */
    @Override
    public void onRequestError(String msg) {
        // Any failed request closes the loading dialog and shows the message as a toast.
        loadingDialog.cancel();
        T.showShort(mContext, msg);
    }

    //==============================================================================================
    //提交用车申请确认弹出框
    //==============================================================================================
    private void getDialog() {
        // One PromptDialog is created lazily and reused on later taps.
        if (dialog == null){
        dialog=new PromptDialog(mContext);
        }
        dialog.show();
    }

    //==============================================================================================
    //选择站点下拉窗口
    //==============================================================================================
    private void ensurePopupWindow() {
        if (popupWindow == null) {
            // The activity is both the context and the item-click callback, so picks arrive in
            // PopOnItemClick.
            popupWindow = new StationPopupWindow(this,this);
        }
    }
    @Override
    public void PopOnItemClick(StationListBean.ContentBean.StationsBean station) {
        // A pick becomes the current station (used by the no-data retry), its cars are requested,
        // and the popup closes.
        stationId = station.getStationId();
        stationName.setText(station.getStationName());
        mPresenter.loadCarList(station.getStationId());
        popupWindow.dismiss();

    }
}
