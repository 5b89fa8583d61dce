/*
 * Passes activity-list and click-count requests from the view to the model. For the list, it
 * relays the loading start, the error or the result, and the loading end to the view, but only
 * while a view is attached.
 */
package com.calvenor.krunner.business.home.presenter;

import com.lzy.okgo.model.HttpParams;
import com.calvenor.krunner.business.beans.ActivityBean;
import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.home.contracts.ActivityContracts;
import com.calvenor.krunner.httpUtils.OKHttpCallback;

import java.util.List;

public class ActivityPresenter extends ActivityContracts.Presenter {
    @Override
    public void onStart() {

    }

    @Override
    public void loadActivityList(HttpParams params) {
        mModel.loadActivityList(params, new OKHttpCallback() {
            @Override
            public void onSuccess(Object data, Object exData) {
                super.onSuccess(data);
                // The model delivers the list as data and the total count as exData. exData must
                // be a boxed Integer, because the cast unboxes it and a null would throw.
                List<ActivityBean> activityList = (List<ActivityBean>) data;
                int activityTotal = (int) exData;
                if (mView != null) {
                    mView.initActivities(activityList, activityTotal);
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
        }, AllEntity.ActivityEntity.class);
    }

    @Override
    public void updateClickCount(HttpParams params) {
        // The click-count update is sent only while a view is attached, and no callback is given,
        // so its result is not observed here.
        if (mView != null) {
            mModel.updateClickCount(params);
        }
    }

}
