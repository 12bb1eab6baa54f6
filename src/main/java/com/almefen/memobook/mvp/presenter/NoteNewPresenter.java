/*
 * Copies the editor's fields into a NoteBean, saves it through NoteDao, then announces the change
 * on EventBus and closes the view. An empty title or content is replaced by a string resource
 * default. A zero size or colour leaves the value already in the bean untouched.
 */
package com.almefen.memobook.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.almefen.memobook.R;
import com.almefen.memobook.base.RxPresenter;
import com.almefen.memobook.bean.NoteBean;
import com.almefen.memobook.event.NoteEvent;
import com.almefen.memobook.model.dao.NoteDao;
import com.almefen.memobook.mvp.contract.NoteNewContract;

import org.greenrobot.eventbus.EventBus;

public class NoteNewPresenter extends RxPresenter<NoteNewContract.View> implements NoteNewContract.Presenter {

    private Activity mActivity;
    private NoteDao mNoteDao;

    public NoteNewPresenter(Activity activity) {
        super();
        mActivity = activity;
        mNoteDao = new NoteDao(activity);
    }

    @Override
    public void saveNote(NoteBean bean, int flag) {
        // Null or empty text falls back to the resource default.
        if (TextUtils.isEmpty(mView.getNoteTitle())) {
            bean.title = mActivity.getString(R.string.note_default_title);
        } else {
            bean.title = mView.getNoteTitle();
        }

        if (TextUtils.isEmpty(mView.getNoteContent())) {
            bean.content = mActivity.getString(R.string.note_default_content);
        } else {
            bean.content = mView.getNoteContent();
        }

        // Zero counts as unset, so an edited bean keeps its stored size. A colour of 0 likewise
        // keeps the stored colour.
        if (mView.getNoteTitleSize() != 0f) {
            bean.titleTextSize = mView.getNoteTitleSize();
        }

        if (mView.getNoteTitleColor() != 0) {
            bean.titleTextColor = mView.getNoteTitleColor();
        }

        if (mView.getNoteContentSize() != 0f) {
            bean.contentTextSize = mView.getNoteContentSize();
        }

        if (mView.getNoteContentColor() != 0) {
            bean.contentTextColor = mView.getNoteContentColor();
        }

        // Font paths are copied without a check, so a null from the view overwrites the bean's
        // value.
        bean.contentTextFontPath = mView.getContentFontPath();
        bean.titleTextFontPath = mView.getTitleFontPath();

        // Only flag 1 stamps updateTime, with the current epoch milliseconds as a string, so an
        // update keeps the old time. Any other flag saves nothing but still posts the event and
        // finishes the view.
        switch (flag) {
            case 1:
                bean.updateTime = String.valueOf(System.currentTimeMillis());
                mNoteDao.insert(bean);
                break;
            case 2:
                mNoteDao.update(bean);
                break;
        }
        NoteEvent<NoteBean> noteEvent = new NoteEvent<NoteBean>();
        // Listeners receive the same flag as the event type, which lets them tell an insert from
        // an update.
        noteEvent.setType(flag);
        noteEvent.setData(bean);
        EventBus.getDefault().post(noteEvent);
        mView.finishAll();
    }
}
