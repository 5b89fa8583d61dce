/*
 * Coordinates the home screen's requests: each method builds or forwards parameters, calls one
 * model method with the entity class used to parse the reply, and handles the result in an
 * OKHttpCallback. Several results are also stored before they reach the view: system settings and
 * the server list go to their database helpers, an uploaded photo path goes to shared preferences,
 * and audit info goes through UserUtils, while a cancelled pledge refund sets a shared static
 * flag. Every view call is guarded by mView != null, so a reply that arrives with no attached view
 * still runs its storage steps but updates no screen.
 */
package com.calvenor.krunner.business.home.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.application.KRunnerApp;
import com.calvenor.krunner.business.beans.ActivityBean;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.Car;
import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.business.beans.OrderGoing;
import com.calvenor.krunner.business.beans.SiteSimpleBean;
import com.calvenor.krunner.business.beans.Station;
import com.calvenor.krunner.business.beans.StationPicBean;
import com.calvenor.krunner.business.beans.UserAuditInfo;
import com.calvenor.krunner.business.db.ServerDb;
import com.calvenor.krunner.business.db.SettingDb;
import com.calvenor.krunner.business.db.util.ServerDbUtil;
import com.calvenor.krunner.business.db.util.SettingDbUtil;
import com.calvenor.krunner.business.home.contracts.MainContracts;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.utils.CustomSPUtil;
import com.calvenor.krunner.utils.SPUtils;
import com.calvenor.krunner.utils.UserUtils;

import java.io.File;
import java.util.List;

public class MainPresenter extends MainContracts.Presenter{
    @Override
    public void onStart() {

    }

    @Override
    public void loadSitesByServerId(String serverId) {
        // Requests the stations for the given server id. onBefore passes false to the view here,
        // as it does in five of the six methods in this class that override onBefore; updatePhoto
        // passes true.
        mModel.loadSitesByServerId(serverId, AllEntity.StationListEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                // In every override in this class, the superclass method runs before the view is
                // touched.
                super.onSuccess(data);
                List<Station> stationList = (List<Station>)data;
                if (mView != null) {
                    mView.initCityAllSite(stationList);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                if (mView != null) {
                    mView.onError(error);
                }
            }

            @Override
            public void onBefore() {
                super.onBefore();
                if (mView != null) {
                    mView.onBefore(false);
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (mView != null) {
                    mView.onAfter();
                }
            }
        });
    }

    @Override
    public void loadSysSetting(String serverId) {
        // Settings are parsed into a SettingDb, stored through SettingDbUtil and then shown. An
        // error reaches the view, but no loading hooks are overridden for this request.
        mModel.loadSysSetting(serverId, AllEntity.SettingEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                SettingDb settingDb = (SettingDb)data;
                // The settings are stamped with serverId before they are stored.
                // Integer.valueOf throws NumberFormatException if serverId is not numeric, for
                // example "abc", and then nothing is inserted.
                settingDb.serverId = Integer.valueOf(serverId);
                SettingDbUtil.insert(settingDb);
                if (mView != null) {
                    mView.initSysSetting(settingDb);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                if (mView != null) {
                    mView.onError(error);
                }
            }
        });
    }

    @Override
    public void queryOnGoingOrder() {
        // Reads the ongoing-order reply into an OrderGoing and hands it to the view. Like
        // loadSysSetting, it overrides neither onBefore nor onAfter.
        mModel.loadOnGoingOrderCount(AllEntity.OrderGoingEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                OrderGoing orderGoing = (OrderGoing)data;
                if (mView != null) {
                    mView.initOnGoingOrder(orderGoing);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                if (mView != null) {
                    mView.onError(error);
                }
            }
        });
    }

    @Override
    public void updatePhoto(File file) {
        mModel.updatePhoto(file, new OKHttpCallback() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // The string returned by the upload is kept under the preference key "path", the
                // same key HomeChildPresenter writes, before the view refreshes the user photo.
                SPUtils.put(KRunnerApp.getContext(), "path", data);
                if (mView != null) {
                    mView.updateUserPhoto();
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                if (mView != null) {
                    mView.onError(error);
                }
            }

            @Override
            public void onBefore() {
                super.onBefore();
                if (mView != null) {
                    mView.onBefore(true);
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (mView != null) {
                    mView.onAfter();
                }
            }
        });
    }

    @Override
    public void loadAuditStatus() {
        mModel.loadAuditStatus(AllEntity.UserAuditInfoEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                UserAuditInfo userAuditInfo = (UserAuditInfo)data;
                // Audit info is cached through UserUtils before the view gets it, so the stored
                // copy is updated even with no attached view.
                UserUtils.updateUserAudit(KRunnerApp.getContext(), userAuditInfo);
                if (mView != null) {
                    mView.initAuditStatusData(userAuditInfo);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                if (mView != null) {
                    mView.onError(error);
                }
            }

            @Override
            public void onBefore() {
                super.onBefore();
                if (mView != null) {
                    mView.onBefore(false);
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (mView != null) {
                    mView.onAfter();
                }
            }
        });
    }

    @Override
    public void loadHomeActivity() {
        // A fresh HttpParams is built on each call and holds only the city code.
        HttpParams params = new HttpParams();
        // The city code comes from custom preferences under "UserCityCode" and falls back to "0"
        // when none is stored. The cast assumes that a String was stored.
        String cityCode = (String) CustomSPUtil.get(KRunnerApp.getContext(), "UserCityCode", "0");
        params.put("cityCode", cityCode);
        mModel.loadHomeActivity(params, AllEntity.ActivityEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object data, Object exData) {
                super.onSuccess(data);
                List<ActivityBean> activityList = (List<ActivityBean>)data;
                if (mView != null) {
                    mView.initHomeActivities(activityList);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                if (mView != null) {
                    mView.onError(error);
                }
            }

            @Override
            public void onBefore() {
                super.onBefore();
                if (mView != null) {
                    mView.onBefore(false);
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (mView != null) {
                    mView.onAfter();
                }
            }
        });
    }

    @Override
    public void queryNearStations(JSONObject jsonObject) {
        // Only onSuccess is overridden, so errors and loading state for this query are handled by
        // OKHttpCallback's own methods alone, and the view is not told.
        mModel.queryNearStations(jsonObject, AllEntity.StationListEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                List<Station> stationListBean = (List<Station>)data;
                if (mView != null) {
                    mView.initNearStations(stationListBean);
                }
            }
        });
    }

    @Override
    public void queryFetchStation(int stationId) {
        // The int station id is sent under stationId. As with queryNearStations, only a success is
        // relayed, as a single Station.
        JSONObject params = new JSONObject();
        params.put("stationId", stationId);
        mModel.loadSiteInfo(params, AllEntity.StationEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Station station = (Station)data;
                if (mView != null) {
                    mView.initFetchStation(station);
                }
            }
        });
    }

    @Override
    public void queryOrderById(String orderId) {
        JSONObject params = new JSONObject();
        params.put("orderId", orderId);
        mModel.queryOrderById(params, AllEntity.OrderEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                OrderBean orderBean = (OrderBean)data;
                if (mView != null) {
                    // The view receives the order field of the parsed OrderBean, not the wrapper
                    // itself.
                    mView.initOrderInfo(orderBean.order);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                if (mView != null) {
                    mView.onError(error);
                }
            }

            @Override
            public void onBefore() {
                super.onBefore();
                if (mView != null) {
                    mView.onBefore(false);
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (mView != null) {
                    mView.onAfter();
                }
            }
        });
    }

    @Override
    public void loadStationPicById(HttpParams params) {
        // The caller's params are forwarded unchanged, and the reply is parsed with
        // StationPicEntity into a StationPicBean.
        mModel.loadStationPicById(params, AllEntity.StationPicEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                StationPicBean stationPicBean  = (StationPicBean) data;
                // Photos arrive as one comma-separated string. A value that CommonUtils.isEmpty
                // treats as empty gives an empty array, and "a.jpg,b.jpg" gives two entries.
                // String.split drops trailing empty entries, so "a.jpg," yields one.
                String[] pics = new String[0];
                if (!CommonUtils.isEmpty(stationPicBean.photos)) {
                    pics = stationPicBean.photos.split(",");
                }
                if (mView != null) {
                    mView.initPictures(pics);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                if (mView != null) {
                    mView.onError(error);
                }
            }

            @Override
            public void onBefore() {
                super.onBefore();
                if (mView != null) {
                    mView.onBefore(false);
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (mView != null) {
                    mView.onAfter();
                }
            }
        });
    }

    @Override
    public void queryCarListByStationId(String stationId) {
        // The string station id goes under stationId, and the reply is parsed with
        // CarListAndSiteInfoEntity.
        JSONObject params = new JSONObject();
        params.put("stationId", stationId);
        mModel.queryCarList(params, AllEntity.CarListAndSiteInfoEntity.class, new OKHttpCallback() {
            // There are two success paths. The one-argument onSuccess passes null as the site
            // info, while the two-argument one passes the SiteSimpleBean from exData. Which one
            // runs is decided by OKHttpCallback and the model.
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                List<Car> carList = (List<Car>)data;
                if (mView != null) {
                    mView.initSiteCarList(carList, null);
                }
            }

            @Override
            public void onSuccess(Object data, Object exData) {
                super.onSuccess(data, exData);
                List<Car> carList = (List<Car>)data;
                SiteSimpleBean siteSimpleBean =(SiteSimpleBean) exData;
                if (mView != null) {
                    mView.initSiteCarList(carList, siteSimpleBean);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                if (mView != null) {
                    mView.onError(error);
                }
            }

        });
    }

    @Override
    public void loadServer() {
        // An empty JSON object is sent. The returned server list is written through
        // ServerDbUtil.insertAll before it is shown, and only success is handled here.
        JSONObject params = new JSONObject();
        mModel.loadServer(params, AllEntity.ServerEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                List<ServerDb> serverDbList = (List<ServerDb>) data;
                ServerDbUtil.insertAll(serverDbList);
                if (mView != null) {
                    mView.initServerList(serverDbList);
                }
            }
        });
    }

    @Override
    public void cancelPledgeRefound(HttpParams params) {
        mModel.cacelPledgeRefound(params, AllEntity.EmptyEntity.class, new OKHttpCallback() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                Log.d("取消成功",  "onSuccess: " );
                CommonUtils.isHavePledge = true;
                if (mView != null) {
                    mView.initPledgeStatus();
                    mView.onMessage("取消退款成功");
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // A failed cancel leaves isHavePledge unchanged and forwards the error text to the
                // view.
                Log.d("取消失败",  "onSuccess: " );
                if (mView != null) {
                    mView.onError(error);
                }
            }
        });
    }


}
