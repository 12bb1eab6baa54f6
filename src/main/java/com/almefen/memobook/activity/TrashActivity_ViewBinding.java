/*
 * Fills TrashActivity's list and toolbar fields at construction and nulls them on unbind.
 */
package com.almefen.memobook.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.almefen.memobook.R;

/**
 * Looks up TrashActivity's list and toolbar; unbind clears them.
 */
public class TrashActivity_ViewBinding<T extends TrashActivity> implements Unbinder {
  protected T target;

  public TrashActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The list is looked up by view_main, not by recycler_view as on the font and time screens; a
    // layout without that id throws.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.view_main, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mToolbar = null;

    this.target = null;
  }
}
