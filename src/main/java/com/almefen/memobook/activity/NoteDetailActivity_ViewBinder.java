/*
 * Creates the NoteDetailActivity view binding and returns it as the Unbinder that later clears
 * those fields.
 */
package com.almefen.memobook.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NoteDetailActivity_ViewBinder implements ViewBinder<NoteDetailActivity> {
  @Override public Unbinder bind(Finder finder, NoteDetailActivity target, Object source) {
    return new NoteDetailActivity_ViewBinding<>(target, finder, source);
  }
}
