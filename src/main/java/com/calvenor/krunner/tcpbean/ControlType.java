package com.calvenor.krunner.tcpbean;

/**
 * 控制类型
 *
 */
public enum ControlType {
    /**
     * 定位
     */
    LOCATION,
    /**
     * 上锁
     */
    LOCK,
    /**
     * 解锁
     */
    UNLOCK
}
