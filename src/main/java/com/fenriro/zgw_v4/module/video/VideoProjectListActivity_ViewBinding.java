/*
 * Binds the department tree screen's container layout by id into VideoProjectListActivity and
 * nulls it on unbind; the one-argument constructor searches the window's decor view, and a second
 * unbind throws because target is already null.
 */
package com.fenriro.zgw_v4.module.video;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenriro.zgw_v4.R;

public class VideoProjectListActivity_ViewBinding implements Unbinder {
  private VideoProjectListActivity target;

  @UiThread
  public VideoProjectListActivity_ViewBinding(VideoProjectListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoProjectListActivity_ViewBinding(VideoProjectListActivity target, View source) {
    this.target = target;

    target.treeViewLayout = Utils.findRequiredViewAsType(source, R.id.video_project_list_tree_view_layout, "field 'treeViewLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoProjectListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.treeViewLayout = null;
  }
}
