/*
 * Gson maps the reply's data object to Content; subject and body are null when their keys are
 * absent, and ContentActivity treats a missing data or body as no content.
 */
package com.calvenor.krunner.business.beans;

import com.google.gson.annotations.SerializedName;

/**
 * An article, as the old member servlet gives it.
 */
public class ArticleContent {
    @SerializedName("data")
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {
        private String subject;
        private String content;

        public String getSubject() {
            return subject;
        }

        public String getContent() {
            return content;
        }
    }
}
