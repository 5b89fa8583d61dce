/*
 * Callback invoked when submitting feedback succeeds; it carries no data.
 */
package com.calvenor.krunner.business.activity;

/**
 * 类描述：意见反馈接口
 */
public interface IFeedbackActivity {
    void onFeedBackSuccess();
}
