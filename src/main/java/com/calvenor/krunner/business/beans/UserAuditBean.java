package com.calvenor.krunner.business.beans;

/**
 * Payload of AllEntity.UserAuditEntity; the audit state itself is read through UserAuditInfo.
 */
public class UserAuditBean {
}
