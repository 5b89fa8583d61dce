/*
 * Adds no members to lq; only carries the li annotation values shown.
 */
package com.amap.api.col.sln3;

@li(a = "b", b = true)
public class ll extends lq {
}
