/*
 * Fills PrivacyPolicyActivity's toolbar and WebView fields at construction and nulls them on
 * unbind.
 */
package com.almefen.memobook.activity;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.almefen.memobook.R;

/**
 * Looks up PrivacyPolicyActivity's toolbar and WebView; unbind clears them.
 */
public class PrivacyPolicyActivity_ViewBinding<T extends PrivacyPolicyActivity> implements Unbinder {
  protected T target;

  public PrivacyPolicyActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Throws if the webview id is absent from the layout or does not hold a WebView.
    target.mWebview = finder.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mWebview = null;

    // Nulling target last makes any later unbind call fail at the guard above.
    this.target = null;
  }
}
