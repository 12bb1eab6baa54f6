/*
 * Generic local storage contract for notes and users. Int results are status codes, and
 * recoveryNote always takes a NoteBean whatever T is.
 */
package com.almefen.memobook.model;

import com.almefen.memobook.bean.NoteBean;

import java.util.List;

/**
 * 规范用户对本地数据库的操作
 */
public interface DbApi<T> {
	/**
	 * 插入一条笔记
	 */
	public void insert(T note);

	/**
	 * 删除一条笔记
	 */
	public int delete(T note);

	/**
	 * 更新一条笔记
	 * 
	 */
	public int update(T note);

	/**
	 * 更新一条笔记为"在回收站"
	 * 
	 */
	public int updateNoteTrash(T note);

	public int recoveryNote(NoteBean note);

	public List<T> queryAll();

	int deleteTrashNote();
}
