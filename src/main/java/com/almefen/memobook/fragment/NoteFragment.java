/*
 * Shows the note list and lets the user switch between a single-column list and a two-column grid;
 * the chosen layout is saved in SPHelper. Notes are read from NoteDao, and on first launch a
 * welcome note is added. The item popup opens the editor or moves a note to the trash. EventBus
 * keeps the adapter in sync: type 1 inserts the note carried by the event, and types 2–4 reload
 * everything from the DAO. setData registers the fragment and builds the view state in order, and
 * onDestroy unregisters it.
 */
package com.almefen.memobook.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnykov.fab.FloatingActionButton;
import com.almefen.memobook.R;
import com.almefen.memobook.activity.NoteNewActivity;
import com.almefen.memobook.adapter.NoteAdapter;
import com.almefen.memobook.base.MvpFragment;
import com.almefen.memobook.bean.NoteBean;
import com.almefen.memobook.constant.C;
import com.almefen.memobook.event.NoteEvent;
import com.almefen.memobook.model.dao.NoteDao;
import com.almefen.memobook.model.helper.SPHelper;
import com.almefen.memobook.mvp.contract.NoteContract;
import com.almefen.memobook.mvp.presenter.NotePresenter;
import com.almefen.memobook.util.UIUtil;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoteFragment extends MvpFragment<NotePresenter> implements
        NoteContract.View {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fab)
    FloatingActionButton mFab;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    /**
     * Backing list handed to the adapter in initRecycler, so it must be filled before the adapter
     * is created.
     */
    private List<NoteBean> mDatas = new LinkedList<>();
    private NoteAdapter mAdapter;
    /**
     * True means the linear list layout, false the two-column grid.
     */
    private boolean isList;
    private SPHelper mSPHelper;
    private NoteDao mNoteDao;

    @Override
    protected int getLayout() {
        return R.layout.fragment_note;
    }

    @Override
    protected void setData() {
        // Registered here and unregistered in onDestroy, so events are received for as long as the
        // fragment exists.
        EventBus.getDefault().register(this);
        mSPHelper = SPHelper.getInstance();
        // Must be read before initToolBar and initRecycler, which both choose icons and layout
        // managers from this value.
        isList = mSPHelper.getNoteList();
        mNoteDao = new NoteDao(mContext);
        initToolBar();
        // initData runs before initRecycler so the adapter starts with the stored notes already in
        // mDatas.
        initData();
        initRecycler();
        setListener();
    }

    private void initData() {
        List<NoteBean> lists = mNoteDao.queryAllByTime();
        // A null result from the DAO leaves the list empty, and no exception is thrown.
        if (lists != null) {
            mDatas.addAll(lists);
        }
        // Inserts the welcome note into the database and at the top of the list, then clears the
        // flag so this happens on one launch only.
        if (SPHelper.getInstance().isFirstLaunch()) {
            NoteBean noteBean = new NoteBean();
            noteBean.title = getString(R.string.default_title_first_launch);
            noteBean.content = getString(R.string.default_content_first_launch);
            noteBean.titleTextColor = ContextCompat.getColor(mContext,
                    R.color.color_001);
            // Sizes are kept in pixels: 20sp for the title and 16sp for the content, converted for
            // the current screen.
            noteBean.titleTextSize = UIUtil.sp2px(mContext, 20);
            noteBean.contentTextColor = ContextCompat.getColor(mContext,
                    R.color.color_001);
            noteBean.contentTextSize = UIUtil.sp2px(mContext, 16);
            noteBean.updateTime = String.valueOf(System.currentTimeMillis());
            noteBean.isDelete = false;
            // Empty font paths leave the note without a custom font file.
            noteBean.contentTextFontPath = "";
            noteBean.titleTextFontPath = "";
            mNoteDao.insert(noteBean);
            mDatas.add(0, noteBean);
            SPHelper.getInstance().setFirstLaunch(false);
        }
    }

    private void setListener() {
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh replaces the whole adapter list with a fresh DAO query and
                // then stops the spinner.
                mAdapter.replaceData(mNoteDao.queryAllByTime());
                mRefresh.setRefreshing(false);
            }
        });
    }

    private void initToolBar() {
        mToolbar.inflateMenu(R.menu.menu_note_layout);
        mToolbar.setTitle(getString(R.string.main_tab_note));
        // The icon shows the layout a tap will switch to: in grid mode (isList false) it shows the
        // list icon.
        mToolbar.getMenu().findItem(R.id.item_change)
                .setIcon(!isList ? R.drawable.ic_note_menu_list : R.drawable.ic_note_menu_grid);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.item_change:
                        // Example: with isList false the grid is showing, so a tap sets a
                        // LinearLayoutManager, shows the grid icon, and flips isList to true.
                        if (!isList) {
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                            mAdapter.notifyDataSetChanged();
                            item.setIcon(R.drawable.ic_note_menu_grid);
                        } else {
                            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                            mAdapter.notifyDataSetChanged();
                            item.setIcon(R.drawable.ic_note_menu_list);
                        }
                        isList = !isList;
                        mSPHelper.setNoteList(isList);
                        break;
                }
                // Returning true marks every toolbar menu click as handled.
                return true;
            }
        });
    }

    /**
     * 初始化recycler
     */
    private void initRecycler() {
        // Lets the floating button react to scrolling in this RecyclerView.
        mFab.attachToRecyclerView(mRecyclerView);
        mAdapter = new NoteAdapter(R.layout.notes_item_layout, mDatas);
        mRecyclerView.setAdapter(mAdapter);
        if (isList) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        } else {
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        }
        // Child-view clicks supply the clicked view, which the popup uses as its anchor.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                showPopmenu(view, position);
            }
        });
    }



    private void showPopmenu(View view, final int pos) {
        // The position is captured when the popup is built and is used later to look up the note
        // for both actions.
        PopupMenu popup = new PopupMenu(mActivity, view, Gravity.TOP);
        popup.getMenuInflater().inflate(R.menu.menu_note_more, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.item_edit:

                        Intent intent = new Intent(mContext, NoteNewActivity.class);
                        // The note goes to the editor as a Serializable extra under the key
                        // "notebean".
                        intent.putExtra("notebean", mAdapter.getItem(pos));
                        startActivity(intent);
                        break;
                    case R.id.item_trash:
                        showTrashDialog(pos);
                        break;
                }
                return true;
            }
        });
        popup.show();
    }


    /**
     * Asks for confirmation before the note at pos is moved to the trash.
     */
    public void showTrashDialog(final int pos) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("删除回收站");
        builder.setMessage("亲~ 可以在回收站中找到.");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The adapter row is removed only when the DAO returns C.NOTE_SUCCESS; any other
                // code leaves the list unchanged.
                int success = mNoteDao.updateNoteTrash(mAdapter.getItem(pos));
                if (success == C.NOTE_SUCCESS) {
                    mAdapter.remove(pos);
                    NoteEvent event = new NoteEvent();
                    // A type 4 event makes every registered subscriber reload from the DAO, this
                    // fragment included.
                    event.setType(4);
                    EventBus.getDefault().post(event);
                }
            }
        });
        builder.show();
    }

    @OnClick(R.id.fab)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab:
                toNewNote();
                break;
        }
    }

    private void toNewNote() {
        Intent intent = new Intent(mActivity, NoteNewActivity.class);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoteEvent(NoteEvent event) {
        switch (event.getType()) {
            case 1:
                // Type 1 puts the event's NoteBean at position 0 without querying the database, so
                // event data must be a NoteBean.
                mAdapter.addData(0, (NoteBean) event.getData());
                break;
            case 2:
                // Types 2, 3 and 4 all rebuild the list from a new queryAllByTime result.
                mAdapter.replaceData(mNoteDao.queryAllByTime());
                break;
            case 3:
                mAdapter.replaceData(mNoteDao.queryAllByTime());
                break;
            case 4:
                mAdapter.replaceData(mNoteDao.queryAllByTime());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setData, so the destroyed fragment is not called by later
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initPresenter() {
        // Supplies the NotePresenter, built with the host activity, to MvpFragment.
        setPresenter(new NotePresenter(mActivity));
    }
}
