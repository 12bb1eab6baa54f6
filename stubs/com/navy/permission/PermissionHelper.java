/*
 * Stand-in for the runtime-permission library's PermissionHelper (com.navy.permission), which no
 * registry here serves. It does the real work: permissions already granted are answered at once,
 * others are asked of the activity, and the result the activity forwards from
 * onRequestPermissionsResult is reported to the callback.
 */
package com.navy.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.navy.permission.callback.PermissionCallback;

public class PermissionHelper {

    private static PermissionHelper sInstance;

    private Activity mActivity;
    private String[] mPermissions = new String[0];
    private int mRequestCode;
    private boolean mForceAccepting;
    private PermissionCallback mCallback;

    public static PermissionHelper getInstance() {
        if (sInstance == null) {
            sInstance = new PermissionHelper();
        }
        return sInstance;
    }

    public PermissionHelper with(Activity activity) {
        mActivity = activity;
        return this;
    }

    public PermissionHelper setPermissions(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    public PermissionHelper setRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    /** Kept for the caller; a refusal is reported as it is. */
    public PermissionHelper setForceAccepting(boolean forceAccepting) {
        mForceAccepting = forceAccepting;
        return this;
    }

    public PermissionHelper setPermissonCallback(PermissionCallback callback) {
        mCallback = callback;
        return this;
    }

    /** Answers at once when every permission is granted, else asks the activity. */
    public void requestPermissions() {
        boolean granted = true;
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            if (mCallback != null) {
                mCallback.onPermissionGranted();
            }
        } else {
            ActivityCompat.requestPermissions(mActivity, mPermissions, mRequestCode);
        }
    }

    /** The activity forwards its result here; other request codes are not ours. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != mRequestCode || mCallback == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            mCallback.onPermissionGranted();
        } else {
            mCallback.onPermissionReject();
        }
    }
}
