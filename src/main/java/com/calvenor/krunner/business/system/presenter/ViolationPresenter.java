/*
 * Asks the model for a violation page and passes the list to the view, choosing the overload by
 * whether the reply carried extra data.
 */
package com.calvenor.krunner.business.system.presenter;

import com.calvenor.krunner.business.beans.AllEntity;
import com.calvenor.krunner.business.beans.Violation;
import com.calvenor.krunner.business.system.contracts.ViolationContracts;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

/**
 * Loads a page of the member's violations; exData is the number of days given for handling one
 * offline (0 when the reply has none).
 */
public class ViolationPresenter extends ViolationContracts.Presenter {
    @Override
    public void onStart() {

    }

    @Override
    public void queryViolationList(HttpParams httpParams) {
        mModel.queryViolationList(httpParams, AllEntity.ViolationListEntity.class, new ViewCallback(this) {
            @Override
            public void onSuccess(Object data, Object exData) {
                super.onSuccess(data, exData);
                if (mView != null) {
                    // exData is cast to Integer and passed on as the offline day count.
                    mView.initViolationList((List<Violation>) data, (Integer) exData);
                }
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                if (mView != null) {
                    // If the reply has no extra data, 0 is passed as the day count.
                    mView.initViolationList((List<Violation>) data, 0);
                }
            }
        });
    }
}
