/*
 * Stores and loads UserBean rows through the user DAO of the DBHelper singleton, looked up on each
 * call. insert, update, delete and queryAll follow the NoteDao pattern, and queryAll returns null
 * when the query throws. The three trash methods required by DbApi touch no database and return 0.
 */
package com.almefen.memobook.model.dao;

import android.content.Context;

import com.almefen.memobook.bean.NoteBean;
import com.almefen.memobook.bean.UserBean;
import com.almefen.memobook.constant.C;
import com.almefen.memobook.model.DbApi;
import com.almefen.memobook.model.db.DBHelper;

import java.sql.SQLException;
import java.util.List;

/**
 * Same convention as NoteDao: update and delete return 1 after a caught SQLException, and
 * failures are never thrown.
 */
public class UserDao implements DbApi<UserBean> {

	private Context mContext;

	public UserDao(Context context) {
		this.mContext = context;
	}

	@Override
	public void insert(UserBean user) {

		try {
			DBHelper.getInstance(mContext).getUserDao().create(user);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int update(UserBean user) {
		// Reports success unless update throws. The affected-row count is not checked.
		int isOk = C.NOTE_SUCCESS;
		try {
			DBHelper.getInstance(mContext).getUserDao().update(user);
		} catch (SQLException e) {
			e.printStackTrace();
			isOk = C.NOTE_FAILURE;
		}

		return isOk;
	}

	@Override
	public int delete(UserBean user) {
		int isOk = C.NOTE_SUCCESS;
		try {
			DBHelper.getInstance(mContext).getUserDao().delete(user);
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
	public List<UserBean> queryAll() {
		// Stays null when queryForAll throws.
		List<UserBean> query = null;
		try {
			query = DBHelper.getInstance(mContext).getUserDao().queryForAll();
		} catch (SQLException e) {
		}
		return query;
	}

	@Override
	@Deprecated
	public int updateNoteTrash(UserBean user) {
		// Returns 0 without reading or changing the user.
		return 0;
	}

	@Override
	public int recoveryNote(NoteBean note) {
		return 0;
	}

	@Override
	public int deleteTrashNote() {
		// Deletes nothing and returns 0.
		return 0;
	}

}
