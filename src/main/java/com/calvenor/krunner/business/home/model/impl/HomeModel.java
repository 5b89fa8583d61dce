/*
 * Sends each home-screen request as a POST to a servlet under API.HOST_SERVER + "/kr-is/app/",
 * then routes the reply to the presenter. Every call goes through the post overloads, which build
 * the URL and body. It also goes through callback, which logs the reply, reads its status code
 * first and only then parses the full reply into the expected bean. Each method supplies a Result
 * that maps ok and fail onto presenter calls; methods whose fail is empty give the presenter no
 * signal on error.
 */
package com.calvenor.krunner.business.home.model.impl;

import com.google.gson.Gson;
import com.calvenor.krunner.business.beans.CarType;
import com.calvenor.krunner.business.beans.CarsBean;
import com.calvenor.krunner.business.beans.ErrorBean;
import com.calvenor.krunner.business.beans.GoingCount;
import com.calvenor.krunner.business.beans.MessageBean;
import com.calvenor.krunner.business.beans.MsgBean;
import com.calvenor.krunner.business.beans.NearCarBean;
import com.calvenor.krunner.business.beans.OrderBean;
import com.calvenor.krunner.business.beans.PublicMsgBean;
import com.calvenor.krunner.business.beans.ServersBean;
import com.calvenor.krunner.business.beans.StationListBean;
import com.calvenor.krunner.business.beans.SysSettingBean;
import com.calvenor.krunner.business.beans.VistaBean;
import com.calvenor.krunner.business.home.model.IHomeModel;
import com.calvenor.krunner.business.home.presenter.IActivitiesPresenter;
import com.calvenor.krunner.business.home.presenter.IHomePresenter;
import com.calvenor.krunner.business.home.presenter.ISelectCarPresenter;
import com.calvenor.krunner.business.home.presenter.IVistaPresenter;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.httpUtils.OkHttpUtils;
import com.calvenor.krunner.httpUtils.StringCallback;
import com.calvenor.krunner.utils.L;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * The old home screen's requests to the /kr-is/app servlets: the body is
 * CommonUtils.requestParams(method, params); a reply of code 0 is parsed into the bean, any other
 * code gives the server's message.
 */
public class HomeModel implements IHomeModel {
    /**
     * Log tag for every request and reply of this class.
     */
    private static final String TAG = "HomeModel";

    /** One reply: the parsed bean, or the failure's message. */
    private interface Result<T> {
        /**
         * Called with the reply parsed into the requested bean type, only when its code is 0.
         */
        void ok(T bean);

        /**
         * Called with the server's errmsg for a nonzero code, or with a fixed network-failure text
         * when the request itself fails.
         */
        void fail(String msg);
    }

    /**
     * Builds the reply handler shared by every request, binding the bean class to parse into and
     * the Result to notify.
     */
    private static <T> StringCallback callback(final Class<T> type, final Result<T> result) {
        return new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // String.valueOf keeps the log call from getting null when the exception has no
                // message; it logs the text "null" instead.
                L.e(TAG, String.valueOf(e.getMessage()));
                result.fail("网络连接失败，请检查网络");
            }

            @Override
            public void onResponse(String response) {
                L.i(TAG, response);
                // The reply is parsed twice: first into ErrorBean just to read the code and
                // message, then, when the code is 0, into the full bean type.
                ErrorBean status = new Gson().fromJson(response, ErrorBean.class);
                if (status.getCode() == 0) {
                    result.ok(new Gson().fromJson(response, type));
                } else {
                    // For example, a reply with a nonzero code hands getErrmsg() to fail, and the
                    // bean type is never parsed.
                    result.fail(status.getErrmsg());
                }
            }
        };
    }

    /**
     * Lowest-level send: the body goes as a raw string, not form fields, and every request carries
     * the same tag.
     */
    private static <T> void post(String servlet, String body, Class<T> type, Result<T> result) {
        OkHttpUtils.postString()
                .url(API.HOST_SERVER + "/kr-is/app/" + servlet)
                .content(body)
                .tag("HTTP_TAG_KEY")
                .build()
                .execute(callback(type, result));
    }

    /**
     * Wraps the method name and params with CommonUtils.requestParams; null params become an empty
     * map, so callers with no arguments pass null.
     */
    private static <T> void post(String servlet, String method, Map<String, String> params, Class<T> type, Result<T> result) {
        post(servlet, CommonUtils.requestParams(method, params == null ? new HashMap<String, String>() : params), type, result);
    }

    @Override
    public void getHomeActivities(final IHomePresenter presenter) {
        // Sent with no parameters; a failure calls nothing on the presenter.
        post("sys", "listPublicMsg", null, PublicMsgBean.class, new Result<PublicMsgBean>() {
            public void ok(PublicMsgBean bean) {
                presenter.getHomeActivitiesSuccess(bean);
            }

            public void fail(String msg) {
            }
        });
    }

    @Override
    public void getAllCitySite(final IHomePresenter presenter) {
        post("station", "listStation", null, StationListBean.class, new Result<StationListBean>() {
            public void ok(StationListBean bean) {
                presenter.setAllCitySite(bean);
            }

            public void fail(String msg) {
            }
        });
    }

    @Override
    public void getCarList(Map<String, String> params, final IHomePresenter presenter) {
        // Both outcomes reach the presenter, the error as the server's message or the network
        // message.
        post("car", "listCarByStationId", params, CarsBean.class, new Result<CarsBean>() {
            public void ok(CarsBean bean) {
                presenter.getCarListSuccess(bean);
            }

            public void fail(String msg) {
                presenter.getCarListError(msg);
            }
        });
    }

    @Override
    public void onPostOrderHome(Map<String, String> params, final IHomePresenter presenter) {
        // Same servlet and method as onPostOrderCar; only the presenter that hears back differs.
        post("hourlyRentOrder", "unifiedOrder", params, OrderBean.class, new Result<OrderBean>() {
            public void ok(OrderBean bean) {
                presenter.onPostOrderSuceess(bean);
            }

            public void fail(String msg) {
                presenter.onPostOrderError(msg);
            }
        });
    }

    @Override
    public void onPostCarType(final IHomePresenter presenter) {
        post("car", "listCarType", null, CarType.class, new Result<CarType>() {
            public void ok(CarType bean) {
                presenter.onPostCarTypeSuccess(bean);
            }

            public void fail(String msg) {
            }
        });
    }

    @Override
    public void onPostSysSetting(final IHomePresenter presenter) {
        post("sys", "querySysSetting", null, SysSettingBean.class, new Result<SysSettingBean>() {
            public void ok(SysSettingBean bean) {
                presenter.onPostSysSettingSuccess(bean);
            }

            public void fail(String msg) {
            }
        });
    }

    @Override
    public void onPostCities(final IHomePresenter presenter) {
        post("sys", "listServer", null, ServersBean.class, new Result<ServersBean>() {
            public void ok(ServersBean bean) {
                presenter.onPostServersSuccess(bean);
            }

            public void fail(String msg) {
            }
        });
    }

    @Override
    public void queryOngoingCount(String memberId, final IHomePresenter presenter) {
        // A fresh map is built here, so memberId is the only parameter sent.
        Map<String, String> params = new HashMap<>();
        params.put("memberId", memberId);
        post("memberOrder", "queryOngoingOrder", params, GoingCount.class, new Result<GoingCount>() {
            public void ok(GoingCount bean) {
                presenter.onGoingCountData(bean);
            }

            public void fail(String msg) {
            }
        });
    }

    @Override
    public void onUpdatePhoto(Map<String, String> params, File photo, final IHomePresenter presenter) {
        // Unlike the other requests, this one is a multipart form: the requestParams text travels
        // in the field "req" and the picture as the file field, named after the file. photo must
        // not be null, since its name is read while the request is built.
        OkHttpUtils.post()
                .url(API.HOST_SERVER + "/kr-is/app/member")
                .addParams("req", CommonUtils.requestParams("changePortraits", params))
                .addFile("file", photo.getName(), photo)
                .build()
                .execute(callback(MessageBean.class, new Result<MessageBean>() {
                    public void ok(MessageBean bean) {
                        presenter.onUpdateSuccess(bean);
                    }

                    public void fail(String msg) {
                    }
                }));
    }

    @Override
    public void getPublicMsg(Map<String, Object> params, final IActivitiesPresenter presenter) {
        // Calls the body-string overload directly because these params hold Object values and are
        // encoded by requestParams1; it asks for the same servlet method as getHomeActivities.
        post("sys", CommonUtils.requestParams1("listPublicMsg", params), PublicMsgBean.class, new Result<PublicMsgBean>() {
            public void ok(PublicMsgBean bean) {
                presenter.getActivitiesSuccess(bean);
            }

            public void fail(String msg) {
                presenter.getActivitiesError(msg);
            }
        });
    }

    @Override
    public void getMsgCount(Map<String, String> params, final IActivitiesPresenter presenter) {
        // The servlet method sent is updClickCount; only a successful reply reaches the presenter.
        post("sys", "updClickCount", params, MsgBean.class, new Result<MsgBean>() {
            public void ok(MsgBean bean) {
                presenter.getMsgCountData(bean);
            }

            public void fail(String msg) {
            }
        });
    }

    @Override
    public void getNearCarList(Map<String, String> params, final ISelectCarPresenter presenter) {
        post("car", "listNearCar", params, NearCarBean.class, new Result<NearCarBean>() {
            public void ok(NearCarBean bean) {
                presenter.getNearCarSuccess(bean);
            }

            public void fail(String msg) {
                presenter.getNearCarError(msg);
            }
        });
    }

    @Override
    public void onPostOrderCar(Map<String, String> params, final ISelectCarPresenter presenter) {
        // Same unifiedOrder request as onPostOrderHome, reported to the car-selection presenter.
        post("hourlyRentOrder", "unifiedOrder", params, OrderBean.class, new Result<OrderBean>() {
            public void ok(OrderBean bean) {
                presenter.onPostOrderSuceess(bean);
            }

            public void fail(String msg) {
                presenter.onPostOrderError(msg);
            }
        });
    }

    /** A station's street-view photos. */
    public void getStationVista(Map<String, String> params, final IVistaPresenter presenter) {
        // Not part of IHomeModel, so callers need a HomeModel reference; both outcomes reach the
        // presenter.
        post("station", "queryVista", params, VistaBean.class, new Result<VistaBean>() {
            public void ok(VistaBean bean) {
                presenter.OnPostSuccess(bean);
            }

            public void fail(String msg) {
                presenter.OnPostError(msg);
            }
        });
    }
}
