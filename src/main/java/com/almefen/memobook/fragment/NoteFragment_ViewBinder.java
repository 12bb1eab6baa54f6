/*
 * Binds a NoteFragment by building a NoteFragment_ViewBinding, which is returned as the Unbinder.
 */
package com.almefen.memobook.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NoteFragment_ViewBinder implements ViewBinder<NoteFragment> {
  @Override
  public Unbinder bind(Finder finder, NoteFragment target, Object source) {
    return new com.almefen.memobook.fragment.NoteFragment_ViewBinding<>(target, finder, source);
  }
}
