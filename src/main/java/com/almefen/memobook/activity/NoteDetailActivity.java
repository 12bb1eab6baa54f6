/*
 * Shows one saved note that arrives as a serialized NoteBean under C.NOTE_DETAIL, drawing its
 * title and content with the stored pixel size, color and font, and labels built from its
 * updateTime. The toolbar shows the note's date and offers two menu actions. Delete asks for
 * confirmation, marks the note as trashed through NoteDao, posts a NoteEvent and leaves the
 * screen. Edit hands the bean to NoteNewActivity for a result. The edited bean that comes back
 * replaces mNoteBean and is drawn again.
 */
package com.almefen.memobook.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.almefen.memobook.R;
import com.almefen.memobook.base.BaseActivity;
import com.almefen.memobook.bean.NoteBean;
import com.almefen.memobook.constant.C;
import com.almefen.memobook.event.NoteEvent;
import com.almefen.memobook.model.dao.NoteDao;
import com.almefen.memobook.util.CalendarUtil;
import com.almefen.memobook.util.FileUtil;
import com.almefen.memobook.util.LogUtil;
import com.almefen.memobook.widget.CustomDialog;

import org.greenrobot.eventbus.EventBus;

public class NoteDetailActivity extends BaseActivity {

    private static final String TAG = "NoteDetailActivity";
    /**
     * Filled in by NoteDetailActivity_ViewBinding, which requires each of these ids to exist in
     * the layout with the declared view type.
     */
    @BindView(R.id.toolbar)
    Toolbar             mToolbar;
    @BindView(R.id.note_title)
    TextView            mNoteTitle;
    @BindView(R.id.note_content)
    TextView            mNoteContent;
    @BindView(R.id.note_detail_time)
    TextView            mNoteTime;
    @BindView(R.id.note_detail_week)
    TextView            mNoteWeek;
    @BindView(R.id.root_layout)
    LinearLayout        mRootLayout;
    @BindView(R.id.rl_content)
    RelativeLayout      rl_content;
    private Context     mContext;
    /**
     * The note on screen. It comes from the launching intent, is replaced by the edited copy in
     * onActivityResult, and is what the edit screen and the trash update receive.
     */
    private NoteBean    mNoteBean;
    private NoteDao     mNoteDao;
    /**
     * Request code for the edit screen; onActivityResult acts only on results carrying it.
     */
    private static final int REQUEST_CODE=101;

    @Override
    protected int getLayout() {
        return R.layout.activity_note_detail;
    }

    @Override
    protected void setData() {
        mContext = this;
        mNoteDao = new NoteDao(mContext);
        // initDatas runs before initToolBar because the toolbar title reads mNoteBean.updateTime.
        initDatas();
        initToolBar();
    }

    private void initDatas() {
        // Null when the intent has no C.NOTE_DETAIL extra, in which case none of the views below
        // are touched.
        mNoteBean = (NoteBean) getIntent().getSerializableExtra(C.NOTE_DETAIL);
        if (mNoteBean != null) {
            mNoteTitle.setText(mNoteBean.title);
            // Stored sizes are pixel values saved from TextView.getTextSize() in the editor, so
            // they are applied as COMPLEX_UNIT_PX to avoid scaling them again; a stored 36.0 is
            // shown as 36 px.
            mNoteTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNoteBean.titleTextSize);
            mNoteTitle.setTextColor(mNoteBean.titleTextColor);

            // An empty or null path means the default typeface. Otherwise the stored path is
            // resolved through FileUtil.getFontPath and loaded, and any exception, such as a
            // missing or unreadable file, is logged and falls back to the default.
            if (TextUtils.isEmpty(mNoteBean.titleTextFontPath)) {
                mNoteTitle.setTypeface(Typeface.DEFAULT);
            } else {
                try {
                    mNoteTitle.setTypeface(Typeface.createFromFile(FileUtil.getFontPath(mActivity, mNoteBean.titleTextFontPath)));
                } catch (Exception e) {
                    LogUtil.i(TAG, "title font path error");
                    mNoteTitle.setTypeface(Typeface.DEFAULT);
                }
            }

            mNoteContent.setText(mNoteBean.content);
            mNoteContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNoteBean.contentTextSize);
            mNoteContent.setTextColor(mNoteBean.contentTextColor);


            if (TextUtils.isEmpty(mNoteBean.contentTextFontPath)) {
                mNoteContent.setTypeface(Typeface.DEFAULT);
            } else {
                try {
                    mNoteContent.setTypeface(Typeface.createFromFile(FileUtil.getFontPath(mActivity, mNoteBean.contentTextFontPath)));
                } catch (Exception e) {
                    LogUtil.i(TAG, "content font path error");
                    mNoteContent.setTypeface(Typeface.DEFAULT);
                }
            }

            // Both labels derive from the same updateTime, one as a time string and one as the
            // weekday.
            mNoteTime.setText(CalendarUtil.getTime(mNoteBean.updateTime));
            mNoteWeek.setText(CalendarUtil.getWeek(mNoteBean.updateTime));

        }

    }

    private void initToolBar() {
        mToolbar.setTitle("");
        // Titles the toolbar with the note's update date in yyyy-MM-dd form.
        mToolbar.setTitle(CalendarUtil.formatTime(mNoteBean.updateTime, "yyyy-MM-dd"));
        mToolbar.setTitleTextAppearance(mContext, R.style.toolbar_title_style);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu_back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The up arrow behaves exactly like the back button.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressedSupport();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_note_detail, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_note_delete:
                showDeleteDialog();
                break;
            case R.id.item_note_edit:
                // Passes the current bean under the "notebean" key, which NoteNewActivity reads to
                // enter its modify mode; its reply is handled in onActivityResult.
                Intent intent=new Intent(mActivity,NoteNewActivity.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("notebean",mNoteBean);
                intent.putExtras(bundle);
                startActivityForResult(intent,REQUEST_CODE);
                break;
        }
        // Returning true for every item, handled or not, marks the selection as consumed.
        return true;
    }

    private void showDeleteDialog() {
        // The negative button carries the confirm text and performs the deletion, while the
        // positive button only closes the dialog; tapping outside also cancels.
        CustomDialog deleteDialog = new CustomDialog.Builder(mContext).setTitle("删除日记")
                .setMessage("确定删除？此操作可以在回收站恢复！")
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The note is only marked as trashed, not removed. A NoteEvent of type 4
                        // is then posted so other subscribers can react before this screen closes.
                        mNoteDao.updateNoteTrash(mNoteBean);
                        NoteEvent event = new NoteEvent();
                        event.setType(4);
                        EventBus.getDefault().post(event);
                        onBackPressedSupport();
                    }
                })
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        deleteDialog.setCanceledOnTouchOutside(true);
        deleteDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and non-null data are checked, not resultCode. The returned bean
        // under C.MODIFY_NOTE_BEAN is redrawn with the same px sizes and font fallback rules as
        // initDatas, while the time labels and toolbar date keep their earlier values.
        if (requestCode==REQUEST_CODE&&data!=null){
            Bundle bundle=data.getExtras();
            mNoteBean= (NoteBean) bundle.getSerializable(C.MODIFY_NOTE_BEAN);
            mNoteTitle.setText(mNoteBean.title);
            mNoteTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNoteBean.titleTextSize);
            mNoteTitle.setTextColor(mNoteBean.titleTextColor);
            mNoteContent.setText(mNoteBean.content);
            mNoteContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNoteBean.contentTextSize);
            mNoteContent.setTextColor(mNoteBean.contentTextColor);

            if (TextUtils.isEmpty(mNoteBean.titleTextFontPath)) {
                mNoteTitle.setTypeface(Typeface.DEFAULT);
            } else {
                try {
                    mNoteTitle.setTypeface(Typeface.createFromFile(FileUtil.getFontPath(mActivity, mNoteBean.titleTextFontPath)));
                } catch (Exception e) {
                    LogUtil.i(TAG, "title font path error");
                    mNoteTitle.setTypeface(Typeface.DEFAULT);
                }
            }

            if (TextUtils.isEmpty(mNoteBean.contentTextFontPath)) {
                mNoteContent.setTypeface(Typeface.DEFAULT);
            } else {
                try {
                    mNoteContent.setTypeface(Typeface.createFromFile(FileUtil.getFontPath(mActivity, mNoteBean.contentTextFontPath)));
                } catch (Exception e) {
                    LogUtil.i(TAG, "content font path error");
                    mNoteContent.setTypeface(Typeface.DEFAULT);
                }
            }
        }
    }
}
