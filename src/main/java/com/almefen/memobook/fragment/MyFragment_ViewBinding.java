/*
 * Assigns MyFragment's seven view fields from the fragment's view and attaches a debounced click
 * listener to six of them, each calling onViewClicked with the tapped view. Each clickable view is
 * also kept in a field here, and unbind uses those to remove the listeners after nulling the
 * target's fields. The toolbar is the only bound view with no listener.
 */
package com.almefen.memobook.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.almefen.memobook.R;

/**
 * Looks up MyFragment's annotated views and wires their clicks to onViewClicked; unbind reverses both.
 */
public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  protected T target;

  /**
   * Each of the six view fields below is written once in the constructor and read once in unbind
   * to clear its listener.
   */
  private View ivHeadView;

  private View tvNameView;

  private View trashLayoutView;

  private View settingLayoutView;

  private View aboutLayoutView;

  private View rateLayoutView;

  /**
   * target is final because the click closures capture it.
   */
  public MyFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The typed lookup throws if the toolbar id is absent or is not a Toolbar.
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // findRequiredView throws if the id is absent, and castView then throws if the view is not an
    // ImageView; the quoted text names the field and the method in those errors.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onViewClicked'");
    target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    ivHeadView = view;
    // The listener holds target, so the fragment stays reachable from this view until unbind
    // clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The name text follows the same pattern: look up, cast, keep, then listen.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'onViewClicked'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The four rows repeat the same pattern, and onViewClicked tells them apart by view id.
    view = finder.findRequiredView(source, R.id.trashLayout, "field 'mTrashLayout' and method 'onViewClicked'");
    target.mTrashLayout = finder.castView(view, R.id.trashLayout, "field 'mTrashLayout'", RelativeLayout.class);
    trashLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.settingLayout, "field 'mSettingLayout' and method 'onViewClicked'");
    target.mSettingLayout = finder.castView(view, R.id.settingLayout, "field 'mSettingLayout'", RelativeLayout.class);
    settingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.aboutLayout, "field 'mAboutLayout' and method 'onViewClicked'");
    target.mAboutLayout = finder.castView(view, R.id.aboutLayout, "field 'mAboutLayout'", RelativeLayout.class);
    aboutLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rateLayout, "field 'mRateLayout' and method 'onViewClicked'");
    target.mRateLayout = finder.castView(view, R.id.rateLayout, "field 'mRateLayout'", RelativeLayout.class);
    rateLayoutView = view;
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
    // A second unbind throws here; BaseFragment calls unbind once for each destroyed view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTrashLayout = null;
    target.mSettingLayout = null;
    target.mAboutLayout = null;
    target.mRateLayout = null;

    // The listeners are removed after the fields are nulled; the kept references still reach the
    // views, so the closures holding target can be dropped.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    trashLayoutView.setOnClickListener(null);
    trashLayoutView = null;
    settingLayoutView.setOnClickListener(null);
    settingLayoutView = null;
    aboutLayoutView.setOnClickListener(null);
    aboutLayoutView = null;
    rateLayoutView.setOnClickListener(null);
    rateLayoutView = null;

    // Nulled last so the guard above catches a repeat call.
    this.target = null;
  }
}
