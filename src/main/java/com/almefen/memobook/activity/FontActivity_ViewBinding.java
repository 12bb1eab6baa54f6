/*
 * Fills FontActivity's toolbar and list fields from the inflated source at construction, and nulls
 * them plus its own target reference on unbind.
 */
package com.almefen.memobook.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.almefen.memobook.R;

/**
 * Looks up FontActivity's toolbar and font list; unbind clears them.
 */
public class FontActivity_ViewBinding<T extends FontActivity> implements Unbinder {
  protected T target;

  public FontActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view's type differs; the quoted text names the
    // field in that error.
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
