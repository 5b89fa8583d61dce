// Stand-in for Matisse CaptureStrategy: where a captured photo is stored and the FileProvider
// authority that shares it with the camera app.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    /** True: the public Pictures folder; false: the app's own external Pictures folder. */
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
