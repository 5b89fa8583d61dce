package com.calvenor.krunner.business.beans;

/**
 * An article, as the old member servlet gives it. Its callers pass it on without reading it.
 */
public class ArticleContent {
}
