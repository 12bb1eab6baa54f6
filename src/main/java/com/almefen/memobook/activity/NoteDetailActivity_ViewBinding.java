/*
 * Binds NoteDetailActivity's view fields and clears them again. The constructor looks up each id
 * in the given source through the Finder, casts the view to the field's type and stores it in the
 * activity's package-visible field. The description string names the field in the error raised
 * when a view is missing or has the wrong type. unbind nulls every field and drops the target
 * reference.
 */
package com.almefen.memobook.activity;

import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.almefen.memobook.R;

public class NoteDetailActivity_ViewBinding<T extends NoteDetailActivity> implements Unbinder {
  protected T target;

  public NoteDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mNoteTitle = finder.findRequiredViewAsType(source, R.id.note_title, "field 'mNoteTitle'", TextView.class);
    target.mNoteContent = finder.findRequiredViewAsType(source, R.id.note_content, "field 'mNoteContent'", TextView.class);
    target.mNoteTime = finder.findRequiredViewAsType(source, R.id.note_detail_time, "field 'mNoteTime'", TextView.class);
    target.mNoteWeek = finder.findRequiredViewAsType(source, R.id.note_detail_week, "field 'mNoteWeek'", TextView.class);
    target.mRootLayout = finder.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", LinearLayout.class);
    target.rl_content = finder.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mNoteTitle = null;
    target.mNoteContent = null;
    target.mNoteTime = null;
    target.mNoteWeek = null;
    target.mRootLayout = null;
    target.rl_content = null;

    this.target = null;
  }
}
