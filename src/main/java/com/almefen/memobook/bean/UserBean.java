/*
 * ORMLite entity mapped to the tb_user table, holding a user's name, header image path and an
 * integer note id.
 */
package com.almefen.memobook.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tb_user")
public class UserBean implements Serializable{
    @DatabaseField(generatedId = true)
    public int _id;
    @DatabaseField(columnName = "name")
    public String name;
    @DatabaseField(columnName = "headerPath")
    public String headerPath;
    @DatabaseField(columnName = "noteId")
    public int noteId;
}
