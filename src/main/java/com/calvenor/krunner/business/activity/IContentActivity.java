/*
 * Callback receiving loaded ArticleContent for a detail content page.
 */
package com.calvenor.krunner.business.activity;

import com.calvenor.krunner.business.beans.ArticleContent;

/**
 * 类描述：详情内容页面接口
 */
public interface IContentActivity {
    void onLoadContentSuccess(ArticleContent data);
}
