/*
 * Sends activity list and click count requests as GET calls through OkHttpUtils, passing this
 * model as the first argument.
 */
package com.calvenor.krunner.business.home.model;

import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.home.contracts.ActivityContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;
import com.calvenor.krunner.httpUtils.OkHttpUtils;

public class ActivityModel implements ActivityContracts.Model {

    @Override
    public void loadActivityList(HttpParams params, OKHttpCallback callback, Class<?> cls) {
        OkHttpUtils.getHttpParams(this, "mkt/activity/queryPublicMsgList", params, callback, cls);
    }

    @Override
    public void updateClickCount(HttpParams params) {
        // The callback is null, so the reply reaches no caller; EmptyEntity is passed as the
        // result type.
        OkHttpUtils.getHttpParams(this, "mkt/activity/updClickCount", params, null, AllEntity.EmptyEntity.class);
    }

}
