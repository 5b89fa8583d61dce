/*
 * Receives audit results: a MessageBean on success, or a message string on error.
 */
package com.calvenor.krunner.business.mine.view;

import com.calvenor.krunner.business.beans.MessageBean;

public interface IAuditActivity {

    void onAuditSuccess(MessageBean bean);

    void onAuditError(String msg);
}
