/*
 * Model contract for the settings screens: each call takes the request fields and the presenter
 * that will receive the parsed reply.
 */
package com.calvenor.krunner.business.system.model;

import com.calvenor.krunner.business.system.presenter.ISettingPresenter;

import java.util.Map;

public interface ISettingModel {
    void postUserGuideList(Map<String, String> requestMap,ISettingPresenter iSettingPresenter);

    void onPostUserFeedback(Map<String, String> requestMap,ISettingPresenter iSettingPresenter);
}
