/*
 * Empty marker interface that model types implement to share one base type.
 */
package com.calvenor.krunner.business.base;

public interface BaseModel {
}
