/*
 * Fills TimeFragment's toolbar, list and SwipeRefreshLayout fields at construction and nulls them
 * on unbind; no listeners are attached, so only the fields need clearing.
 */
package com.almefen.memobook.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.almefen.memobook.R;

/**
 * Looks up TimeFragment's toolbar, list and refresh layout; unbind clears them.
 */
public class TimeFragment_ViewBinding<T extends TimeFragment> implements Unbinder {
  protected T target;

  public TimeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Throws if swipe_refresh is absent or is not a SwipeRefreshLayout.
    target.mRefresh = finder.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mRefresh = null;

    this.target = null;
  }
}
