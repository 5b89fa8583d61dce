/*
 * Groups Android permission names into arrays for runtime requests, with int request codes 0 to 5
 * named after those groups.
 */
package com.calvenor.krunner.command;

import android.Manifest;

public final class PermissionsConfig {

    public static final int REQUEST_ALL = 0;

    public static final int REQUEST_CAMERA = 1;

    public static final int REQUEST_CONTACTS = 2;

    public static final int REQUEST_CALL_PHONE = 3;

    public static final int REQUEST_LOCATION = 4;

    public static final int REQUEST_CAMERA_WRITE = 5;

    /**
     * PERMISSION_ALL holds the union of every smaller group below: both location permissions,
     * camera, external storage write and call phone.
     */
    public static final String[] PERMISSION_ALL = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE};

    public static final String[] PERMISSION_CAMERA = {
            Manifest.permission.CAMERA};

    /**
     * This group holds only WRITE_EXTERNAL_STORAGE, which PERMISSION_CAMERA_WRITE also requests
     * together with CAMERA.
     */
    public static final String[] PERMISSION_CONTACTS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String[] PERMISSION_CALL_PHONE = {
            Manifest.permission.CALL_PHONE};

    public static final String[] PERMISSION_LOCATION = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    public static final String[] PERMISSION_CAMERA_WRITE = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

}
