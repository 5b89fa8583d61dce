/*
 * Receives audit status data and the outcome of an update, either a MessageBean or an error
 * message.
 */
package com.calvenor.krunner.business.mine.view;

import com.calvenor.krunner.business.beans.AuditStatus;
import com.calvenor.krunner.business.beans.MessageBean;

public interface IMemberCenterActivity {

    void onAuditStatusData(AuditStatus statusBean);

    void onUpdateSuccess(MessageBean bean);

    void onUpdateError(String msg);
}
