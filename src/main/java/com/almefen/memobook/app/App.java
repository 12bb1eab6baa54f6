/*
 * Application entry point. onCreate starts the speech SDK with the app id from resources, then the
 * crash reporter and the OkGo HTTP client, and stores the instance for the static getInstance.
 * Activities register with addAct and unregister with removeAct. exitApp finishes every registered
 * activity and then kills the process.
 */
package com.almefen.memobook.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.iflytek.cloud.Setting;
import com.iflytek.cloud.SpeechUtility;
import com.lzy.okgo.OkGo;
import com.tencent.bugly.crashreport.CrashReport;
import com.almefen.memobook.R;
import com.almefen.memobook.util.LogUtil;

import java.util.HashSet;
import java.util.Set;

public class App extends Application {

    private static App mInstance = null;

    private Set<Activity> mActivitys;

    /**
     * Returns null until onCreate has run.
     */
    public static synchronized App getInstance(){
        return mInstance;
    }

    /**
     * The speech utility is created before super.onCreate and takes its app id from a string
     * resource.
     */
    @Override
    public void onCreate() {
        // 设置应用appid
        SpeechUtility.createUtility(this, "appid=" + getString(R.string.ifly_appid));
        // 设置成false时关闭语音云SDK日志打印
        Setting.setShowLog(false);
        super.onCreate();
        mInstance = this;
        LogUtil.setDebugEnable(true);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        CrashReport.setAppChannel(getApplicationContext(), "huawei");
        OkGo.getInstance().init(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * The set is created on the first add. Adding the same activity twice leaves a single entry,
     * and removing one that was never added changes nothing.
     */
    public void addAct(Activity act){
        if (mActivitys == null){
            mActivitys = new HashSet<Activity>();
        }
        mActivitys.add(act);
    }

    public void removeAct(Activity act){
        if (mActivitys != null){
            mActivitys.remove(act);
        }
    }

    public void exitApp(){
        if (mActivitys != null){
            synchronized (mActivitys) {
                for (Activity act : mActivitys) {
                    act.finish();
                }
            }
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
