/*
 * Checks two things: that DBHelper carries a note from an older onediary.db into the current
 * columns and creates both tables on a fresh install, and that CalendarUtil formats a millisecond
 * string in the default time zone. The upgrade helper writes a raw database with an older schema
 * and version number, closes it, and then reads the row back through DBHelper's note DAO.
 */
package com.almefen.memobook.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.almefen.memobook.TestSupport;
import com.almefen.memobook.bean.NoteBean;
import com.almefen.memobook.model.db.DBHelper;
import com.almefen.memobook.util.CalendarUtil;
import com.almefen.memobook.util.UIUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NoteDataTest {

    /** tb_note as database version 1 wrote it. */
    private static final String V1 = "CREATE TABLE tb_note (_id INTEGER PRIMARY KEY AUTOINCREMENT, title VARCHAR,"
            + " content VARCHAR, tag VARCHAR, updateTime VARCHAR, weather VARCHAR, mood VARCHAR, bgDrawable INTEGER,"
            + " bgColorState VARCHAR, location VARCHAR, isDelete BOOLEAN DEFAULT false, userId VARCHAR";
    private Context mContext;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshInstall();
        mContext = RuntimeEnvironment.getApplication();
    }

    /** Writes a database of the given version holding one note and reads the note through DBHelper. */
    private NoteBean upgrade(int version, String schema, String insert) throws Exception {
        // Resetting and deleting the file first means each call starts with no database, so the
        // given schema is the only table present.
        TestSupport.freshInstall();
        mContext.deleteDatabase("onediary.db");
        SQLiteDatabase db = mContext.openOrCreateDatabase("onediary.db", Context.MODE_PRIVATE, null);
        // The schema strings leave out the closing parenthesis so that V1 can be extended with
        // more columns before it is closed here.
        db.execSQL(schema + ")");
        db.execSQL("INSERT INTO tb_note " + insert);
        // This stored version is what DBHelper finds when it next opens the file.
        db.setVersion(version);
        db.close();
        return DBHelper.getInstance(mContext).getNoteDao().queryForAll().get(0);
    }

    @Test
    public void upgradeAddsColumnsAndNewInstallCreatesBothTables() throws Exception {
        // Version 1 has no style columns, so the note must come back with defaults: 22sp and 18sp
        // in pixels, opaque black content text and an empty font path.
        NoteBean v1 = upgrade(1, V1, "(title) VALUES ('one')");
        assertEquals("one", v1.title);
        assertEquals(UIUtil.sp2px(mContext, 22), v1.titleTextSize, 0);
        assertEquals(UIUtil.sp2px(mContext, 18), v1.contentTextSize, 0);
        assertEquals(0xFF000000, v1.contentTextColor);
        assertEquals("", v1.titleTextFontPath);

        // Version 2 already has the colour and size columns: the inserted 30 and 255 must survive,
        // and the missing font path comes back as empty.
        NoteBean v2 = upgrade(2, V1 + ", titleTextColor INTEGER, titleTextSize FLOAT, contentTextColor INTEGER,"
                + " contentTextSize FLOAT", "(titleTextSize, contentTextColor) VALUES (30, 255)");
        assertEquals(30, v2.titleTextSize, 0);
        assertEquals(255, v2.contentTextColor);
        assertEquals("", v2.contentTextFontPath);

        TestSupport.freshInstall();
        mContext.deleteDatabase("onediary.db");
        // countOf reads each table, so a zero count from both DAOs shows that a fresh install
        // created both tables.
        assertEquals(0, DBHelper.getInstance(mContext).getNoteDao().countOf());
        assertEquals(0, DBHelper.getInstance(mContext).getUserDao().countOf());
    }

    @Test
    public void calendarFieldsFromMilliseconds() {
        TimeZone zone = TimeZone.getDefault();
        // Formatting follows the default zone, so it is fixed to GMT+8 here and restored in
        // finally so that later tests run in their own zone.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        try {
            // 2023-11-15 06:13:20 at GMT+8, a Wednesday; then 2023-11-12 08:00, a Sunday.
            String time = "1700000000000";
            assertEquals("06:13", CalendarUtil.getTime(time));
            assertEquals("星期三", CalendarUtil.getWeek(time));
            assertEquals("15", CalendarUtil.getDay(time));
            assertEquals("2023年11月", CalendarUtil.getMonthYear(time));
            assertEquals("2023-11-15 06:13", CalendarUtil.convertTime(time));
            assertEquals("2023-11-15", CalendarUtil.formatTime(time, "yyyy-MM-dd"));
            assertEquals("星期日", CalendarUtil.getWeek("1699747200000"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
