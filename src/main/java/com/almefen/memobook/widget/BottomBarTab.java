/*
 * A vertical icon-and-label view whose colors follow its selected state. The setSelected override
 * both records the state and recolors the icon filter and the title text together. A new tab
 * starts unselected; when BottomBar assigns it position 0, it turns itself selected at that
 * moment.
 */
package com.almefen.memobook.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almefen.memobook.R;

/**
 * One tab of BottomBar: an icon above its title, tinted tab_select when selected and tab_unselect
 * otherwise.
 */
public class BottomBarTab extends LinearLayout {

    private ImageView mIcon;
    private TextView mTitle;
    /**
     * Stays -1 until BottomBar.addItem assigns the child index.
     */
    private int mTabPosition = -1;

    public BottomBarTab(Context context, @DrawableRes int icon, CharSequence title) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mIcon = new ImageView(context);
        mIcon.setImageResource(icon);
        // 24 dp converted to pixels and truncated; at density 2.0 the icon is 48 px square.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        addView(mIcon, new LayoutParams(size, size));
        mTitle = new TextView(context);
        mTitle.setText(title);
        // setTextSize(float) takes sp, so the title is 12 sp.
        mTitle.setTextSize(12);
        mTitle.setGravity(Gravity.CENTER);
        addView(mTitle);
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        int color = ContextCompat.getColor(getContext(), selected ? R.color.tab_select : R.color.tab_unselect);
        mIcon.setColorFilter(color);
        mTitle.setTextColor(color);
    }

    public void setTabPosition(int position) {
        mTabPosition = position;
        if (position == 0) {
            setSelected(true);
        }
    }

    public int getTabPosition() {
        return mTabPosition;
    }
}
