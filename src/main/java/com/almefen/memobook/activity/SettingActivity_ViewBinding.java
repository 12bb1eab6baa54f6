/*
 * Fills SettingActivity's four view fields and sends clicks on the cache row to onViewClicked.
 * Unbind nulls the fields and then uses the kept cache row to remove that listener. The font
 * manager row is only looked up; no listener is attached to it here.
 */
package com.almefen.memobook.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.almefen.memobook.R;

/**
 * Looks up SettingActivity's views and wires the cache row's click; unbind reverses both.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener, and nulled there.
   */
  private View cacheLayoutView;

  public SettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mCacheSize = finder.findRequiredViewAsType(source, R.id.cache_size, "field 'mCacheSize'", TextView.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFontManagerLayout = finder.findRequiredViewAsType(source, R.id.fontManagerLayout, "field 'mFontManagerLayout'", RelativeLayout.class);
    // The view is found untyped first so the same view can be cast into the field and also given
    // the listener.
    view = finder.findRequiredView(source, R.id.cacheLayout, "field 'mCacheLayout' and method 'onViewClicked'");
    target.mCacheLayout = finder.castView(view, R.id.cacheLayout, "field 'mCacheLayout'", RelativeLayout.class);
    cacheLayoutView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the main thread re-enables
    // clicks after the first tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCacheSize = null;
    target.mToolbar = null;
    target.mFontManagerLayout = null;
    target.mCacheLayout = null;

    // Removing the listener drops the closure that still holds target.
    cacheLayoutView.setOnClickListener(null);
    cacheLayoutView = null;

    this.target = null;
  }
}
