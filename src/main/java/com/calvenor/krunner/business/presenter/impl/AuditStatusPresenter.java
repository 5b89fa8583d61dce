/*
 * Relays audit-status requests from an activity to a model and carries the result back.
 * onAuditStatus hands the parameters, with this presenter as callback, to the Model built in the
 * constructor. onAuditStatusData then passes the AuditStatus to the activity unchanged.
 */
package com.calvenor.krunner.business.presenter.impl;

import com.calvenor.krunner.business.activity.IAuditStatusActivity;
import com.calvenor.krunner.business.beans.AuditStatus;
import com.calvenor.krunner.business.model.IModel;
import com.calvenor.krunner.business.model.impl.Model;
import com.calvenor.krunner.business.presenter.IAuditStatusPresenter;

import java.util.Map;

public class AuditStatusPresenter implements IAuditStatusPresenter {
    private IAuditStatusActivity activity;
    private IModel model;

    public AuditStatusPresenter(IAuditStatusActivity activity) {
        this.activity = activity;
        // The model is built here rather than passed in, and no setter exists, so it cannot be
        // swapped from outside.
        model = new Model();
    }

    @Override
    public void onAuditStatus(Map<String, String> params) {
        model.onAuditStatus(params, this);
    }

    @Override
    public void onAuditStatusData(AuditStatus auditStatus) {
        activity.onAuditStatusData(auditStatus);
    }

}
