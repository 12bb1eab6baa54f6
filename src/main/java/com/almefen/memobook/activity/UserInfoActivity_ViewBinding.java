/*
 * Fills UserInfoActivity's toolbar and nickname field at construction and nulls them on unbind.
 */
package com.almefen.memobook.activity;

import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.almefen.memobook.R;

/**
 * Looks up UserInfoActivity's toolbar and nickname field; unbind clears them.
 */
public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  protected T target;

  public UserInfoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Throws if et_nick_name is absent or is not an EditText.
    target.mEtNickName = finder.findRequiredViewAsType(source, R.id.et_nick_name, "field 'mEtNickName'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind may run only once; the first call nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mEtNickName = null;

    this.target = null;
  }
}
