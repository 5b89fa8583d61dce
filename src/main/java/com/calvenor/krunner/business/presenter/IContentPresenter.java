package com.calvenor.krunner.business.presenter;

import com.calvenor.krunner.business.beans.ArticleContent;

import java.util.Map;

/**
 * 文章内容
 * <p/>
 */

public interface IContentPresenter {
    /**
     * The caller supplies the method name, so one presenter can serve different content methods.
     */
    void onLoadContent(Map<String, String> params, String method);

    void onLoadContentSuccess(ArticleContent articleContent);
}
