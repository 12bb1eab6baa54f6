/*
 * Butter Knife entry point for PrivacyPolicyActivity: bind returns a
 * PrivacyPolicyActivity_ViewBinding built from the target, finder and source, whose Unbinder
 * releases the bound views.
 */
package com.almefen.memobook.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PrivacyPolicyActivity_ViewBinder implements ViewBinder<PrivacyPolicyActivity> {
  @Override public Unbinder bind(Finder finder, PrivacyPolicyActivity target, Object source) {
    return new PrivacyPolicyActivity_ViewBinding<>(target, finder, source);
  }
}
