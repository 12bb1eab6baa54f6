/*
 * Butter Knife entry point for TrashActivity: bind returns a TrashActivity_ViewBinding, whose
 * Unbinder releases the bound views.
 */
package com.almefen.memobook.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TrashActivity_ViewBinder implements ViewBinder<TrashActivity> {
  @Override public Unbinder bind(Finder finder, TrashActivity target, Object source) {
    return new TrashActivity_ViewBinding<>(target, finder, source);
  }
}
