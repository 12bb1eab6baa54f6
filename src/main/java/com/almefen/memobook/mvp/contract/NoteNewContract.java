/*
 * Contract between the note editor view and its presenter. The view exposes the current title,
 * content, sizes, colours and font paths, and the presenter reads them in saveNote before calling
 * finishAll.
 */
package com.almefen.memobook.mvp.contract;

import com.almefen.memobook.base.BasePresenter;
import com.almefen.memobook.base.BaseView;
import com.almefen.memobook.bean.NoteBean;

public interface NoteNewContract {
	
	interface View extends BaseView {
		
		String getNoteTitle();
		
		String getNoteContent();
		
		float getNoteTitleSize();

		float getNoteContentSize();

		int getNoteTitleColor();

		int getNoteContentColor();

        String getTitleFontPath();

        String getContentFontPath();

		void finishAll();
	}
	
	interface Presenter extends BasePresenter<View> {
		
		/**
		 * A flag of 1 inserts a new note and a flag of 2 updates an existing one.
		 */
		void saveNote(NoteBean noteBean, int flag);
		
	}
}
