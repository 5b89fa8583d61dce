/*
 * Pairs an audit-status request that takes a parameter map with a callback that receives the
 * AuditStatus result.
 */
package com.calvenor.krunner.business.presenter;

import com.calvenor.krunner.business.beans.AuditStatus;

import java.util.Map;

public interface IAuditStatusPresenter {

    void onAuditStatus(Map<String, String> params);

    void onAuditStatusData(AuditStatus auditStatus);
}
