/*
 * Assigns MainActivity's bottom bar field when constructed and nulls it on unbind, holding the
 * activity only in between.
 */
package com.almefen.memobook;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.almefen.memobook.widget.BottomBar;

/**
 * Looks up MainActivity's bottom bar; unbind clears it.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if the bottomBar view is absent or is not a BottomBar.
    target.mBottomBar = finder.findRequiredViewAsType(source, R.id.bottomBar, "field 'mBottomBar'", BottomBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice fails here, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBottomBar = null;

    this.target = null;
  }
}
