/*
 * Empty view and presenter contracts for the note screen, tying them only to the base MVP types.
 */
package com.almefen.memobook.mvp.contract;

import com.almefen.memobook.base.BasePresenter;
import com.almefen.memobook.base.BaseView;

public interface NoteContract {
	
	interface View extends BaseView {
	
	}
	
	interface Presenter extends BasePresenter<View> {
	
	}
}
