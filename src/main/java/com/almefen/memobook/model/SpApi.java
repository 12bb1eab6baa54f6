package com.almefen.memobook.model;

/**
 * The theme getter takes the preference key, while the setter always writes C.SP_THEME.
 */
public interface SpApi {

	public int getThemeStatus(String key, int defaultValue);

	public void setThemeStatus(int themeStatus);

	/***
	 * 是否由listView显示笔记列表
	 */
	public boolean getNoteList();

	public void setNoteList(boolean isList);
}
