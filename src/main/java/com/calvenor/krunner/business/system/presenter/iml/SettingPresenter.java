/*
 * Links either the user guide view or the user feedback view to a SettingModel, passing requests
 * down and results back up. The model gets this presenter as its callback, so a reply arrives
 * through userGuideListData or postFeedbackResult and is forwarded to the view.
 */
package com.calvenor.krunner.business.system.presenter.iml;

import com.calvenor.krunner.business.beans.ManualBean;
import com.calvenor.krunner.business.system.model.ISettingModel;
import com.calvenor.krunner.business.system.model.iml.SettingModel;
import com.calvenor.krunner.business.system.presenter.ISettingPresenter;
import com.calvenor.krunner.business.system.view.IUserFeedbackActivity;
import com.calvenor.krunner.business.system.view.IUserGuideActivity;

import java.util.Map;

public class SettingPresenter implements ISettingPresenter {

    private ISettingModel model;
    private IUserGuideActivity activity;
    private IUserFeedbackActivity feedbackActivity;

    /**
     * Each constructor sets only one view field and leaves the other null, so a presenter built
     * for the guide view must only be used for the guide list, and one built for feedback only for
     * feedback.
     */
    public SettingPresenter(IUserGuideActivity iUserGuideActivity) {
        this.activity = iUserGuideActivity;
        model = new SettingModel();
    }
    public SettingPresenter(IUserFeedbackActivity iUserFeedbackActivity) {
        this.feedbackActivity = iUserFeedbackActivity;
        model = new SettingModel();
    }
    @Override
    public void postUserGuideList(Map<String, String> requestMap) {
        model.postUserGuideList(requestMap,this);
    }

    @Override
    public void userGuideListData(ManualBean manualBean) {
        activity.userGuideListData(manualBean);
    }

    @Override
    public void onPostUserFeedback(Map<String, String> requestMap) {
        model.onPostUserFeedback(requestMap,this);
    }

    @Override
    public void postFeedbackResult() {
        feedbackActivity.postFeedbackResult();
    }

}
