/*
 * Creates the NoteNewActivity view binding and returns it as the Unbinder used to clear those
 * fields.
 */
package com.almefen.memobook.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NoteNewActivity_ViewBinder implements ViewBinder<NoteNewActivity> {
  @Override public Unbinder bind(Finder finder, NoteNewActivity target, Object source) {
    return new NoteNewActivity_ViewBinding<>(target, finder, source);
  }
}
