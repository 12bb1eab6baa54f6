/*
 * Implements DbApi for notes over the ORMLite note DAO, fetched from the DBHelper singleton on
 * each call. Moving to trash is a soft delete: updateNoteTrash and recoveryNote flip isDelete and
 * update the row. queryAllByTime and queryAllNoteTrash filter on that flag, newest updateTime
 * first, and deleteTrashNote removes every flagged row. SQLExceptions never propagate: int methods
 * return C.NOTE_FAILURE, queries return null and insert only prints the trace.
 */
package com.almefen.memobook.model.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.DatabaseConnection;
import com.almefen.memobook.bean.NoteBean;
import com.almefen.memobook.constant.C;
import com.almefen.memobook.model.DbApi;
import com.almefen.memobook.model.db.DBHelper;

import java.sql.SQLException;
import java.util.List;

public class NoteDao implements DbApi<NoteBean> {

	/**
	 * Passed to DBHelper.getInstance on every operation.
	 */
	private Context mContext;

	public NoteDao(Context context) {
		this.mContext = context;
	}

	@Override
	public void insert(NoteBean note) {

		try {
			DBHelper.getInstance(mContext).getNoteDao().create(note);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int update(NoteBean note) {
		// Starts as success and changes only if update throws. ORMLite's updated-row count is
		// discarded, so a note with no matching row still reports success.
		int isOk = C.NOTE_SUCCESS;
		try {
			DBHelper.getInstance(mContext).getNoteDao().update(note);
		} catch (SQLException e) {
			e.printStackTrace();
			isOk = C.NOTE_FAILURE;
		}

		return isOk;
	}

	@Override
	public int delete(NoteBean note) {
		int isOk = C.NOTE_SUCCESS;
		try {
			DBHelper.getInstance(mContext).getNoteDao().delete(note);
		} catch (SQLException e) {
			e.printStackTrace();
			isOk = C.NOTE_FAILURE;
		}
		return isOk;
	}

	/**
	 * 查询所有
	 */
	@Override
	public List<NoteBean> queryAll() {
		// Stays null when the query throws, so callers get null, not an empty list.
		List<NoteBean> query = null;
		try {
			query = DBHelper.getInstance(mContext).getNoteDao().queryForAll();
		} catch (SQLException e) {
		}
		return query;
	}

	/**
	 * 将一条便签移入回收站
	 */
	@Override
	public int updateNoteTrash(NoteBean note) {

		// Starts as failure and becomes success only after the update returns. isDelete is set on
		// the caller's object before the update, so it stays true in memory even if the update
		// throws.
		int isOk = C.NOTE_FAILURE;
		try {
			Dao<NoteBean, Integer> noteDao = DBHelper.getInstance(mContext)
					.getNoteDao();
			DatabaseConnection startThreadConnection = noteDao
					.startThreadConnection();
			note.isDelete = true;
			noteDao.update(note);
			noteDao.endThreadConnection(startThreadConnection);
			isOk = C.NOTE_SUCCESS;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return isOk;
	}

	/**
	 * 查询所有没删除的note，并安updateTime由近到远排序
	 */
	public List<NoteBean> queryAllByTime() {
		List<NoteBean> query = null;
		try {

			// Passing false to orderBy sorts descending. Live notes updated at times 10 and 20
			// come back with 20 first, and rows whose delete flag is true are excluded.
			query = DBHelper.getInstance(mContext).getNoteDao().queryBuilder()
					.orderBy(C.NOTE_UPDATETIME, false).where()
					.eq(C.NOTE_DELETE, false).query();
		} catch (SQLException e) {
		}
		return query;
	}

	/**
	 * 查询note回收站，并按updateTime排序
	 * 
	 * @return List NoteBean
	 */
	public List<NoteBean> queryAllNoteTrash() {
		List<NoteBean> query = null;
		try {

			// Same ordering as queryAllByTime, but only rows whose delete flag is true.
			query = DBHelper.getInstance(mContext).getNoteDao().queryBuilder()
					.orderBy(C.NOTE_UPDATETIME, false).where()
					.eq(C.NOTE_DELETE, true).query();
		} catch (SQLException e) {
		}
		return query;
	}

	/**
	 * 从回收站恢复一条便签
	 */
	@Override
	public int recoveryNote(NoteBean note) {
		int isOk = C.NOTE_SUCCESS;
		try {
			// The flag is cleared on the caller's object before the update, so it stays false in
			// memory even when failure is returned.
			note.isDelete = false;
			DBHelper.getInstance(mContext).getNoteDao().update(note);
		} catch (SQLException e) {
			e.printStackTrace();
			isOk = C.NOTE_FAILURE;
		}
		return isOk;
	}

	/**
	 * 删除note回收站笔记
	 */
	@Override
	public int deleteTrashNote() {
		int isOk = C.NOTE_FAILURE;
		try {
			Dao<NoteBean, Integer> noteDao = DBHelper.getInstance(mContext)
					.getNoteDao();
			DatabaseConnection startThreadConnection = noteDao
					.startThreadConnection();
			// One statement deletes every row whose delete flag is true. The deleted count is
			// discarded, so an empty trash still returns success.
			DeleteBuilder<NoteBean, Integer> deleteBuilder = noteDao.deleteBuilder();
			deleteBuilder.where().eq(C.NOTE_DELETE, true);
			deleteBuilder.delete();
			noteDao.endThreadConnection(startThreadConnection);
			isOk = C.NOTE_SUCCESS;
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return isOk;
	}

}
