/*
 * ORMLite entity mapped to the tb_note table, holding one note's text, tag, time, weather, mood,
 * and display styling. It is Serializable so the fragments can pass whole notes in Intent extras
 * to the edit and detail screens.
 */
package com.almefen.memobook.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tb_note")
public class NoteBean implements Serializable{
    @DatabaseField(generatedId = true)
    public int _id;
    @DatabaseField(columnName = "title")
    public String title;
    @DatabaseField(columnName = "content")
    public String content;
    @DatabaseField(columnName = "tag")
    public String tag;
    /**
     * Stored as a string; NoteFragment writes System.currentTimeMillis() into it.
     */
    @DatabaseField(columnName = "updateTime")
    public String updateTime;
    @DatabaseField(columnName = "weather")
    public String weather;
    @DatabaseField(columnName = "mood")
    public String mood;
    @DatabaseField(columnName = "bgDrawable")
    public int bgDrawable;
    @DatabaseField(columnName = "bgColorState")
    public String bgColorState;
    @DatabaseField(columnName = "titleTextColor")
    public int titleTextColor;
    /**
     * NoteFragment stores a pixel value here, converted from sp with UIUtil.sp2px.
     */
    @DatabaseField(columnName = "titleTextSize")
    public float titleTextSize;
    @DatabaseField(columnName = "contentTextColor")
    public int contentTextColor;
    @DatabaseField(columnName = "contentTextSize")
    public float contentTextSize;
    @DatabaseField(columnName = "contentTextFontPath")
    public String contentTextFontPath;
    @DatabaseField(columnName = "titleTextFontPath")
    public String titleTextFontPath;
    @DatabaseField(columnName = "location")
    public String location;
    /**
     * A note with this flag set is in the trash rather than removed from the table; new rows
     * default to false.
     */
    @DatabaseField(columnName = "isDelete", defaultValue = "false")
    public boolean isDelete;
    @DatabaseField(columnName = "userId")
    public String userId;
}
