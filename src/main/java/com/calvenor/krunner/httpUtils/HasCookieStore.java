/*
 * Marks a type that can hand out its CookieStore.
 */
package com.calvenor.krunner.httpUtils;

public interface HasCookieStore
{
    CookieStore getCookieStore();
}
