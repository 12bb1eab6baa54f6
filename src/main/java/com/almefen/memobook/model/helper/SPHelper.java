/*
 * Stores small user settings in one private SharedPreferences file: the note list layout, the
 * theme number and the first-launch flag. A lazily created singleton opens the file once through
 * the application instance. Getters read with a default, and setters write asynchronously with
 * apply.
 */
package com.almefen.memobook.model.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.almefen.memobook.app.App;
import com.almefen.memobook.constant.C;
import com.almefen.memobook.model.SpApi;

public class SPHelper implements SpApi {

    private static final String SP_NAME = "onediary_sp";
    private static final boolean DEFAULT_NOTE_LIST = true;
    private static SharedPreferences mSPrefs;

    private static SPHelper mSPHelper;//单例模式

    /**
     * 单例模式
     */
    public static SPHelper getInstance() {
        if (mSPHelper == null) {
            synchronized (SPHelper.class) {
                if (mSPHelper == null) {
                    mSPHelper = new SPHelper();
                }
            }
        }
        return mSPHelper;
    }


    private SPHelper() {
        mSPrefs = App.getInstance().getSharedPreferences(SP_NAME,
                Context.MODE_PRIVATE);
    }

    @Override
    public boolean getNoteList() {
        // Returns true until a value has been saved.
        return mSPrefs.getBoolean(C.SP_NOTE_LIST, DEFAULT_NOTE_LIST);
    }

    @Override
    public void setNoteList(boolean isList) {
        mSPrefs.edit().putBoolean(C.SP_NOTE_LIST, isList).apply();
    }

    @Override
    public void setThemeStatus(int themeStatus) {
        mSPrefs.edit().putInt(C.SP_THEME, themeStatus).apply();
    }

    @Override
    public int getThemeStatus(String key, int defaultValue) {
        // The caller supplies both the key and the default, while setThemeStatus always writes
        // under C.SP_THEME, so a read must use that key to see the saved value.
        return mSPrefs.getInt(key, defaultValue);
    }


    /**
     * 判断是否是第一次启动应用
     */
    public boolean isFirstLaunch() {
        // Stays true until setFirstLaunch(false) has been stored.
        return mSPrefs.getBoolean(C.IS_FIRST_LAUNCH, true);
    }

    /**
     * 设置第一次启动应用
     */
    public void setFirstLaunch(boolean isFirst) {
        mSPrefs.edit().putBoolean(C.IS_FIRST_LAUNCH, isFirst).apply();
    }
}
