/*
 * Stand-in for the runtime-permission library's PermissionCallback (com.navy.permission), which no
 * registry here serves: the answer to one permission request.
 */
package com.navy.permission.callback;

public interface PermissionCallback {

    void onPermissionGranted();

    void onPermissionReject();
}
