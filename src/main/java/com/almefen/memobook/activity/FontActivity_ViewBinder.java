/*
 * Butter Knife binder that creates a FontActivity_ViewBinding for the given target, finder and
 * view source.
 */
package com.almefen.memobook.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FontActivity_ViewBinder implements ViewBinder<FontActivity> {
  @Override
  public Unbinder bind(Finder finder, FontActivity target, Object source) {
    return new FontActivity_ViewBinding<>(target, finder, source);
  }
}
