/*
 * Submits feedback text parameters and attached files to a Model created in the constructor, with
 * this presenter as callback, and relays success to the activity.
 */
package com.calvenor.krunner.business.presenter.impl;

import com.calvenor.krunner.business.activity.IFeedbackActivity;
import com.calvenor.krunner.business.model.IModel;
import com.calvenor.krunner.business.model.impl.Model;
import com.calvenor.krunner.business.presenter.IFeedbackPresenter;

import java.io.File;
import java.util.Map;

public class FeedbackPresenter implements IFeedbackPresenter {
    private IFeedbackActivity activity;
    private IModel model;

    public FeedbackPresenter(IFeedbackActivity activity){
        this.activity = activity;
        model = new Model();
    }
    @Override
    public void onFeedBack(Map<String, String> params, Map<String, File> filemap) {
        // Text fields and files travel in separate maps, and both are handed to the model together
        // with this presenter.
        model.onFeedback(params,filemap,this);
    }

    @Override
    public void OnFeedBackSuccess() {
        // Forwards to the activity's onFeedBackSuccess; the callback declared here begins with a
        // capital O.
        activity.onFeedBackSuccess();
    }

    @Override
    public void onFeedBackError(String msg) {

    }
}
