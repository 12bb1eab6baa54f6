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

import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NoteDataTest {

    private static final String V1 = "CREATE TABLE `tb_note` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "`title` VARCHAR, `content` VARCHAR, `tag` VARCHAR, `updateTime` VARCHAR, `weather` VARCHAR, "
            + "`mood` VARCHAR, `bgDrawable` INTEGER, `bgColorState` VARCHAR, `location` VARCHAR, "
            + "`isDelete` BOOLEAN DEFAULT false, `userId` VARCHAR";
    private static final String V2 = ", `titleTextColor` INTEGER, `titleTextSize` FLOAT, "
            + "`contentTextColor` INTEGER, `contentTextSize` FLOAT";

    private Context mContext;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshInstall();
        mContext = RuntimeEnvironment.getApplication();
    }

    /** Writes a database of the given version holding one note, then reads it through DBHelper. */
    private NoteBean upgradeFrom(int version, String schema, String columns, String values) throws Exception {
        TestSupport.freshInstall();
        mContext.deleteDatabase("onediary.db");
        SQLiteDatabase db = mContext.openOrCreateDatabase("onediary.db", Context.MODE_PRIVATE, null);
        db.execSQL(schema + ")");
        db.execSQL("INSERT INTO tb_note (" + columns + ") VALUES (" + values + ")");
        db.setVersion(version);
        db.close();
        List<NoteBean> notes = DBHelper.getInstance(mContext).getNoteDao().queryForAll();
        assertEquals(1, notes.size());
        return notes.get(0);
    }

    @Test
    public void upgradeAddsColumnsAndNewInstallCreatesBothTables() throws Exception {
        NoteBean v1 = upgradeFrom(1, V1, "title, updateTime", "'one', '1000'");
        assertEquals("one", v1.title);
        assertEquals(UIUtil.sp2px(mContext, 22), v1.titleTextSize, 0);
        assertEquals(UIUtil.sp2px(mContext, 18), v1.contentTextSize, 0);
        assertEquals(0xFF000000, v1.titleTextColor);
        assertEquals(0xFF000000, v1.contentTextColor);
        assertEquals("", v1.titleTextFontPath);
        assertEquals("", v1.contentTextFontPath);

        NoteBean v2 = upgradeFrom(2, V1 + V2, "title, titleTextSize, contentTextColor", "'two', 30, 255");
        assertEquals(30, v2.titleTextSize, 0);
        assertEquals(255, v2.contentTextColor);
        assertEquals("", v2.titleTextFontPath);
        assertEquals("", v2.contentTextFontPath);

        TestSupport.freshInstall();
        mContext.deleteDatabase("onediary.db");
        assertEquals(0, DBHelper.getInstance(mContext).getNoteDao().countOf());
        assertEquals(0, DBHelper.getInstance(mContext).getUserDao().countOf());
    }

    @Test
    public void calendarFieldsFromMilliseconds() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
        try {
            // 1700000000000 ms is 2023-11-15 06:13:20 at GMT+8, a Wednesday.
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
