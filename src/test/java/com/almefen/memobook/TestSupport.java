package com.almefen.memobook;

import com.almefen.memobook.iflysdk.AIUIUtils;
import com.almefen.memobook.iflysdk.SpeechUtils;
import com.almefen.memobook.iflysdk.ToVoiceUtils;
import com.almefen.memobook.model.db.DBHelper;
import com.almefen.memobook.model.helper.SPHelper;

import com.navy.permission.PermissionHelper;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * Robolectric keeps static fields from one test to the next while it builds a new App and new
 * files for each: the app's singletons are dropped here so that each test starts as a fresh
 * install.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static void freshInstall() throws Exception {
        DBHelper db = (DBHelper) set(DBHelper.class, "mInstance", null);
        if (db != null) {
            db.close();
        }
        set(SPHelper.class, "mSPHelper", null);
        set(EventBus.class, "defaultInstance", null);
        set(SpeechUtils.class, "mInstance", null);
        set(ToVoiceUtils.class, "mInstance", null);
        set(AIUIUtils.class, "mInstance", null);
        set(PermissionHelper.class, "sInstance", null);
    }

    /** Sets a static field and returns its former value. */
    public static Object set(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        Object old = field.get(null);
        field.set(null, value);
        return old;
    }
}
