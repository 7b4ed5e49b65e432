/*
 * Binds NoticeActivity's four text fields to views found by id, failing with an exception if any
 * is absent, and clears them again in unbind.
 */
package com.fenriro.zgw_v4.module.main.notice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenriro.zgw_v4.R;

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  public NoticeActivity_ViewBinding(NoticeActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.notice_name, "field 'name'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.notice_type, "field 'type'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.notice_time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.notice_content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.type = null;
    target.time = null;
    target.content = null;
  }
}
