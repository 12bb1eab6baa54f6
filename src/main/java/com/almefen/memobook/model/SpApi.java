package com.almefen.memobook.model;

/**
 * The theme getter is keyed by account, while the setter takes no account.
 */
public interface SpApi {

	public int getThemeStatus(String account, int defaultStatus);

	public void setThemeStatus(int isNotification);

	/***
	 * 是否由listView显示笔记列表
	 */
	public boolean getNoteList();

	public void setNoteList(boolean isList);
}
