/*
 * Callback through which a view receives the loaded AuditStatus data.
 */
package com.calvenor.krunner.business.activity;

import com.calvenor.krunner.business.beans.AuditStatus;

/**
 * 类描述：审核状态view接口
 */
public interface IAuditStatusActivity {
    void onAuditStatusData(AuditStatus data);
}
