/*
 * Gson fills data, then member, then the three text fields; each level is null when its key is
 * absent, so readers must check getContent() and getMember() before reading a status.
 */
package com.calvenor.krunner.business.beans;

import com.google.gson.annotations.SerializedName;


/**
 * A member's audit state, as the old member servlet gives it.
 */
public class AuditStatus {
    @SerializedName("data")
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        private Member member;

        public Member getMember() {
            return member;
        }

        public static class Member {
            private String auditStatus;
            private String auditStatus_Text;
            private String auditRejectType;

            public String getAuditStatus() {
                return auditStatus;
            }

            public String getAuditStatus_Text() {
                return auditStatus_Text;
            }

            public String getAuditRejectType() {
                return auditRejectType;
            }
        }
    }
}
