package com.calvenor.krunner.business.presenter;

import com.calvenor.krunner.business.beans.ArticleContent;

import java.util.Map;

/**
 * 文章内容
 * <p/>
 */

public interface IContentPresenter {
    /**
     * The caller supplies the URL, so one presenter can serve different content endpoints.
     */
    void onLoadContent(Map<String, String> params, String url);

    void onLoadContentSuccess(ArticleContent articleContent);
}
