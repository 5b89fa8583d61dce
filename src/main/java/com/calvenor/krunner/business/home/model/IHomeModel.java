/*
 * Lists the network requests behind the home, activity and car-selection screens. Each method
 * takes the presenter that will receive its answer, so results come back through presenter calls
 * rather than return values.
 */
package com.calvenor.krunner.business.home.model;

import com.calvenor.krunner.business.home.presenter.IActivitiesPresenter;
import com.calvenor.krunner.business.home.presenter.IHomePresenter;
import com.calvenor.krunner.business.home.presenter.ISelectCarPresenter;

import java.io.File;
import java.util.Map;

/**
 * The old home screen's requests; each answers through the presenter passed in.
 */
public interface IHomeModel {
    void getHomeActivities(IHomePresenter presenter);

    void getAllCitySite(IHomePresenter presenter);

    /**
     * params become the request's parameters; HomeModel treats null as an empty map.
     */
    void getCarList(Map<String, String> params, IHomePresenter presenter);

    void onPostOrderHome(Map<String, String> params, IHomePresenter presenter);

    void onPostCarType(IHomePresenter presenter);

    void onPostSysSetting(IHomePresenter presenter);

    void onPostCities(IHomePresenter presenter);

    /**
     * memberId is sent as the only parameter.
     */
    void queryOngoingCount(String memberId, IHomePresenter presenter);

    /** The member's new portrait, sent as the form field "file". */
    void onUpdatePhoto(Map<String, String> params, File photo, IHomePresenter presenter);

    /**
     * Unlike the others, this one takes Object values.
     */
    void getPublicMsg(Map<String, Object> params, IActivitiesPresenter presenter);

    void getMsgCount(Map<String, String> params, IActivitiesPresenter presenter);

    void getNearCarList(Map<String, String> params, ISelectCarPresenter presenter);

    void onPostOrderCar(Map<String, String> params, ISelectCarPresenter presenter);
}
