/*
 * Fills NoteNewActivity's toolbar, title and content editor fields from the source view tree, and
 * clears them on unbind so these fields no longer reference the views.
 */
package com.almefen.memobook.activity;

import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.almefen.memobook.R;

/**
 * Looks up NoteNewActivity's toolbar and its title and content fields; unbind clears them.
 */
public class NoteNewActivity_ViewBinding<T extends NoteNewActivity> implements Unbinder {
  protected T target;

  public NoteNewActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Both editors must be MaterialEditText; a plain EditText at either id fails the type check
    // and throws.
    target.et_title = finder.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", MaterialEditText.class);
    target.et_content = finder.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", MaterialEditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.et_title = null;
    target.et_content = null;

    this.target = null;
  }
}
