/*
 * Opens the app's SQLite database through OrmLite as a process-wide singleton and hands out cached
 * DAOs for notes and users. onCreate builds both tables on a fresh install. onUpgrade adds the
 * note styling columns step by step, so a database from any older version reaches the current
 * schema. The DAO getters fill their caches on first use, and close empties them, so the next call
 * after closing fetches fresh DAOs.
 */
package com.almefen.memobook.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.almefen.memobook.bean.NoteBean;
import com.almefen.memobook.bean.UserBean;
import com.almefen.memobook.util.UIUtil;

import java.sql.SQLException;

public class DBHelper extends OrmLiteSqliteOpenHelper {

    private static DBHelper mInstance;//单例模式

    private static final String DB_NAME = "onediary.db";
    /**
     * Raising this number makes the helper run onUpgrade, and each new version needs its own
     * guarded ALTER block there.
     */
    private static final int DB_VERSION = 3;

    private Dao<NoteBean, Integer> mNoteDao;
    private Dao<UserBean, Integer> mUserDao;

    /**
     * Kept so that onUpgrade can convert sp sizes into pixel defaults for the new columns.
     */
    private Context mContext;

    private DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // A SQLException is printed and not rethrown, so callers opening the database never see
        // it.
        try {
            TableUtils.createTable(connectionSource, NoteBean.class);
            TableUtils.createTable(connectionSource, UserBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            //给NoteBean添加字体大小和字体颜色的字段
            if (oldVersion < 2 && newVersion >= 2) {
                getNoteDao().executeRaw("ALTER TABLE `tb_note` ADD COLUMN titleTextSize FLOAT DEFAULT " + UIUtil.sp2px(mContext, 22.0F) + ";");
                getNoteDao().executeRaw("ALTER TABLE `tb_note` ADD COLUMN titleTextColor INTEGER DEFAULT 0xFF000000;");
                getNoteDao().executeRaw("ALTER TABLE `tb_note` ADD COLUMN contentTextSize FLOAT DEFAULT " + UIUtil.sp2px(mContext, 18.0F) + ";");
                getNoteDao().executeRaw("ALTER TABLE `tb_note` ADD COLUMN contentTextColor INTEGER DEFAULT 0xFF000000;");
            }
            //给NoteBean添加字体路径字段
            if (oldVersion < 3 && newVersion >= 3) {
                getNoteDao().executeRaw("ALTER TABLE `tb_note` ADD COLUMN titleTextFontPath String DEFAULT '';");
                getNoteDao().executeRaw("ALTER TABLE `tb_note` ADD COLUMN contentTextFontPath String DEFAULT '';");
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 单例模式
     */
    public static synchronized DBHelper getInstance(Context context) {
        // The first caller's context is kept for the life of the process, and contexts passed by
        // later callers are ignored.
        if (mInstance == null) {
            synchronized (DBHelper.class) {
                if (mInstance == null) {
                    mInstance = new DBHelper(context);
                }
            }
        }
        return mInstance;
    }


    public Dao<NoteBean, Integer> getNoteDao() throws SQLException {
        // Created on first use and reused until close sets it back to null.
        if (mNoteDao == null) {
            mNoteDao = getDao(NoteBean.class);
        }
        return mNoteDao;
    }

    public Dao<UserBean, Integer> getUserDao() throws SQLException {
        if (mUserDao == null) {
            mUserDao = getDao(UserBean.class);
        }
        return mUserDao;
    }

    @Override
    public void close() {
        super.close();
        // Clearing the cached DAOs after super.close makes the next getter ask OrmLite for new
        // ones.
        mNoteDao = null;
        mUserDao = null;
    }
}
