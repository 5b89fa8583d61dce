/*
 * Callbacks for the location, phone, camera and storage-write permissions, with one method for
 * each permission.
 */
package com.calvenor.krunner.business.base;

public interface PermissionInterface {

    /**
     * 描述：定位权限授予
     */
    void onLocationPermission();
    /**
     * 描述：电话权限
     */
    void onPhonePermission();
    /**
     * 描述：摄像头
     */
    void onCameraPermission();
    /**
     * 描述：写内存
     */
    void onWritePermission();
}
