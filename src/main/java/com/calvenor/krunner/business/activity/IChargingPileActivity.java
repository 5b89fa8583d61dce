package com.calvenor.krunner.business.activity;

import com.calvenor.krunner.business.beans.ChargeStationBean;
import com.calvenor.krunner.business.beans.StationListBean;

/**
 * 类描述：充电桩接口
 */
public interface IChargingPileActivity {
    //加载充电桩数据
    void onChargingStationsSuccess(ChargeStationBean data);
    //停车点数据
    void onParkingStationSuccess(StationListBean data);
}
