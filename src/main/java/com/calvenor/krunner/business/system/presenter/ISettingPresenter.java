/*
 * Presenter contract for the settings screens: the two request methods pass view requests to the
 * model, and the other two carry the model's results back.
 */
package com.calvenor.krunner.business.system.presenter;

import com.calvenor.krunner.business.beans.ManualBean;

import java.util.Map;

public interface ISettingPresenter {
    void postUserGuideList(Map<String, String> requestMap);

    void userGuideListData(ManualBean manualBean);

    void onPostUserFeedback(Map<String, String> requestMap);

    void postFeedbackResult();
}
