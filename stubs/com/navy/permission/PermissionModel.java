/*
 * Stand-in for the runtime-permission library's PermissionModel (com.navy.permission), which no
 * registry here serves: the permissions the app asks for.
 */
package com.navy.permission;

import android.Manifest;

public class PermissionModel {

    public static final String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
}
