/*
 * Shows all notes in one linear timeline loaded from NoteDao. A pull to refresh or a NoteEvent
 * brings the list up to date, and tapping a note's content opens the detail screen with that note.
 * The fragment registers with EventBus in setData and unregisters in onDestroy.
 */
package com.almefen.memobook.fragment;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.almefen.memobook.R;
import com.almefen.memobook.activity.NoteDetailActivity;
import com.almefen.memobook.adapter.TimeAdapter;
import com.almefen.memobook.base.BaseFragment;
import com.almefen.memobook.bean.NoteBean;
import com.almefen.memobook.constant.C;
import com.almefen.memobook.event.NoteEvent;
import com.almefen.memobook.model.dao.NoteDao;
import com.almefen.memobook.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:时间轴
 */

public class TimeFragment extends BaseFragment {
    private static final String TAG = "TimeFragment";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefresh;
    private Handler mHandler = new Handler();
    private List<NoteBean> mDatas = new ArrayList<>();
    private TimeAdapter mAdapter;
    private NoteDao mNoteDao;

    @Override
    protected int getLayout() {
        return R.layout.fragment_time;
    }

    @Override
    protected void setData() {
        EventBus.getDefault().register(this);
        // The DAO must exist before initDatas queries it.
        mNoteDao = new NoteDao(mContext);
        initToolBar();
        initDatas();
        // The adapter wraps mDatas, which initDatas has just filled, so the first screen shows the
        // stored notes.
        mAdapter = new TimeAdapter(R.layout.time_item_layout, mDatas);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Must follow the adapter's creation, because it sets the content click listener on
        // mAdapter.
        setListener();
    }

    private void setListener() {
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mAdapter.replaceData(mNoteDao.queryAllByTime());
                mRefresh.setRefreshing(false);
            }
        });
        mAdapter.setOnContentClickListener(new TimeAdapter.OnContentClickListener() {
            @Override
            public void onItemClick(View view, NoteBean item) {
                Intent intent = new Intent(mContext, NoteDetailActivity.class);
                // The tapped note goes to the detail screen as a Serializable extra under
                // C.NOTE_DETAIL.
                intent.putExtra(C.NOTE_DETAIL, item);
                startActivity(intent);
            }
        });
    }

    private void initDatas() {
        List<NoteBean> lists = mNoteDao.queryAllByTime();
        LogUtil.d(TAG, "initDatas: lists is null? ::  " + (lists == null));
        // A null query result leaves the timeline empty.
        if (lists != null) {
            mDatas.addAll(lists);
            LogUtil.d(TAG, "initDatas: list's size is " + mDatas.size());
        }
    }


    private void initToolBar() {
        mToolbar.setTitle("时间轴");
        ((SupportActivity) mActivity).setSupportActionBar(mToolbar);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoteEvent(NoteEvent event) {
        switch (event.getType()) {
            case 1:
                // Type 1 inserts the event's NoteBean at the top directly, and types 2–4 reload
                // the full list from the DAO.
                mAdapter.addData(0, (NoteBean) event.getData());
                break;
            case 2:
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
        // Pairs with the registration in setData.
        EventBus.getDefault().unregister(this);
    }
}
