/*
 * Drives the reservation edit screen: places the order, supplies system settings for a server,
 * loads car type prices for a server and station, and fetches the server time, reporting each
 * result to the View. Settings come from a local store when a row exists for the server id, and
 * are otherwise fetched, stored and then shown.
 */
package com.calvenor.krunner.business.reserve.presenter;

import com.alibaba.fastjson.JSONObject;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.CarTypePrice;
import com.calvenor.krunner.business.beans.MsgExData;
import com.calvenor.krunner.business.beans.SimpleOrder;
import com.calvenor.krunner.business.db.SettingDb;
import com.calvenor.krunner.business.db.util.SettingDbUtil;
import com.calvenor.krunner.business.reserve.contracts.OrderReserveEditContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

import java.util.List;

public class OrderReserveEditPresenter extends OrderReserveEditContracts.Presenter {


    @Override
    public void addOrder(JSONObject jsonObject) {
        // Uses the two-argument onSuccess; the second value is cast to MsgExData and passed on
        // with the order taken out of the SimpleOrder reply.
        mModel.addOrder(jsonObject, AllEntity.PlaceOrderEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object element, Object exData) {
                SimpleOrder orderData = (SimpleOrder) element;
                MsgExData msgData = (MsgExData) exData;
                if (mView != null) {
                    mView.addSuccess(orderData.getOrder(), msgData);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                mView.onError(error);
            }

            @Override
            public void onBefore() {
                super.onBefore();
                mView.onBefore(true);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                mView.onAfter();
            }
        });
    }

    @Override
    public void loadSysSetting(String serverId) {
        // Settings cached locally per server are used before asking the server
        SettingDb setting = SettingDbUtil.queryByServerId(Integer.valueOf(serverId));
        // serverId must be a decimal integer string: "12" becomes 12, while "abc" or null makes
        // Integer.valueOf throw NumberFormatException before either branch runs.
        if (setting != null) {
            // A stored row reaches the View at once, with no onBefore, no onAfter and no request.
            mView.initSysSetting(setting);
        } else {
            mModel.loadSysSetting(serverId, AllEntity.SettingEntity.class, new OKHttpCallback() {
                @Override
                public void onSuccess(Object response) {
                    super.onSuccess(response);
                    SettingDb settingDb = (SettingDb) response;
                    // The server id is set on the parsed reply before insertion, so the stored row
                    // carries the id that the lookup above is made with.
                    settingDb.serverId = Integer.valueOf(serverId);
                    SettingDbUtil.insert(settingDb);
                    if (mView != null) {
                        mView.initSysSetting(settingDb);
                    }
                }

                @Override
                public void onError(String error) {
                    super.onError(error);
                    mView.onError(error);
                }

                @Override
                public void onBefore() {
                    super.onBefore();
                    // Passes false to onBefore, where the other requests in this presenter pass
                    // true.
                    mView.onBefore(false);
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    mView.onAfter();
                }
            });
        }
    }

    @Override
    public void queryCarPriceByServerId(String serverId, String stationId) {
        JSONObject params = new JSONObject();
        params.put("serverId", serverId);
        params.put("stationId", stationId);
        // This callback does not call mView.onBefore or mView.onAfter for this request.
        mModel.queryCarTypePrice(params, AllEntity.CarTypePriceEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                // Unchecked cast: the reply class must produce a List of CarTypePrice.
                List<CarTypePrice> carTypePrices = (List<CarTypePrice>) response;
                if (mView != null) {
                    mView.initCarPrices(carTypePrices);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                mView.onError(error);
            }
        });
    }

    @Override
    public void getServerTime() {
        mModel.getServerTime(new OKHttpCallback() {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                // The reply is cast straight to String and handed on unchanged.
                String time = (String) response;
                mView.initServerTime(time);
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                mView.onError(error);
            }

            @Override
            public void onBefore() {
                super.onBefore();
                mView.onBefore(true);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                mView.onAfter();
            }
        });
    }

    /**
     * Start hook left without action; each request begins only when its method is called.
     */
    @Override
    public void onStart() {
    }


}
