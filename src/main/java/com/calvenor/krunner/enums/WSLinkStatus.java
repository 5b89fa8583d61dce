/*
 * Six link status constants carrying no data or behaviour.
 */
package com.calvenor.krunner.enums;

public enum WSLinkStatus {
    isCreate,
    isStart,
    isOPen,
    isHealth,
    isFailed,
    isClose

}
