/*
 * View callback the settings presenter calls when a feedback post returns code 0.
 */
package com.calvenor.krunner.business.system.view;

public interface IUserFeedbackActivity {
    void postFeedbackResult();
}
