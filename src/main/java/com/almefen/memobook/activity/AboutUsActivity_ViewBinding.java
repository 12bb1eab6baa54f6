/*
 * Fills AboutUsActivity's annotated view fields from the given source and routes clicks on the two
 * row layouts to onViewClicked, then undoes all of it in unbind. The constructor looks up each
 * view by id through the Finder, whose required lookups fail with the quoted field description
 * when a view is missing or of the wrong type. The two clickable views are kept in fields so their
 * listeners can be removed later, and target doubles as the bound flag, so unbind works once and
 * throws on any later call.
 */
package com.almefen.memobook.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.almefen.memobook.R;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can clear its click listener.
   */
  private View updateLayoutView;

  private View privacyLayoutView;

  public AboutUsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAboutLogo = finder.findRequiredViewAsType(source, R.id.about_logo, "field 'mAboutLogo'", ImageView.class);
    target.mAboutAppName = finder.findRequiredViewAsType(source, R.id.about_app_name, "field 'mAboutAppName'", TextView.class);
    target.mCurrentVersion = finder.findRequiredViewAsType(source, R.id.current_version, "field 'mCurrentVersion'", TextView.class);
    target.mUpdate = finder.findRequiredViewAsType(source, R.id.update, "field 'mUpdate'", TextView.class);
    target.mHasNewVersion = finder.findRequiredViewAsType(source, R.id.has_new_version, "field 'mHasNewVersion'", TextView.class);
    target.mLatestVersion = finder.findRequiredViewAsType(source, R.id.latest_version, "field 'mLatestVersion'", TextView.class);
    // Fetched untyped and then cast, rather than through findRequiredViewAsType, because the plain
    // view is also needed to attach and remember the click listener.
    view = finder.findRequiredView(source, R.id.updateLayout, "field 'mUpdateLayout' and method 'onViewClicked'");
    target.mUpdateLayout = finder.castView(view, R.id.updateLayout, "field 'mUpdateLayout'", RelativeLayout.class);
    updateLayoutView = view;
    // Butter Knife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.privacyLayout, "field 'mPrivacyLayout' and method 'onViewClicked'");
    target.mPrivacyLayout = finder.castView(view, R.id.privacyLayout, "field 'mPrivacyLayout'", RelativeLayout.class);
    privacyLayoutView = view;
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
    // A null target marks a binding already cleared, so a second unbind fails here instead of on
    // the nulled fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mAboutLogo = null;
    target.mAboutAppName = null;
    target.mCurrentVersion = null;
    target.mUpdate = null;
    target.mHasNewVersion = null;
    target.mLatestVersion = null;
    target.mUpdateLayout = null;
    target.mPrivacyLayout = null;

    // Listeners are removed because each one captures target and would keep the activity reachable
    // from the views.
    updateLayoutView.setOnClickListener(null);
    updateLayoutView = null;
    privacyLayoutView.setOnClickListener(null);
    privacyLayoutView = null;

    this.target = null;
  }
}
