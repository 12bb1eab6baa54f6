/*
 * Hosts three tab fragments in one container, switches between them from a bottom tab bar, and
 * needs two back presses within two seconds to leave. setData either creates the fragments and
 * loads all three as roots with the first one shown, or reuses them if a NoteFragment is already
 * attached, so the array points at the live instances instead of duplicates. The tab listener uses
 * tab positions as array indexes to show the chosen fragment and hide the previous one.
 */
package com.almefen.memobook;

import android.widget.Toast;

import butterknife.BindView;

import com.almefen.memobook.base.BaseActivity;
import com.almefen.memobook.fragment.MyFragment;
import com.almefen.memobook.fragment.NoteFragment;
import com.almefen.memobook.fragment.TimeFragment;
import com.almefen.memobook.widget.BottomBar;
import com.almefen.memobook.widget.BottomBarTab;

import me.yokeyword.fragmentation.SupportFragment;

public class MainActivity extends BaseActivity{

    @BindView(R.id.bottomBar)
    BottomBar mBottomBar;

	/**
	 * Indexed by FIRST, SECOND and THIRD, which must match the order tabs are added to mBottomBar,
	 * because tab positions index this array directly.
	 */
	private SupportFragment[] mFragments = new SupportFragment[3];
	/**
	 * Time of the last back press that showed the toast; 0 means none yet.
	 */
	private long curTime;
	public static final int FIRST = 0;
	public static final int SECOND = 1;
	public static final int THIRD = 2;

	@Override
	protected int getLayout() {
		return R.layout.activity_main;
	}

	@Override
	protected void setData() {
		SupportFragment firstFragment = findFragment(NoteFragment.class);
		// Null means nothing was restored; creating fragments in the other case would stack
		// duplicates in the container.
		if (firstFragment == null) {
			mFragments[FIRST] = new NoteFragment();
			mFragments[SECOND] = new TimeFragment();
			mFragments[THIRD] = new MyFragment();

			loadMultipleRootFragment(R.id.fl_container, FIRST, mFragments[FIRST],
                    mFragments[SECOND], mFragments[THIRD]);
		} else {
			mFragments[FIRST] = firstFragment;
			mFragments[SECOND] = findFragment(TimeFragment.class);
			mFragments[THIRD] = findFragment(MyFragment.class);
		}
        mBottomBar
                .addItem(new BottomBarTab(mActivity, R.drawable.tab_note, getString(R.string.main_tab_note)))
                .addItem(new BottomBarTab(mActivity, R.drawable.tab_time, getString(R.string.main_tab_time)))
                .addItem(new BottomBarTab(mActivity, R.drawable.tab_my, getString(R.string.more_tab_my)));

        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                showHideFragment(mFragments[position], mFragments[prePosition]);
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });

	}
    // 连续按两次退出
    @Override
    public void onBackPressedSupport() {

        // Example: a press at 10000 ms stores the time and toasts; a press at 11500 is within 2000
        // ms and exits; a press at 12500 would instead store a new time and toast again.
        if (curTime != 0 && System.currentTimeMillis() - curTime <= 2000) {
            super.onBackPressedSupport();
        }else{
            curTime = System.currentTimeMillis();
            Toast.makeText(getApplicationContext(), "再按一次，退出程序",Toast.LENGTH_SHORT).show();
        }

    }


}
