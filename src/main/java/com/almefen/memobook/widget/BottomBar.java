/*
 * Holds the tabs in a horizontal row. addItem numbers each tab by its child index, gives it an
 * equal share of the width and wires its click. A click on the current tab only reports a
 * reselect. A click on another tab moves the selected state, updates mCurrentPosition and then
 * reports the change. Saved state keeps that position in a Bundle so that restore can move the
 * highlight back.
 */
package com.almefen.memobook.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of BottomBarTab; the first tab starts selected, and a tap selects its tab and tells the
 * listener the new and the former position. The selected position is kept across recreation.
 */
public class BottomBar extends LinearLayout {

    private OnTabSelectedListener mListener;
    /**
     * Index of the selected child. It starts at 0 to match BottomBarTab.setTabPosition, which
     * selects the tab numbered 0.
     */
    private int mCurrentPosition = 0;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addItem(final BottomBarTab tab) {
        // The position is the child count before addView, so tabs are numbered 0, 1, 2 in the
        // order they are added.
        tab.setTabPosition(getChildCount());
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = tab.getTabPosition();
                if (position == mCurrentPosition) {
                    if (mListener != null) {
                        mListener.onTabReselected(position);
                    }
                    return;
                }
                int prePosition = mCurrentPosition;
                getChildAt(prePosition).setSelected(false);
                tab.setSelected(true);
                mCurrentPosition = position;
                if (mListener != null) {
                    // onTabSelected gets the new and old positions before onTabUnselected gets the
                    // old one. Both run after the views and mCurrentPosition have already changed.
                    mListener.onTabSelected(position, prePosition);
                    mListener.onTabUnselected(prePosition);
                }
            }
        });
        // A width of 0 with weight 1 splits the bar evenly; three tabs each get a third.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return this;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("super", super.onSaveInstanceState());
        state.putInt("position", mCurrentPosition);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("super"));
        // The tabs must already be added when restore runs, because both the old and the saved
        // highlight are looked up by child index.
        getChildAt(mCurrentPosition).setSelected(false);
        mCurrentPosition = bundle.getInt("position");
        getChildAt(mCurrentPosition).setSelected(true);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
