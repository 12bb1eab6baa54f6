/*
 * Binds a TimeFragment by building a TimeFragment_ViewBinding, which is returned as the Unbinder.
 */
package com.almefen.memobook.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TimeFragment_ViewBinder implements ViewBinder<TimeFragment> {
  @Override
  public Unbinder bind(Finder finder, TimeFragment target, Object source) {
    return new com.almefen.memobook.fragment.TimeFragment_ViewBinding<>(target, finder, source);
  }
}
