/*
 * Stand-in for the iFlytek speech SDK's Setting (com.iflytek.cloud), a cloud speech service that no
 * registry here serves: the SDK's log switch.
 */
package com.iflytek.cloud;

public class Setting {

    private static boolean sShowLog = true;

    public static void setShowLog(boolean showLog) {
        sShowLog = showLog;
    }

    public static boolean getShowLog() {
        return sShowLog;
    }
}
