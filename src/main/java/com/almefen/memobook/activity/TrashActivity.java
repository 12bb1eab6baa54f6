/*
 * Lists notes in the trash and lets the user restore or permanently delete one, or empty the
 * trash. mDatas is loaded once from NoteDao in setData, and the TrashAdapter is built over that
 * same list, so adapter removals and setNewData change the shared rows. A child click on a row
 * opens a popup menu tied to that row's position. Leaving the screen posts a NoteEvent so other
 * screens can react.
 */
package com.almefen.memobook.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.almefen.memobook.R;
import com.almefen.memobook.adapter.TrashAdapter;
import com.almefen.memobook.base.MvpActivity;
import com.almefen.memobook.bean.NoteBean;
import com.almefen.memobook.constant.C;
import com.almefen.memobook.event.NoteEvent;
import com.almefen.memobook.model.dao.NoteDao;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TrashActivity extends MvpActivity {

    @BindView(R.id.view_main)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private TrashAdapter mAdapter;
    private NoteDao mNoteDao;

    /**
     * Row data shared with mAdapter. It starts empty and stays empty if the trash query returns
     * null.
     */
    private List<NoteBean> mDatas = new LinkedList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_trash;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void setData() {
        // NoteDao is created here and used later by the popup and dialogs, so they rely on setData
        // having run.
        mNoteDao = new NoteDao(this);

        List<NoteBean> datas = mNoteDao.queryAllNoteTrash();

        if (datas != null) {
            mDatas.addAll(datas);
        }

        // Data is loaded before the adapter is created, so the first layout already holds every
        // trashed note.
        initToolbar();
        initRecyclerView();
    }

    private void initRecyclerView() {
        mAdapter = new TrashAdapter(R.layout.notes_item_layout, mDatas);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is captured now and reused later by the popup action and the delete
                // dialog.
                showPopmenu(view, position);
            }
        });
    }

    private void initToolbar() {
        mToolbar.setTitle(getString(R.string.note_trash));
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu_back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_trash_toolbar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.item_clear:
                // The confirmation dialog is offered only when at least one note is listed; every
                // item, matched or not, is reported as handled.
                if (mDatas.size() > 0)
                    showClearDialog();
                break;
        }
        return true;
    }

    private void showPopmenu(View view, final int pos) {
        PopupMenu popup = new PopupMenu(mActivity, view, Gravity.TOP);
        popup.getMenuInflater().inflate(R.menu.menu_trash, popup.getMenu());

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.item_delete:
                        showDeleteDialog(pos);
                        break;
                    case R.id.item_recovery:
                        // Restores the note through the DAO, then drops its row from the list on
                        // this screen.
                        mNoteDao.recoveryNote(mAdapter.getItem(pos));
                        mAdapter.remove(pos);
                        break;
                }
                return true;
            }
        });
        popup.show();
    }

    /**
     * Deletion happens only after the positive button is pressed; cancel dismisses the dialog
     * without touching data.
     */
    public void showDeleteDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("删除日记");
        builder.setMessage("亲~ 删除后将不能恢复.");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mNoteDao.delete(mAdapter.getItem(position));
                mAdapter.remove(position);
            }
        });
        builder.show();
    }

    public void showClearDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("清空回收站");
        builder.setMessage("亲~ 清空后将不能恢复.");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定清空", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // The displayed list is emptied only when the returned count is 0; any other count
                // leaves the rows on screen.
                int row = mNoteDao.deleteTrashNote();
                if (row == C.NOTE_SUCCESS) {
                    mDatas.clear();
                    mAdapter.setNewData(mDatas);
                }
            }
        });
        builder.show();
    }

    /*
     * 点击home键同样需要处理
     * */
    @Override
    public void onBackPressedSupport() {
        // The type 3 event is posted before the activity finishes, on both the system back key and
        // the toolbar arrow, since the arrow calls this method.
        NoteEvent<NoteBean> noteEvent = new NoteEvent<NoteBean>();
        noteEvent.setType(3);
        EventBus.getDefault().post(noteEvent);
        super.onBackPressedSupport();
    }
}
