/*
 * Sends the user guide and user feedback requests of the settings screens and hands successful
 * replies to the presenter passed with each call. Both methods build a body with
 * CommonUtils.requestParams, log it and post it to the same member endpoint. Each reply is first
 * read as an ErrorBean, and only a code of 0 leads to a presenter callback. The model keeps no
 * state between calls.
 */
package com.calvenor.krunner.business.system.model.iml;

import com.google.gson.Gson;
import com.calvenor.krunner.business.beans.ErrorBean;
import com.calvenor.krunner.business.beans.ManualBean;
import com.calvenor.krunner.business.system.model.ISettingModel;
import com.calvenor.krunner.business.system.presenter.ISettingPresenter;
import com.calvenor.krunner.common.API;
import com.calvenor.krunner.common.CommonUtils;
import com.calvenor.krunner.httpUtils.OkHttpUtils;
import com.calvenor.krunner.httpUtils.StringCallback;
import com.calvenor.krunner.utils.L;

import java.util.Map;

import okhttp3.Call;

public class SettingModel implements ISettingModel {

    private static final String TAG = SettingModel.class.getSimpleName();

    @Override
    public void postUserGuideList(Map<String, String> requestMap, final ISettingPresenter iSettingPresenter) {
        // Both requests go to the same URL; only this first argument to requestParams differs
        // between them.
        String requestBody = CommonUtils.requestParams("queryManualByCond", requestMap);
        L.i(TAG, requestBody);
        OkHttpUtils.postString()
                .url(API.HOST_SERVER + "/kr-is/app/member")
                .content(requestBody)
                .tag("HTTP_TAG_KEY").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                L.i(TAG, response);
                // The reply string is parsed twice: first only for its code, then, on code 0, as a
                // ManualBean for the view.
                ErrorBean errorBean = new Gson().fromJson(response, ErrorBean.class);
                if (errorBean.getCode() == 0) {
                    ManualBean manualBean = new Gson().fromJson(response, ManualBean.class);
                    iSettingPresenter.userGuideListData(manualBean);
                }
            }
        });

    }

    @Override
    public void onPostUserFeedback(Map<String, String> requestMap, final ISettingPresenter iSettingPresenter) {
        String requestBody = CommonUtils.requestParams("addMmFeedback", requestMap);
        L.i(TAG, requestBody);
        OkHttpUtils.postString()
                .url(API.HOST_SERVER + "/kr-is/app/member")
                .content(requestBody)
                .tag("HTTP_TAG_KEY")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                ErrorBean errorBean = new Gson().fromJson(response, ErrorBean.class);
                // postFeedbackResult takes no data, so code 0 alone triggers it; any other code or
                // a failed request produces no presenter call.
                if (errorBean.getCode() == 0){
                    iSettingPresenter.postFeedbackResult();
                }
            }
        });

    }
}
