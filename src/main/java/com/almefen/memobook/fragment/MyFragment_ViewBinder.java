/*
 * Binds a MyFragment by building a MyFragment_ViewBinding, which is returned as the Unbinder.
 */
package com.almefen.memobook.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyFragment_ViewBinder implements ViewBinder<MyFragment> {
  @Override
  public Unbinder bind(Finder finder, MyFragment target, Object source) {
    return new com.almefen.memobook.fragment.MyFragment_ViewBinding<>(target, finder, source);
  }
}
