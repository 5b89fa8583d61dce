/*
 * Relays activity, public-message and unread-count requests to a HomeModel it creates itself,
 * passing itself along. Each result it receives is forwarded unchanged to a view. Only one of the
 * two view fields is set per instance, and the constructor used decides which one.
 */
package com.calvenor.krunner.business.home.presenter.impl;

import com.calvenor.krunner.business.beans.MsgBean;
import com.calvenor.krunner.business.beans.PublicMsgBean;
import com.calvenor.krunner.business.home.model.IHomeModel;
import com.calvenor.krunner.business.home.model.impl.HomeModel;
import com.calvenor.krunner.business.home.presenter.IActivitiesPresenter;
import com.calvenor.krunner.business.home.view.IActivitiesActivity;
import com.calvenor.krunner.business.home.view.IPublicMsgDetailActivity;

import java.util.Map;

public class ActivitiesPresenter implements IActivitiesPresenter {
    private IHomeModel homeModel;
    private IActivitiesActivity activitiesActivity;
    private IPublicMsgDetailActivity msgDetailActivity;

    /**
     * Sets only the activities view, which getActivitiesSuccess and getActivitiesError use, so
     * msgDetailActivity stays null in this instance.
     */
    public ActivitiesPresenter(IActivitiesActivity view){
        activitiesActivity = view;
        homeModel = new HomeModel();
    }

    /**
     * Sets only the message-detail view, which getMsgCountData needs, so activitiesActivity stays
     * null in this instance.
     */
    public ActivitiesPresenter(IPublicMsgDetailActivity activity){
        msgDetailActivity = activity;
        homeModel = new HomeModel();
    }

    @Override
    public void getActivities(Map<String, Object> map) {
        homeModel.getPublicMsg(map,this);
    }

    @Override
    public void getActivitiesSuccess(PublicMsgBean publicMsgBean) {
        activitiesActivity.getActivitiesSuccess(publicMsgBean);
    }

    @Override
    public void getActivitiesError(String strMsg) {
        activitiesActivity.getActivitiesError(strMsg);
    }

    @Override
    public void getMsgCount(Map<String, String> map) {
        homeModel.getMsgCount(map,this);
    }

    @Override
    public void getMsgCountData(MsgBean msgBean) {
        msgDetailActivity.onMessageCount(msgBean);
    }
}
