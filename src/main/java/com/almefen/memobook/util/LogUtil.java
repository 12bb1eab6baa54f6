/*
 * The debug, info and error methods each check one process-wide static flag before passing the tag
 * and message to android.util.Log at the matching level.
 */
package com.almefen.memobook.util;

import android.util.Log;

/**
 * android.util.Log behind one switch: nothing is logged until setDebugEnable(true).
 */
public class LogUtil {

    /**
     * Starts false, so calls made before the flag is set are dropped, not queued.
     */
    private static boolean sDebug = false;

    public static void setDebugEnable(boolean enable) {
        sDebug = enable;
    }

    public static void d(String tag, String msg) {
        if (sDebug) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (sDebug) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (sDebug) {
            Log.e(tag, msg);
        }
    }
}
