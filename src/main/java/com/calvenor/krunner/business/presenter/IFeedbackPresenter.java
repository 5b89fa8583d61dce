/*
 * Pairs a feedback submission, made of text parameters plus a map of files, with success and error
 * callbacks.
 */
package com.calvenor.krunner.business.presenter;

import java.io.File;
import java.util.Map;

public interface IFeedbackPresenter {
    void onFeedBack(Map<String, String> params, Map<String, File> filemap);
    void OnFeedBackSuccess();
    void onFeedBackError(String msg);


}
