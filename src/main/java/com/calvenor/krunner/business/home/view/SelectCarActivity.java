/*
 * Lets the user pick a car, either at a nearby station or as a car passed in for official orders,
 * and opens the car preview for it. initView reads the order type from the "flag" extra and adds
 * the rent-reason fragment for official orders. It then loads stations from the stored
 * coordinates, first asking for location permission and taking one fix when no latitude is stored.
 * The presenter answers through initStationData and initCarData. A station is chosen either
 * automatically or through the dropdown, and tapping a car passes settings, authentication, reason
 * and battery checks before CarPreviewActivity starts.
 */
package com.calvenor.krunner.business.home.view;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.calvenor.krunner.R;
import com.calvenor.krunner.application.KRunnerApp;
import com.calvenor.krunner.business.base.CustomActivity;
import com.calvenor.krunner.business.base.LocationUtil;
import com.calvenor.krunner.business.beans.Car;
import com.calvenor.krunner.business.beans.Station;
import com.calvenor.krunner.business.db.SettingDb;
import com.calvenor.krunner.business.db.util.SettingDbUtil;
import com.calvenor.krunner.business.fragment.RentReasonFragment;
import com.calvenor.krunner.business.home.adapter.SelectCarListAdapter;
import com.calvenor.krunner.business.home.contracts.CarListContracts;
import com.calvenor.krunner.business.home.model.CarListModel;
import com.calvenor.krunner.business.home.presenter.CarListPresenter;
import com.calvenor.krunner.business.immediately.view.CarPreviewActivity;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.enums.OrderTypeEnums;
import com.calvenor.krunner.utils.ActivityUtils;
import com.calvenor.krunner.utils.AllActivitys;
import com.calvenor.krunner.utils.CustomSPUtil;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.T;
import com.calvenor.krunner.utils.permissionutils.PermissionUtil;
import com.calvenor.krunner.widget.NoDataView;
import com.calvenor.krunner.widget.StationPopupWindow;
import com.calvenor.krunner.widget.TitleBarView;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 选车
 */
public class SelectCarActivity extends CustomActivity<CarListPresenter, CarListModel> implements CarListContracts.View, StationPopupWindow.PopItemClick{


	/**
	 * Filled by the generated binder when the layout is bound and set back to null on unbind.
	 */
	@Bind(R.id.title_bar)
	TitleBarView titleBar;
	@Bind(R.id.station_name)
	TextView stationName;
	@Bind(R.id.station_view)
	LinearLayout stationView;
	@Bind(R.id.no_data)
	NoDataView noData;
	@Bind(R.id.rent_reason)
	FrameLayout rentReason;
	@Bind(R.id.car_list)
	ListView carListView;
	
	/**
	 * First holds the launch intent, then is replaced in onItemClick by the CarPreviewActivity
	 * intent, which the dialog confirm listeners read when tapped.
	 */
	private Intent intent;
	private OrderTypeEnums orderTypeEnums;
	private RentReasonFragment fragment;
	private StationPopupWindow popupWindow;
	/**
	 * Reused request body: loadStation overwrites its keys, and the no-data retry resends it as it
	 * stands, even if loadStation never filled it.
	 */
	private JSONObject stationObject = new JSONObject();
	private SelectCarListAdapter adapter;
	private SettingDb sysSetting;
	private List<Car> cars = new ArrayList<Car>();
	private List<Station> stations;
	/**
	 * stationId is set by the automatic first-station pick or a dropdown pick; while it is empty,
	 * the no-data retry reloads stations instead of cars.
	 */
	private String carId,stationId;
	/**
	 * Preselected car from the intent, used for official orders; when it has an id,
	 * initStationData does not load the station's car list over it.
	 */
	private Car car;

	@Override
	public int getLayoutId() {
		return R.layout.layout_activity_carlist;
	}

	@Override
	public void initView() {
		intent = getIntent();
		orderTypeEnums = OrderTypeEnums.forValue(intent.getIntExtra("flag", OrderTypeEnums.PERSONAL.getValue()));
		//未传flag时默认为个人
		if(orderTypeEnums == OrderTypeEnums.OFFICIAL){
			// For official orders, a passed car with a non-empty id is shown on its own and the
			// station row is hidden; station loading still runs in init.
			car = (Car) intent.getSerializableExtra("car");
			if(car != null && !CommonUtils.isEmpty(car.getCarId())){
				stationView.setVisibility(View.GONE);
				cars.add(car);
				initCarData(cars);
			}
		}

		// The null check keeps a second initView call from adding another fragment into the same
		// container.
		if(fragment == null && orderTypeEnums == OrderTypeEnums.OFFICIAL){
			fragment = RentReasonFragment.newInstance("RentReasonFragment");
			ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.rent_reason);
		}
		
		init();
		initTitle();
		// With no server id stored, settings are read for the fixed id 871; otherwise the id
		// string is parsed, and a non-numeric id would throw NumberFormatException.
		if(CommonUtils.isEmpty(KRunnerApp.getServerId())){
			sysSetting = SettingDbUtil.queryByServerId(871);
		}else{
			sysSetting = SettingDbUtil.queryByServerId(Integer.valueOf(KRunnerApp.getServerId()));
		}
		
	}

	private void init() {
		// A stored latitude of exactly 0 is treated as no known position.
		float lat = (float) CustomSPUtil.get(mContext, "UserLatitude", 0f);
		if(lat!=0f){
			loadStation();
		}else{
			// When permission is granted, one location fix is taken and then loadStation runs; it
			// reads coordinates back from preferences, not from the AMapLocation passed to the
			// callback.
			RxPermissions permissions = new RxPermissions(this);
			permissions.request(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION)
					.subscribe(new Consumer<Boolean>() {
						@Override
						public void accept(@NonNull Boolean aBoolean) throws Exception {
							if (aBoolean) {
								LocationUtil.getInstance()
										.setOnceLocation(true).setChangeEvent(new LocationUtil.LocationChangeEvent() {
									@Override
									public void locationChange(AMapLocation LocationData) {
										loadStation();
									}
								}).startLocation();
							} else {
								// On denial only the dialog appears and no stations are requested.
								PermissionUtil.showMissingPermissionDialog(mContext,"定位","缺少定位权限无法查找附近的车辆");
							}
						}
					});
		}
		// init also runs on each station row tap, and every run adds this activity to the list
		// again.
		AllActivitys.hourlyAddOrder.add(this);
	}
	
	/**
	 * 加载站点
	 */
	private void loadStation() {
		// Coordinates are sent as strings, so an unset value of 0f becomes "0.0".
		stationObject.put("lat", String.valueOf(CustomSPUtil.get(mContext, "UserLatitude", 0f)));
		stationObject.put("lng", String.valueOf(CustomSPUtil.get(mContext, "UserLongitude", 0f)));
		stationObject.put("distance", "3000000");
		stationObject.put("serverId", KRunnerApp.getServerId());
		//订单来源：个人为1，其他为2
		if(orderTypeEnums == OrderTypeEnums.PERSONAL){
			stationObject.put("orderSource", 1);
		}else{
			stationObject.put("orderSource", 2);
		}
		// The result comes back through initStationData.
		mPresenter.loadStation(stationObject);
	}
	
	@OnClick({R.id.station_view,R.id.no_data_text})
	public void onClick(View v) { 	
		switch (v.getId()) {
		case R.id.station_view:
			// The popup must exist before init reloads stations, so that initStationData shows the
			// dropdown instead of picking the first station again.
			ensurePopupWindow();
			init();
			break;
		case R.id.no_data_text:
			// Retry after an empty result: with no station chosen yet the stations are reloaded,
			// otherwise that station's cars are.
			if(CommonUtils.isEmpty(stationId)){
				mPresenter.loadStation(stationObject);
			}else{
				mPresenter.loadCarList(stationId);
			}
			break;
		default:
			break;
		}
	}
	
	@OnItemClick(R.id.car_list)
	public void onItemClick(int position) {
		// The position indexes this.cars, the same list instance handed to the adapter in
		// initCarData.
		final Car car = cars.get(position);
		carId = car.getCarId();

			intent = new Intent(mContext, CarPreviewActivity.class);
			intent.putExtra("carId", carId);
			// Without settings the battery threshold and audit time are unknown, so only a toast
			// is shown and nothing starts.
			if(sysSetting == null){
				T.showShort(mContext,"缺少关键数据，请重新打开APP加载数据");
			}else{
				// When the check returns false, this method does nothing further.
				if(CommonUtils.checkAuthentication(mContext)){
					if(orderTypeEnums == OrderTypeEnums.OFFICIAL){
						// Official orders need a reason type chosen in the fragment before the
						// dialog is offered.
						if(CommonUtils.isEmpty(fragment.getReasonTypeId())){
							T.showShort(mContext,"没有用车需求，请联系管理员");
						}else{
							
							// getPromptDialog prepares the dialog field that the following calls
							// configure.
							getPromptDialog();
							dialog.setTitleText(R.string.prompt);
							// Both values are parsed as doubles, so with an electric quantity of
							// "15" and a minimum of "20", 15 < 20 and the low-battery text is
							// added before the audit notice.
							if(CommonUtils.stringToDouble(car.getElectricQty())<CommonUtils.stringToDouble(sysSetting.car_available_min_volage)){
								dialog.setMessageText("当前车辆电量"+car.getElectricQty()+"%，预计可续航里程＜"+car.getCanRange()+"km，请综合行程距离选择车辆!提交申请后请及时联系审核人员，"+sysSetting.rent_hour_audit_time+"分钟内未审核，系统将自动取消订单。");
							}else{
								dialog.setMessageText("提交申请后请及时联系审核人员，"+sysSetting.rent_hour_audit_time+"分钟内未审核，系统将自动取消订单。");
							}
							dialog.setRemarkText("您的审核员："+SPUtils.get(mContext, "auditUser", ""));
							dialog.sureSetClick(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// Only the official path adds the flag, reason id and remark
									// extras before starting the preview.
									dialog.cancel();
									intent.putExtra("flag", orderTypeEnums.getValue());
									intent.putExtra("dictId", fragment.getReasonTypeId());
									intent.putExtra("requestDescr", fragment.getRemark());
									startActivity(intent);
								}
							});
						}
					}else{
						// Personal orders skip the dialog and start the preview at once unless the
						// battery is below the minimum, in which case the user must confirm first.
						if(CommonUtils.stringToDouble(car.getElectricQty())<CommonUtils.stringToDouble(sysSetting.car_available_min_volage)){
							getPromptDialog();
							dialog.setTitleText(R.string.use_car_prompt);
							dialog.setMessageText("当前车辆电量"+CommonUtils.stringToDouble(car.getElectricQty())+"%，预计可续航里程＜"+car.getCanRange()+"km，请综合行程距离选择车辆!");
							dialog.setSureText("继续用车");
							dialog.sureSetClick(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.cancel();
									startActivity(intent);
								}
							});
						}else{
							startActivity(intent);
						}
					}
				}
			}
			
		
	}
	
	public void initTitle() {
		
		// The six arguments set which title bar parts are visible; here the first and third are
		// shown.
		titleBar.setCommonTitle(TitleBarView.VISIBLE, TitleBarView.GONE,
				TitleBarView.VISIBLE, TitleBarView.GONE,
				TitleBarView.GONE, TitleBarView.GONE);
		titleBar.setTitleText(R.string.immediately_car);
		titleBar.setBtnRight(R.string.station);
		titleBar.setImgBtnLeftOnclickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	@Override
	public void initStationData(List<Station> stations) {
		this.stations = stations;
		// An empty station list leaves the screen as it was.
		if(stations.size()>0){
			// A popup exists only after a station row tap, so the first load picks station 0
			// automatically while later loads show the list in a dropdown under the title bar.
			if(popupWindow != null && titleBar != null){
				popupWindow.updateData(this.stations);
				popupWindow.showAsDropDown(titleBar);
			}else{
				stationId = stations.get(0).stationId;
				// The distance string is parsed with Float.valueOf, so a non-numeric distance
				// would throw here.
				stationName.setText(stations.get(0).stationName + "("
						+ CommonUtils.formatDis(Float.valueOf(stations.get(0).distance))
						+ ")");
				// When a preselected car with an id is already shown, its single-car list is kept
				// rather than loading the station's cars.
				if(car == null || (car != null && CommonUtils.isEmpty(car.getCarId())) ){
					mPresenter.loadCarList(stations.get(0).stationId);
				}
			}
		}
	}

	@Override
	public void initCarData(List<Car> cars) {
		// A new list is built on each call rather than clearing the old one, so the previous
		// adapter's data is not changed under it.
		this.cars = new ArrayList<Car>();
		if(cars.size()<=0){
			// The empty result shows the no-data view, whose text offers the retry handled in
			// onClick.
			if(noData != null){
				noData.setVisibility(View.VISIBLE);
				carListView.setVisibility(View.GONE);
				noData.setTextView("抱歉，该站点暂无车辆");
			}
		}else{
			noData.setVisibility(View.GONE);
			carListView.setVisibility(View.VISIBLE);
			this.cars.addAll(cars);
			// The adapter is rebuilt on each load and takes the order type value along with the
			// cars.
			adapter = new SelectCarListAdapter(mContext, this.cars, orderTypeEnums.getValue());
			carListView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
		
	}

	private void ensurePopupWindow() {
		if (popupWindow == null) {
			popupWindow = new StationPopupWindow(this,this);
		}
	}

	@Override
	public void PopOnItemClick(Station item) {
		// The picked station becomes the retry target for the no-data text, its cars are loaded,
		// and the dropdown closes.
		stationId = item.stationId;
		stationName.setText(item.stationName + "("
				+ CommonUtils.formatDis(Float.valueOf(item.distance))
				+ ")");
		mPresenter.loadCarList(item.stationId);
		popupWindow.dismiss();
	}
}
