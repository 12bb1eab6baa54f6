/*
 * Presenter for the note screen with no behaviour beyond its base class; it only holds the
 * activity it was given.
 */
package com.almefen.memobook.mvp.presenter;

import android.app.Activity;

import com.almefen.memobook.base.RxPresenter;
import com.almefen.memobook.mvp.contract.NoteContract;

public class NotePresenter extends RxPresenter<NoteContract.View> implements NoteContract.Presenter {
	
	private Activity mActivity;
	
	public NotePresenter(Activity activity) {
		super();
		mActivity = activity;
	}
	
}
