/*
 * Relays article-content loads from an activity to a Model built in the constructor. The caller's
 * method name travels along with the parameters, and the resulting ArticleContent is handed back
 * to the activity.
 */
package com.calvenor.krunner.business.presenter.impl;

import com.calvenor.krunner.business.activity.IContentActivity;
import com.calvenor.krunner.business.beans.ArticleContent;
import com.calvenor.krunner.business.model.IModel;
import com.calvenor.krunner.business.model.impl.Model;
import com.calvenor.krunner.business.presenter.IContentPresenter;

import java.util.Map;

public class ContentPresenter implements IContentPresenter {
    private IContentActivity activity;
    private IModel model;

    public ContentPresenter(IContentActivity activity) {
        this.activity = activity;
        model = new Model();
    }

    @Override
    public void onLoadContent(Map<String, String> params, String method) {
        // The model takes the parameters, the method name and this presenter as its callback, in
        // that order.
        model.onLoadContent(params, method, this);
    }

    @Override
    public void onLoadContentSuccess(ArticleContent articleContent) {
        // The content is passed on unchanged; no error callback exists for content loads.
        activity.onLoadContentSuccess(articleContent);
    }

}
